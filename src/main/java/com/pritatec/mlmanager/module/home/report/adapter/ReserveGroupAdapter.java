/*
 * Binds each reservation or queue entry of a group to one item_reserve_group row. convert builds
 * the remark, the styled member name, the card label and the balance or payment line. It then
 * hides every status, button and queue view and shows only those that the entry's queue state or
 * its pay and status codes call for. The enablePosition flag, set through setEnablePosition,
 * decides whether seat-selection views appear on every row. Child views that act on a reservation
 * are registered so the adapter's child-click listener receives their taps.
 */
package com.pritatec.mlmanager.module.home.report.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ReserveGroupDetialBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public class ReserveGroupAdapter extends BaseQuickAdapter<ReserveGroupDetialBean.ReserveListBean, BaseViewHolder> {

    /**
     * Seat views show only when this equals "1". It starts at "0", so they stay hidden until a
     * caller sets it.
     */
    private String enablePosition = "0";

    /**
     * Stores the flag and rebinds every row, because the seat views are chosen inside convert and
     * rows already shown would otherwise keep the old state.
     */
    public void setEnablePosition(String position) {
        enablePosition = position;
        notifyDataSetChanged();
    }

    public ReserveGroupAdapter() {
        super(R.layout.item_reserve_group);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReserveGroupDetialBean.ReserveListBean item) {
        // Queue entries (itemType "queue") take their own path further down: they show queue
        // views, and their fee is read from feeValueStr instead of feeValue.
        boolean isQueue = (ObjectUtils.isNotEmpty(item.itemType) && item.itemType.equals("queue"));
        // A null remark starts an empty buffer, since StringBuffer rejects a null string.
        StringBuffer buffer = new StringBuffer(item.remark == null ? "" : item.remark);

        String sourcePlatform = item.sourcePlatform;
        // LINEUP entries get a queue note. It goes in brackets after an existing remark, or stands
        // alone when there is none, so remark "late" becomes "late(排队预约)".
        if(ObjectUtils.isNotEmpty(sourcePlatform) && sourcePlatform.equals("LINEUP")) {
            if(buffer.length() > 0) {
                buffer.append("(排队预约)");
            } else {
                buffer.append("排队预约");
            }
        }
        // The remark row is hidden when both the remark and the LINEUP note are empty, so the "备注:
        // " prefix never shows on its own.
        helper.setGone(R.id.tv_remark, buffer.length() > 0);
        helper.setText(R.id.tv_remark, "备注: " + buffer);


        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) helper.getView(R.id.iv_user));
        // The name is built as spans: the true name, then the nickname in light grey when present,
        // then a visitor tag when isMember is not "1".
        SpanUtils spanUtils = SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                .append(item.trueName);
        if (ObjectUtils.isNotEmpty(item.nickName)) {
            spanUtils
                    .append("(" + item.nickName + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"));
        }
        if(!item.isMember.equals("1")){
            spanUtils.append("(访客)");
        }
        spanUtils.create();

        // Holding either VIP-card power decides whether real card names and balances are shown.
        // Without it, the card line shows only a placeholder and the balance line only a dash.
        boolean hasVipPower = MyApplication.placeHasPower("manage_vip_card") || MyApplication.placeHasPower("detail_vip_card");
        if(hasVipPower) {
            // A userCardId that is empty or "0" marks a reservation made without a card, and it
            // gets the no-card label.
            boolean RESERVEWITHCARD = !(ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0"));
            if(!RESERVEWITHCARD) {
                helper.setText(R.id.tv_type, mContext.getString(R.string.noCardReservationLabel));
            } else {
                // A card id with no card name is shown as a deleted card rather than a blank
                // label.
                if(ObjectUtils.isEmpty(item.cardName)){
                    helper.setText(R.id.tv_type, "会员卡已删除");
                } else {
                    helper.setText(R.id.tv_type, item.cardName);
                }
            }
        } else {
            boolean RESERVEWITHCARD = !(ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0"));
            if(!RESERVEWITHCARD) {
                helper.setText(R.id.tv_type, mContext.getString(R.string.noCardReservationLabel));
            } else {
                if(!ObjectUtils.isEmpty(item.cardName)){
                    helper.setText(R.id.tv_type, "会员卡:-");
                } else {
                    helper.setText(R.id.tv_type, "会员卡:-");
                }
            }
        }


        // Payment or balance line. Without a card, the label becomes 支付 and the fee is shown in
        // yuan; queue entries use the preformatted feeValueStr.
        if(hasVipPower) {
            if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
                helper.setText(R.id.tv_yue, "支付:");
                if(isQueue){
                    helper.setText(R.id.tv_balance,  item.feeValueStr + "元");
                }else {
                    helper.setText(R.id.tv_balance,  item.feeValue + "元");
                }

            } else {
                // With a card and a known validValue, cardType picks the unit: "0" and "1" count
                // times (次), "2" counts days (天), "3" and "4" count yuan (元). Any other type
                // leaves the unit empty.
                if (!StringUtil.isEmpty(item.validValue)) {
                    String unit = "";
                    switch (item.cardType) {
                        case "0":
                            unit = "次";
                            break;
                        case "1":
                            unit = "次";
                            break;
                        case "2":
                            unit = "天";
                            break;
                        case "3":
                            unit = "元";
                            break;
                        case "4":
                            unit = "元";
                            break;
                    }
                    helper.setText(R.id.tv_yue, "余额:");
                    // Type "0" shows the set-meal name with validValueStr and no unit. Type "4"
                    // switches the label to 支付 and shows the fee charged instead of a balance, so
                    // feeValue 30 gives "30元".
                    if(item.cardType.equals("0")){
                        helper.setText(R.id.tv_balance, item.setmealName + " " + item.validValueStr);
                    }  else if (item.cardType.equals("4")) {
                        helper.setText(R.id.tv_yue, "支付:");
                        if(isQueue){
                            helper.setText(R.id.tv_balance, item.feeValueStr + unit);
                        }else {
                            helper.setText(R.id.tv_balance, item.feeValue + unit);
                        }
                    } else if (item.cardType.equals("2")) {
                        // A day card whose validValue is "-" is shown as a bare dash, so no 天
                        // follows it.
                        if(item.validValue.equals("-")){
                            helper.setText(R.id.tv_balance, item.validValue);
                        }else {
                            helper.setText(R.id.tv_balance, item.validValue + unit);
                        }
                    } else {
                        helper.setText(R.id.tv_balance, item.validValue + unit);
                    }
                } else {
                    // A card reservation with no validValue still gets the balance label, with a
                    // dash for the amount.
                    helper.setText(R.id.tv_yue, "余额:");
                    helper.setText(R.id.tv_balance, "-");
                }
            }
        }else {
            // Without VIP power, every card and no-card case ends with a dash as the amount; only
            // the label differs.
            boolean RESERVEWITHCARD = !(ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0"));

            if(!RESERVEWITHCARD){
                helper.setText(R.id.tv_yue, "支付:");
                helper.setText(R.id.tv_balance,  "-");
            } else {
                if (!StringUtil.isEmpty(item.validValue)) {
                    helper.setText(R.id.tv_yue, "余额:");
                    helper.setText(R.id.tv_balance,  "-");
                }else {
                    helper.setText(R.id.tv_yue, "余额:");
                    helper.setText(R.id.tv_balance,  "-");
                }
            }

        }

        // The outside tag shows only when isOutside is "1".
        helper.setGone(R.id.tv_outSide, item.isOutside.equals("1"));
        helper.setText(R.id.tv_statu, item.statusStr);
        // Every state-dependent view is hidden and the card background is reset to white before
        // the branches below turn on what applies. Rows are recycled, so without this a row could
        // keep buttons or colours from a previous item.
        helper.setGone(R.id.layout_sign, false);
        helper.setGone(R.id.tv_statu, false);
        helper.setGone(R.id.layout_btns, false);
        helper.setGone(R.id.tv_cancel_punish, false);
        helper.setGone(R.id.iv_queue, false);
        helper.setGone(R.id.tv_cancel_queue, false);
        helper.setGone(R.id.tv_queue_top, false);
        helper.setGone(R.id.tv_queue_fail_message, false);
        helper.setGone(R.id.tv_queue_time, false);
        QMUIRelativeLayout layout = helper.getView(R.id.layoutItemCard);
        layout.setBackgroundColor(Color.WHITE);
        // Queue entries always show the queue time, the icon and the queue action text. joinStatus
        // "0" makes that text a grey-framed cancel button, and also offers move-to-top when the
        // entry is not already on top. "1" shows the success text. "2" shows the failure text,
        // plus the reason when one is given.
        if (isQueue) {
            helper.setGone(R.id.tv_queue_time, true);
            helper.setText(R.id.tv_queue_time, "排队时间:" + item.createDate);
            helper.setGone(R.id.iv_queue, true);
            helper.setGone(R.id.tv_cancel_queue, true);
            switch (item.joinStatus) {
                case "0":
                    //排队中
                    helper.setImageResource(R.id.iv_queue, R.drawable.book_queue);
                    helper.setText(R.id.tv_cancel_queue, "取消排队");
                    helper.setTextColor(R.id.tv_cancel_queue, mContext.getResources().getColor(R.color.gray_666));
                    helper.setBackgroundRes(R.id.tv_cancel_queue, R.drawable.shape_roundconer_frame_gray2_2px);
                    if (!item.isTop) {
                        helper.setGone(R.id.tv_queue_top, true);
                    }
                    break;
                case "1":
                    //成功
                    helper.setText(R.id.tv_cancel_queue, "排队成功");
                    break;
                case "2":
                    //失败
                    helper.setText(R.id.tv_cancel_queue, "排队失败");
                    helper.setImageResource(R.id.iv_queue, R.drawable.book_queue_2);
                    helper.setTextColor(R.id.tv_cancel_queue, mContext.getResources().getColor(R.color.gray_666));
                    helper.setBackgroundRes(R.id.tv_cancel_queue, R.color.trans);
                    String failMessage = item.failMessage;
                    if(ObjectUtils.isNotEmpty(failMessage)) {
                        helper.setText(R.id.tv_queue_fail_message, "失败原因:" + failMessage);
                        helper.setGone(R.id.tv_queue_fail_message, true);
                    }
                    break;
            }

        } else {
            // For paid reservations, status "0" shows the cancel remark in orange, "1" shows the
            // action buttons, "2" shows the sign-in layout, and "3" shows the cancel-punishment
            // option.
            if (item.isPay.equals("1")) {
                switch (item.status) {
                    case "0":
                        helper.setGone(R.id.tv_statu, true);
                        helper.setText(R.id.tv_statu, item.cancelRemark);
                        helper.setTextColor(R.id.tv_statu, Color.parseColor("#ffa500"));
                        break;
                    case "1":
                        helper.setGone(R.id.layout_btns, true);
                        break;
                    case "2":
                        helper.setGone(R.id.layout_sign, true);
                        helper.setGone(R.id.tv_statu, false);
                        // compareDate checks scheduleDate against the yyyy-MM-dd date that
                        // getNextDay returns for offset 0. The result picks either the
                        // cancel-sign-in button or the sign status text. isNotesStatus "0" shows
                        // the record tag; any other value shows the go-record action instead.
                        boolean isRevervedToday = DateUtil.compareDate(item.scheduleDate,  DateUtil.getNextDay("yyyy-MM-dd", 0));
                        helper.setGone(R.id.btn_cancel_sign, isRevervedToday);
                        helper.setGone(R.id.tv_sign_status, !isRevervedToday);
                        helper.setGone(R.id.tv_record, item.isNotesStatus.equals("0"));
                        helper.setGone(R.id.tv_go_record, !item.isNotesStatus.equals("0"));
                        break;
                    case "3":
                        helper.setGone(R.id.tv_cancel_punish, true);
                        break;
                }
            } else {
                // Unpaid reservations get a grey card and red status text. Status "0" reads as
                // payment timed out; any other status reads as awaiting payment.
                layout.setBackgroundColor(Color.parseColor("#E4E4E4"));
                helper.setGone(R.id.tv_statu, true);
                helper.setTextColor(R.id.tv_statu, mContext.getResources().getColor(R.color.text_red));
                if (item.status.equals("0")) {
                    helper.setText(R.id.tv_statu, "超时未支付");
                } else {
                    helper.setText(R.id.tv_statu, "待支付");
                }
            }
        }

        // With seats enabled, a null or empty seat number shows 无 with a select action. Otherwise
        // the number is shown with 号, for example "12号", along with a reselect action.
        if(enablePosition.equals("1")){
            helper.setGone(R.id.tvSeatLabel, true);
            helper.setGone(R.id.tv_select_seat, true);
            helper.setGone(R.id.tvSeatNumber, true);
            String positionNumber = item.positionNumber;
            if(positionNumber == null || positionNumber.isEmpty()){
                helper.setText(R.id.tvSeatNumber, "无");
                helper.setText(R.id.tv_select_seat, "选座");
            } else {
                helper.setText(R.id.tvSeatNumber, positionNumber + "号");
                helper.setText(R.id.tv_select_seat, "重新选座");
            }
        } else {
            helper.setGone(R.id.tvSeatLabel, false);
            helper.setGone(R.id.tv_select_seat, false);
            helper.setGone(R.id.tvSeatNumber, false);
        }



        // The clickable children are registered on every bind. The visibility set above decides
        // which of them a user can actually reach.
        helper.addOnClickListener(R.id.btn_sign, R.id.btn_cancel, R.id.btn_cancel_sign, R.id.tv_sign_status, R.id.tv_cancel_punish, R.id.tv_cancel_queue, R.id.tv_queue_top, R.id.tv_record, R.id.tv_go_record, R.id.tv_select_seat);
    }
}
