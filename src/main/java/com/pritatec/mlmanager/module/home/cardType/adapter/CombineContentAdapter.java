/*
 * Each row shows one combination's name followed by its validNum in brackets. Below that it lists
 * the course names from all of the combination's places, one per line, capped at five. The row
 * also registers the menu layout, delete and edit buttons as child click targets so the hosting
 * screen can react to them.
 */
package com.pritatec.mlmanager.module.home.cardType.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合内容展示 Adapter
 */
public class CombineContentAdapter extends BaseQuickAdapter<CardNameBean.CombineBean, BaseViewHolder> {

    public CombineContentAdapter(){
        super(R.layout.item_combine_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardNameBean.CombineBean item) {
        helper.setText(R.id.tv_course_name,item.name+"("+item.validNum+")");
        //展示前5条课程
        List<CardNameBean.CourseBean> selectedBeanList = new ArrayList<>();
        // The course lists of every place are joined in place order. An empty placeList leaves the
        // course text blank.
        for (CardNameBean.PlaceListBean placeListBean : item.placeList) {
            selectedBeanList.addAll(placeListBean.courseList);
        }

        StringBuilder content = new StringBuilder();
        for (int i = 0; i < selectedBeanList.size(); i++) {
            // The last name gets no trailing newline, so the text never ends in an empty line.
            if (i==selectedBeanList.size()-1){
                content.append(selectedBeanList.get(i).courseName);
            }else {
                content.append(selectedBeanList.get(i).courseName).append("\n");
            }
            // With 7 courses, names 0 to 4 are added with newlines, then "..." follows the fifth
            // on its own line and the loop stops. With exactly 5 courses the fifth is the last
            // one, so no "..." is added.
            if (i==4 && i!=selectedBeanList.size()-1){
                content.append("...");
                break;
            }
        }
        helper.setText(R.id.tv_user_name,content.toString());
        //item的子控件点击事件
        helper.addOnClickListener(R.id.menulayout,R.id.btn_del,R.id.btn_edit);
    }

}
