/*
 * Renders the home page list in three view types. TOP is a section header with an optional search
 * button. CENTER is an action tile, or a blank filler when its index is RIGHT_ROOM. BOTTOM is a
 * footer with a preview button. A tile's state comes from the shared homeSetMap, the isHome flag
 * and the current place permissions, and the action key is stored as the tile's tag.
 */
package com.pritatec.mlmanager.module.fragment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HomeItemBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMutiAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    private Context context;

    /**
     * View types, matched against each item's type to pick a layout.
     */
    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;

    /**
     * Tile position indexes; this adapter only tests RIGHT_ROOM.
     */
    public static final int LEFT_ITEM = 1;
    public static final int RIGHT_ITEM = 4;

    public static final int CENTER_ITEM = 2;
    public static final int CENTER_RIGHT_ITEM = 3;

    public static final int RIGHT_ROOM = 5;

    public static final int BOTTOM_ALL = 6;

    /**
     * Action key to flag; a true value shows that tile's tv_no_set marker.
     */
    public Map<String, Boolean> homeSetMap = new HashMap<>();
    /**
     * Controls whether the TOP header shows its search button.
     */
    public boolean isHome = false;

    public HomeMutiAdapter(Context context, List<MExpandItem> data) {
        super(data);
        this.context = context;
        addItemType(TOP, R.layout.item_home_parent);
        addItemType(CENTER, R.layout.item_home_child_center2);
        addItemType(BOTTOM, R.layout.item_home_room_bottom);
    }

    public void setOnSet(Map<String, Boolean> home) {
        // Replaces the map reference, so later binds read the caller's map.
        this.homeSetMap = home;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (helper.getItemViewType() == TOP) {
            HomeItemBean homeItemBean = (HomeItemBean) item.getData();
            helper.setText(R.id.tv_parent, homeItemBean.name);
            helper.addOnClickListener(R.id.layout_search);
            helper.setVisible(R.id.layout_search, isHome);

        } else if (helper.getItemViewType() == CENTER) {

            helper.getView(R.id.layout_child);

            // A RIGHT_ROOM filler hides its name and icon; every tile first hides both badges,
            // then shows them again only when its action calls for it.
            helper.setGone(R.id.tv_name, item.index != RIGHT_ROOM);
            helper.setGone(R.id.iv_icon, item.index != RIGHT_ROOM);
            helper.setGone(R.id.tv_no_set, false);
            helper.setGone(R.id.tv_vip, false);

            if (item.index != RIGHT_ROOM) {
                HomeItemBean.ActionBean actionBean = (HomeItemBean.ActionBean) item.getData();
                // Checking the key first avoids unboxing a null Boolean for actions missing from
                // the map.
                if (homeSetMap.keySet().contains(actionBean.key)) {
                    if (homeSetMap.get(actionBean.key)) {
                        helper.setGone(R.id.tv_no_set, true);
                    }
                }

                helper.setGone(R.id.tv_vip, actionBean.isPro);
                helper.setText(R.id.tv_name, actionBean.name);
                String imageBean = actionBean.image;
                if (!StringUtil.isEmpty(imageBean)) {
                    // The icon is found by drawable name at runtime, so the server-side image
                    // string must match a drawable resource name.
                    int iconImageRes = mContext.getResources().getIdentifier(imageBean, "drawable", mContext.getPackageName());
                    helper.setImageResource(R.id.iv_icon, iconImageRes);
                }
                // Actions the current place lacks permission for are drawn at half opacity but
                // still bound.
                if (MyApplication.placeHasPower(actionBean.key)) {
                    helper.setAlpha(R.id.iv_icon, 1F);
                    helper.setAlpha(R.id.tv_name, 1F);
                } else {
                    helper.setAlpha(R.id.iv_icon, 0.5F);
                    helper.setAlpha(R.id.tv_name, 0.5F);
                }


                // The action key is stored as the view tag so that a click handler can tell which
                // action was tapped.
                helper.setTag(R.id.layout_child, actionBean.key);
                if (item.isLeftBottomCorner) {
                    helper.setBackgroundRes(R.id.layout_child, R.drawable.left_corner8_white);
                }

                // Applied after the left corner, so an item flagged for both corners ends up with
                // the right-corner background.
                if (item.isRightBottomCorner) {
                    helper.setBackgroundRes(R.id.layout_child, R.drawable.right_corner8_white);
                }
            } else {
                // The filler gets an empty tag, so it maps to no action.
                helper.setTag(R.id.layout_child, "");
                helper.setBackgroundRes(R.id.layout_child, R.drawable.right_corner8_white);
            }

        } else {
            // Only the preview button in the bottom view reports clicks.
            helper.addOnClickListener(R.id.tv_preview);
        }
    }


}
