// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/** Adapter whose rows pick their layout by {@link MultiItemEntity#getItemType()} (registered with addItemType). */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int DEFAULT_VIEW_TYPE = -0xff;

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : DEFAULT_VIEW_TYPE;
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layoutResId = layouts == null ? 0 : layouts.get(viewType, 0);
        // An item type that was never registered with addItemType throws IllegalStateException
        // here in this stub. The library instead passes a not-found layout id on to inflation,
        // which then fails with a resource error.
        if (layoutResId == 0) {
            throw new IllegalStateException("no layout registered with addItemType for item type " + viewType);
        }
        return createBaseViewHolder(parent, layoutResId);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    /** Removes the row at this data index, its shown sub rows, and drops it from its parent's sub items. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        T entity = mData.get(position);
        if (entity instanceof IExpandable) {
            removeAllChild((IExpandable) entity, position);
        }
        removeDataFromParent(entity, position);
        super.remove(position);
    }

    /** Removes the shown sub rows that follow an expanded parent at this data index. */
    protected void removeAllChild(IExpandable parent, int parentPosition) {
        if (parent.isExpanded()) {
            List subItems = parent.getSubItems();
            if (subItems == null || subItems.size() == 0) {
                return;
            }
            int childSize = subItems.size();
            for (int i = 0; i < childSize; i++) {
                remove(parentPosition + 1);
            }
        }
    }

    private void removeDataFromParent(T child, int position) {
        for (int i = position - 1; i >= 0; i--) {
            T item = mData.get(i);
            if (item instanceof IExpandable) {
                List subItems = ((IExpandable) item).getSubItems();
                if (subItems != null) {
                    for (int j = 0; j < subItems.size(); j++) {
                        if (subItems.get(j) == child) {
                            try {
                                subItems.remove(j);
                            } catch (UnsupportedOperationException ignored) {
                                // a read-only sub item list keeps the child
                            }
                            return;
                        }
                    }
                }
            }
        }
    }
}
