/*
 * Lists AI chat sessions in the ai_chat_item_session layout and highlights the row whose
 * chatSessionId equals the adapter's selected ID. The selection is set either from outside through
 * setChatSessionId or by tapping a row. Either way the whole list is redrawn so the highlight
 * moves. A tap then forwards the session to the optional click listener.
 */
package com.pritatec.mlmanager.module.ai;

import android.graphics.Color;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.AiSessionBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SessionListAdapter extends BaseQuickAdapter<AiSessionBean, BaseViewHolder> {

  public SessionListAdapter() {
    super(R.layout.ai_chat_item_session);
  }

  public interface OnSessionClickListener {

    void onSessionClick(AiSessionBean sessionBean);
  }

  /**
   * Optional; clicks still update the selection when it is null.
   */
  private OnSessionClickListener mOnSessionClickListener;

  public void setOnSessionClickListener(OnSessionClickListener onSessionClickListener) {
    this.mOnSessionClickListener = onSessionClickListener;
  }

  @Override
  protected void convert(BaseViewHolder holder, AiSessionBean aiSessionBean) {
    // The session's content text serves as the row label, on the same view restyled below.
    holder.setText(R.id.tvName, aiSessionBean.content);

    QMUIRoundButton btnName = holder.getView(R.id.tvName);
    // A null or empty selection highlights no row, even one whose own ID is empty.
    if (ObjectUtils.isNotEmpty(chatSessionId) && chatSessionId.equals(aiSessionBean.chatSessionId)) {
      // The colour string is ARGB with alpha 0x33, giving a translucent tint.
      btnName.setBackgroundColor(Color.parseColor("#33aab0ed"));
      btnName.setTextColor(ColorUtils.getColor(R.color.colorTheme));
    } else {
      btnName.setBackgroundColor(Color.TRANSPARENT);
      btnName.setTextColor(ColorUtils.getColor(R.color.colorText));
    }
    // The handler captures this bind's bean. The selection is updated and redrawn before the
    // listener runs, so the listener sees the new highlight.
    holder.itemView.setOnClickListener(view -> {
      chatSessionId = aiSessionBean.chatSessionId;
      notifyDataSetChanged();
      if (mOnSessionClickListener != null) {
        mOnSessionClickListener.onSessionClick(aiSessionBean);
      }
    });
  }

  /**
   * Null until the first setChatSessionId call or row tap.
   */
  private String chatSessionId;

  /**
   * notifyDataSetChanged rebinds every row, because the previously highlighted position is not
   * tracked.
   */
  public void setChatSessionId(String chatSessionId) {
    this.chatSessionId = chatSessionId;
    notifyDataSetChanged();
  }


}
