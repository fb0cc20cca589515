/*
 * Shows one member card's detail screen: a header with the holder's avatar, name, mobile and
 * gender, above a four-page ViewPager whose pages each hold a RecyclerView inside a
 * pull-to-refresh SpringView. Each page fills its list by posting its own server method with the
 * place, user and card ids plus a page counter. The parallel lists viewList, adapterArrayList,
 * springViews and pageIndexBeans are indexed by page position, so refresh, load-more and result
 * callbacks reach the right page through that index. Row buttons on the first page post
 * reservation changes after permission checks and confirmation, then reload the visible page,
 * while EventBus events reload it or close the screen.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CardChangeRecordBean;
import com.pritatec.mlmanager.bean.CardConsumeRecordBean;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.bean.ViperCardBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.event.DeleteVipCardEvent;
import com.pritatec.mlmanager.event.UserCardChangeRecardEvent;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.CardChangeRecordAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.CardConsemeRecordAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.CardDetailAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.CardDetailPagerAdapter;
import com.pritatec.mlmanager.module.home.vip.adapter.ReserveRecordAdapter;
import com.pritatec.mlmanager.module.home.vip.jourinal.AddViperJournalActivity;
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity;
import com.pritatec.mlmanager.module.home.vip.operateCard.CardModifySaleActivity;
import com.pritatec.mlmanager.module.home.vip.operateCard.ViperCardManagerActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing SpringView.OnFreshListener makes this activity the listener for all four pages'
 * SpringViews, which is why onRefresh works from the pager's current item rather than from the
 * SpringView that fired.
 */
public class VipCardDetailActivity extends BaseActivity implements SpringView.OnFreshListener {

    private CircularImage ivUser;
    private TextView tvName;
    private TextView tvMobile;
    private ImageView btnMessage;
    private ImageView btnPhone;
    private RelativeLayout layoutDetial;
    private ImageView sexImg;

    private TextView tvToSure;
    private TextView tvToCancel;
    private TextView cancelText;

    /**
     * Read from the "cardBean" intent extra in onCreate; the header and every request read its
     * fields, so it must be set before initView runs.
     */
    ViperCardBean cardBean;

    /**
     * viewList, adapterArrayList, springViews and pageIndexBeans are appended together in
     * initView, one entry per page in order 0 to 3, so one index selects a page's view, adapter,
     * refresh view and page counter.
     */
    private List<View> viewList = new ArrayList<>();
    ViewPager pager;
    private SmartTabLayout tabLayout;
    /**
     * One title per page; the order must match the switch in initView and refreshData, since
     * CardDetailPagerAdapter pairs this array with viewList.
     */
    private String[] titleArray = new String[]{"预约记录", "变更记录", "余额明细", "详细资料"};

    private ArrayList<BaseQuickAdapter> adapterArrayList = new ArrayList<>();
    private ArrayList<SpringView> springViews = new ArrayList<>();
    private ArrayList<PageIndexBean> pageIndexBeans = new ArrayList<>();
    /**
     * Sent with every list request and compared with the returned item count in handleDate: a page
     * of fewer than 20 items ends load-more for that list.
     */
    private int pageSize = 20;
    ReserveRecordAdapter reserveRecordAdapter;
    /**
     * The reservation row whose tv_cancel_punish button was tapped; it is set before
     * showCopyWindow so the popup's buttons can post it through cancelPunish.
     */
    ReserveRecordBean selectRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_detial);
        cardBean = (ViperCardBean) getIntent().getSerializableExtra("cardBean");
        // Without the extra the screen alerts and returns before any view setup or EventBus
        // registration; onDestroy checks isRegistered, so teardown after this return does not try
        // to unregister.
        if (cardBean == null) {
            showAlert("卡资料 Error");
            return;
        }

        // Defaults to true when the extra is absent. When false, layout_content is hidden and
        // bindView is never called, so the header views get no data or click listeners, but the
        // four pages are still built.
        showVipMsg = getIntent().getBooleanExtra("showVipMsg", true);
        if (showVipMsg) {
            initView();
            bindView();
            initTitleAndRightText("会员卡详情", "卡管理");
        } else {
            findViewById(R.id.layout_content).setVisibility(View.GONE);
            initTitleAndRightText("会员卡资料", "卡管理");
            initView();
        }
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean showVipMsg = true;

    private void initView() {
        sexImg = findViewById(R.id.iv_sex);
        ivUser = findViewById(R.id.iv_user);
        tvName = findViewById(R.id.tv_name);
        tvMobile = findViewById(R.id.tv_mobile);
        btnMessage = findViewById(R.id.btn_message);
        btnPhone = findViewById(R.id.btn_phone);
        layoutDetial = findViewById(R.id.layout_detial);
        // The point row is hidden on both paths through onCreate.
        findViewById(R.id.layout_point).setVisibility(View.GONE);

        // Builds the four pages. Each pass inflates a fresh layout, wires this activity as the
        // refresh listener and fires the page's first request with a new counter at 1, so all four
        // pages start loading as soon as the screen opens.
        for (int i = 0; i < 4; i++) {
            View view = getLayoutInflater().inflate(R.layout.layout_recycleview, null);
            final RecyclerView recyclerView = view.findViewById(R.id.choose_place_recycler);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            SpringView springView = view.findViewById(R.id.refresh_spring);
            springView.setHeader(new DefaultHeader(this));
            springView.setListener(this);
            PageIndexBean pageIndexBean = new PageIndexBean();
            BaseQuickAdapter adapter = null;

            // Maps a page position to its adapter and server method; refreshData repeats the same
            // mapping, and the two must stay in step.
            switch (i) {
                case 0:
                    reserveRecordAdapter = new ReserveRecordAdapter();
                    adapter = reserveRecordAdapter;
                    getData("placeUserCard.getReserveRecordList", pageIndexBean, adapter, springView);
                    break;
                case 1:
                    adapter = new CardChangeRecordAdapter();
                    getData("placeUserCard.getChangeRecordList", pageIndexBean, adapter, springView);
                    break;
                case 2:
                    adapter = new CardConsemeRecordAdapter(cardBean.cardType);
                    getData("placeUserCard.getCardConsumeRecordList", pageIndexBean, adapter, springView);
                    break;
                case 3:
                    adapter = new CardDetailAdapter();
                    getData("placeUserCard.getCardDetail", pageIndexBean, adapter, springView);
                    break;
            }
            if (adapter != null) {
                adapter.bindToRecyclerView(recyclerView);
            }

            // Appending in loop order keeps each page at index i in all four lists.
            viewList.add(view);
            adapterArrayList.add(adapter);
            springViews.add(springView);
            pageIndexBeans.add(pageIndexBean);

            // The detail page shows one object and gets no load-more listener; pages 0 to 2 page
            // forward through refreshData, and getData moves their counter on after each
            // successful page.
            if (i != 3) {
                final int finalI = i;
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        // Reads the counter at call time without resetting it, so after page 1 has
                        // arrived this asks for page 2.
                        refreshData(finalI, pageIndexBeans.get(finalI));
                    }
                }, recyclerView);
            }
        }

        pager = findViewById(R.id.view_pager);
        CardDetailPagerAdapter adapter = new CardDetailPagerAdapter(viewList, titleArray);
        pager.setAdapter(adapter);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        tabLayout.setViewPager(pager);

        // All four tabs start with a normal typeface.
        setTabTextStyle(tabLayout, false, 0);
        setTabTextStyle(tabLayout, false, 1);
        setTabTextStyle(tabLayout, false, 2);
        setTabTextStyle(tabLayout, false, 3);

        // Handles the buttons inside reservation rows. Each branch first checks a place permission
        // with MyApplication.placeHasPower and, when it is missing, shows a message and stops.
        reserveRecordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReserveRecordBean itemBean = (ReserveRecordBean) adapter.getData().get(position);
                if (view.getId() == R.id.tv_cancel_punish) {
                    // Stores the row and opens the popup; the popup's button chosen there decides
                    // the status posted.
                    if (!MyApplication.placeHasPower("cancel_break_book")) {
                        showMsg("没有权限");
                        return;
                    }
                    selectRecord = itemBean;
                    showCopyWindow();
                } else if (view.getId() == R.id.btn_cancel) {
                    // After confirmation the booking is cancelled through cancelOrSignGroup with
                    // status "0".
                    if (!MyApplication.placeHasPower("course_cancel_book")) {
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(itemBean.trueName + "取消预约？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(itemBean, "0");
                                }
                            })
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.btn_sign) {
                    // Reached from btn_sign; confirmation posts status "2" through
                    // cancelOrSignGroup.
                    if (!MyApplication.placeHasPower("course_sign_in")) {
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(itemBean.trueName + "签到？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(itemBean, "2");
                                }
                            })
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.btn_cancel_sign || view.getId() == R.id.tv_sign_status) {
                    // Cancelling a sign-in posts status "0", the same request as cancelling the
                    // booking.
                    if (!MyApplication.placeHasPower("course_cancel_sign_in")) {
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle(itemBean.trueName + "取消签到")
                            .setWidth(0.7f)
                            .setText("取消签到后预约将变为已取消状态")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(itemBean, "0");
                                }
                            })
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_record) {
                    // Request code 1000 makes onActivityResult reload the visible page when the
                    // journal screen returns RESULT_OK.
                    Intent intent = new Intent(VipCardDetailActivity.this, AddViperJournalActivity.class);
                    intent.putExtra("id", itemBean.reserveId);
                    pushNextWithResult(intent, 1000);
                } else if (view.getId() == R.id.tv_go_record) {
                    Intent intent = new Intent(VipCardDetailActivity.this, ViperJournalRecordActivity.class);
                    // The journal record screen gets a ViperBean holding only the row's puserId,
                    // trueName and avatarUrl; no result is awaited.
                    ViperBean viper = new ViperBean();
                    viper.puserId = itemBean.puserId;
                    viper.trueName = itemBean.trueName;
                    viper.avatarUrl = itemBean.avatarUrl;
                    intent.putExtra("viper", viper);
                    intent.putExtra("id", itemBean.reserveId);
                    pushNext(intent);
                }
            }
        });

        // A row tap opens a course detail: courseType "2" goes to the private course screen with a
        // SelfLessonItemBean built from the coach name, employee id and reserve number plus the
        // reserve date, and any other value goes to BookDetailActivity by planId. Both pass
        // isCanJumpViperDetail as false.
        reserveRecordAdapter.setOnItemClickListener((adapter1, view, position) -> {
            ReserveRecordBean item = (ReserveRecordBean) adapter1.getItem(position);
            if (item.courseType.equals("2")) {
                SelfLessonItemBean bean = new SelfLessonItemBean();
                bean.coachTrueName = item.coachTrueName;
                bean.employeId = item.employeId;
                bean.reserveNum = item.reserveNum;
                Intent intent = new Intent(VipCardDetailActivity.this, BookPrivateDetailActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("date",item.reserveDate);
                intent.putExtra("isCanJumpViperDetail",false);
                startActivity(intent);
            } else {
                Intent intent = new Intent(VipCardDetailActivity.this, BookDetailActivity.class);
                intent.putExtra("isCanJumpViperDetail",false);
                intent.putExtra("planId", item.planId);
                startActivity(intent);
            }
        });
    }

    /**
     * Built once on first use in showCopyWindow and reused for every later tap.
     */
    private EasyPopup copyWindow;
    /**
     * tvToCancel posts status "0", tvToSure posts status "2", and any other view, such as
     * cancelText, posts nothing; every tap dismisses the popup.
     */
    View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == tvToCancel) {
                cancelPunish("0");
            } else if (view == tvToSure) {
                cancelPunish("2");
            }
            copyWindow.dismiss();
        }
    };

    private void showCopyWindow() {
        // Views are looked up and listeners attached only on creation, so later calls just show
        // the same popup again.
        if (copyWindow == null) {
            copyWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)//设为0是全透明，1是全黑
                    .setBackgroundDimEnable(true)
                    .setContentView(VipCardDetailActivity.this, R.layout.popu_reset_course_book)
                    .apply();
            tvToCancel = copyWindow.findViewById(R.id.tv_to_cancel);
            tvToSure = copyWindow.findViewById(R.id.tv_to_sure);
            cancelText = copyWindow.findViewById(R.id.tv_cancel);
            tvToSure.setOnClickListener(copyListener);
            tvToCancel.setOnClickListener(copyListener);
            cancelText.setOnClickListener(copyListener);
        }
        copyWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Posts reserve.revokeDuplicity for selectRecord. The remark suffix depends on status: "2"
     * gives "未签到->签到" and any other value, such as "0", gives "未签到->取消". A retCode of "200"
     * reloads the visible page; a failure does nothing further.
     */
    private void cancelPunish(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveId", selectRecord.reserveId);
        params.put("status", status);
        params.put("remark", "未签到->" + (status.equals("2") ? "签到" : "取消"));
        NetTools.shared().post(this, "reserve.revokeDuplicity", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retData) {
                endRefresh();
                if (retData.getString("retCode").equals("200")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    /**
     * Empty because paging goes through each adapter's RequestLoadMoreListener, not through
     * SpringView's load-more.
     */
    @Override
    public void onLoadmore() {

    }

    /**
     * Mutable holder for a page's next page number, starting at 1. The same instance sits in
     * pageIndexBeans and is captured by getData's callbacks, so an increment there is seen by the
     * next load-more.
     */
    public class PageIndexBean {
        public int pageIndex = 1;
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // Opening card management needs the manage_vip_card permission; request code 0 has no
        // branch in onActivityResult.
        if (MyApplication.placeHasPower("manage_vip_card")) {
            Intent intent = new Intent(VipCardDetailActivity.this, ViperCardManagerActivity.class);
            intent.putExtra("cardBean", cardBean);
            pushNextWithResult(intent, 0);
        } else {
            showMsg("权限不足");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2000, from jumpMobifySaleMoney, and 1000, from the journal entry screen, both
        // reload only the page currently shown, with its counter reset to 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2000) {
                onRefresh();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                onRefresh();
            }
        }
    }

    /**
     * Delivered on the main thread; a card change event reloads the visible page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothStateEvent(UserCardChangeRecardEvent event) {
        onRefresh();
    }

    /**
     * A card delete event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothStateEvent(DeleteVipCardEvent event) {
        finish();
    }

    /**
     * Assumes SmartTabLayout's first child is a LinearLayout strip whose children are the tab
     * views. Only a TextView tab is restyled, an index past the strip's end yields null and is
     * skipped, and any exception, such as a failed cast, is printed and swallowed.
     */
    public static void setTabTextStyle(SmartTabLayout tabLayout, boolean isSelect, int index) {
        try {
            LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
            View tabView = mTabStrip.getChildAt(index);

            if (tabView != null && tabView instanceof TextView) {
                if (isSelect) {
                    ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((TextView) tabView).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindView() {
        // The avatar is loaded only when the URL is non-empty.
        if (!StringUtil.isEmpty(cardBean.avatarUrl)) {
            ImageLoaderManager.loadImage(this, cardBean.avatarUrl, ivUser);
        }
        tvName.setText(cardBean.trueName);
        // With the phone_protect permission the full number is shown; otherwise
        // StringUtil.protectPhone's output is shown. The same permission also gates the dial and
        // SMS buttons below.
        if (MyApplication.placeHasPower("phone_protect")) {
            tvMobile.setText(cardBean.userMobile);
        } else {
            tvMobile.setText(StringUtil.protectPhone(cardBean.userMobile));
        }

        if (StringUtil.isEmpty(cardBean.gender)) {
            sexImg.setVisibility(View.GONE);
        } else {
            // Gender "1" picks icon_nan and any other non-empty value picks icon_nv.
            sexImg.setImageResource(cardBean.gender.equals("1") ? R.drawable.icon_nan : R.drawable.icon_nv);
        }

        // Tapping the header area fetches the user's place details and then opens
        // ViperDetailActivity.
        layoutDetial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPlaceUserDetail();
            }
        });

        findViewById(R.id.btn_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.placeHasPower("phone_protect")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + cardBean.userMobile);
                    intent.setData(data);
                    startActivity(intent);
                } else {
                    showMsg("权限不足");
                }
            }
        });

        findViewById(R.id.btn_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.placeHasPower("phone_protect")) {
                    // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the
                    // member, with an empty body.
                    Intent sms_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + cardBean.userMobile));
                    sms_intent.putExtra("sms_body", "");
                    startActivity(sms_intent);
                } else {
                    showMsg("权限不足");
                }
            }
        });
    }

    /**
     * Shared request path for all four pages. handleDate picks its parser by this method name, so
     * the strings passed here must match its cases. The counter is read before it is incremented,
     * so the first success runs with page 1 and replaces the list, then leaves the counter at 2.
     */
    private void getData(String method, PageIndexBean bean, BaseQuickAdapter adapter, SpringView springView) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        params.put("userCardId", cardBean.userCardId);
        params.put("pageIndex", "" + bean.pageIndex);
        params.put("pageSize", "" + pageSize);
        NetTools.shared().post(this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Stops the refresh animation before the response is checked, so it ends whatever
                // the result.
                springView.onFinishFreshAndLoad();
                // Success needs retCode "200" and a retData key. Otherwise page 1 changes nothing,
                // while a later page, for example 3, marks load-more failed and leaves the counter
                // at 3.
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    String dataString = response.getString("retData");
                    handleDate(method, bean.pageIndex, adapter, dataString);
                    // Only a page that arrived moves the counter on, so the next load-more asks
                    // for the following page.
                    bean.pageIndex++;
                } else if (bean.pageIndex > 1) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                springView.onFinishFreshAndLoad();
                // The counter moves only on success, so a retry asks for the failed page again.
                if (bean.pageIndex > 1) {
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Parses the JSON by method name, replaces the list on page 1 and appends on later pages, then
     * sets the load-more state. For the detail page the same JSON is parsed twice: a ViperCardBean
     * becomes the list's single item and a CardNameBean goes to the adapter through setCardBean.
     */
    private void handleDate(String method, int pageIndex, BaseQuickAdapter adapter, String dataString) {
        List data = null;
        switch (method) {
            case "placeUserCard.getReserveRecordList":
                data = JSON.parseArray(dataString, ReserveRecordBean.class);
                break;
            case "placeUserCard.getChangeRecordList":
                data = JSON.parseArray(dataString, CardChangeRecordBean.class);
                break;
            case "placeUserCard.getCardConsumeRecordList":
                data = JSON.parseArray(dataString, CardConsumeRecordBean.class);
                break;
            case "placeUserCard.getCardDetail":
                ViperCardBean bean = JSON.parseObject(dataString, ViperCardBean.class);
                CardNameBean nameBean = JSON.parseObject(dataString, CardNameBean.class);
                if (adapter != null) {
                    ((CardDetailAdapter) adapter).setCardBean(nameBean);
                }
                data = new ArrayList();
                data.add(bean);
                break;

        }

        if (data != null && adapter != null) {
            if (pageIndex == 1) {
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
        }

        // With pageSize 20, a page of 20 items calls loadMoreComplete so more can load, while 7
        // items call loadMoreEnd. The detail page always yields one item and so always ends.
        if (data.size() < pageSize) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Posts placeUser.getPlaceUserDetail and opens ViperDetailActivity with the puserId from the
     * response, not from cardBean; a failure only ends the refresh state.
     */
    private void getPlaceUserDetail() {
        if (cardBean == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", cardBean.puserId);
        NetTools.shared().post(this, "placeUser.getPlaceUserDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    String dataString = response.getString("retData");
                    ViperBean bean = JSON.parseObject(dataString, ViperBean.class);
                    Intent intent = new Intent(VipCardDetailActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", bean.puserId);
                    pushNext(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        int index = pager.getCurrentItem();
        PageIndexBean bean = pageIndexBeans.get(index);
        bean.pageIndex = 1;
        refreshData(index, bean);
    }

    /**
     * Maps a page index to its server method and passes the page's own counter unchanged; an index
     * outside 0 to 3 sends nothing.
     */
    private void refreshData(int index, PageIndexBean bean) {
        switch (index) {
            case 0:
                getData("placeUserCard.getReserveRecordList", bean, adapterArrayList.get(index), springViews.get(index));
                break;
            case 1:
                getData("placeUserCard.getChangeRecordList", bean, adapterArrayList.get(index), springViews.get(index));
                break;
            case 2:
                getData("placeUserCard.getCardConsumeRecordList", bean, adapterArrayList.get(index), springViews.get(index));
                break;
            case 3:
                getData("placeUserCard.getCardDetail", bean, adapterArrayList.get(index), springViews.get(index));
                break;
        }
    }

    /**
     * Opens the sale amount change screen for a change record; request code 2000 makes
     * onActivityResult reload the visible page on RESULT_OK.
     */
    public void jumpMobifySaleMoney(CardChangeRecordBean data) {
        Intent intent = new Intent(VipCardDetailActivity.this, CardModifySaleActivity.class);
        intent.putExtra("data", data);
        pushNextWithResult(intent, 2000);
    }

    /**
     * Posts a cancel or sign-in for a reservation, with the operator taken from
     * MyApplication.getUserId_2(). Only retCode "200" with retData present reloads the visible
     * page; a failure does nothing.
     */
    private void cancelOrSignGroup(ReserveRecordBean itemBean, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("status", status);// 状态（0-取消预约,2-签到）
        params.put("puserId", itemBean.puserId);
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("reserveId", itemBean.reserveId);
        NetTools.shared().post(this, "reserve.cancelOrSignGroup", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200") && response.containsKey("retData")) {
                    onRefresh();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }
}
