// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** A row whose layout is chosen by its item type. */
public interface MultiItemEntity {
    int getItemType();
}
