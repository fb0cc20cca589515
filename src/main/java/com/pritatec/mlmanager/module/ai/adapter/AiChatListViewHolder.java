/*
 * Builds the row for one AI message: a nested RecyclerView whose MarkwonAdapter turns each
 * Markdown block into its own view. Headings, thematic breaks, fenced code and GFM tables get
 * dedicated layouts; any other block falls back to a plain TextView root. The two custom entries
 * are field initializers, so they exist before the constructor body reads them when building the
 * adapter. Heading bottom margins vary by level.
 */
package com.pritatec.mlmanager.module.ai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;

import io.noties.markwon.Markwon;
import io.noties.markwon.recycler.MarkwonAdapter;
import io.noties.markwon.recycler.SimpleEntry;
import io.noties.markwon.recycler.table.TableEntry;

import org.commonmark.ext.gfm.tables.TableBlock;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.Node;
import org.commonmark.node.ThematicBreak;

class AiChatListViewHolder extends BaseViewHolder {

    public RecyclerView aiRecyclerView;
    public MarkwonAdapter markwonAdapter;

    public AiChatListViewHolder(View view) {
        super(view);
        aiRecyclerView = view.findViewById(R.id.recyclerView);
        // The inner list stays out of nested scrolling so drags scroll the outer chat list. With
        // no item animator, the frequent block updates are applied without change animations. Up
        // to 24 off-screen block views are cached for rebinding.
        aiRecyclerView.setNestedScrollingEnabled(false);
        aiRecyclerView.setItemAnimator(null);
        aiRecyclerView.setItemViewCacheSize(24);
        // The builder is given Markdown node classes; nodes without their own entry use the
        // default TextView entry given here.
        markwonAdapter = MyMarkwonAdapter.builderAdapter(SimpleEntry.createTextViewIsRoot(R.layout.adapter_node))
                .include(Heading.class, headingEntry)
                .include(ThematicBreak.class, thematicBreak)
                .include(FencedCodeBlock.class, SimpleEntry.create(R.layout.adapter_node_code_block, R.id.text_view))
                .include(TableBlock.class, TableEntry.create(builder -> builder
                        .tableLayout(R.layout.adapter_node_table_block, R.id.table_layout)
                        .textLayoutIsRoot(R.layout.view_table_entry_cell)))
                .build();
        aiRecyclerView.setAdapter(markwonAdapter);
        aiRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /**
     * Binds the text as usual, then sets the bottom margin by heading level: levels 1 to 3 get 15
     * dp, level 4 and deeper get 10 dp. A level 2 heading, for example, ends with a 15 dp gap.
     */
    SimpleEntry headingEntry = new SimpleEntry(R.layout.layout_markdown_title, R.id.text_view) {
        @Override
        public void bindHolder(final Markwon markwon, final Holder holder, final Node node) {
            super.bindHolder(markwon, holder, node);
            if (node instanceof Heading) {
                int level = ((Heading) node).getLevel();
                View itemView = holder.itemView;
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // The margin is changed only when the view already carries margin-capable layout
                // params; otherwise the heading keeps its layout's spacing.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (level == 1) {
                        marginLayoutParams.bottomMargin = SizeUtils.dp2px(15);
                    } else if (level == 2) {
                        marginLayoutParams.bottomMargin = SizeUtils.dp2px(15);
                    } else if (level == 3) {
                        marginLayoutParams.bottomMargin = SizeUtils.dp2px(15);
                    } else if (level == 4) {
                        marginLayoutParams.bottomMargin = SizeUtils.dp2px(10);
                    } else {
                        marginLayoutParams.bottomMargin = SizeUtils.dp2px(10);
                    }
                    itemView.setLayoutParams(marginLayoutParams);
                }

            }
        }
    };


    /**
     * Uses the plain node layout for a thematic break, then gives it a 10 dp bottom margin and
     * stretches it to full width when the layout params allow margins.
     */
    private SimpleEntry thematicBreak = new SimpleEntry(R.layout.adapter_node, R.id.text_view) {
        @Override
        public void bindHolder(final Markwon markwon, final Holder holder, final Node node) {
            super.bindHolder(markwon, holder, node);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                marginLayoutParams.bottomMargin = SizeUtils.dp2px(10);
                marginLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(marginLayoutParams);
            }
        }

    };

}
