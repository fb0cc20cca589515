/*
 * Binds card change records into list rows. For each row, convert first resets the optional parts,
 * then switches on the record's change type to choose the status icon, the title text, and which
 * of the points, validity and right-hand price areas are shown. After the switch it fills the
 * operator/date line and an optional remark, and tags the detail button with the record so the
 * shared onClick can open VipCardInfoEditActivity with it. It then rebuilds the row's nested list
 * of leave entries. Entry views taken out of a reused row go into leaveLayoutArray, and
 * getLeaveLayout hands them out again before inflating new ones.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.module.home.vip.VipCardInfoEditActivity;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;

/**
 * The adapter is its own click listener, so one instance serves the detail button of every row and
 * tells rows apart only by the view's tag.
 */
public class CardChangeRecordAdapter extends BaseQuickAdapter<CardChangeRecordBean, BaseViewHolder> implements View.OnClickListener {
    public CardChangeRecordAdapter() {
        super(R.layout.item_card_change_record);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CardChangeRecordBean item) {
        // Rows are reused, so each view that some case turns on is first set back to its default
        // here; without this, a row last bound to a leave record would keep its points line when
        // rebound to a type "2" record.
        helper.setGone(R.id.tv_point, false);
        helper.setGone(R.id.tv_valid, false);
        helper.setGone(R.id.layout_right, false);
        // Default price text, which cases "3", "4" and "9" replace with their own fee text.
        helper.setText(R.id.tv_price, "￥" + item.paidMoney);
        // The detail button starts visible and is hidden only in cases "3", "4", "9" and "12".
        helper.setGone(R.id.tv_detial, true);
        // The change type is compared as a string. A value outside "1" to "12" matches no case, so
        // the icon and title keep whatever the reused view last showed.
        switch (item.changeType) {
            case "1":
                helper.setImageResource(R.id.iv_statu, R.drawable.faka_s);
                String offer = "";
                // Gift days are appended only for card type "2"; an offerValue of "7" adds "
                // 赠送7天", while an empty value or "0" adds nothing.
                if (item.cardType.equals("2")) {
                    if (StringUtil.isNotEmpty(item.offerValue) && !item.offerValue.equals("0")) {
                        offer = " 赠送" + item.offerValue + "天";
                    }
                }
                // Term option "1" gives days and any other value gives months; for example, term
                // number "3" with option "2" renders "（有效期3个月）".
                String term = item.sValidTermOption.equals("1") ? "天" : "个月";
                helper.setText(R.id.tv_card_name_type, item.cardName + "（有效期" + item.sValidTermNum + term + offer + "）");
                helper.setText(R.id.tv_point, "+" + item.givePoint + "积分");
                helper.setGone(R.id.tv_point, true);
                helper.setGone(R.id.layout_right, true);
                break;
            case "2":
                helper.setImageResource(R.id.iv_statu, R.drawable.kaika_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                break;
            case "3":
                helper.setImageResource(R.id.iv_statu, R.drawable.qingjia_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                helper.setGone(R.id.tv_point, true);
                // The leave period goes into the points line, which the reset hid, so it is made
                // visible just above.
                helper.setText(R.id.tv_point, "请假日期:" + item.leaveStartDate + " 至 " + item.leaveEndDate);
                // The date explanation line appears only when it has content; otherwise it stays
                // hidden from the reset at the top.
                if (ObjectUtils.isNotEmpty(item.dateExplain)) {
                    helper.setText(R.id.tv_valid, item.dateExplain);
                    helper.setGone(R.id.tv_valid, true);
                }
                helper.setGone(R.id.layout_right, true);
                // The newline splits the fee label and the amount onto two lines in the right-hand
                // area.
                helper.setText(R.id.tv_price, "扣费\n￥" + item.feeTotal);
                helper.setGone(R.id.tv_detial, false);
                break;
            case "4":
                helper.setImageResource(R.id.iv_statu, R.drawable.yitangka_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + " 停卡日期：" + item.stopStartDate);
                helper.setGone(R.id.layout_right, true);
                helper.setText(R.id.tv_price, "扣费\n￥" + item.feeTotal);
                helper.setGone(R.id.tv_detial, false);
                break;
            case "5":
                helper.setImageResource(R.id.iv_statu, R.drawable.jiechutingka_s);
                // Records of this type show the total stopped days in the title and the stop range
                // in the points line.
                helper.setText(R.id.tv_card_name_type, item.cardName + " 共停卡" + item.stopDayNum + "天");
                helper.setText(R.id.tv_point, "停卡范围：" + item.stopStartDate + " 至 " + item.stopEndDate);
                helper.setGone(R.id.tv_point, true);
                if (ObjectUtils.isNotEmpty(item.dateExplain)) {
                    helper.setText(R.id.tv_valid, item.dateExplain);
                    helper.setGone(R.id.tv_valid, true);
                }
                break;
            case "6":
                helper.setImageResource(R.id.iv_statu, R.drawable.xuka_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                helper.setText(R.id.tv_point, "+" + item.givePoint + "积分");
                helper.setGone(R.id.tv_point, true);
                // The validity line is always shown for this type; for card types outside "1" to
                // "4" its text is set to empty so no text left from an earlier bind remains.
                helper.setGone(R.id.tv_valid, true);
                // Card type "1" shows a remaining count (次), "3" a remaining amount (元), and "2"
                // or "4" the new expiry date.
                if (item.cardType.equals("1")) {
                    helper.setText(R.id.tv_valid, "续卡后余额" + item.validValue + "次");
                } else if (item.cardType.equals("3")) {
                    helper.setText(R.id.tv_valid, "续卡后余额" + item.validValue + "元");
                } else if (item.cardType.equals("4") || item.cardType.equals("2")) {
                    helper.setText(R.id.tv_valid, "续卡后有效期至：" + item.validDate);
                } else {
                    helper.setText(R.id.tv_valid, "");
                }
                helper.setGone(R.id.layout_right, true);
                break;
            case "7":
                helper.setImageResource(R.id.iv_statu, R.drawable.kashengji_s);
                // The title shows the card changed from, an arrow, then the card changed to.
                helper.setText(R.id.tv_card_name_type, item.changeCardName + " -> " + item.cardName);
                helper.setText(R.id.tv_point, "+" + item.givePoint + "积分");
                helper.setGone(R.id.tv_point, true);
                helper.setGone(R.id.tv_valid, true);
                // Same unit choice as the case above, with upgrade wording in place of renewal
                // wording.
                if (item.cardType.equals("1")) {
                    helper.setText(R.id.tv_valid, "升级后余额" + item.validValue + "次");
                } else if (item.cardType.equals("3")) {
                    helper.setText(R.id.tv_valid, "升级后余额" + item.validValue + "元");
                } else if (item.cardType.equals("4") || item.cardType.equals("2")) {
                    helper.setText(R.id.tv_valid, "升级后有效期至：" + item.validDate);
                } else {
                    helper.setText(R.id.tv_valid, "");
                }
                helper.setGone(R.id.layout_right, true);
                break;
            case "8":
                helper.setImageResource(R.id.iv_statu, R.drawable.shanchu_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                break;
            case "9":
                helper.setImageResource(R.id.iv_statu, R.drawable.yituika_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                helper.setGone(R.id.tv_point, true);
                // For this type the remark also fills the points line, in addition to the remark
                // line set after the switch.
                helper.setText(R.id.tv_point, item.remark);
                helper.setGone(R.id.layout_right, true);
                helper.setGone(R.id.tv_detial, false);
                // The price area shows the fee and the payment name on two lines, with no currency
                // sign.
                helper.setText(R.id.tv_price, item.feeTotal + "\n" + item.paymentName);
                break;
            case "10":
                helper.setImageResource(R.id.iv_statu, R.drawable.card_change_status_edit);
                // Only the date explanation is used as the title for this type, with no card name.
                helper.setText(R.id.tv_card_name_type, item.dateExplain);
                break;
            case "11":
                helper.setImageResource(R.id.iv_statu, R.drawable.card_change_attorn);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                break;
            case "12":
                helper.setImageResource(R.id.iv_statu, R.drawable.zhuanshishou_s);
                helper.setText(R.id.tv_card_name_type, item.cardName + "  " + item.changeTypeStr);
                helper.setGone(R.id.tv_point, true);
                // Names the source member and card of the transfer.
                helper.setText(R.id.tv_point, "来自:" + item.transferTrueName + "(" + item.transferCardName + ")");
                helper.setGone(R.id.layout_right, true);
                helper.setText(R.id.tv_price, "￥" + item.paidMoney);
                helper.setGone(R.id.tv_detial, false);
                break;

        }

        // Operator and creation date are filled for every change type after the switch.
        helper.setText(R.id.tv_name_date, item.operateTrueName + "  " + item.createDate);
        //备注栏
        if (StringUtil.isNotEmpty(item.remark)) {
            helper.setGone(R.id.tv_place_name, true);
            helper.setText(R.id.tv_place_name, "备注：" + item.remark);
        } else {
            helper.setGone(R.id.tv_place_name, false);
        }
        // The tag is set even when the button is hidden, so any click on it always finds the
        // current row's record and never one from a prior bind.
        helper.setTag(R.id.tv_detial, item);
        helper.getView(R.id.tv_detial).setOnClickListener(this);
        //请假详情
        helper.setGone(R.id.line, item.leaveList != null && item.leaveList.size() > 0 ? true : false);
        final LinearLayout layout_leave = (LinearLayout) helper.getView(R.id.layout_leave);
        // Children are copied into the pool before removeAllViews; once removed they are detached,
        // which lets them be added to another row's layout later.
        if (layout_leave.getChildCount() > 0) {
            for (int i = 0; i < layout_leave.getChildCount(); i++) {
                View view = layout_leave.getChildAt(i);
                leaveLayoutArray.add(view);
            }
            layout_leave.removeAllViews();
        }
        if (item.leaveList != null && item.leaveList.size() > 0) {
            for (int i = 0; i < item.leaveList.size(); i++) {
                CardChangeRecordBean.LeaveBean bean = item.leaveList.get(i);
                // Each entry view comes from the pool when one is free, or from a new inflation
                // otherwise.
                View v = getLeaveLayout();
                layout_leave.addView(v);
                TextView tv_type = v.findViewById(R.id.tv_type);
                TextView tv_date = v.findViewById(R.id.tv_date);
                TextView tv_remark = v.findViewById(R.id.tv_remark);
                tv_type.setText(bean.leaveStatusStr + "(请假" + bean.leaveDayNum + "天)");
                tv_date.setText("请假日期：" + bean.leaveStartDate + " 至 " + bean.leaveEndDate + "\n" + bean.operateTrueName + " " + bean.createDate);
                tv_remark.setText("备注: " + bean.remark);
                // The first entry hides its separator, so lines appear only between entries; with
                // three entries, only the second and third show one.
                v.findViewById(R.id.line_item).setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    // recycled leave item views, reused by getLeaveLayout()
    ArrayList<View> leaveLayoutArray = new ArrayList<>();

    /**
     * Hands out pooled leave views front first; when the pool is empty it inflates item_leave
     * without a parent, so addView gives it the layout's default params.
     */
    private View getLeaveLayout() {
        View view;
        if (!leaveLayoutArray.isEmpty()) {
            view = leaveLayoutArray.remove(0);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_leave, null);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in convert, so it holds the record bound to that row at the time of the
        // click.
        CardChangeRecordBean item = (CardChangeRecordBean) v.getTag();
        Bundle bundle = new Bundle();
        // The record travels to the next screen as a Serializable extra under the key
        // "KEY_DATA_RECORD".
        bundle.putSerializable("KEY_DATA_RECORD", item);
        Intent intent = new Intent(mContext, VipCardInfoEditActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
        String dialog_msg = "";
        if (item.changeType.equals("1")) {
            //发卡
            if (!item.cardType.equals("4")) {
                //赠送
                String unit = "天";
                if (!StringUtil.isEmpty(item.offerValue) && !item.offerValue.equals("0")) {
                    if (item.cardType.equals("1")) {
                        unit = "次";
                    } else if (item.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }
                    dialog_msg += "=====赠送=====\n" + "\n加赠" + item.offerValue + unit + "\n";
                }
            }
            //优惠
            dialog_msg += "=====优惠=====\n";
            dialog_msg += "\n" + "原价:¥" + item.priceNum + "\n";
            //积分抵现
            if (!StringUtil.isEmpty(item.convertPoint) && !item.convertPoint.equals("0")) {
                dialog_msg += "抵扣" + item.convertPoint + "积分\n";
            }
            dialog_msg += "支付方式:" + item.paymentName + "\n";
            dialog_msg += "实付:¥" + item.paidMoney;
            //实际余额
            if (item.cardType.equals("1")) {
                dialog_msg += "\n\n" + "====实际余额====\n\n" + item.validValue + "次";
            } else if (item.cardType.equals("3")) {
                dialog_msg += "\n\n" + "====实际余额====\n\n" + item.validValue + "元";
            } else if (item.cardType.equals("0")) {
                dialog_msg += "\n\n" + "====实际余额====\n\n" + item.setmealExplain.replace("#br#", "\n");
            }
        } else if (item.changeType.equals("6")) {
            //续卡
            String unit = "";
            //赠送
            if (!item.cardType.equals("4")) {
                if (!StringUtil.isEmpty(item.offerValue) && !item.offerValue.equals("0")) {
                    if (item.cardType.equals("1")) {
                        unit = "次";
                    } else if (item.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }

                    dialog_msg += "=====赠送=====\n" + "\n加赠" + item.offerValue + unit + "\n\n";
                }
            }
            //余额折算
            if (!StringUtil.isEmpty(item.convertValue) && !item.convertValue.equals("0")) {
                dialog_msg += "余额折算到新卡" + item.convertValue + unit + "\n";
            }
            //优惠
            dialog_msg += "=====优惠=====\n";
            dialog_msg += "原价:¥" + item.priceNum + "\n";
            //抵现金额
            if (!StringUtil.isEmpty(item.favorableMoney) && !item.favorableMoney.equals("0")) {
                dialog_msg += "优惠¥" + item.favorableMoney + "\n";
            }
            //折价
            if (!StringUtil.isEmpty(item.discountMoney) && !item.discountMoney.equals("0")) {
                dialog_msg += "旧卡折价¥" + item.discountMoney + "\n";
            }
            if (!StringUtil.isEmpty(item.convertPoint) && !item.convertPoint.equals("0")) {
                dialog_msg += "抵扣" + item.convertPoint + "积分\n";
            }
            dialog_msg += "支付方式:" + item.paymentName + "\n";
            dialog_msg += "实付:¥" + item.paidMoney;
        } else if (item.changeType.equals("7")) {
            //升级
            String unit = "";
            //赠送
            if (!item.cardType.equals("4")) {
                if (!StringUtil.isEmpty(item.offerValue) && !item.offerValue.equals("0")) {
                    if (item.cardType.equals("1")) {
                        unit = "次";
                    } else if (item.cardType.equals("2")) {
                        unit = "天";
                    } else {
                        unit = "元";
                    }
                    dialog_msg += "=====赠送=====\n" + "\n加赠" + item.offerValue + unit + "\n\n";
                }
            }
            //余额折算
            if (!StringUtil.isEmpty(item.convertValue) && !item.convertValue.equals("0")) {
                dialog_msg += "余额折算到新卡" + item.convertValue + unit + "\n";
            }
            //优惠
            dialog_msg += "=====优惠=====\n";
            dialog_msg += "原价:¥" + item.priceNum + "\n";
            //抵现金额
            if (!StringUtil.isEmpty(item.favorableMoney) && !item.favorableMoney.equals("0")) {
                dialog_msg += "优惠¥" + item.favorableMoney + "\n";
            }
            //折价
            if (!StringUtil.isEmpty(item.discountMoney) && !item.discountMoney.equals("0")) {
                dialog_msg += "旧卡折价¥" + item.discountMoney + "\n";
            }
            if (!StringUtil.isEmpty(item.convertPoint) && !item.convertPoint.equals("0")) {
                dialog_msg += "抵扣" + item.convertPoint + "积分\n";
            }
            dialog_msg += "支付方式:" + item.paymentName + "\n";
            dialog_msg += "实付:¥" + item.paidMoney;

        }
    }
}
