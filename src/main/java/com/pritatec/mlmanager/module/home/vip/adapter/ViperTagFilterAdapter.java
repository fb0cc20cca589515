/*
 * Builds the tag filter list. Type 0 rows are section headers from LabelSectionBean, type 1 rows
 * are tag chips from LabelBean, and type 2 uses the clear layout with nothing bound. The chosen
 * tag is held in selectBean, set by initSelect; the chip whose label equals it is checked and
 * shows that tag's member count.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;

import java.util.List;

public class ViperTagFilterAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    /**
     * Stays null until initSelect is called, and while it is null no chip is checked.
     */
    ViperBean.LabelBean selectBean;
    public void initSelect(ViperBean.LabelBean selectBean){
        this.selectBean = selectBean;
    }

    public ViperTagFilterAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_logfilter_group);
        addItemType(1, R.layout.item_viper_filter_tag);
        addItemType(2, R.layout.item_clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (item.getItemType() == 0) {
            ViperBean.LabelSectionBean group = (ViperBean.LabelSectionBean) item.getData();
            TextView tv_group = helper.getView(R.id.tv_group);
            tv_group.setTypeface(null, Typeface.NORMAL);
            tv_group.setTextColor(Color.parseColor("#999999"));
            tv_group.setTextSize(13);
            helper.setText(R.id.tv_group, group.groupName);
        }else if(item.getItemType() == 1){
            ViperBean.LabelBean bean = (ViperBean.LabelBean) item.getData();
            helper.setText(R.id.tv_tag, bean.name);
            // Matching is by label value, so the chip is found even when selectBean is a different
            // object from the row's bean; the count shown comes from selectBean, so a count of 8
            // reads 8名.
            if(selectBean!=null && selectBean.label.equals(bean.label)){
                helper.setChecked(R.id.tv_tag,true);
                helper.setText(R.id.tv_count,selectBean.count+"名");
                helper.setGone(R.id.tv_count,true);
            }else {
                // Unmatched chips hide the count so a recycled view does not keep the number from
                // an earlier row.
                helper.setChecked(R.id.tv_tag,false);
                helper.setGone(R.id.tv_count,false);
            }
            // The chip is made non-focusable and non-clickable so taps reach the row instead of
            // toggling the checkable view.
            helper.getView(R.id.tv_tag).setFocusableInTouchMode(false);
            helper.getView(R.id.tv_tag).setFocusable(false);
            helper.getView(R.id.tv_tag).setClickable(false);
        }
    }
}
