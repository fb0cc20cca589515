/*
 * Renders each course as a checkbox labelled with its name and type, checked from the bean's
 * isSelect flag. It is greyed out and disabled when isCanSelect is false. One shared listener
 * writes every check change straight back into the bean stored as the checkbox's tag, so the
 * adapter's data list always holds the current selection.
 */
package com.pritatec.mlmanager.module.home.cardType.adapter;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.customview.ViewUtil;

/**
 * 组合内容编辑 Adapter
 */
public class CombineContentEditAdapter extends BaseQuickAdapter<CardNameBean.CourseBean, BaseViewHolder> {

    public CombineContentEditAdapter(){
        super(R.layout.item_coach);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardNameBean.CourseBean item) {
        helper.setText(R.id.box,item.courseName+" ("+item.courseTypeStr+")");
        CheckBox cb = helper.getView(R.id.box);
        // The multi-select selector drawable is placed on the right side of the checkbox text.
        Drawable imgDrawable= mContext.getResources().getDrawable(R.drawable.selector_muti_checkbox);
        cb.setCompoundDrawables(null,null,imgDrawable,null);
        //复用的控件仍带着上一条数据的监听，先移除再设置选中状态
        cb.setOnCheckedChangeListener(null);
        // This runs while no listener is attached, so restoring the saved state does not write
        // back into any bean.
        cb.setChecked(item.isSelect);
        ViewUtil.setBtnImg(cb, 23, 2);
        // The listener is attached only after the checked state is restored, so only real user
        // taps reach it.
        cb.setOnCheckedChangeListener(checkChangeListener);
        //tag 记录是哪条数据
        cb.setTag(item);
        //是否可以选择
        if (!item.isCanSelect){
            // Disabled rows are drawn at 40% opacity; enabled rows are reset to full opacity
            // because recycled views may still carry the dimmed state.
            cb.setEnabled(false);
            cb.setAlpha(0.4f);
        }else {
            cb.setEnabled(true);
            cb.setAlpha(1f);
        }
    }

    /**
     * 把选中状态写回 tag 中记录的课程
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean selectFlag) {
            // The tag holds whichever course this recycled view is currently bound to, so one
            // listener instance can serve every row.
            CardNameBean.CourseBean tagData = (CardNameBean.CourseBean) compoundButton.getTag();//取出对象
            tagData.isSelect = selectFlag;//修改对象
        }
    };
}
