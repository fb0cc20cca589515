/*
 * Shows a shop's orders in four swipeable tabs (全部, 待兑换, 已完成, 已取消). Each tab is a paged list
 * loaded from placeShop.getOrderList, with its own status filter, page counter and adapter. Each
 * fetch turns the returned orders into rows (a header, one row per good, a footer), replaces the
 * list on page 1 or appends otherwise, and then advances that tab's page index. statusType follows
 * the selected tab, so pull-to-refresh and a new search keyword reload only that tab. Cancelling
 * an order, or an OK result from the pay screen, reloads every tab whose contents change; all four
 * requests share selectKeyword.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.OrderBean;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each tab's RecyclerView, adapter, page index and SpringView are kept in separate fields, and the
 * four fetch methods differ only in which set they use and in the status they send.
 */
public class OrderListActivity extends BaseActivity {

    private RecyclerView allRecycleView;
    private OrderListAdapter allAdapter;
    private RecyclerView waitRecycleView;
    private OrderListAdapter waitAdapter;
    private RecyclerView endRecycleView;
    private OrderListAdapter endAdapter;
    private RecyclerView cancelRecycleView;
    private OrderListAdapter cancelAdapter;
    /**
     * Status filter of the selected tab: "" for page 0, "1" for page 1, "2" for page 2, "0" for
     * page 3. It starts as "", which matches page 0, the page shown first.
     */
    private String statusType = "";
    /**
     * Search keyword sent by every list request. It is replaced only by an OK result from
     * OrderSearchActivity.
     */
    private String selectKeyword = "";
    /**
     * Next page to request for each tab, starting at 1. A fetch increments it only after a
     * successful response that contains retData. Refresh, search, cancel and the pay result reset
     * it to 1 so the next response replaces the list instead of appending.
     */
    private int allPageIndex = 1;
    private int waitPageIndex = 1;
    private int endPageIndex = 1;
    private int cancelPageIndex = 1;
    /**
     * Prebuilt page views in tab order. MAdapter serves them by position, so this order must match
     * the titles in getPageTitle and the statusType mapping in onPageSelected.
     */
    private List<View> viewList = new ArrayList<>();
    private SmartTabLayout tabLayout;
    ViewPager pager;
    private SpringView sp0;
    private SpringView sp1;
    private SpringView sp2;
    private SpringView sp3;

    /**
     * Builds the four tab pages, wires up paging and the pager, starts the first load of every
     * tab, and then hooks up order actions, search and pull-to-refresh. The SpringViews are looked
     * up last, so endRefresh relies on sp0 to sp3 being set before any fetch callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        // Inflated with a null parent because MAdapter attaches the view to the pager itself in
        // instantiateItem.
        View allView = this.getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        allRecycleView = (RecyclerView) allView.findViewById(R.id.choose_place_recycler);
        allRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first getAllOrderList response fills it through
        // setNewData.
        allAdapter = new OrderListAdapter(this, null);
        allAdapter.bindToRecyclerView(allRecycleView);
        // The adapter's load-more calls the same fetch as the first load. The fetch then reads
        // allPageIndex, which the previous success has already advanced to the next page.
        allAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getAllOrderList();
            }
        }, allRecycleView);

        View waitView = this.getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        waitRecycleView = (RecyclerView) waitView.findViewById(R.id.choose_place_recycler);
        waitRecycleView.setLayoutManager(new LinearLayoutManager(this));
        waitAdapter = new OrderListAdapter(this, null);
        waitAdapter.bindToRecyclerView(waitRecycleView);
        waitAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getWaitOrderSList();
            }
        }, waitRecycleView);

        View endView = this.getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        endRecycleView = (RecyclerView) endView.findViewById(R.id.choose_place_recycler);
        endRecycleView.setLayoutManager(new LinearLayoutManager(this));
        endAdapter = new OrderListAdapter(this, null);
        endAdapter.bindToRecyclerView(endRecycleView);
        endAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getEndOrderSList();
            }
        }, endRecycleView);

        View cancelView = this.getLayoutInflater().inflate(R.layout.layout_recycleview, null);
        cancelRecycleView = (RecyclerView) cancelView.findViewById(R.id.choose_place_recycler);
        cancelRecycleView.setLayoutManager(new LinearLayoutManager(this));
        cancelAdapter = new OrderListAdapter(this, null);
        cancelAdapter.bindToRecyclerView(cancelRecycleView);
        cancelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCancelOrderSList();
            }
        }, cancelRecycleView);


        viewList.add(allView);
        viewList.add(waitView);
        viewList.add(endView);
        viewList.add(cancelView);

        pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new MAdapter());
        // Four pages with an off-screen limit of 4 keep every page attached, so no tab's list is
        // torn down and reloaded while swiping.
        pager.setOffscreenPageLimit(4);

        // All four tabs load at start, each on page 1, so a tab already has rows when it is first
        // shown.
        getAllOrderList();
        getWaitOrderSList();
        getCancelOrderSList();
        getEndOrderSList();

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(pager);

        // Only onPageSelected matters here; it keeps statusType in step with the visible tab.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    statusType = "";
                } else if (i == 1) {
                    statusType = "1";
                } else if (i == 2) {
                    statusType = "2";
                } else {
                    // Any position other than 0, 1 or 2 (only page 3 with four pages) maps to
                    // status "0", the cancelled list.
                    statusType = "0";
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Order actions are attached to the waiting and all tabs. Each tapped row holds an
        // MExpandItem whose data is cast to OrderBean, so only rows that carry an OrderBean may
        // expose tv_cancel or tv_convert.
        waitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = (MExpandItem) adapter.getData().get(position);
                OrderBean orderBean = (OrderBean) item.getData();
                if (view.getId() == R.id.tv_cancel) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7F)
                            .setText("是否取消订单-" + orderBean.orderSn)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The cancel request runs only after the dialog's positive
                                    // button is pressed; the negative button just closes the
                                    // dialog.
                                    cancelOrder(orderBean);
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_convert) {
                    // Request code 1000 ties the result back to onActivityResult, which reloads
                    // the all, waiting and finished tabs.
                    jumpOrderPay(orderBean);
                }
            }
        });

        // Same handling as the waiting tab; the footer row chosen in getAllOrderList decides which
        // buttons an order shows here.
        allAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MExpandItem item = (MExpandItem) adapter.getData().get(position);
                OrderBean orderBean = (OrderBean) item.getData();
                if (view.getId() == R.id.tv_cancel) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7F)
                            .setText("是否取消订单-" + orderBean.orderSn)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrder(orderBean);
                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_convert) {
                    jumpOrderPay(orderBean);
                }
            }
        });
        initTitleLayout("订单");
        // The title bar's right button opens the search screen with the current keyword prefilled,
        // and waits for a result under request code 1001.
        ImageView filterBtn = (ImageView) findViewById(R.id.top_right_btn);
        filterBtn.setVisibility(View.VISIBLE);
        filterBtn.setImageResource(R.drawable.menu_filter);
        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderListActivity.this, OrderSearchActivity.class);
                intent.putExtra("keyword", selectKeyword);
                startActivityForResult(intent, 1001);
                overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);
            }
        });
        // Each page view has its own SpringView. All four share one refresh listener, and that
        // listener picks a tab by statusType, not by which SpringView was pulled.
        sp0 = (SpringView) allView.findViewById(R.id.refresh_spring);
        sp1 = (SpringView) waitView.findViewById(R.id.refresh_spring);
        sp2 = (SpringView) endView.findViewById(R.id.refresh_spring);
        sp3 = (SpringView) cancelView.findViewById(R.id.refresh_spring);
        initSpView(sp0);
        initSpView(sp1);
        initSpView(sp2);
        initSpView(sp3);
    }

    /**
     * Opens the payment or redeem screen for one order. An OK result under request code 1000
     * reloads the tabs that show the order: all, waiting and finished.
     */
    private void jumpOrderPay(OrderBean bean) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("order", bean);
        pushNextWithResult(intent, 1000);
    }

    /**
     * Adds a default header and a refresh listener to a tab's SpringView. A pull resets the
     * selected tab's page index to 1 and refetches it; statusType decides which tab, using the
     * same mapping as onPageSelected.
     */
    private void initSpView(SpringView springView) {
        DefaultHeader header = new DefaultHeader(this);
        springView.setHeader(header);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (statusType.equals("")) {
                    allPageIndex = 1;
                    getAllOrderList();
                } else if (statusType.equals("1")) {
                    waitPageIndex = 1;
                    getWaitOrderSList();
                } else if (statusType.equals("2")) {
                    endPageIndex = 1;
                    getEndOrderSList();
                } else {
                    cancelPageIndex = 1;
                    getCancelOrderSList();
                }
            }

            // Left empty; more pages come from the adapters' load-more listeners instead.
            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Handles two request codes: 1000 from the pay screen and 1001 from the search screen. Any
     * result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                // The redeemed order leaves 待兑换 for 已完成: the tabs that show it (all, waiting, finished) reload.
                allPageIndex = 1;
                getAllOrderList();
                waitPageIndex = 1;
                getWaitOrderSList();
                endPageIndex = 1;
                getEndOrderSList();
            } else if (requestCode == 1001) {
                // A null keyword extra leaves the keyword and the lists as they are. Only the
                // selected tab reloads from page 1; the other tabs keep their current rows, and
                // their later requests also send the new selectKeyword.
                String keyword = data.getStringExtra("keyword");
                if (keyword != null) {
                    selectKeyword = keyword;
                    if (statusType.equals("")) {
                        allPageIndex = 1;
                        getAllOrderList();
                    } else if (statusType.equals("1")) {
                        waitPageIndex = 1;
                        getWaitOrderSList();
                    } else if (statusType.equals("2")) {
                        endPageIndex = 1;
                        getEndOrderSList();
                    } else {
                        cancelPageIndex = 1;
                        getCancelOrderSList();
                    }
                }
            }
        }
    }

    /**
     * Called by every fetch callback, on success or failure. It stops the refresh state of all
     * four SpringViews, not only the tab that was refreshed.
     */
    @Override
    protected void endRefresh() {
        sp0.onFinishFreshAndLoad();
        sp1.onFinishFreshAndLoad();
        sp2.onFinishFreshAndLoad();
        sp3.onFinishFreshAndLoad();
    }

    /**
     * Sends status "0" for the order to mark it cancelled. When the server returns retCode "200",
     * the tabs that show the order (all, waiting, cancelled) are reloaded from page 1. A failed
     * request does nothing.
     */
    private void cancelOrder(OrderBean orderBean) {
        // Status "0" is the same value getCancelOrderSList sends as its filter, so after the
        // reload the order shows under 已取消.
        Map<String, String> params = new HashMap<>();
        params.put("status", "0");
        params.put("orderId", orderBean.id);
        NetTools.shared().post(this, "placeShop.updateOrderStatus", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    allPageIndex = 1;
                    getAllOrderList();
                    waitPageIndex = 1;
                    getWaitOrderSList();
                    cancelPageIndex = 1;
                    getCancelOrderSList();
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {

            }
        });
    }

    /**
     * Loads one page (20 orders) of status "2" orders for the finished tab. Each order's footer
     * row is always type 2.
     */
    private void getEndOrderSList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", endPageIndex + "");
        params.put("pageSize", "20");
        params.put("keyword", selectKeyword);
        params.put("status", "2");
        // The response handler runs the same steps in all four fetch methods: stop refreshing,
        // check retCode "200" and retData, build rows, set or append, update load-more state,
        // advance the page.
        NetTools.shared().post(this, "placeShop.getOrderList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // When retCode is not "200" or retData is missing, the page index and load-more
                // state stay unchanged. The same page is then requested again next time.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // retData is parsed as a JSON array of OrderBean.
                        List<OrderBean> orderList = JSONObject.parseArray(response.getString("retData"), OrderBean.class);
                        List<MExpandItem> items = new ArrayList<>();
                        // Each order becomes one type 0 header row, one type 1 row per GoodBean in
                        // detailList, and one footer row that holds the order again. For example,
                        // an order with 3 goods adds 5 rows.
                        for (OrderBean orderBean : orderList) {
                            MExpandItem item = new MExpandItem();
                            item.type = 0;
                            item.setData(orderBean);
                            items.add(item);
                            for (GoodBean goodBean : orderBean.detailList) {
                                MExpandItem subitem = new MExpandItem();
                                subitem.type = 1;
                                subitem.setData(goodBean);
                                items.add(subitem);
                            }
                            MExpandItem subitem = new MExpandItem();
                            subitem.type = 2;
                            subitem.setData(orderBean);
                            items.add(subitem);
                        }
                        // Page 1 replaces the whole list, which is how refresh, search and reload
                        // clear old rows; later pages append.
                        if (endPageIndex == 1) {
                            endAdapter.setNewData(items);
                        } else {
                            endAdapter.addData(items);
                        }
                        // A page shorter than pageSize 20 means no more data. For example, 20
                        // orders returned leaves load-more open, and the page index moves to 2; 7
                        // orders ends load-more for this tab until it is reset.
                        if (orderList.size() < 20) {
                            endAdapter.loadMoreEnd();
                        } else {
                            endAdapter.loadMoreComplete();
                        }
                        endPageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                endRefresh();
            }
        });
    }

    /**
     * Loads one page of orders with an empty status for the all tab. This is the only list whose
     * footer type depends on each order's own status.
     */
    private void getAllOrderList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", allPageIndex + "");
        params.put("pageSize", "20");
        params.put("keyword", selectKeyword);
        params.put("status", "");
        NetTools.shared().post(this, "placeShop.getOrderList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<OrderBean> orderList = JSONObject.parseArray(response.getString("retData"), OrderBean.class);
                        List<MExpandItem> items = new ArrayList<>();
                        for (OrderBean orderBean : orderList) {
                            MExpandItem item = new MExpandItem();
                            item.type = 0;
                            item.setData(orderBean);
                            items.add(item);
                            for (GoodBean goodBean : orderBean.detailList) {
                                MExpandItem subitem = new MExpandItem();
                                subitem.type = 1;
                                subitem.setData(goodBean);
                                items.add(subitem);
                            }
                            MExpandItem subitem = new MExpandItem();
                            // Orders with status "1" get footer type 3, the same footer the
                            // waiting tab uses. All other statuses get type 2.
                            if (orderBean.status.equals("1")) {
                                subitem.type = 3;
                            } else {
                                subitem.type = 2;
                            }
                            subitem.setData(orderBean);
                            items.add(subitem);
                        }
                        if (allPageIndex == 1) {
                            allAdapter.setNewData(items);
                        } else {
                            allAdapter.addData(items);
                        }
                        if (orderList.size() < 20) {
                            allAdapter.loadMoreEnd();
                        } else {
                            allAdapter.loadMoreComplete();
                        }
                        allPageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                endRefresh();
            }
        });
    }

    /**
     * Loads one page of status "0" orders for the cancelled tab. Its adapter has no item-child
     * listener, so its footers trigger no cancel or pay actions here.
     */
    private void getCancelOrderSList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", cancelPageIndex + "");
        params.put("pageSize", "20");
        params.put("keyword", selectKeyword);
        params.put("status", "0");
        NetTools.shared().post(this, "placeShop.getOrderList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<OrderBean> orderList = JSONObject.parseArray(response.getString("retData"), OrderBean.class);
                        List<MExpandItem> items = new ArrayList<>();
                        for (OrderBean orderBean : orderList) {
                            MExpandItem item = new MExpandItem();
                            item.type = 0;
                            item.setData(orderBean);
                            items.add(item);
                            for (GoodBean goodBean : orderBean.detailList) {
                                MExpandItem subitem = new MExpandItem();
                                subitem.type = 1;
                                subitem.setData(goodBean);
                                items.add(subitem);
                            }
                            MExpandItem subitem = new MExpandItem();
                            subitem.type = 2;
                            subitem.setData(orderBean);
                            items.add(subitem);
                        }
                        if (cancelPageIndex == 1) {
                            cancelAdapter.setNewData(items);
                        } else {
                            cancelAdapter.addData(items);
                        }
                        if (orderList.size() < 20) {
                            cancelAdapter.loadMoreEnd();
                        } else {
                            // With a full page, loadMoreComplete is called only when
                            // cancelPageIndex is above 1. That is, not after the first page,
                            // because the check runs before the index is incremented.
                            if (cancelPageIndex > 1) {
                                cancelAdapter.loadMoreComplete();
                            }
                        }
                        cancelPageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                endRefresh();
            }
        });
    }

    /**
     * Loads one page of status "1" orders for the waiting tab. Every footer here is type 3.
     */
    private void getWaitOrderSList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("pageIndex", waitPageIndex + "");
        params.put("pageSize", "20");
        params.put("keyword", selectKeyword);
        params.put("status", "1");
        NetTools.shared().post(this, "placeShop.getOrderList", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<OrderBean> orderList = JSONObject.parseArray(response.getString("retData"), OrderBean.class);
                        List<MExpandItem> items = new ArrayList<>();
                        for (OrderBean orderBean : orderList) {
                            MExpandItem item = new MExpandItem();
                            item.type = 0;
                            item.setData(orderBean);
                            items.add(item);
                            for (GoodBean goodBean : orderBean.detailList) {
                                MExpandItem subitem = new MExpandItem();
                                subitem.type = 1;
                                subitem.setData(goodBean);
                                items.add(subitem);
                            }
                            MExpandItem subitem = new MExpandItem();
                            subitem.type = 3;
                            subitem.setData(orderBean);
                            items.add(subitem);
                        }
                        if (waitPageIndex == 1) {
                            waitAdapter.setNewData(items);
                        } else {
                            waitAdapter.addData(items);
                        }
                        if (orderList.size() < 20) {
                            waitAdapter.loadMoreEnd();
                        } else {
                            // As in the cancelled tab, a full first page does not call
                            // loadMoreComplete, since waitPageIndex is still 1 when this check
                            // runs.
                            if (waitPageIndex > 1) {
                                waitAdapter.loadMoreComplete();
                            }
                        }
                        waitPageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String result) {
                endRefresh();
            }
        });
    }

    /**
     * Serves the prebuilt views in viewList as pager pages, one page per view. The view itself is
     * the page's key object.
     */
    public class MAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // instantiateItem returns the view itself, so isViewFromObject can match a page by
            // identity.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Titles by position: 0 全部, 1 待兑换, 2 已完成; any other position gets 已取消.
            if (position == 1) {
                return "待兑换";
            }else if(position==0){
                return "全部";
            }else if(position==2){
                return "已完成";
            }
            return "已取消";
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
