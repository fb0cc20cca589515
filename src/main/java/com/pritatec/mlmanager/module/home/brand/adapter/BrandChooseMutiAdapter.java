/*
 * Renders a brand picker in which section headers and brand rows share one list. The constructor
 * links each view type to its layout, and convert binds by view type. Header entities are
 * GroupItem objects wrapping a String title. Data entities are ChildItem objects wrapping a
 * BrandBean, whose name, logo and status label are bound.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.List;

public class BrandChooseMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    /**
     * Each entity's item type must return one of these constants so that the base adapter inflates
     * the layout registered for it in the constructor.
     */
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;


    public BrandChooseMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_brand_choose_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_brand_choose_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                // The instanceof check skips binding when an entity's class does not match its
                // view type, which leaves the recycled view unchanged.
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    String name = (String) groupItem.getData();
                    helper.setText(R.id.tv_parent, name);
                }
                break;
            case TYPE_LEVEL_DATA:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    BrandBean bean = (BrandBean) childItem.getData();

                    ImageView imageView=helper.getView(R.id.iv_brand);
                    helper.setText(R.id.tv_name,bean.brandName);
                    // setGone shows tv_status only when status equals "10" and hides it otherwise.
                    // A null status throws here.
                    helper.setGone(R.id.tv_status,bean.status.equals("10"));
                    ImageLoaderManager.loadImage(mContext,bean.logoImage,imageView);
                }
                break;
        }
    }
}
