/*
 * Renders Markdown in a RecyclerView with one row per top-level node from the reducer. Each node
 * class registered in the builder maps to an entry keyed by the class hashCode, and that key also
 * serves as the view type. Unregistered classes fall back to view type 0 and the default entry.
 * setParsedMarkdown replaces everything and reports a full change, while upMarkdown compares
 * per-node text fingerprints with the previous parse and reports only item changes, inserts and
 * removals.
 */
package com.pritatec.mlmanager.module.ai.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import org.commonmark.node.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonReducer;
import io.noties.markwon.recycler.MarkwonAdapter;

/**
 * Markdown 列表适配器（每个顶层节点一行）。upMarkdown 用于流式回复：文字不断变长时，
 * 只刷新已变化的最后几行并追加新行，不重建整个列表。
 */
public class MyMarkwonAdapter extends MarkwonAdapter {

    /**
     * Keyed by node-class hashCode; getNodeViewType returns any key found here as the view type.
     */
    private final SparseArray<Entry<Node, Holder>> entries;
    private final Entry<Node, Holder> defaultEntry;
    private final MarkwonReducer reducer;

    private LayoutInflater layoutInflater;
    private Markwon markwon;
    /**
     * nodes and nodeTexts always have the same size and order, since they are always replaced
     * together.
     */
    private List<Node> nodes = Collections.emptyList();
    private List<String> nodeTexts = Collections.emptyList();

    @SuppressWarnings("unchecked")
    public static Builder builderAdapter(Entry<? extends Node, ? extends Holder> defaultEntry) {
        return new MyBuilder((Entry<Node, Holder>) defaultEntry);
    }

    private MyMarkwonAdapter(SparseArray<Entry<Node, Holder>> entries, Entry<Node, Holder> defaultEntry, MarkwonReducer reducer) {
        this.entries = entries;
        this.defaultEntry = defaultEntry;
        this.reducer = reducer;
        // Stable ids come from each entry's id(node), which lets RecyclerView match rows across
        // notifications.
        setHasStableIds(true);
    }

    /**
     * 流式更新：和上次相同的节点不刷新，变化的刷新，多出的插入，少了的删除
     */
    public void upMarkdown(Markwon markwon, String markdown) {
        this.markwon = markwon;
        // A null string is parsed as empty Markdown, which gives zero rows and removes all old
        // ones.
        List<Node> newNodes = reducer.reduce(markwon.parse(markdown == null ? "" : markdown));
        List<String> newTexts = new ArrayList<>(newNodes.size());
        for (Node node : newNodes) {
            newTexts.add(textOf(node));
        }
        List<String> oldTexts = nodeTexts;
        // Both lists are replaced before any notify call, so RecyclerView binds against the new
        // nodes.
        int oldSize = nodes.size();
        int newSize = newNodes.size();
        nodes = newNodes;
        nodeTexts = newTexts;
        // Example: with 3 old rows and 5 new ones, common is 3. Rows 0 and 1 refresh only if their
        // fingerprint differs, row 2 always refreshes, and rows 3..4 are inserted. With 5 old and
        // 3 new, rows 0..2 are checked and rows 3..4 are removed.
        int common = Math.min(oldSize, newSize);
        for (int i = 0; i < common; i++) {
            // 最后一个节点在流式回复中最常变化，总是刷新
            if (i == common - 1 || !oldTexts.get(i).equals(newTexts.get(i)) || getItemViewType(i) != viewTypeOf(newNodes.get(i))) {
                notifyItemChanged(i);
            }
        }
        if (newSize > oldSize) {
            notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else if (newSize < oldSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }

    /**
     * The fingerprint starts with the class name and adds the toString of every node in the
     * subtree, depth first, separated by '|'. Two nodes compare equal only when the whole subtree
     * prints the same.
     */
    private static String textOf(Node node) {
        StringBuilder sb = new StringBuilder(node.getClass().getName());
        collectText(node, sb);
        return sb.toString();
    }

    private static void collectText(Node node, StringBuilder sb) {
        sb.append('|').append(node.toString());
        for (Node child = node.getFirstChild(); child != null; child = child.getNext()) {
            collectText(child, sb);
        }
    }

    private int viewTypeOf(Node node) {
        return getNodeViewType(node.getClass());
    }

    @Override
    public void setMarkdown(@NonNull Markwon markwon, @NonNull String markdown) {
        setParsedMarkdown(markwon, markwon.parse(markdown));
    }

    @Override
    public void setParsedMarkdown(@NonNull Markwon markwon, @NonNull Node document) {
        setParsedMarkdown(markwon, reducer.reduce(document));
    }

    @Override
    public void setParsedMarkdown(@NonNull Markwon markwon, @NonNull List<Node> nodes) {
        // A full reset calls clear() on the default entry and on every registered entry;
        // upMarkdown does not do this.
        defaultEntry.clear();
        for (int i = 0, size = entries.size(); i < size; i++) {
            entries.valueAt(i).clear();
        }
        this.markwon = markwon;
        this.nodes = nodes;
        List<String> texts = new ArrayList<>(nodes.size());
        for (Node node : nodes) {
            texts.add(textOf(node));
        }
        this.nodeTexts = texts;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the first parent seen and is reused for all later holders.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        return getEntry(viewType).createHolder(layoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Node node = nodes.get(position);
        // The entry is looked up again from the node's class, which matches the view type the
        // holder was created for.
        getEntry(viewTypeOf(node)).bindHolder(markwon, holder, node);
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onViewRecycled(@NonNull Holder holder) {
        super.onViewRecycled(holder);
        // Recycling is forwarded to the entry for the holder's own view type.
        getEntry(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf(nodes.get(position));
    }

    @Override
    public long getItemId(int position) {
        Node node = nodes.get(position);
        return getEntry(viewTypeOf(node)).id(node);
    }

    @Override
    public int getNodeViewType(@NonNull Class<? extends Node> node) {
        int key = node.hashCode();
        // indexOfKey returns a negative number when the key is absent, so unregistered classes map
        // to 0, the default entry.
        return entries.indexOfKey(key) > -1 ? key : 0;
    }

    private Entry<Node, Holder> getEntry(int viewType) {
        // 0 is reserved for the default entry; any other value is a key registered in entries.
        return viewType == 0 ? defaultEntry : entries.get(viewType);
    }

    private static class MyBuilder implements Builder {

        private final SparseArray<Entry<Node, Holder>> entries = new SparseArray<>(3);
        private final Entry<Node, Holder> defaultEntry;
        private MarkwonReducer reducer;

        MyBuilder(Entry<Node, Holder> defaultEntry) {
            this.defaultEntry = defaultEntry;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <N extends Node> Builder include(@NonNull Class<N> node, @NonNull Entry<? super N, ? extends Holder> entry) {
            // The entry is stored under the class hashCode, the same key getNodeViewType computes
            // later.
            entries.append(node.hashCode(), (Entry<Node, Holder>) entry);
            return this;
        }

        @NonNull
        @Override
        public Builder reducer(@NonNull MarkwonReducer reducer) {
            this.reducer = reducer;
            return this;
        }

        @NonNull
        @Override
        public MarkwonAdapter build() {
            if (reducer == null) {
                // Without a reducer, directChildren is used, so each direct child of the document
                // becomes one row.
                reducer = MarkwonReducer.directChildren();
            }
            return new MyMarkwonAdapter(entries, defaultEntry, reducer);
        }
    }
}
