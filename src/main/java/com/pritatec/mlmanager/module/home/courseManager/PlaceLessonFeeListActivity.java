/*
 * Shows the lesson fees set for each course at the current place, for group courses when the
 * "type" extra is 1 and private courses otherwise. getPlaceLessonFeeList fetches the data and
 * flattens each course into a header row, one row per fee entry and a footer row, all held in one
 * adapter list of MExpandItem. A scroll listener keeps a pinned header in step with the first
 * visible course. Row clicks delete, edit or add fees through the server calls, and a successful
 * save reloads the list from page one. Choosing a coach goes out to CoachListActivity and comes
 * back through onActivityResult, which uses curPosition to find the row that asked.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.LessonFeeBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.Animator;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.courseManager.course.CoachListActivity;
import com.pritatec.mlmanager.module.home.schedule.adapter.LessonFeeAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceLessonFeeListActivity extends BaseActivity {

    private RecyclerView mRecycleView;
    private LessonFeeAdapter mAdapter;
    private View topLayout;
    private View colorView;
    private TextView nameText;
    /**
     * pageIndex decides in getPlaceLessonFeeList whether results replace the adapter data (1) or
     * are appended; a successful save sets it back to 1.
     */
    int pageIndex = 1;
    int pageSize = 20;
    //1:团课 其他：私课
    int type;
    /**
     * Adapter position of the footer row whose coach chooser was opened; onActivityResult attaches
     * the chosen coach to that row's bean.
     */
    private int curPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_lesson_fee_list);
        init();
        getPlaceLessonFeeList();
    }

    private void init() {
        // Defaults to 1 (group courses) when the extra is absent; the same value is later sent as
        // courseType.
        type = getIntent().getIntExtra("type", 1);
        initTitleLayout(type == 1 ? "团课课时费" : "私课课时费");
        mRecycleView = (RecyclerView) findViewById(R.id.choose_place_recycler);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(layoutManager);
        // The adapter starts with no data and is filled by the first successful list response.
        mAdapter = new LessonFeeAdapter(null);
        mAdapter.bindToRecyclerView(mRecycleView);

        topLayout = findViewById(R.id.layout_1);
        colorView = findViewById(R.id.view_color);
        nameText = (TextView) findViewById(R.id.tv_lesson_name);

        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible adapter position drives both the pinned header's text and its
                // offset.
                int pos = layoutManager.findFirstVisibleItemPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                MExpandItem item = (MExpandItem) mAdapter.getData().get(pos);

                Object data = item.getData();
                // Only header and footer rows carry a LessonFeeBean; fee rows carry a
                // LessonFeeListBean. While a fee row is first visible, the pinned header keeps the
                // course name set earlier.
                if (data instanceof LessonFeeBean) {
                    LessonFeeBean bean = (LessonFeeBean) data;
                    nameText.setText(bean.courseName);
                    try {
                        // courseColor is stored without the leading '#'. A malformed value makes
                        // parseColor throw, the exception is ignored, and the previous color
                        // stays.
                        colorView.setBackgroundColor(Color.parseColor("#" + bean.courseColor));
                    } catch (Exception e) {
                    }
                }

                // When a header row is first visible, the pinned layout returns to its resting
                // place. When a footer is first and its bottom has reached the pinned layout's
                // bottom, the layout is moved to footer bottom minus its own height. For example,
                // a footer bottom of 80 and a height of 100 gives -20, pushing the header up as
                // the course ends.
                if (item.type == 0) {
                    Animator.translate(topLayout, 0, 0, 0, 0, 0);
                } else if (item.type == 2) {
                    View view = mAdapter.getViewByPosition(pos, R.id.layout_2);
                    if (view.getBottom() <= topLayout.getBottom()) {
                        Animator.translate(topLayout, 0, 0, topLayout.getTop(), view.getBottom() - topLayout.getHeight(), 0);
                    }
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                int id = view.getId();
                if (id == R.id.iv_edit) {
                    // The edit icon's tag is cast to the row's SwipeMenuLayout, which is expanded
                    // to reveal the row's buttons.
                    SwipeMenuLayout layout = (SwipeMenuLayout) view.getTag();
                    layout.smoothExpand();
                } else if (id == R.id.btn_edit) {
                    ((MExpandItem) mAdapter.getData().get(position)).isSelected = !((MExpandItem) mAdapter.getData().get(position)).isSelected;
                    // Toggling isSelected only changes row state; redrawing the row lets the
                    // adapter show or hide its edit controls.
                    mAdapter.notifyItemChanged(position);
                } else if (id == R.id.btn_del) {
                    // A fee entry is identified by course and coach. The click position is passed
                    // on so that, on success, the row is removed locally without a reload.
                    LessonFeeBean.LessonFeeListBean bean = (LessonFeeBean.LessonFeeListBean) ((MExpandItem) mAdapter.getData().get(position)).getData();
                    removePlaceLessonFee(bean.courseId, bean.employeId, position);
                } else if (id == R.id.iv_save_item) {
                    // The save icon's tag holds the row's fee input. An empty value is rejected
                    // before any request is sent.
                    EditText editText = (EditText) view.getTag();
                    String lessonFee = editText.getText().toString();
                    if (StringUtil.isEmpty(lessonFee)) {
                        showMsg("请输入课时费");
                        return;
                    }
                    LessonFeeBean.LessonFeeListBean bean = (LessonFeeBean.LessonFeeListBean) ((MExpandItem) mAdapter.getData().get(position)).getData();
                    formPlaceLessonFee(bean.courseId, bean.employeId, lessonFee);
                }else if (id == R.id.btn_edit_bottom) {
                    ((MExpandItem) mAdapter.getData().get(position)).isSelected = !((MExpandItem) mAdapter.getData().get(position)).isSelected;
                    // Opening a footer's edit form clears any coach or price chosen earlier, so
                    // the form starts empty.
                    if(((MExpandItem) mAdapter.getData().get(position)).isSelected){
                        LessonFeeBean bean = (LessonFeeBean) ((MExpandItem) mAdapter.getData().get(position)).getData();
                        bean.editBean =null;
                    }
                    mAdapter.notifyItemChanged(position);
                    // A footer at position 1 means the first course has no fee entries (header at
                    // 0, footer at 1). The list then scrolls back to the top after a short delay
                    // so the header stays in view once the row change is applied.
                    if(position == 1 ){
                        //滚动到顶部
                        mRecycleView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mRecycleView.scrollToPosition(0);
                            }
                        },100);
                    }
                } else if (id == R.id.tv_name_choose) {
                    // Saved before leaving, because the result arrives later in onActivityResult
                    // without the position.
                    curPosition = position;
                    Intent intent = new Intent(PlaceLessonFeeListActivity.this, CoachListActivity.class);
                    intent.putExtra("index", CoachListActivity.CHOOSE);
                    // Request code 10 is passed, but onActivityResult does not check it.
                    startActivityForResult(intent, 10);
                }else if(id == R.id.iv_save){
                    LessonFeeBean bean = (LessonFeeBean) ((MExpandItem) mAdapter.getData().get(position)).getData();
                    // A new fee needs both a chosen coach and a price. The coach comes from
                    // onActivityResult; the price is read from editBean.
                    if(bean.editBean == null ||bean.editBean.coachBean==null){
                        showMsg("请选择教练");
                        return;
                    }

                    if(StringUtil.isEmpty(bean.editBean.price)){
                        showMsg("请输入课时费");
                        return;
                    }
                    // bean2 is the same item data as bean. For new fees the course's id field is
                    // sent as courseId, whereas fee rows send their courseId field.
                    LessonFeeBean bean2 = (LessonFeeBean) ((MExpandItem) mAdapter.getData().get(position)).getData();
                    formPlaceLessonFee(bean2.id, bean.editBean.coachBean.employeId, bean.editBean.price);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result, whatever its request code, applies its "coachBean" extra to the
        // row at curPosition.
        if (resultCode == RESULT_OK) {
            StaffBean coachBean = (StaffBean) data.getSerializableExtra("coachBean");
            LessonFeeBean bean = (LessonFeeBean) ((MExpandItem) mAdapter.getData().get(curPosition)).getData();
            // editBean is created lazily so that a coach can be chosen before any price is
            // entered.
            if(bean.editBean == null){
                bean.editBean = new LessonFeeBean.EditBean();
            }
            bean.editBean.coachBean = coachBean;
            mAdapter.notifyItemChanged(curPosition);
        }
    }

    private void getPlaceLessonFeeList() {

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        // courseType reuses the screen's type, so group and private fees are fetched separately.
        params.put("courseType", type + "");
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");

        NetTools.shared().post(this, "place.getPlaceLessonFeeList", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only a retCode of "200" updates the list; any other response leaves the current
                // rows unchanged.
                if (response.getString("retCode").equals("200")) {
                    List<LessonFeeBean> list = JSON.parseArray(response.getString("retData"), LessonFeeBean.class);
                    List<MExpandItem> tmpList = new ArrayList<>();
                    // Each course becomes a header, its fee rows and a footer. For example, course
                    // A with two fees gives [header A, fee, fee, footer A]. The header and footer
                    // share one LessonFeeBean, so editBean set through the footer is the same
                    // object the header holds.
                    for (LessonFeeBean bean : list) {

                        MExpandItem item = new MExpandItem();
                        item.setData(bean);
                        item.type = 0;
                        tmpList.add(item);

                        for (LessonFeeBean.LessonFeeListBean bean1 : bean.lessonFeeList) {
                            MExpandItem item1 = new MExpandItem();
                            item1.setData(bean1);
                            item1.type = 1;
                            tmpList.add(item1);
                        }

                        MExpandItem item2 = new MExpandItem();
                        item2.setData(bean);
                        item2.type = 2;
                        tmpList.add(item2);
                    }
                    // Page 1 replaces the whole list, which is how a reload after saving discards
                    // stale rows; later pages are appended.
                    if (pageIndex == 1) {
                        mAdapter.setNewData(tmpList);
                    } else {
                        mAdapter.addData(tmpList);
                    }
                }
            }
        });
    }

    /**
     * Used both to change an existing fee and to add a new one; the server call is the same, and
     * only the identifiers passed in differ.
     */
    private void formPlaceLessonFee(final String courseId, String employeId, String lessonFee) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseId);
        params.put("employeId", employeId);
        params.put("lessonFee", lessonFee);

        NetTools.shared().post(this, "place.formPlaceLessonFee", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // The list is reloaded from the server rather than patched locally, so a saved
                    // or new fee appears with the server's values.
                    pageIndex = 1;
                    getPlaceLessonFeeList();
                    showMsg("编辑成功");
                }
            }
        });
    }

    private void removePlaceLessonFee(String courseId, String employeId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseId);
        params.put("employeId", employeId);

        NetTools.shared().post(this, "place.removePlaceLessonFee", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // Removes by the position captured at click time, matching the row that was
                    // deleted; no reload follows.
                    mAdapter.remove(position);
                    showMsg("删除成功");
                }
            }
        });
    }
}
