/*
 * Shows an earnings ledger grouped by day. GroupItem headers and ChildItem rows both wrap an
 * EarnArrBean.EarnBean. A header shows the leading part of its createTime. A row shows the place,
 * source, balance and amount, and creType sets the amount's colour and the row icon.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.EarnArrBean;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class BrandEarnMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;


    public BrandEarnMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_earn_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_earn);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    EarnArrBean.EarnBean earnBean = (EarnArrBean.EarnBean) groupItem.getData();
                    // substring(0,10) keeps the first ten characters of createTime as the day
                    // label; a createTime shorter than ten characters throws
                    // StringIndexOutOfBoundsException.
                    helper.setText(R.id.tv_parent, earnBean.createTime.substring(0,10));
                }
                break;
            case TYPE_LEVEL_DATA:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    EarnArrBean.EarnBean data = (EarnArrBean.EarnBean) childItem.getData();
                    String placeName=data.placeName;
                    // A row with an empty placeName falls back to the brand name that
                    // MyApplication holds under "brandName", so brand-level entries still get a
                    // label.
                    if (StringUtil.isEmpty(placeName)){
                        placeName= MyApplication.getBrandValue("brandName");
                    }
                    helper.setText(R.id.tv_place_name,placeName);
                    helper.setText(R.id.tv_source,data.fromStr);
                    helper.setText(R.id.tv_balance,data.surMoney);
                    helper.setText(R.id.tv_value,data.money);
                    // When creType is "1" the row gets the lavender amount and the add icon. Any
                    // other value, including an empty one, gets the green amount and the export
                    // icon. A null creType throws.
                    if (data.creType.equals("1")){
                        helper.setTextColor(R.id.tv_value, Color.parseColor("#aab0ed"));
                        helper.setImageResource(R.id.iv_type,R.drawable.earn_add);
                    }else {
                        helper.setTextColor(R.id.tv_value, Color.parseColor("#b1c36c"));
                        helper.setImageResource(R.id.iv_type,R.drawable.earn_export);
                    }

                }
                break;
        }
    }
}
