/*
 * Feeds VoiceItem messages into a chat RecyclerView, rendering user messages as plain text and AI
 * messages as Markdown. Each AI row holds its own nested RecyclerView driven by a Markwon adapter,
 * built through the custom holder created in onCreateViewHolder. A full bind replaces the whole
 * Markdown and refreshes every block. A bind with payloads is posted to the nested list and
 * updates only what changed, suiting text that grows in place. One Markwon instance is shared by
 * all rows.
 */
package com.pritatec.mlmanager.module.ai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.ai.MarkdownMessageRenderer;
import com.pritatec.mlmanager.module.ai.VoiceItem;

import io.noties.markwon.Markwon;

import java.util.List;

public class AiChatListAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<VoiceItem, BaseViewHolder> {
    private static final String TAG = "AiChatListAdapter";

    private final Markwon markwon;

    public AiChatListAdapter(Activity context) {
        // Starts with no data; items are supplied later through the base adapter's data methods.
        super(null);
        markwon = MarkdownMessageRenderer.INSTANCE.createMarkwon(context);
        addItemType(VoiceItem.TYPE_AI_TEXT, R.layout.voice_item);
        addItemType(VoiceItem.TYPE_USER_TEXT, R.layout.item_ai_user_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoiceItem item) {
        // AI rows are chosen by the holder's view type, which guarantees the cast below since
        // onCreateViewHolder builds AiChatListViewHolder for that type; user rows are chosen by
        // the item's type string.
        if (helper.getItemViewType() == VoiceItem.TYPE_AI_TEXT) {
            AiChatListViewHolder holder = (AiChatListViewHolder) helper;
            holder.aiRecyclerView.setTag(R.id.tag_voice_item, item);
            // Resets the nested adapter to the full message and redraws all of its blocks.
            holder.markwonAdapter.setMarkdown(markwon, item.getContent());
            holder.markwonAdapter.notifyDataSetChanged();
        } else if (item.type.equals(String.valueOf(VoiceItem.TYPE_USER_TEXT))) {
            helper.setText(R.id.tv_questions, item.getContent());
        }
    }


    @Override
    protected void convertPayloads(BaseViewHolder helper, VoiceItem item, List<Object> payloads) {
        if (helper.getItemViewType() == VoiceItem.TYPE_AI_TEXT) {
            // With no payloads nothing is redrawn here for AI rows.
            if (payloads.isEmpty()) {
                return;
            }
            AiChatListViewHolder holder = (AiChatListViewHolder) helper;
            holder.aiRecyclerView.setTag(R.id.tag_voice_item, item);
            // Deferred until after the current layout pass; by then the row may be recycled or
            // detached, which applyMarkdownPayload checks first.
            holder.aiRecyclerView.post(() -> applyMarkdownPayload(holder, item));
        } else if (item.type.equals(String.valueOf(VoiceItem.TYPE_USER_TEXT))) {
            helper.setText(R.id.tv_questions, item.getContent());
        }
    }

    private void applyMarkdownPayload(AiChatListViewHolder holder, VoiceItem item) {
        // A detached row is skipped; its content is set again by a full bind when it is shown.
        if (!holder.aiRecyclerView.isAttachedToWindow()) {
            return;
        }
        // MyMarkwonAdapter has its own incremental update through upMarkdown; any other
        // MarkwonAdapter gets the whole Markdown reset.
        if (holder.markwonAdapter instanceof MyMarkwonAdapter) {
            ((MyMarkwonAdapter) holder.markwonAdapter).upMarkdown(markwon, item.getContent());
        } else {
            holder.markwonAdapter.setMarkdown(markwon, item.getContent());
            int itemCount = holder.markwonAdapter.getItemCount();
            // Only the final block is notified, with payload "chatAI", assuming new text lands at
            // the end; with 5 blocks, position 4 is refreshed, and with 0 blocks nothing is.
            if (itemCount > 0) {
                holder.markwonAdapter.notifyItemChanged(itemCount - 1, "chatAI");
            }
        }
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AiChatListViewHolder) {
            AiChatListViewHolder aiChatListViewHolder = (AiChatListViewHolder) holder;
            // Stops any fling still running in the nested list before its holder is reused for
            // another message.
            aiChatListViewHolder.aiRecyclerView.stopScroll();

        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // AI rows need the custom holder with its nested list. Every other type goes to the base
        // class, which inflates the layout registered through addItemType.
        if (viewType == VoiceItem.TYPE_AI_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_item, parent, false);
            return new AiChatListViewHolder(view);
        }

        return super.onCreateViewHolder(parent, viewType);
    }

}
