/*
 * Binds self-scheduled lessons into rows with start time, course name, length, room, counts, a
 * status button and a nested list of reservations. Fold mode, set by setFoldState, collapses
 * cancelled lessons (status "0") to a zero-size, gone row and filters reservations with status "0"
 * out of each child list; rows are restored when rebound outside that state. The button's text and
 * action follow the lesson's capacity and booking count, and both join-button and child-row clicks
 * reach OnItemSelfDetailListener together with the parent lesson.
 */
package com.pritatec.mlmanager.module.home.bookCourse.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.SelfReserveDetailBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义课表
 */
public class SelfDetailAdapter extends BaseQuickAdapter<SelfReserveDetailBean, BaseViewHolder> {

    /**
     * Date handed to the child adapter on each bind.
     */
    private String courseDate;
    private boolean mEnableFold = false; // 是否启用折叠模式
    private boolean mIsFolded = false; // 是否折叠状态
    private OnItemSelfDetailListener onItemSelfDetailListener;

    public void setOnItemSelfDetailListener(OnItemSelfDetailListener onItemSelfDetailListener) {
        this.onItemSelfDetailListener = onItemSelfDetailListener;
    }

    public SelfDetailAdapter() {
        super(R.layout.item_self_lesson_detial);
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }

    /**
     * 设置折叠模式
     * @param enable 是否启用折叠
     * @param folded 当前是否折叠
     */
    public void setFoldState(boolean enable, boolean folded) {
        // Only stores the flags; callers must refresh the list for rows to collapse or expand.
        this.mEnableFold = enable;
        this.mIsFolded = folded;
    }


    @Override
    protected void convert(BaseViewHolder helper, SelfReserveDetailBean item) {
        // 折叠隐藏逻辑
        // 1. 如果处于“启用折叠”模式 && “当前已折叠” && 该课程状态为"0"(已取消)
        if (mEnableFold && mIsFolded && "0".equals(item.status)) {
            // 强制高度为0
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
            // A row without layout params gets new zero-size ones so it takes no space.
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(0, 0);
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            helper.itemView.setLayoutParams(layoutParams);
            helper.itemView.setVisibility(View.GONE);

            // 必须return，不再执行下面的赋值操作
            return;
        }


        // 2. 如果是正常显示的课程，需要重置高度
        // 注意：条目复用时，如果之前这个view被隐藏了，现在正常显示必须恢复大小
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Only a row collapsed by an earlier bind has height 0, so only then are wrap-content
        // height and full width restored.
        if (layoutParams != null && layoutParams.height == 0) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            helper.itemView.setLayoutParams(layoutParams);
        }
        // 恢复可见
        helper.itemView.setVisibility(View.VISIBLE);

        helper.setText(R.id.tv_time, item.scheduleStartTime);
        helper.setText(R.id.tv_course_name, item.courseName);
        //课程时长与教室
        helper.setText(R.id.tv_course_info, item.lessonTime + "分钟 教室：" + item.roomName);
        helper.setText(R.id.tv_count_1, item.signNum);
        helper.setText(R.id.tv_count_2, item.reserveNum);
        helper.setText(R.id.tv_count_3, item.peopleNum);
        QMUIRoundButton btnOpr = helper.getView(R.id.btn_status);

        // Clear the previous listener so a recycled button cannot fire for an earlier lesson; only
        // the join case attaches a new one.
        btnOpr.setOnClickListener(null);
        try {
            // A non-numeric peopleNum or reserveNum throws and is caught, leaving the button and
            // count area as the recycled view last had them.
            int peopleNum = Integer.valueOf(item.peopleNum);
            // Capacity above one shows the button and counts; a capacity of one or less hides
            // both.
            if (peopleNum > 1) {
                btnOpr.setVisibility(View.VISIBLE);
                helper.setGone(R.id.layout_count, true);

                if (item.status.equals("0")) {
                    btnOpr.setText("已取消");
                    btnOpr.setTextColor(ColorUtils.getColor(R.color.gray_666));
                    btnOpr.setBackgroundColor(0);
                    btnOpr.setGravity(Gravity.RIGHT);
                } else {
                    // Example: peopleNum 10 with reserveNum 10 shows 已约满; with reserveNum 7 it
                    // shows a clickable 参与 button.
                    if (Integer.valueOf(item.reserveNum) >= peopleNum) {
                        btnOpr.setText("已约满");
                        btnOpr.setTextColor(Color.parseColor("#EE732F"));
                        btnOpr.setBackgroundColor(0);
                        btnOpr.setGravity(Gravity.RIGHT);
                    } else {
                        btnOpr.setText("参与");
                        btnOpr.setTextColor(Color.WHITE);
                        btnOpr.setBackgroundColor(Color.parseColor("#EE732F"));
                        btnOpr.setGravity(Gravity.CENTER);

                        btnOpr.setOnClickListener(v -> {
                            // The click reports R.id.btn_status together with this row's lesson.
                            if (onItemSelfDetailListener != null) {
                                onItemSelfDetailListener.onItem(R.id.btn_status, item);
                            }
                        });
                    }
                }
            } else {
                btnOpr.setVisibility(View.GONE);
                helper.setGone(R.id.layout_count, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        RecyclerView rv = helper.getView(R.id.rv_user_list);
        // The child adapter is created once per row view and then reused. courseDate is passed on
        // every bind, so a later setCourseDate also reaches child adapters that already exist.
        SelfDetailChildAdapter adapter = (SelfDetailChildAdapter) rv.getAdapter();
        if (adapter == null) {
            adapter = new SelfDetailChildAdapter();
            rv.setAdapter(adapter);
        }
        adapter.setCourseDate(courseDate);

        // 处理子列表数据：如果是折叠模式，只显示未请假人员
        List<SelfReserveDetailBean.ReserveListBean> displayList = item.reserveList;
        // Filtering applies only in fold mode with a non-empty list; otherwise the original
        // reserveList is passed through unchanged.
        if (mEnableFold && mIsFolded && ObjectUtils.isNotEmpty(item.reserveList)) {
            displayList = new ArrayList<>();
            for (SelfReserveDetailBean.ReserveListBean bean : item.reserveList) {
                // status为 "0" 表示请假/取消
                if (!"0".equals(bean.status)) {
                    // Example: reservations with statuses "1", "0", "1" leave two entries shown.
                    displayList.add(bean);
                }
            }
        }
        adapter.setNewData(displayList);

        // 设置子列表的点击事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // position indexes the list passed to setNewData, so in fold mode it points into the
            // filtered list.
            SelfReserveDetailBean.ReserveListBean listBean = (SelfReserveDetailBean.ReserveListBean) adapter1.getItem(position);

            if (onItemSelfDetailListener != null) {
                onItemSelfDetailListener.onChildAdapterItem(view.getId(), item, listBean);
            }
        });
    }


    /**
     * onItem receives join-button clicks; onChildAdapterItem receives child-view clicks with the
     * clicked view's id, the parent lesson and the reservation.
     */
    public interface OnItemSelfDetailListener {
        void onItem(int id, SelfReserveDetailBean lessonBean);

        void onChildAdapterItem(int id, SelfReserveDetailBean lessonBean, SelfReserveDetailBean.ReserveListBean listBean);
    }
}
