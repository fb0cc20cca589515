/*
 * Newer layout of the grouped earnings ledger. Headers and rows both wrap an EarnArrBean.EarnBean.
 * Headers show the leading part of createTime and switch their connector line by position. Rows
 * show the place, a "+" amount, the time and the source. An optional moreInfo block shows the
 * member, the course and the reservation time when the entry carries that data.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import com.blankj.utilcode.util.ObjectUtils;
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

public class BrandEarnNewMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {
    public static final int TYPE_LEVEL_HEADER = 0;
    public static final int TYPE_LEVEL_DATA = 1;


    public BrandEarnNewMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_HEADER, R.layout.item_earn_header);
        addItemType(TYPE_LEVEL_DATA, R.layout.item_earn_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_HEADER:
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    EarnArrBean.EarnBean earnBean = (EarnArrBean.EarnBean) groupItem.getData();
                    // Takes the first ten characters of createTime; a shorter value throws
                    // StringIndexOutOfBoundsException.
                    helper.setText(R.id.tv_parent, earnBean.createTime.substring(0,10));
                    // Only the header at layout position 1 shows view_top_line and hides
                    // view_top_line2, and every other header does the reverse. Layout position
                    // includes any header views in the adapter, so the header that gets this style
                    // depends on how many views sit above the data.
                    if (helper.getLayoutPosition()==1) {
                        helper.setGone(R.id.view_top_line,true);
                        helper.setGone(R.id.view_top_line2,false);
                    }else{
                        helper.setGone(R.id.view_top_line,false);
                        helper.setGone(R.id.view_top_line2,true);
                    }
                }
                break;
            case TYPE_LEVEL_DATA:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    EarnArrBean.EarnBean data = (EarnArrBean.EarnBean) childItem.getData();
                    String placeName=data.placeName;
                    // An empty placeName falls back to the brand name from MyApplication, the same
                    // rule as in BrandEarnMutiAdapter.
                    if (StringUtil.isEmpty(placeName)){
                        placeName= MyApplication.getBrandValue("brandName");
                    }
                    helper.setText(R.id.tv_place_name,placeName);
                    // The amount always gets a "+" prefix, so every row here reads as income.
                    helper.setText(R.id.tv_amount,"+"+data.money);
                    helper.setText(R.id.tv_time,data.createTime);
                    helper.setText(R.id.tv_type,data.fromStr);

                    EarnArrBean.EarnBean.MoreInfo info=data.moreInfo;
                    // ObjectUtils.isEmpty treats null as empty. Without moreInfo the extra block
                    // is hidden. With it, the block is shown and the course time is reserveDate
                    // and reserveStartTime joined by one space.
                    if (ObjectUtils.isEmpty(info)){
                        helper.setGone(R.id.moreInfo,false);
                    }else {
                        helper.setGone(R.id.moreInfo,true);
                        helper.setText(R.id.tv_viper_name,info.trueName);
                        helper.setText(R.id.tv_course_name,info.courseName);
                        helper.setText(R.id.tv_course_time,info.reserveDate+" "+info.reserveStartTime);

                    }

                }
                break;
        }
    }
}
