/*
 * Shows AI chat messages as a list with two row kinds, selected by the item's type string. Type
 * "0" rows hold a nested RecyclerView that renders the item content as markdown through Markwon.
 * Long replies are split into blocks, and code blocks and tables get their own layouts. Type "1"
 * rows put the content into the right-side question text view. Rendered markdown can be copied
 * after a confirm dialog.
 */
package com.pritatec.mlmanager.module.ai;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.mylhyl.circledialog.CircleDialog;

import io.noties.markwon.Markwon;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import io.noties.markwon.recycler.table.TableEntry;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.FencedCodeBlock;

public class AiChatListAdapter extends BaseMultiItemQuickAdapter<VoiceItem, BaseViewHolder> {


    public AiChatListAdapter() {
        // Starts with no data list; items are supplied later through the base adapter.
        super(null);
        // View type 0 maps to voice_item and 1 to the question layout; these must match the type
        // strings tested in convert.
        addItemType(0, R.layout.voice_item);
        addItemType(1, R.layout.item_aichat_right_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VoiceItem item) {
        // Types are compared as strings "0" and "1"; any other value leaves the holder unbound.
        if (item.type.equals(String.valueOf(0))) {
            RecyclerView recyclerView = helper.getView(R.id.recyclerView);
            // A new Markwon is built on every bind. The callback ignores its argument and copies
            // the whole item content on confirm, then returns null for its return value.
            Markwon markwon = MarkdownMessageRenderer.INSTANCE.createMarkwon(mContext, (str) -> {
                // The cast requires the adapter's context to be a BaseActivity, because the dialog
                // is shown through its fragment manager.
                BaseActivity context = (BaseActivity) mContext;
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("复制文本?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardUtils.copyText(item.getContent());
                                ToastUtils.showShort("复制成功");
                            }
                        })
                        .setNegative("取消", null)
                        .show(context.getSupportFragmentManager());
                return null;
            });
            // Fenced code and table nodes get dedicated layouts. Every other node uses
            // adapter_node, whose root is the TextView.
            final MarkwonAdapter markwonAdapter = MarkwonAdapter.builderTextViewIsRoot(R.layout.adapter_node)
                    .include(FencedCodeBlock.class, SimpleEntry.create(R.layout.adapter_node_code_block, R.id.text_view))
                    .include(TableBlock.class, TableEntry.create(builder -> builder
                            .tableLayout(R.layout.adapter_node_table_block, R.id.table_layout)
                            .textLayoutIsRoot(R.layout.view_table_entry_cell)))
                    .build();
            // Each bind installs a fresh layout manager and adapter, so a recycled row never keeps
            // the previous message's blocks.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(markwonAdapter);
            // The markdown is parsed into nodes only after the adapter is attached, so the nested
            // list shows this item's content.
            markwonAdapter.setMarkdown(markwon, item.getContent());
        } else if (item.type.equals(String.valueOf(1))) {
            helper.setText(R.id.tv_questions, item.getContent());
        }

    }
}
