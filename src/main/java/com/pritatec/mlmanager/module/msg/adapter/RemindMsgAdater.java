/*
 * Binds the general reminder feed into item_remind_msg rows and chooses each row's icon from the
 * message's msgParams.type. For msgType "2" the icon is then replaced by a month, week or day icon
 * taken from dataType. Beans with no msgParams or no type get the default msg_mili icon.
 */
package com.pritatec.mlmanager.module.msg.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.RemindBean;

public class RemindMsgAdater extends BaseQuickAdapter<RemindBean,BaseViewHolder> {


    private Context context;

    public RemindMsgAdater(Context context) {
        super(R.layout.item_remind_msg);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, RemindBean bean) {
        // The title goes into tv_content and the content into tv_title, as in the other message
        // adapters.
        helper.setText(R.id.tv_content,bean.title);
        helper.setText(R.id.tv_title,bean.content);
        // substring(5) drops the first five characters of createDate, for example the year and its
        // dash in a yyyy-MM-dd value. createDate must have at least five characters.
        helper.setText(R.id.tv_sub_title,bean.createDate.substring(5));
        // With no msgParams or no type, both the type lookup and the msgType override are skipped
        // and the default icon is set below.
        if (bean.msgParams!=null&&bean.msgParams.type!=null){
            String type = bean.msgParams.type;
            // The chain stops at the first match. Each known type maps to one icon, and some icons
            // are shared.
            if (type.equals("card_upgrade")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_card_up);
            }else if (type.equals("card_renew")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_card_renew);
            }else if (type.equals("card_send")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_sale);
            }else if (type.equals("receive_type")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_gift);
            }else if (type.equals("reserve_coach")){

                // For reserve_coach, the title decides the icon by exact match against two fixed
                // titles; any other title gets the private-coach remind icon. title must be
                // non-null here.
                if (bean.title.equals("预约私教")){
                    helper.setImageResource(R.id.iv_icon,R.drawable.msg_book_private);
                }else if (bean.title.equals("取消预约私教")){
                    helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_cancel);
                }else {
                    helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_private);
                }
            }else if (type.equals("course_cancel")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_cancel);
            }else if (type.equals("user_experience")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_apply);
            }else if (type.equals("group_course_start")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_group);
            }else if (type.equals("vip_overdue")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_vip);
            }else if (type.equals("user_card_stop")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_card_stop);
            }else if (type.equals("card_variety")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_card_change);
            }else if (type.equals("user_card_leave")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_card_leave);
            }else if (type.equals("birthday_day_7")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_viper_birthday);
            }else if (type.equals("follow_have")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_task);
            }else if (type.equals("follow_remind")){
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_remind_task);
            }
            else {
                helper.setImageResource(R.id.iv_icon,R.drawable.msg_mili);
            }


            // This runs after the type branch, so for msgType "2" it overrides the icon chosen
            // above. For example, card_renew with dataType "2" ends up with the week icon. msgType
            // and dataType must be non-null for this check.
            if (bean.msgType.equals("2")){
                if (bean.msgParams.dataType.equals("3")){
                    helper.setImageResource(R.id.iv_icon,R.drawable.msg_month);
                }else {
                    if (bean.msgParams.dataType.equals("2")){
                        helper.setImageResource(R.id.iv_icon,R.drawable.msg_week);
                    }else {
                        helper.setImageResource(R.id.iv_icon,R.drawable.msg_day);
                    }
                }
            }
        }else {
            helper.setImageResource(R.id.iv_icon,R.drawable.msg_mili);
        }

    }
}
