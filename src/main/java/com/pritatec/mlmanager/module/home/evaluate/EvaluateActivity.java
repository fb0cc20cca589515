/*
 * Shows two pull-to-refresh lists in a swipeable pager: page 0 holds course reviews and page 1
 * holds coach reviews. Both lists come from the same "place.reviewList" call and differ only by
 * rlType. onCreate builds the two page views and their adapters, then starts both loads. It then
 * wires the tabs and records the selected page in evaluateType, which the refresh listener reads
 * to decide which list to reload. Tapping a row sends that row's bean to the detail screen, and
 * the title bar's right text opens the settings screen.
 */
package com.pritatec.mlmanager.module.home.evaluate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.module.home.evaluate.adapter.EvaluateAdapter;
import com.pritatec.mlmanager.module.home.evaluate.adapter.EvaluateCoachAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for both adapters, so onItemClick has to work out from the pager
 * which list was tapped.
 */
public class EvaluateActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener{
    ViewPager pager;
    private SmartTabLayout tabLayout;

    private EvaluateAdapter leftAdapter;
    private EvaluateCoachAdapter rightAdapter;
    private RecyclerView leftRecycleView;
    private RecyclerView rightRecycleView;

    private List<View> viewList;

    private SpringView sp1;
    private SpringView sp2;
    /**
     * Holds the selected pager position as a string ("0" or "1"), kept up to date by
     * onPageSelected and read by the refresh listener.
     */
    private String evaluateType = "0";
    private String leftPageIndex = "1";
    private String rightPageIndex = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        viewList = new ArrayList<>();
        // Both pages inflate the same layout, so each RecyclerView and SpringView has to be found
        // through its own root view (v or v2) rather than through the activity.
        View v = getLayoutInflater().inflate(R.layout.layout_recycleview,null);
        leftRecycleView = v.findViewById(R.id.choose_place_recycler);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new EvaluateAdapter();

        leftAdapter.bindToRecyclerView(leftRecycleView);
        View v2 = getLayoutInflater().inflate(R.layout.layout_recycleview,null);
        rightRecycleView = v2.findViewById(R.id.choose_place_recycler);
        rightRecycleView.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new EvaluateCoachAdapter();
        rightAdapter.bindToRecyclerView(rightRecycleView);

        // The order here sets the page order: index 0 is the course list (leftAdapter) and index 1
        // is the coach list (rightAdapter). getPageTitle and onItemClick both depend on this
        // order.
        viewList.add(v);
        viewList.add(v2);
        pager = (ViewPager)findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        getCoachEvaluateList();
        getCourseEvaluateList();
        tabLayout = (SmartTabLayout)findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Turns the int into a string so that the refresh listener's equals("1") check
                // works. For example, swiping to the second page stores "1".
                evaluateType = position+"";
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        leftAdapter.setOnItemClickListener(this);
        rightAdapter.setOnItemClickListener(this);

        initTitleAndRightText("评价系统","设置");

        // Each page has its own SpringView, but both share one listener setup, and either list's
        // response finishes both of them.
        sp1 = (SpringView) v.findViewById(R.id.refresh_spring);
        sp2 = (SpringView) v2.findViewById(R.id.refresh_spring);
        initSpView(sp1);
        initSpView(sp2);
    }


    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        jumpEvaSetVC();
    }

    private void jumpEvaSetVC(){
        Intent i = new Intent(this, EvalateSetActivity.class);
        pushNext(i);

    }

    /**
     * The same listener is installed on both SpringViews. It does not check which view was pulled
     * and relies on evaluateType, which matches the page the user is looking at.
     */
    private void initSpView(SpringView sp){
        sp.setHeader(new DefaultHeader(this));
        sp.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // page 1 shows coaches, page 0 shows courses
                if(evaluateType.equals("1")){
                    getCoachEvaluateList();
                }else{
                    getCourseEvaluateList();
                }
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves the two views built in onCreate instead of creating pages. instantiateItem returns
     * the View itself, which is why isViewFromObject can compare by identity.
     */
    public class MAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removes exactly the view that instantiateItem added at the same position, so a page
            // can be added again when it comes back into range.
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position==0?"课程":"教练";
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 ==arg1;
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the list currently shown, so the pager's current item picks which
        // adapter's data to read. Page 0 reads the course rows and any other page reads the coach
        // rows.
        int p = pager.getCurrentItem();
        Intent i = new Intent(EvaluateActivity.this,EvaluateDetailActivityV2.class);
        if(p== 0){
            i.putExtra("detail", (EvaluateBean) leftAdapter.getData().get(position));
        }else{
            i.putExtra("detail", (EvaluateBean) rightAdapter.getData().get(position));
        }
        pushNext(i);
    }

    /**
     * Loads course reviews (rlType "1") into the left list. Each bean is mapped so that the detail
     * screen gets a uniform title and id.
     */
    private void getCourseEvaluateList(){
        Map<String,String> param = new HashMap<>();
        param.put("rlType","1");
        NetTools.shared(). post(this, "place.reviewList", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject successJson) {
                // Both SpringViews are finished whichever list was refreshing, because this
                // callback cannot tell which one the user pulled.
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
                if (successJson.getString("retCode").equals("200")) {
                    if(successJson.containsKey("retData")) {
                        List<EvaluateBean> evaList = JSON.parseArray(successJson.getString("retData"), EvaluateBean.class);
                        for(EvaluateBean bean : evaList){
                            // Copies course fields into diaplayTitle and requestId, which the
                            // detail screen uses for its title and for rlValId. isCourse is left
                            // as the bean's own value here.
                            bean.diaplayTitle = bean.courseName;
                            bean.requestId = bean.courseId;
                        }
                        leftAdapter.setNewData(evaList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Loads coach reviews (rlType "2") into the right list. It follows the same steps as the
     * course load but maps different fields.
     */
    private void getCoachEvaluateList(){
        Map<String,String> param = new HashMap<>();
        param.put("rlType","2");
        NetTools.shared(). post(this, "place.reviewList", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject successJson) {
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
                if (successJson.getString("retCode").equals("200")) {
                    if(successJson.containsKey("retData")) {
                        List<EvaluateBean> evaList = JSON.parseArray(successJson.getString("retData"), EvaluateBean.class);
                        for(EvaluateBean bean : evaList){
                            bean.diaplayTitle = bean.coachTrueName;
                           // Marks the row as a coach review so the detail screen sends rlType
                           // "2". requestId comes from employeId rather than courseId.
                           bean.isCourse = false;
                            bean.requestId = bean.employeId;
                        }
                        rightAdapter.setNewData(evaList);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                sp1.onFinishFreshAndLoad();
                sp2.onFinishFreshAndLoad();
            }
        });
    }

}
