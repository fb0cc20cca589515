/*
 * Shows lesson fees for three course types on three swipeable pages, one list each, and lets the
 * user add, edit or delete a coach's fee for a course. onCreate builds the three lists, loads all
 * three types at once and tracks the visible page in courseType, currentAdapter and
 * curRecycleView. Row taps in onItemChildClick act on currentAdapter, so they always touch the
 * list on screen. Edits post to the server and reload the current type, while deletes remove the
 * row locally. A coach is picked in CoachListActivity, whose result is written to the row saved in
 * curPosition.
 */
package com.pritatec.mlmanager.module.home.courseManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.LessonFeeBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.home.courseManager.course.CoachListActivity;
import com.pritatec.mlmanager.module.home.schedule.adapter.LessonFeeAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课时费设置
 * */

public class CourseFeeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Course type of the visible page: "1" for page 0, "3" for page 1, "2" for page 2. It picks
     * which list a pull-to-refresh or a successful edit reloads.
     */
    private String courseType = "1";
    private String keyword = "";
    private String leftPageIndex = "1", rightPageIndex = "1", centerPageIndex = "1";
    private SpringView sp1, sp2, sp3;
    /**
     * Row whose coach chooser is open; onActivityResult writes the picked coach back to this row
     * of currentAdapter.
     */
    private int curPosition = 0;
    private LessonFeeAdapter leftAdapter, rightAdapter, centerAdapter;
    /**
     * Adapter of the visible page; every click handler and network callback reads rows from it.
     */
    LessonFeeAdapter currentAdapter;
    ViewPager pager;
    private RecyclerView leftRecycleView, rightRecycleView, centerRecycleView, curRecycleView;
    /**
     * Page views in display order: left (type 1), center (type 3), right (type 2). The order must
     * match both onPageSelected and getPageTitle.
     */
    private List<View> viewList = new ArrayList<>();
    private SmartTabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_course);

        LayoutInflater layoutInflater = getLayoutInflater();

        // Each page inflates the same layout, so each gets its own RecyclerView and refresh view,
        // found by the same ids.
        final View view1 = layoutInflater.inflate(R.layout.layout_recycleview, null);
        leftRecycleView = view1.findViewById(R.id.choose_place_recycler);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new LessonFeeAdapter(null);
        leftAdapter.bindToRecyclerView(leftRecycleView);

        final View view2 = layoutInflater.inflate(R.layout.layout_recycleview, null);
        rightRecycleView = view2.findViewById(R.id.choose_place_recycler);
        rightRecycleView.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new LessonFeeAdapter(null);
        rightAdapter.bindToRecyclerView(rightRecycleView);

        final View view3 = layoutInflater.inflate(R.layout.layout_recycleview, null);
        centerRecycleView = view3.findViewById(R.id.choose_place_recycler);
        centerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        centerAdapter = new LessonFeeAdapter(null);
        centerAdapter.bindToRecyclerView(centerRecycleView);

        viewList.add(view1);
        // The center view goes in second, so the type-3 list sits in the middle even though it was
        // built third.
        viewList.add(view3);
        viewList.add(view2);



        pager = findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        // A limit of 3 keeps all three pages attached, so neither list loses its rows or scroll
        // position while the user swipes.
        pager.setOffscreenPageLimit(3);

        // All three types load up front; each response fills the adapter for its own type,
        // whatever order they return in.
        getCourseFeeList("1");
        getCourseFeeList("2");
        getCourseFeeList("3");


        tabLayout = findViewById(R.id.viewpagertab);
        // The pager must have its adapter before this call, since the tab strip reads page count
        // and titles from it.
        tabLayout.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps page position to course type and list. Position 1 is type "3", matching the
                // viewList order.
                if (position == 0) {
                    courseType = "1";
                    currentAdapter = leftAdapter;
                    curRecycleView = leftRecycleView;
                } else if (position == 1) {
                    courseType = "3";
                    currentAdapter = centerAdapter;
                    curRecycleView = centerRecycleView;
                } else {
                    courseType = "2";
                    currentAdapter = rightAdapter;
                    curRecycleView = rightRecycleView;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        leftAdapter.setOnItemChildClickListener(this);
        rightAdapter.setOnItemChildClickListener(this);
        centerAdapter.setOnItemChildClickListener(this);
        // Matches the initial courseType "1", because onPageSelected does not fire for the first
        // page.
        currentAdapter = leftAdapter;
        curRecycleView = leftRecycleView;

        initTitleLayout("课时费设置");

        // Each refresh view comes from its own page, and all three share one listener body.
        sp1 = view1.findViewById(R.id.refresh_spring);
        sp2 = view2.findViewById(R.id.refresh_spring);
        sp3 = view3.findViewById(R.id.refresh_spring);

        initSpView(sp1);
        initSpView(sp2);
        initSpView(sp3);
    }

    private void initSpView(SpringView sp) {
        sp.setHeader(new DefaultHeader(this));
        sp.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Only the visible page's type reloads, found through courseType, so a pull on any
                // page refreshes the list on screen.
                if (courseType.equals("1")) {
                    leftPageIndex = "1";
                    getCourseFeeList(courseType);
                } else if (courseType.equals("3")) {
                    centerPageIndex = "1";
                    getCourseFeeList(courseType);
                } else {
                    rightPageIndex = "1";
                    getCourseFeeList(courseType);
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // The tag carries the row's SwipeMenuLayout, which slides open to show the row's buttons.
        if (id == R.id.iv_edit) {//编辑
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout)view.getTag();
            swipeMenuLayout.smoothExpand();
        } else if (id == R.id.btn_edit) {//编辑
            // Toggles edit mode on a fee row; the adapter redraws the row from isSelected.
            currentAdapter.getData().get(position).isSelected = !currentAdapter.getData().get(position).isSelected;
            currentAdapter.notifyItemChanged(position);
        } else if (id == R.id.btn_del) {//删除
            // Delete and save-item come only from fee rows, whose data is a LessonFeeListBean, not
            // the course-level LessonFeeBean.
            LessonFeeBean.LessonFeeListBean lessonFeeBean = (LessonFeeBean.LessonFeeListBean)currentAdapter.getData().get(position).getData();
            removePlaceLessonFee(lessonFeeBean.courseId, lessonFeeBean.employeId, position);
        } else if (id == R.id.iv_save_item) {
            // The tag carries the row's fee input. An empty value stops here with a prompt and
            // sends no request.
            String feeStr = ((EditText)view.getTag()).getText().toString();
            if (StringUtil.isEmpty(feeStr)) {
                showMsg("请输入课时费");
                return;
            }
            LessonFeeBean.LessonFeeListBean lessonFeeBean = (LessonFeeBean.LessonFeeListBean)currentAdapter.getData().get(position).getData();
            requestEditCourseFee(lessonFeeBean.courseId, lessonFeeBean.employeId, feeStr);
        } else if (id == R.id.btn_edit_bottom) {
            // Toggles the new-fee form in a course's footer row.
            currentAdapter.getData().get(position).isSelected = !currentAdapter.getData().get(position).isSelected;
            // Opening the form clears editBean, so an earlier coach or price does not show again.
            if (currentAdapter.getData().get(position).isSelected) {
                ((LessonFeeBean)currentAdapter.getData().get(position).getData()).editBean = null;
            }
            currentAdapter.notifyItemChanged(position);
            // For row 1, the list scrolls back to the top after 100 ms, once the redrawn row has
            // been laid out.
            if (position == 1) {
                curRecycleView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curRecycleView.scrollToPosition(0);
                    }
                }, 100);

            }
        } else if (id == R.id.tv_name_choose) {
            // Saved so onActivityResult knows which row gets the chosen coach; request code 10
            // ties the result to this call.
            curPosition = position;
            LessonFeeBean bean = (LessonFeeBean)currentAdapter.getData().get(position).getData();
            Intent intent1 = new Intent(this, CoachListActivity.class);
            intent1.putExtra("index", CoachListActivity.CHOOSE);
            intent1.putExtra("courseId", bean.id);
            startActivityForResult(intent1, 10);
        } else if (id == R.id.iv_save) {
            // Saving a new fee needs both a coach picked through tv_name_choose and a price in
            // editBean. Either one missing shows a prompt and sends nothing.
            LessonFeeBean bean = (LessonFeeBean)currentAdapter.getData().get(position).getData();
            if (bean.editBean == null || bean.editBean.coachBean == null) {
                showMsg("请选择教练");
                return;
            }
            if (StringUtil.isEmpty(bean.editBean.price)) {
                showMsg("请输入课时费");
                return;
            }
            // For a new fee the course id is the course bean's own id, while edits of existing
            // rows use the fee row's courseId.
            requestEditCourseFee(((LessonFeeBean)currentAdapter.getData().get(position).getData()).id,
                    bean.editBean.coachBean.employeId, bean.editBean.price);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the coach chooser is handled; a cancel leaves the row as it
        // was.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            StaffBean staffBean = (StaffBean)data.getSerializableExtra("coachBean");
            // Reads from currentAdapter at return time, so the row is found only if the page has
            // not changed while the chooser was open.
            LessonFeeBean bean = (LessonFeeBean)currentAdapter.getData().get(curPosition).getData();
            // A coach can be chosen before the form was ever toggled, so editBean is created on
            // demand.
            if (bean.editBean == null)
                bean.editBean = new LessonFeeBean.EditBean();
            bean.editBean.coachBean = staffBean;
            currentAdapter.notifyItemChanged(curPosition);
        }
    }

    /**
     * Fetches fees for one course type with the current keyword, then flattens them for the
     * expandable list.
     */
    private void getCourseFeeList(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("courseType", type);
        NetTools.shared().post(this, "place.getPlaceLessonFeeList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // All three refresh views are stopped, because the response does not say which
                // page started the pull.
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
                sp3.onFinishFreshAndLoad();
                List<LessonFeeBean> list = JSON.parseArray(response.getString("retData"), LessonFeeBean.class);
                List<MExpandItem> mList = new ArrayList<>();
                // Each course becomes a header item (type 0), one item (type 1) per fee entry, and
                // a footer item (type 2) holding the same course bean. For example, courses with 3
                // and 0 fees give 1+3+1 + 1+0+1 = 7 items.
                for (LessonFeeBean l : list) {
                    MExpandItem item = new MExpandItem();
                    item.setData(l);
                    item.type = 0;
                    mList.add(item);
                    for (LessonFeeBean.LessonFeeListBean lb : l.lessonFeeList) {
                        MExpandItem it2 = new MExpandItem();
                        it2.setData(lb);
                        it2.type = 1;
                        mList.add(it2);
                    }
                    MExpandItem item2 = new MExpandItem();
                    item2.setData(l);
                    item2.type = 2;
                    mList.add(item2);
                }
                // Routes the list by the requested type, not by courseType, so a late response
                // still lands in its own page.
                if (type.equals("1")) {
                    leftAdapter.setNewData(mList);
                } else if (type.equals("3")) {
                    centerAdapter.setNewData(mList);
                } else {
                    rightAdapter.setNewData(mList);
                }
            }

            @Override
            public void onFailure(int statusCode, String text) {
                // Failure only stops the refresh animations and keeps the old rows.
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
                sp3.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Creates or updates the fee for one course and coach at the place from
     * MyApplication.getPlaceId(). The same call serves row edits and new entries.
     */
    private void requestEditCourseFee(String courseId, String employeId, final String lessonFee) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseId);
        params.put("employeId", employeId);
        params.put("lessonFee", lessonFee);
        NetTools.shared().post(this, "place.formPlaceLessonFee", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only retCode "200" counts as success; it reloads the whole current type so new
                // rows and changed fees appear. Other codes and failures are silent.
                if (response.getString("retCode").equals("200")) {
                    getCourseFeeList(courseType);
                    showMsg("编辑成功");
                }
            }

            @Override
            public void onFailure(int statusCode, String text) {

            }
        });
    }

    /**
     * Deletes one coach's fee for a course at the current place. position is the row index taken
     * at click time.
     */
    private void removePlaceLessonFee(String courseId, String employeId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseId);
        params.put("employeId", employeId);
        NetTools.shared().post(this, "place.removePlaceLessonFee", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    // Drops only that row from the visible list and does not reload, so the course
                    // header and footer stay.
                    currentAdapter.remove(position);
                    showMsg("删除成功");
                }
            }

            @Override
            public void onFailure(int statusCode, String text) {

            }
        });
    }

    /**
     * Serves the prebuilt views in viewList as pages; a page's object is its view.
     */
    public class MAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removes the same view that instantiateItem added for this position.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view for the position and returns it as the page key that
            // isViewFromObject compares by identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the viewList order: position 0 is the type-1 list, 2 the type-2 list,
            // and any other position the type-3 list.
            if (position == 0) {
                return "团课";
            } else if (position == 2) {
                return "私教";
            } else {
                return "小班课";
            }
        }

    }
}
