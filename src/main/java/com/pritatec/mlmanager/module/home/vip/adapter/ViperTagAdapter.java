/*
 * Shows member tags under group headers in a multi-type list. Type 0 rows are headers whose data
 * is a String, and type 1 rows are tag chips whose data is a LabelBean. Type 2 is registered to
 * item_report_room, but convert binds nothing on it. setIsShowDelete only changes the flag,
 * without refreshing, so delete icons follow the new flag as rows are rebound.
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
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class ViperTagAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    Boolean isShowDel = false;

    /**
     * Each item's getItemType picks one of the three layouts registered here.
     */
    public ViperTagAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_logfilter_group);
        addItemType(1, R.layout.item_viper_tag_set);
        addItemType(2, R.layout.item_report_room);
    }

    public void setIsShowDelete(boolean isShow){
        isShowDel = isShow;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        if (item.getItemType() == 0) {
            String group = (String) item.getData();
            helper.setText(R.id.tv_group, group);
            TextView tv_group = helper.getView(R.id.tv_group);
            tv_group.setTypeface(null, Typeface.NORMAL);
            tv_group.setTextColor(Color.parseColor("#999999"));
            tv_group.setTextSize(13);
        }else if(item.getItemType() == 1){
            ViperBean.LabelBean entity = (ViperBean.LabelBean) item.getData();
            helper.setText(R.id.tv_tag, entity.labelName);
            // The delete icon is hidden first on every bind so a recycled row never keeps it. It
            // is shown only while delete mode is on, for tags whose labelType is not "0" and whose
            // labelId is present.
            helper.setGone(R.id.iv_del,false);
            if (!entity.labelType.equals("0") && !StringUtil.isEmpty(entity.labelId)) {
                if(isShowDel){
                    helper.setGone(R.id.iv_del,true);
                }
            }
            // The chip is made non-focusable and non-clickable so taps fall through to the row
            // rather than being taken by the checkable view.
            helper.getView(R.id.tv_tag).setFocusableInTouchMode(false);
            helper.getView(R.id.tv_tag).setFocusable(false);
            helper.getView(R.id.tv_tag).setClickable(false);
            // The checked state comes from the wrapper's isSelected, not from the LabelBean.
            helper.setChecked(R.id.tv_tag, item.isSelected);
            // A tag without a labelId always uses the highlight colour; any other tag uses it only
            // while selected and is gray otherwise.
            if (StringUtil.isEmpty(entity.labelId)) {
                helper.setTextColor(R.id.tv_tag, Color.parseColor("#aab0ed"));
            } else {
                if (item.isSelected) {
                    helper.setTextColor(R.id.tv_tag, Color.parseColor("#aab0ed"));
                } else {
                    helper.setTextColor(R.id.tv_tag, Color.parseColor("#666666"));
                }
            }
        }
    }
}
