/*
 * Binds one reservation row of a lesson detail list: avatar, name with optional nickname, card
 * name, balance or payment, remark, and a status area whose controls depend on the payment flag
 * and status code. Whether card and balance values appear depends on the place granting either of
 * two card powers; without them, values are masked with a dash. The signed-in branch reads
 * courseDate, so the owner must call setCourseDate before rows bind.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.SelfReserveDetailBean;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

public class SelfDetailChildAdapter extends BaseQuickAdapter<SelfReserveDetailBean.ReserveListBean, BaseViewHolder> {
    public SelfDetailChildAdapter() {
        super(R.layout.item_self_lesson_detial_child);
    }
    /**
     * Passed to DateUtil.compareDate together with DateUtil.getNextDay("yyyy-MM-dd", 0), so it
     * should use that same yyyy-MM-dd form.
     */
    private String courseDate;

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfReserveDetailBean.ReserveListBean item) {
        ImageLoaderManager.loadImage(mContext, item.avatarUrl, (ImageView) holder.getView(R.id.iv_user));
        // With a nickname, the real name is followed by the nickname in parentheses drawn in light
        // grey; otherwise only the real name is set.
        if (ObjectUtils.isNotEmpty(item.nickname)) {
            SpanUtils.with((TextView) holder.getView(R.id.tv_user_name))
                    .append(item.trueName)
                    .append("(" + item.nickname + ")")
                    .setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        } else {
            holder.setText(R.id.tv_user_name, item.trueName);
        }
        // setGone takes a visibility flag here, so the outside label shows only when isOutside is
        // "1".
        holder.setGone(R.id.tv_outSide,item.isOutside.equals("1")?true:false);
        // Either power is enough, and this one flag decides both the card name text and the
        // balance text below.
        boolean hasCardPower=MyApplication.placeHasPower("manage_vip_card") || MyApplication.placeHasPower("detail_vip_card");
        if (hasCardPower){
            // An empty userCardId or "0" means the reservation used no card. A card id with an
            // empty cardName gets the fixed deleted-card label instead of a blank.
            if (ObjectUtils.isEmpty(item.userCardId)||item.userCardId.equals("0")){
                holder.setText(R.id.tv_card_name, mContext.getString(R.string.noCardReservationLabel));
            }else{
                if(ObjectUtils.isEmpty(item.cardName)){
                    holder.setText(R.id.tv_card_name, "会员卡已删除");
                }else{
                    holder.setText(R.id.tv_card_name, item.cardName);
                }
            }
        }else {
            // Without the power, no card name is shown: every reservation with a card gets the
            // same masked label.
            if(!(ObjectUtils.isEmpty(item.userCardId)||item.userCardId.equals("0"))){
                if(ObjectUtils.isEmpty(item.cardName)){
                    holder.setText(R.id.tv_card_name, "会员卡:-");
                }else{
                    holder.setText(R.id.tv_card_name, "会员卡:-");
                }
            }else{
                holder.setText(R.id.tv_card_name, mContext.getString(R.string.noCardReservationLabel));
            }
        }

        if (hasCardPower){
            if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
                holder.setText(R.id.tv_yue, "支付:");
                holder.setText(R.id.tv_balance, item.feeValue + "元");
            } else{
                if (!StringUtil.isEmpty(item.validValue)) {
                    String balanceName="";
                    // Picks the unit appended to the balance from the card type, and an unlisted
                    // type leaves it empty. For example, cardType "1" with validValue "5" shows
                    // "5次".
                    switch (item.cardType){
                        case "0"://套餐卡
                            balanceName="次";
                            break;
                        case "1"://次卡
                            balanceName="次";
                            break;
                        case "2"://包月卡
                            balanceName="天";
                            break;
                        case "3"://计时卡
                            balanceName="元";
                            break;
                        case "4":
                            balanceName="元";
                            break;
                    }

                    holder.setText(R.id.tv_yue, "余额:");
                    // Type 0 shows the package name and its own formatted value instead of
                    // validValue. Type 4 swaps the label back to the payment label and shows the
                    // fee rather than a remaining value.
                    if (item.cardType.equals("0")) {
                        holder.setText(R.id.tv_balance, item.setmealName+" "+item.validValueStr);
                    }else if(item.cardType.equals("4")){//储值卡-余额
                        holder.setText(R.id.tv_yue, "支付:");
                        holder.setText(R.id.tv_balance, item.feeValue + balanceName);
                    }else if(item.cardType.equals("2")){
                        // A monthly card whose value is already "-" shows it bare, so no unit is
                        // glued to the dash.
                        if (item.validValue.equals("-")){
                            holder.setText(R.id.tv_balance,item.validValue);
                        }else{
                            holder.setText(R.id.tv_balance, item.validValue + balanceName);
                        }
                    }else{
                        holder.setText(R.id.tv_balance, item.validValue + balanceName);
                    }
                } else {
                    holder.setText(R.id.tv_yue, "余额:");
                    holder.setText(R.id.tv_balance, "-");
                }
            }
        }else{
            // Without the power, only the label still reflects whether a card was used; the amount
            // is always a dash.
            if (ObjectUtils.isEmpty(item.userCardId) || item.userCardId.equals("0")) {
                holder.setText(R.id.tv_yue, "支付:");
                holder.setText(R.id.tv_balance, "-");
            } else{
                if (!StringUtil.isEmpty(item.validValue)) {
                    holder.setText(R.id.tv_yue, "余额:");
                    holder.setText(R.id.tv_balance, "-");
                } else {
                    holder.setText(R.id.tv_yue, "余额:");
                    holder.setText(R.id.tv_balance, "-");
                }
            }
        }


        holder.setGone(R.id.tv_remark, !StringUtil.isEmpty(item.remark));
        holder.setText(R.id.tv_remark, "备注: " + item.remark);
        // Every status-dependent view is reset first because holders are recycled. Otherwise a row
        // rebound to another reservation would keep the earlier row's buttons, sign area or status
        // text.
        holder.setText(R.id.tv_statu, "");
        holder.setGone(R.id.layout_btns, false);
        holder.setGone(R.id.layout_sign, false);
        holder.setGone(R.id.tv_statu, false);
        holder.setGone(R.id.tv_cancel_punish, false);
        holder.setText(R.id.tv_statu, item.statusStr);
        View rootView = holder.getView(R.id.root_view);
        rootView.setBackgroundColor(Color.WHITE);
        // For paid rows, the status code chooses what shows: the cancel remark in orange, the
        // action buttons, the sign area, or for status 3 the cancel-penalty label. Unpaid rows get
        // a grey background and a red status, using one of two fixed labels depending on whether
        // status is "0".
        if (item.isPay.equals("1")) {
            switch (item.status) {
                case "0"://已取消
                    holder.setText(R.id.tv_statu, item.cancelRemark);
                    holder.setTextColor(R.id.tv_statu, Color.parseColor("#ffa500"));
                    holder.setGone(R.id.tv_statu, true);
                    break;
                case "1"://未签到
                    holder.setGone(R.id.layout_btns, true);
                    break;
                case "2"://已签到
                    holder.setGone(R.id.layout_sign, true);
                    holder.setGone(R.id.tv_statu, false);

                    // 只能在预约日期前取消
                    boolean isBeforeToday = DateUtil.compareDate(courseDate,DateUtil.getNextDay("yyyy-MM-dd", 0));
                    // The cancel-sign button and the sign-status label take opposite visibility
                    // from the same compareDate result, so exactly one of them shows.
                    holder.setGone(R.id.btn_cancel_sign, isBeforeToday);
                    holder.setGone(R.id.tv_sign_status, !isBeforeToday);

                    // Exactly one record control is visible: tv_record when isNotesStatus is "0",
                    // tv_go_record for any other value.
                    holder.setGone(R.id.tv_record, item.isNotesStatus.equals("0") ? true : false);
                    holder.setGone(R.id.tv_go_record, !item.isNotesStatus.equals("0") ? true : false);
                    break;
                case "3":
                    holder.setGone(R.id.tv_cancel_punish, true);
                    break;

            }
        } else {
            rootView.setBackgroundColor(Color.parseColor("#E4E4E4"));
            holder.setGone(R.id.tv_statu, true);
            holder.setTextColor(R.id.tv_statu, mContext.getResources().getColor(R.color.text_red));
            if (item.status.equals("0")) {
                holder.setText(R.id.tv_statu, "超时未支付");
            } else {
                holder.setText(R.id.tv_statu, "待支付");
            }
        }
        // These ids send their clicks to the adapter's item-child click listener, which tells them
        // apart by the clicked view.
        holder.addOnClickListener(R.id.root_view, R.id.btn_sign, R.id.btn_cancel,
                R.id.btn_cancel_sign,  R.id.tv_sign_status,R.id.tv_cancel_punish, R.id.tv_record, R.id.tv_go_record);
    }
}
