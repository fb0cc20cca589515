/*
 * Place picker grouped by brand. It reuses the header and item layouts that
 * BrandmanagerMutiAdapter also uses. Headers wrap a BrandBean and show its name and logo. Items
 * wrap a PlaceBean whose isSelect flag decides the chip style. The adapter only reads isSelect, so
 * the caller must update the flags and refresh the adapter for a change to appear.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

public class ChoosePlaceMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_ITEM = 1;
    public ChoosePlaceMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_choose_place_header);
        addItemType(TYPE_LEVEL_ITEM, R.layout.item_choose_place);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_ITEM:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    PlaceBean placeBean = (PlaceBean) childItem.getData();
                    helper.setText(R.id.tv_place_name, placeBean.placeName);

                    TextView textView = helper.getView(R.id.tv_place_name);

                    // Both branches set the text colour and the background so that a recycled view
                    // does not keep the previous place's selected look.
                    if (placeBean.isSelect) {
                        textView.setTextColor(Color.WHITE);
                        textView.setBackgroundResource(R.drawable.corner2_theme);
                    } else {
                        textView.setTextColor(Color.DKGRAY);
                        textView.setBackgroundResource(R.drawable.corner2_gray);
                    }
                }
                break;
            case TYPE_LEVEL_HEADER:
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    BrandBean brandBean = (BrandBean) groupItem.getData();
                    // Only the brand name and logo are bound here. The other views in the shared
                    // header layout, which BrandmanagerMutiAdapter fills with the ID, VIP badge
                    // and edit button, are not touched.
                    helper.setText(R.id.tv_brand_name, brandBean.brandName);

                    ImageView brandView = helper.getView(R.id.iv_brand);

                    ImageLoaderManager.loadImage(mContext, brandBean.logoImage, brandView);
                }
                break;
        }
    }
}
