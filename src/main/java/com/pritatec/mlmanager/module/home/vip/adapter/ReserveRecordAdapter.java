/*
 * Binds each booked-course record to a row. The record's queue type, card type and status code
 * decide which labels, buttons and click targets show. Each call to convert first hides every
 * optional view and registers its clicks, then shows only what the record needs, so a recycled row
 * never keeps another record's controls. The screen sets isNoCardPay before binding to change how
 * the fee line reads.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * 用户已预约课程列表适配器
 */
public class ReserveRecordAdapter extends BaseQuickAdapter<ReserveRecordBean, BaseViewHolder> {
    /**
     * When true, every non-queue row shows its fee as a payment in yuan, whatever the card type.
     */
    private boolean isNoCardPay = false;

    public ReserveRecordAdapter() {
        super(R.layout.item_card_reserve_record);
    }

    /**
     * Only stores the flag; rows already bound keep their text until they are bound again.
     */
    public void isNoCardPay(boolean isPay) {
        isNoCardPay = isPay;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveRecordBean item) {
        helper.setText(R.id.tv_course_name, item.courseName + "(" + item.courseTypeStr + ")");
        helper.setText(R.id.tv_place_name, item.placeName);
        // The points tag shows only for a non-empty value other than "0"; a point of "5" reads
        // "+5积分".
        if (StringUtil.isEmpty(item.point) || item.point.equals("0")) {
            helper.setText(R.id.tv_point, "");
            helper.setGone(R.id.tv_point, false);
        } else {
            helper.setText(R.id.tv_point, "+" + item.point + "积分");
            helper.setGone(R.id.tv_point, true);
        }
        helper.setText(R.id.tv_statu, item.statusStr);
        helper.setGone(R.id.tv_statu, false);
        if (item.statusStr.equals("已取消")) {
            helper.setTextColor(R.id.tv_statu, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.tv_statu, Color.parseColor("#aab0ed"));
        }
        // Reset all optional controls to hidden before the branches below, or a recycled row would
        // keep buttons from the record it showed before.
        helper.setGone(R.id.layout_btns, false);
        helper.addOnClickListener(R.id.btn_cancel, R.id.btn_sign);
        helper.setGone(R.id.tv_cancel_punish, false);
        helper.addOnClickListener(R.id.tv_cancel_punish);
        helper.setGone(R.id.layout_sign, false);
        helper.addOnClickListener(R.id.tv_sign_status, R.id.tv_record, R.id.tv_go_record,
                R.id.btn_cancel_sign, R.id.tv_select_seat);
        helper.setGone(R.id.iv_queue, false);
        helper.setGone(R.id.tv_cancel_queue, false);
        helper.addOnClickListener(R.id.tv_cancel_queue);

        // The seat line and seat button show only when enablePosition equals "1"; null or any
        // other value hides both.
        if (!(item.enablePosition == null || !item.enablePosition.equals("1"))) {
            helper.setGone(R.id.tv_seat, true);
            helper.setGone(R.id.tv_select_seat, true);
            // No seat number gives "座位:无" and a select label; a number such as "12" gives "座位:12号"
            // and a re-select label.
            if (item.positionNumber == null || item.positionNumber.isEmpty()) {
                helper.setText(R.id.tv_seat, "座位:无");
                helper.setText(R.id.tv_select_seat, "选座");
            } else {
                helper.setText(R.id.tv_seat, "座位:" + item.positionNumber + "号");
                helper.setText(R.id.tv_select_seat, "重新选座");
            }
        } else {
            helper.setGone(R.id.tv_seat, false);
            helper.setGone(R.id.tv_select_seat, false);
        }

        // Queue entries put the person's name in the fee field, show the schedule date and time,
        // and skip the status switch.
        if (ObjectUtils.isNotEmpty(item.itemType) && item.itemType.equals("queue")) {
            helper.setGone(R.id.iv_queue, true);//排队签到的
            helper.setGone(R.id.tv_cancel_queue, true);
            helper.setText(R.id.tv_feeValue, item.trueName);
            helper.setText(R.id.tv_date, item.scheduleDate + " " + item.scheduleStartTime);
        } else {
            // Card type "3" reads as a charge in yuan and "1" as a number of uses; any other or
            // empty type shows the coach name alone.
            if (isNoCardPay) {
                helper.setText(R.id.tv_feeValue, item.coachTrueName + "/ 支付:" + item.feeValue + "元");
            } else {
                if (ObjectUtils.isNotEmpty(item.cardType)) {
                    switch (item.cardType) {
                        case "3":
                            helper.setText(R.id.tv_feeValue, item.coachTrueName + "/ 扣费" + item.feeValue + "元");
                            break;
                        case "1":
                            helper.setText(R.id.tv_feeValue, item.coachTrueName + "/ 消耗" + item.feeValue + "次");
                            break;
                        default:
                            helper.setText(R.id.tv_feeValue, item.coachTrueName);
                            break;
                    }
                } else {
                    helper.setText(R.id.tv_feeValue, item.coachTrueName);
                }
            }
            helper.setText(R.id.tv_date, item.reserveDate + " " + item.reserveStartTime);
            // Status "3" shows the cancel-penalty text, "2" the sign-in area, "1" the cancel and
            // sign buttons and "0" a grey cancelled label; any other status leaves all of them
            // hidden.
            switch (item.status) {
                case "3":
                    helper.setGone(R.id.tv_cancel_punish, true);
                    break;
                case "2":
                    helper.setGone(R.id.layout_sign, true);
                    helper.setGone(R.id.tv_statu, false);
                    // If the reservation date compares as today, the cancel-sign button shows and
                    // the sign-status text is hidden; on any other day it is the reverse.
                    boolean isToday = DateUtil.compareDate(item.reserveDate, DateUtil.getNextDay("yyyy-MM-dd", 0));//是不是今天，否则不显示取消签到
                    helper.setGone(R.id.btn_cancel_sign, isToday);
                    helper.setGone(R.id.tv_sign_status, !isToday);
                    // isNotesStatus "0" shows tv_record and anything else shows tv_go_record, so
                    // exactly one of the two is visible.
                    helper.setGone(R.id.tv_record, item.isNotesStatus.equals("0"));
                    helper.setGone(R.id.tv_go_record, !item.isNotesStatus.equals("0"));
                    break;
                case "1":
                    helper.setGone(R.id.layout_btns, true);
                    break;
                case "0":
                    helper.setGone(R.id.tv_statu, true);
                    helper.setText(R.id.tv_statu, "已取消");
                    helper.setTextColor(R.id.tv_statu, Color.parseColor("#999999"));
                    break;
            }
        }
    }
}
