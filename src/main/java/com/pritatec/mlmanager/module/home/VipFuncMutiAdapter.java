/*
 * Binds the two kinds of MExpandItem rows used by VipFuncActivity. Header rows show a section name
 * styled by its selection state. Data rows show an item's icon, title and description, plus an
 * about button and an arrow whose visibility depends on the item's fields.
 */
package com.pritatec.mlmanager.module.home;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class VipFuncMutiAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    /**
     * VipFuncActivity stores these values in MExpandItem.type, and addItemType maps each one to
     * its layout.
     */
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;

    public VipFuncMutiAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_vip_func_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_vip_func_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                VipFuncSectionBean bean = (VipFuncSectionBean) item.getData();
                TextView textView = helper.getView(R.id.tv_parent);
                // The selected header is drawn in #333333 at 14dp and the others in #999999 at
                // 12dp, so the current section stands out.
                if (item.isSelected) {
                    helper.setTextColor(R.id.tv_parent, Color.parseColor("#333333"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                } else {
                    helper.setTextColor(R.id.tv_parent, Color.parseColor("#999999"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                }
                helper.setText(R.id.tv_parent, bean.name);
                break;
            case TYPE_LEVEL_DATA:
                VipFuncSectionBean.VipFuncItemBean dataBean = (VipFuncSectionBean.VipFuncItemBean) item.getData();
                ImageLoaderManager.loadImage(mContext, dataBean.icon, (ImageView) helper.getView(R.id.icon), R.drawable.default_mili);
                // The about button is shown only when the item has about entries.
                helper.setGone(R.id.iv_about, dataBean.about.size() > 0);
                helper.setText(R.id.tv_name, dataBean.title);
                helper.setText(R.id.tv_desp, dataBean.discription);
                // The arrow is shown only when jumpKey is non-empty, which is the same condition
                // that makes a tap navigate.
                helper.setGone(R.id.iv_right, !StringUtil.isEmpty(dataBean.jumpKey));
                // Routes taps on the about button to the activity's item-child listener, which
                // opens the about view.
                helper.addOnClickListener(R.id.iv_about);
                break;
        }
    }
}
