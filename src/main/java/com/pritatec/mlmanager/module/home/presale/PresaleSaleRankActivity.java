/*
 * Shows the sales ranking for one presale product in three swipeable tabs, each a RecyclerView
 * with its own PresaleRankAdapter. The shared order field holds the selected tab index as a string
 * ("0", "1" or "2"). It is both sent with the ranking request and used to route the reply to the
 * matching adapter. Tab selection and pull-to-refresh both call requestCourseData, whose callbacks
 * stop the refresh spinner. initView must run before any reply arrives, because the callbacks use
 * springView and the adapters that initView creates.
 */
package com.pritatec.mlmanager.module.home.presale;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.module.home.presale.adapter.PresaleRankAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresaleSaleRankActivity extends BaseActivity {


    private RecyclerView leftRecycleView;
    private RecyclerView centerRecycleView;
    private RecyclerView rightRecycleView;
    private PresaleRankAdapter leftAdapter;
    private PresaleRankAdapter centerAdapter;
    private PresaleRankAdapter rightAdapter;

    /**
     * Product whose ranking is shown, taken from the "data" intent extra; its id is sent as
     * productId on every request.
     */
    ActivityBean activityBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange_rank);
        ActivityBean bean = (ActivityBean) getIntent().getSerializableExtra("data");
        if (bean != null) {
            activityBean = bean;
        }

        initView();
        requestCourseData();
    }


    private SwipeRefreshLayout springView;

    /**
     * Pages of the pager in tab order: indexes 0, 1 and 2 hold the left, center and right lists
     * and pair with order values "0", "1" and "2".
     */
    private List<View> viewList = new ArrayList<>();

    ViewPager pager;
    private SmartTabLayout tabLayout;
    /**
     * Serves the three prebuilt views in viewList directly as pager pages, so each page object is
     * the view instance itself.
     */
    public class MAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {

                // Position 0 pairs with order "0", whose entries display totalPrice; 1 pairs with
                // totalNum and 2 with completePro. Any other position gets an empty title.
                case 0:return "价格";

                case 1:return "数量";

                case 2:return "完成率";

            }
            return "";
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The identity check works because instantiateItem returns the page view itself as the
            // key object.
            return view == o;
        }

    }


    /**
     * Selected tab index as a string; it is sent as the request parameter and read again when a
     * reply arrives to choose the value field and the adapter.
     */
    private String order = "0";
    private void initView() {
        initTitleLayout("销售排名");
        viewList.add(getRankView1());
        viewList.add(getRankView2());
        viewList.add(getRankView3());
        pager = (ViewPager)findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        // A limit of 3 with only three pages keeps every page attached, so the pager does not
        // remove and re-add them while swiping.
        pager.setOffscreenPageLimit(3);
        tabLayout = (SmartTabLayout)findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the page index to the order string before requesting, so the request
                // targets the tab just shown.
                order = position + "";
                requestCourseData();

            }
        });

        springView = findViewById(R.id.swipe_refresh_layout);
        springView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts one second after the pull, and the spinner stays visible until
                // endRefresh runs from either request callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCourseData();
                    }
                }, 1000);
            }
        });
        // Resets to the first tab's order before the initial load, because the pager starts on
        // page 0.
        order = "0";
        requestCourseData();
    }

    /**
     * Builds the first tab's list page. getRankView2 and getRankView3 repeat the same steps for
     * the center and right adapters, each inflating its own copy of layout_recycleview.
     */
    private View getRankView1() {
        View topLayout = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        leftRecycleView = topLayout.findViewById(R.id.choose_place_recycler);
        leftRecycleView.setLayoutManager(new LinearLayoutManager(this));
        leftAdapter = new PresaleRankAdapter(this,null);
        leftAdapter.orderStatus = "1";
        leftAdapter.bindToRecyclerView(leftRecycleView);
        return topLayout;
    }
    private View getRankView2() {
        View topLayout = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        centerRecycleView = topLayout.findViewById(R.id.choose_place_recycler);
        centerRecycleView.setLayoutManager(new LinearLayoutManager(this));
        centerAdapter = new PresaleRankAdapter(this,null);
        centerAdapter.orderStatus = "1";
        centerAdapter.bindToRecyclerView(centerRecycleView);
        return topLayout;
    }

    private View getRankView3() {
        View topLayout = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        rightRecycleView = topLayout.findViewById(R.id.choose_place_recycler);
        rightRecycleView.setLayoutManager(new LinearLayoutManager(this));
        rightAdapter = new PresaleRankAdapter(this,null);
        rightAdapter.orderStatus = "1";
        rightAdapter.bindToRecyclerView(rightRecycleView);
        return topLayout;
    }

    private void requestCourseData() {
        Map<String, String> params = new HashMap<>();
        params.put("order",order);
        // activityBean must already be set from the intent extra when this runs, since its id is
        // read directly.
        params.put("productId",activityBean.id);
        NetTools.shared().post(this, "place.activePresaleOrderRanking", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the spinner before retCode is checked, so it also ends when the reply
                // carries an error code or no retData.
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<CommonBean> temp = JSON.parseArray(response.getString("retData"), CommonBean.class);

                        List<MExpandItem> list = new ArrayList<>();

                        List<CommonBean> leaderList = new ArrayList<>();

                        // Example: five entries with order "1" give the first three a value such
                        // as "12次" and put them in leaderList, while entries 3 and 4 become type-1
                        // items; the final list is [header, item3, item4].
                        for (int i = 0; i < temp.size(); i++) {

                            CommonBean bean = temp.get(i);

                            // the first three entries are shown together in the header item
                            if (i < 3) {
                                if (order.equals("0")) {
                                    bean.value = bean.totalPrice + "元";
                                }else  if (order.equals("1")) {
                                    bean.value = bean.totalNum + "次";
                                }else  {
                                    bean.value = bean.completePro + "% 完成率";
                                }
                                leaderList.add(bean);
                            }else {
                                MExpandItem item = new MExpandItem();
                                item.type = 1;

                                if (order.equals("0")) {
                                    bean.value = bean.totalPrice + "元";

                                }else  if (order.equals("1")) {
                                    bean.value = bean.totalNum + "次";

                                }else {
                                    bean.value = bean.completePro + "% 完成率";
                                }
                                item.setData(bean);

                                list.add(item);
                            }
                        }

                        // The type-0 header is built even when fewer than three entries arrive;
                        // with empty retData the list holds only a header with an empty leader
                        // list.
                        MExpandItem leaderItem = new MExpandItem();
                        leaderItem.type = 0;
                        leaderItem.setData(leaderList);

                        // Inserted at index 0 after the loop, so the header sits above all ranked
                        // items whatever the entry count.
                        list.add(0,leaderItem);


                        // order is read here when the reply arrives, so the list goes to the
                        // adapter of the tab that is selected at that moment.
                        if (order.equals("0")) {
                            leftAdapter.setNewData(list);
                        }else  if (order.equals("1")) {
                            centerAdapter.setNewData(list);
                        }else  {
                            rightAdapter.setNewData(list);
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                endRefresh();
            }
        });

    }


    /**
     * Called from both request callbacks; springView is assigned in initView before the first
     * request is sent.
     */
    @Override
    public void endRefresh() {
        springView.setRefreshing(false);
    }
}
