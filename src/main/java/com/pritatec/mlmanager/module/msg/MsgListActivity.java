/*
 * Lists the messages of one category, taken from the HomeMsgSectionBean passed as the "msg" extra.
 * Each tapped message is routed to a screen chosen by its msgType and msgParams.type. Paging works
 * as in the business list: refresh, load-more and the network callback share pageIndex, and the
 * callback replaces rows on page 1 and appends them otherwise. Several destinations first check
 * that the message belongs to the current place and show a hint instead when it does not.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.HomeMsgSectionBean;
import com.pritatec.mlmanager.bean.HomePosterBean;
import com.pritatec.mlmanager.bean.RemindBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.module.WebViewActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.module.home.place.StaffMsgActivity;
import com.pritatec.mlmanager.module.msg.adapter.RemindMsgAdater;
import com.pritatec.mlmanager.module.report.SaleCardSearchActivity;
import com.pritatec.mlmanager.utils.ActivityChangeCenter;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgListActivity extends BaseActivity {

    /**
     * Supplies the request's type parameter and the title; set once in onCreate.
     */
    HomeMsgSectionBean msgSectionBean;
    SpringView springView;
    RecyclerView recyclerView;

    private RemindMsgAdater adater;
    private int pageIndex = 1;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_no_book_class);
        msgSectionBean = (HomeMsgSectionBean) getIntent().getSerializableExtra("msg");
        // Without a section bean, onCreate stops after the alert, so initView and the first
        // request never run and the views and adapter stay unset.
        if (msgSectionBean == null) {
            showAlert("数据异常");
            return;
        }
        // The title is the section's typeName followed by "提醒".
        initTitleLayout(msgSectionBean.typeName + "提醒");
        initView();
        requestGetBirthday();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //App更新提示
    private void showAppUpdate() {
        // Shows the update prompt through MyApplication.app, with MyApplication.msg_down_url as
        // the download address; reached only from messages of type "android_app_update".
        MyApplication.app.upLoadSetMsg("临时版本1.x", "您收到一个App临时版本，点击升级更新", false, "", MyApplication.msg_down_url);
    }

    private void initView() {
        springView = (SpringView)findViewById(R.id.remind_no_class_spring);
        recyclerView = (RecyclerView)findViewById(R.id.remind_no_class_recycler);

        View happyFooter = getLayoutInflater().inflate(R.layout.item_default_header, null);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        // 布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        springView.setHeader(new DefaultHeader(this));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the callback replace the rows instead of appending.
                pageIndex = 1;
                requestGetBirthday();
            }

            @Override
            public void onLoadmore() {

            }
        });

        adater = new RemindMsgAdater(this);
        adater.setEmptyView(emptyView);
        adater.setHeaderView(happyFooter);
        adater.bindToRecyclerView(recyclerView);
        adater.setHeaderAndEmpty(true);

        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch order: msgType "2" opens the business detail, msgType "0" with a
                // non-empty linkUrl opens a web page, and everything else is routed by
                // msgParams.type.
                RemindBean placeItem = (RemindBean) adapter.getData().get(position);

                if (placeItem.msgType.equals("2")) {//日报处理
                    // A non-VIP shop gets the VIP prompt and stays on the list; a VIP shop logs
                    // the visit before the detail opens.
                    if (!MyApplication.isVipShop()) {
                        MyApplication.app.showVipMsg("经营日报");
                        return;
                    }
                    AppLogUtil.insertLog("经营日报", "msg_business", true);
                    //显示日报详情
                    Intent intent = new Intent(MsgListActivity.this, MsgBusinessDetailActivity.class);
                    intent.putExtra("msg", placeItem);
                    pushNext(intent);
                } else if (placeItem.msgType.equals("0") && StringUtil.isNotEmpty(placeItem.msgParams.linkUrl)) {
                    jumpWebUrl(placeItem.msgParams.linkUrl, placeItem.title);
                } else {

                    //跳转模块页面
                    if ("birthday_day_7".equals(placeItem.msgParams.type)) {//生日7天前
                        // A message from another place shows a hint and opens nothing; the same
                        // check guards the card, coach, group-course and course-cancel branches.
                        if (!placeItem.msgParams.placeId.equals(MyApplication.getPlaceId())) {
                            showMsg("非本馆，请切换对应场馆查看");
                            return;
                        }

                        // ActivityChangeCenter picks the destination from this VipFuncItemBean
                        // built here, instead of the screen being opened directly.
                        VipFuncSectionBean.VipFuncItemBean itemBean = new VipFuncSectionBean.VipFuncItemBean();
                        itemBean.jumpKey = "birthday_day_7";
                        itemBean.powerKey = "viper";
                        itemBean.vip = "1";
                        ActivityChangeCenter.jumpActivity(MsgListActivity.this, itemBean, false);
                    } else if (StringUtil.isEmpty(placeItem.msgParams.type) || placeItem.msgParams.type.equals("vip_overdue")) { //会员到期
                        jumpMsgDetail(placeItem);
                    } else if (placeItem.msgParams.type.equals("android_app_update")) {//app更新提示
                        showAppUpdate();
                    } else if (placeItem.msgParams.type.equals("brand_join")) {//新员工加入
                        // Only employeId is filled in; StaffMsgActivity receives this bean
                        // together with HandleType.EDIT.
                        StaffBean staffItem = new StaffBean();
                        staffItem.employeId = placeItem.msgParams.employeId;
                        jumpStaffVC(staffItem);
                    } else if (placeItem.msgParams.type.equals("card_upgrade") || placeItem.msgParams.type.equals("card_renew") || placeItem.msgParams.type.equals("card_send")) {//销售卡升级、续卡、赠卡提醒
                        if (!placeItem.msgParams.placeId.equals(MyApplication.getPlaceId())) {
                            showMsg("非本馆,请切换至对应场馆查看消息");
                            return;
                        }

                        // All three card message types open the same sale-card search, preset to
                        // "today".
                        Intent intent = new Intent(MsgListActivity.this, SaleCardSearchActivity.class);
                        intent.putExtra("time", "today");
                        pushNext(intent);
                    } else if (placeItem.msgParams.type.equals("reserve_coach")) {//预约教练
                        if (!placeItem.msgParams.placeId.equals(MyApplication.getPlaceId())) {
                            showMsg("非本馆,请切换至对应场馆查看消息");
                            return;
                        }
                        Intent intent = new Intent(MsgListActivity.this, BookPrivateDetailActivity.class);
                        // Only the coach's name and employeId are copied into the bean; the
                        // reservation date travels separately as the "date" extra.
                        SelfLessonItemBean itemBean = new SelfLessonItemBean();
                        itemBean.coachTrueName = placeItem.msgParams.coachTrueName;
                        itemBean.employeId = placeItem.msgParams.coachEmployeId;
                        intent.putExtra("bean", itemBean);
                        intent.putExtra("date", placeItem.msgParams.reserveDate);
                        pushNext(intent);
                    } else if (placeItem.msgParams.type.equals("group_course_start")) {//团课开课提醒
                        if (!placeItem.msgParams.placeId.equals(MyApplication.getPlaceId())) {
                            showMsg("非本馆,请切换至对应场馆查看消息");
                            return;
                        }

                        Intent intent = new Intent(MsgListActivity.this, BookDetailActivity.class);
                        // Only planId is passed to the group-course detail.
                        intent.putExtra("planId", placeItem.msgParams.planId);
                        startActivity(intent);
                    } else if (placeItem.msgParams.type.equals("course_cancel")) { //课程取消
                        if (!placeItem.msgParams.placeId.equals(MyApplication.getPlaceId())) {
                            showMsg("非本馆,请切换至对应场馆查看消息");
                            return;
                        }

                        pushNext(new Intent(MsgListActivity.this, RemindCourseCancelActivity.class));
                    } else if (placeItem.msgParams.type.equals("receive_type")) { //VIP会员卡领取
                        //会员卡领取
                        Intent intent = new Intent(MsgListActivity.this, VipGiftActivity.class);
                        // Only the subtitle and the poster image URL are copied from the message
                        // params.
                        HomePosterBean tempItem = new HomePosterBean();
                        tempItem.subTitle = placeItem.msgParams.subTitle;
                        tempItem.posterImageUrl = placeItem.msgParams.posterImageUrl;
                        intent.putExtra("data", tempItem);
                        pushNext(intent);
                    } else if (placeItem.msgParams.type.equals("user_experience")) {//会员领取体验课提醒
                        //申请体验课
                        Intent intent = new Intent(MsgListActivity.this, RemindApplyCourseActivity.class);
                        // Hands the whole msgParams object over as "data".
                        intent.putExtra("data", placeItem.msgParams);
                        pushNext(intent);
                    } else {
                        // Types not matched above fall back to the plain detail screen, as an
                        // empty type does.
                        jumpMsgDetail(placeItem);
                    }
                }
            }
        });

        adater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestGetBirthday();
            }
        }, recyclerView);

    }

    /**
     * Passes the whole RemindBean as "bean"; MsgNormalDetailActivity reads its title, time,
     * content and navTitle from it.
     */
    void jumpMsgDetail(RemindBean placeItem) {
        Intent intent = new Intent(this, MsgNormalDetailActivity.class);
        intent.putExtra("bean", placeItem);
        pushNext(intent);
    }

    /**
     * Opens StaffMsgActivity in edit mode for the given staff bean.
     */
    void jumpStaffVC(StaffBean staffItem) {
        Intent intent = new Intent(this, StaffMsgActivity.class);
        intent.putExtra("type", HandleType.EDIT);
        intent.putExtra("bean", staffItem);
        pushNext(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 2000 reloads the list; other results are ignored.
        if (requestCode == 2000) {
            requestGetBirthday();
        }
    }

    /**
     * 跳转URL
     *
     * @param url
     */
    void jumpWebUrl(String url, String title) {
        // Does nothing for a null or empty url.
        if (url == null || url == "") {
            return;
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        // The title extra is added only when non-empty, so WebViewActivity gets no "title" key
        // otherwise.
        if (!StringUtil.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        startActivity(intent);
    }


    /**
     * The same paging request as the business list, but filtered by the section's type instead of
     * a fixed msgType. It reads msgSectionBean, so it may run only after onCreate has passed the
     * null check.
     */
    public void requestGetBirthday() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("type", msgSectionBean.type);
        // Must stay equal to pageSize, because a page shorter than pageSize ends load-more.
        params.put("pageSize", "20");
        params.put("pageIndex", "" + pageIndex);
        NetTools.shared().post(MsgListActivity.this, "brand.message.getMessageList", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject content) {
                springView.onFinishFreshAndLoad();
                String code = content.getString("retCode");
                if (code.equals("200")) {
                    List<RemindBean> dataList = JSON.parseArray(content.getString("retData"), RemindBean.class);

                    // Page 1 replaces the rows after the first load or a refresh; later pages are
                    // appended.
                    if (pageIndex == 1) {
                        adater.setNewData(dataList);
                    } else {
                        adater.addData(dataList);
                    }

                    // Example: 20 rows make pageIndex go from 1 to 2 and keep load-more enabled. A
                    // later page with 5 rows is appended and calls loadMoreEnd without advancing
                    // pageIndex.
                    if (dataList.size() < pageSize) {
                        adater.loadMoreEnd();
                    } else {
                        adater.loadMoreComplete();
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                // Stops the refresh animation and marks load-more as failed; pageIndex is
                // untouched, so the retry asks for the same page.
                springView.onFinishFreshAndLoad();
                adater.loadMoreFail();
            }
        });
    }

}
