/*
 * Renders a list of chat sessions and highlights the row whose chatSessionId matches the stored
 * selection with a tinted background and theme text color, while every other row gets a
 * transparent background and normal text color. Tapping a row stores that row's id, redraws all
 * rows, then passes the tapped bean to the listener if one is set. setChatSessionId lets outside
 * code change the selection directly, also followed by a full redraw.
 */
package com.pritatec.mlmanager.module.ai.adapter;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.AiSessionBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SessionListAdapter extends BaseQuickAdapter<AiSessionBean, BaseViewHolder> {

    private OnSessionClickListener mOnSessionClickListener;
    /**
     * Id of the highlighted session; while it is null or empty, no row is highlighted.
     */
    private String chatSessionId;


    public SessionListAdapter() {
        super(R.layout.ai_chat_item_session);
    }


    public void setOnSessionClickListener(OnSessionClickListener onSessionClickListener) {
        mOnSessionClickListener = onSessionClickListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, AiSessionBean bean) {
        holder.setText(R.id.tvName, bean.content);

        QMUIRoundButton view = holder.getView(R.id.tvName);
        // The emptiness check comes first so a null selection never reaches equals; a row whose
        // own id is null simply stays unhighlighted.
        if (ObjectUtils.isNotEmpty(chatSessionId)&& chatSessionId.equals(bean.chatSessionId)) {
            view.setBackgroundColor(Color.parseColor("#33aab0ed"));
            view.setTextColor(ColorUtils.getColor(R.color.colorTheme));
        }else{
            view.setBackgroundColor(Color.TRANSPARENT);
            view.setTextColor(ColorUtils.getColor(R.color.colorText));
        }

        holder.itemView.setOnClickListener(v -> {
            chatSessionId = bean.chatSessionId;
            // A full refresh is needed because the previously highlighted row must rebind too, or
            // its highlight would remain.
            notifyDataSetChanged();
           if(mOnSessionClickListener!=null){
               mOnSessionClickListener.onSessionClick(bean);
           }
        });
    }

    public String getChatSessionId() {
        return chatSessionId;
    }

    public void setChatSessionId(String chatSessionId) {
        this.chatSessionId = chatSessionId;
        notifyDataSetChanged();
    }

    public interface OnSessionClickListener {
        void onSessionClick(AiSessionBean bean);
    }
}
