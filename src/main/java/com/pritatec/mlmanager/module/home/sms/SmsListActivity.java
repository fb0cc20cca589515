/*
 * Shows sent group SMS batches in four swipeable tabs, each one a RecyclerView list with its own
 * adapter, page counter and pull-to-refresh view. onCreate builds the four pages, hands them to a
 * ViewPager and tab strip, and fires the first request for every list at once. All four lists come
 * from placeSms.getSendList with pageSize 20 and a status filter: none for the first list, then
 * "2", "1" and "0". Each response either replaces or extends the matching adapter, depending on
 * whether that list's page counter is 1. The selected tab is kept in statusType so one shared
 * refresh routine knows which list to reload, and every response stops all four refresh
 * indicators.
 */
package com.pritatec.mlmanager.module.home.sms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.pritatec.mlmanager.bean.SmsBean;
import com.pritatec.mlmanager.module.home.sms.adapter.SmsListAdapter;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmsListActivity extends BaseActivity {

    // 群发短信列表
    private SmsListAdapter allAdapter, sendAdapter, failAdapter, endAdapter;
    private ImageView addNew;
    private RecyclerView allRecycleView, sendRecycleView, failRecycleView, endRecycleView;
    private SpringView allSpringView, sendSpringView, failSpringView,endSpringView;
    /**
     * Filter code of the visible tab, set in onPageSelected: empty for page 0, "2" for page 1, "1"
     * for page 2 and "0" for page 3. It starts empty because the pager opens on page 0.
     */
    private String statusType = "";
    private SmartTabLayout tabLayout;
    /**
     * Holds the four prebuilt page views in the order all, send, end, fail. MAdapter serves pages
     * straight from this list, so this order fixes both the tab order and the
     * position-to-statusType mapping.
     */
    private List<View> viewList = new ArrayList<>();
    ViewPager pager;
    /**
     * Next page to request for each list, starting at 1. Each 200 response increments it and a
     * pull-to-refresh resets it to 1. For example, with 45 rows the pages hold 20, 20 and 5; the
     * third page ends load-more and leaves the counter at 4.
     */
    private int allPageIndex = 1,sendPageIndex=1,endPageIndex=1,failPageIndex=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_all);
        addNew = findViewById(R.id.add_new);
        addNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpSendSms();
            }
        });
        // Every page inflates the same layout, so the RecyclerView and SpringView ids repeat
        // across pages. They are looked up inside each inflated view rather than through the
        // activity.
        View allView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        allRecycleView = allView.findViewById(R.id.choose_place_recycler);
        allRecycleView.setLayoutManager(new LinearLayoutManager(this));
        allAdapter = new SmsListAdapter();
        allAdapter.bindToRecyclerView(allRecycleView);
        // Load-more calls the same fetch as the first load. Because the page counter already moved
        // on after the last success, the fetch asks for the next page.
        allAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllOrderList();
            }
        }, allRecycleView);
        // The tapped row's data is cast to SmsBean and opened in the detail screen; the other
        // three lists wire the same handler.
        allAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpSmsContentVC((SmsBean) adapter.getData().get(position));
            }
        });

        // send
        View sendview = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        sendRecycleView = sendview.findViewById(R.id.choose_place_recycler);
        sendRecycleView.setLayoutManager(new LinearLayoutManager(this));
        sendAdapter = new SmsListAdapter();
        sendAdapter.bindToRecyclerView(sendRecycleView);
        sendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getsendOrderSList();
            }
        }, sendRecycleView);
        sendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpSmsContentVC((SmsBean) adapter.getData().get(position));
            }
        });

//        end
        View endView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        endRecycleView = endView.findViewById(R.id.choose_place_recycler);
        endRecycleView.setLayoutManager(new LinearLayoutManager(this));
        endAdapter = new SmsListAdapter();
        endAdapter.bindToRecyclerView(endRecycleView);
        endAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getEndOrderSList();
            }
        }, endRecycleView);
        endAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpSmsContentVC((SmsBean) adapter.getData().get(position));
            }
        });


       // fail
        View failView = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        failRecycleView = failView.findViewById(R.id.choose_place_recycler);
        failRecycleView.setLayoutManager(new LinearLayoutManager(this));
        failAdapter = new SmsListAdapter();
        failAdapter.bindToRecyclerView(failRecycleView);
        failAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getfailOrderSList();
            }
        }, failRecycleView);
        failAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpSmsContentVC((SmsBean) adapter.getData().get(position));
            }
        });

        // The add order defines positions 0 to 3, which both onPageSelected and getPageTitle rely
        // on.
        viewList.add(allView);
        viewList.add(sendview);
        viewList.add(endView);
        viewList.add(failView);
        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        // A limit of 4 covers the other three pages, so the pager keeps every page attached and
        // each list holds its loaded rows and scroll position across tab switches.
        pager.setOffscreenPageLimit(4);

        // All four lists are requested together, each for page 1. Responses can arrive in any
        // order, and each one calls endRefresh.
        getAllOrderList();
        getsendOrderSList();
        getfailOrderSList();
        getEndOrderSList();
        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Maps the pager position to the status filter used by the refresh listener; this
                // mirrors the status each list's fetch method sends.
                if (i == 0) statusType = "";
                else if (i == 1) statusType = "2";
                else if (i==2) statusType="1";
                else statusType = "0";
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The right-hand title text is wired to onRightTextClick, which opens the template list.
        initTitleAndRightText("群发短信", "模板设置");

        allSpringView = (SpringView) allView.findViewById(R.id.refresh_spring);
        sendSpringView = (SpringView) sendview.findViewById(R.id.refresh_spring);
        endSpringView = (SpringView) endView.findViewById(R.id.refresh_spring);
        failSpringView = (SpringView) failView.findViewById(R.id.refresh_spring);

        // All four views get identical listener logic, which ignores which view was pulled and
        // reloads whichever list statusType points at.
        initSpView(allSpringView);
        initSpView(sendSpringView);
        initSpView(endSpringView);
        initSpView(failSpringView);
    }

    // 群发短信
    private void jumpSendSms() {
       // Request code 1000 is shared with the detail screen; onActivityResult only forwards to
       // super, so returning does not reload any list here.
       pushNextWithResult(new Intent(this, SmsSendActivity.class),1000);
    }

    // 短信详情
    void jumpSmsContentVC(SmsBean smsBean) {
        Intent intent = new Intent(this, SmsContentActivity.class);
        // The chosen SmsBean travels as the "detail" extra.
        intent.putExtra("detail", smsBean);
       pushNextWithResult(intent,1000);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        Intent intent = new Intent(this, SmsPsdListActivity.class);
        // isChoosePsd is false, and the template list is started with request code 1002.
        intent.putExtra("isChoosePsd", false);
        pushNextWithResult(intent,1002);
    }

    /**
     * Serves the four prebuilt views without recreating them. instantiateItem adds the stored view
     * to the container and returns that view as the page key. That is why isViewFromObject can
     * compare by identity and destroyItem just removes the same view.
     */
    public class MAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, final int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Returns the tab strip's labels by position; any position other than 0, 1 or 2 gets
            // "失败".
            if (position == 1) return "完成";
            else if (position == 0) return "全部";
            else if (position == 2) return "发送中";
            return "失败";
        }
    }

    private void initSpView(SpringView springView) {

        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Before fetching, the visible list's page counter is reset to 1, so the response
                // replaces its data instead of appending to it.
                if(statusType.equals("")) {
                    allPageIndex = 1;
                    getAllOrderList();
                }
                else if(statusType.equals("2")) {
                    sendPageIndex = 1;
                    getsendOrderSList();
                }
                else if(statusType.equals("1")) {
                    endPageIndex = 1;
                    getEndOrderSList();
                }
                else {
                    failPageIndex = 1;
                    getfailOrderSList();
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

    @Override
    protected void endRefresh() {
       // Stops all four indicators, since the callbacks do not track which view started
       // refreshing.
       allSpringView.onFinishFreshAndLoad();
        sendSpringView.onFinishFreshAndLoad();
        endSpringView.onFinishFreshAndLoad();
        failSpringView.onFinishFreshAndLoad();
    }



     /**
      * Fetches the list filtered by status "1" at endPageIndex.
      */
     private void getEndOrderSList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + endPageIndex);
        params.put("pageSize", "20");
        params.put("status", "1");

        NetTools.shared().post(this, "placeSms.getSendList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                endRefresh();
                // Only retCode 200 updates the list. Any other code, or a missing retData, leaves
                // the rows and the page counter unchanged, though endRefresh has already stopped
                // the indicators.
                if (object.getString("retCode").equals("200")) {
                    if (!object.containsKey("retData")) return;
                    List<SmsBean> smsBeans = JSON.parseArray(object.getString("retData"), SmsBean.class);
                    // Page 1, whether first load or refresh, replaces the adapter's rows; later
                    // pages are appended.
                    if(endPageIndex  == 1)
                        endAdapter.setNewData(smsBeans);
                    else endAdapter.addData(smsBeans);
                    // A page shorter than the 20 requested means the data has run out, so
                    // load-more is switched off. A full page re-arms it for the next scroll.
                    if (smsBeans.size() < 20) endAdapter.loadMoreEnd();
                    else  endAdapter.loadMoreComplete();
                    endPageIndex ++ ;
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }

        });
    }

    /**
     * Sends no status parameter, so this list is unfiltered.
     */
    private void getAllOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + allPageIndex);
        params.put("pageSize", "20");
        NetTools.shared().post(this, "placeSms.getSendList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                endRefresh();
                if (object.getString("retCode").equals("200")) {
                    if (!object.containsKey("retData")) return;
                    List<SmsBean> smsBeans = JSON.parseArray(object.getString("retData"), SmsBean.class);
                    if(allPageIndex  == 1)
                        allAdapter.setNewData(smsBeans);
                    else allAdapter.addData(smsBeans);
                    if (smsBeans.size() < 20) allAdapter.loadMoreEnd();
                    else allAdapter.loadMoreComplete();
                    allPageIndex ++ ;
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }

        });
        }

    /**
     * Fetches the list filtered by status "0" at failPageIndex.
     */
    private void getfailOrderSList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + failPageIndex);
        params.put("pageSize", "20");
        params.put("status", "0");
        NetTools.shared().post(this, "placeSms.getSendList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                endRefresh();
                if (object.getString("retCode").equals("200")) {
                    if (!object.containsKey("retData")) return;
                    List<SmsBean> smsBeans = JSON.parseArray(object.getString("retData"), SmsBean.class);
                    if(failPageIndex  == 1)
                        failAdapter.setNewData(smsBeans);
                    else failAdapter.addData(smsBeans);
                    if (smsBeans.size() < 20) failAdapter.loadMoreEnd();
                    else if(failPageIndex > 1) failAdapter.loadMoreComplete();
                    failPageIndex ++ ;
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }

        });
    }

    /**
     * Fetches the list filtered by status "2" at sendPageIndex.
     */
    private void getsendOrderSList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", "" + sendPageIndex);
        params.put("pageSize", "20");
        params.put("status", "2");


        NetTools.shared().post(this, "placeSms.getSendList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                endRefresh();
                if (object.getString("retCode").equals("200")) {
                    if (!object.containsKey("retData")) return;
                    List<SmsBean> smsBeans = JSON.parseArray(object.getString("retData"), SmsBean.class);
                    if(sendPageIndex  == 1)
                        sendAdapter.setNewData(smsBeans);
                    else sendAdapter.addData(smsBeans);
                    if (smsBeans.size() < 20) sendAdapter.loadMoreEnd();
                    else if(sendPageIndex > 1) sendAdapter.loadMoreComplete();
                    sendPageIndex ++ ;
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                endRefresh();
            }

        });

    }

}
