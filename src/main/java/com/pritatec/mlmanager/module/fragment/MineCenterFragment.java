/*
 * Runs the "me" tab of the main screen. Staff profile data (name, days count, intimate text,
 * avatar) sits in a header above a list of reservation records. requestStaffDetail fills that
 * header and stores the parsed StaffBean that the profile jumps need. Four things trigger it: a
 * brand change seen in onResume, pull-to-refresh, an EventBus "update" message while the fragment
 * is started, and any activity result with RESULT_OK. requestFeedBackList turns schedule sections
 * into group and child rows for the adapter. Both requests write to views built in init, so init
 * must have run first, and most navigation assumes the host activity is a MainActivity.
 */
package com.pritatec.mlmanager.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.BasePageFragment;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.bean.ReserveSectionBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.fragment.adapter.MeMutiAdapter;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.module.home.brand.BrandShareActivity;
import com.pritatec.mlmanager.module.home.place.PersonMsgActivity;
import com.pritatec.mlmanager.module.home.presale.PresaleListActivity;
import com.pritatec.mlmanager.module.home.report.CardSaleReportActivity;
import com.pritatec.mlmanager.module.home.report.LessonFeeReportActivity;
import com.pritatec.mlmanager.module.mine.JournalUserActivity;
import com.pritatec.mlmanager.module.mine.ShareTaskListActivityKt;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MessageEvent;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The layout is a RecyclerView whose adapter header holds every menu entry and the profile block,
 * so the whole page scrolls and refreshes as one list.
 */
public class MineCenterFragment extends BasePageFragment {


    View contentView;
    private RelativeLayout layoutApp;
    private RelativeLayout layoutUser;
    private RelativeLayout layoutCard;
    private RelativeLayout layoutCourse;
    private ImageView ivGoLogin;
    private RelativeLayout layoutSet;
    private SpringView springView;
    private RecyclerView recyclerView;
    private RelativeLayout layoutPresale;
    /**
     * Holds a mix of GroupItem and ChildItem entries after requestFeedBackList, and only the
     * header before that.
     */
    private MeMutiAdapter adater;
    View headerView;
    private CircularImage ivIcon;
    private TextView tvName;
    private TextView tvAuthDay;
    private TextView tvIntimate;
    private MLinearLayout layoutInvite;
    private LinearLayout layoutIntimate;
    private RelativeLayout layoutShare;
    /**
     * Stays null until the first successful staff detail response; jumpPersonMsg and
     * jumpPersonJournal return without doing anything while it is null.
     */
    private StaffBean staffBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself;
        // attaching it here as well would add it twice.
        contentView = inflater.inflate(R.layout.fragment_mine_center, container, false);
        // Must run before any request, since the network callbacks write to springView and the
        // header text views it looks up.
        init(contentView);
        return contentView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    /**
     * Starts empty so the first resume with a stored brand always loads; e.g. brand "A" stored and
     * this "" gives a request and then "A", and a later resume with "A" skips it.
     */
    String selectBrandId = "";

    @Override
    public void onResume() {
        super.onResume();

        // With no brand stored yet, nothing is requested and selectBrandId keeps its previous
        // value.
        if (StringUtil.isEmpty(MyApplication.getBrandValue("brandId"))) {
            return;
        }

        if (!selectBrandId.equals(MyApplication.getBrand().brandId)) {
            requestStaffDetail();
            // Updated right after the request is sent, not on success, so a failed load is not
            // retried on resume unless the brand changes again.
            selectBrandId = MyApplication.getBrand().brandId;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MessageEvent event) {
        // Only the exact text "update" reloads the profile; every other message is ignored.
        String recMessage = event.getMessage().toString();

        if (recMessage.equals("update")) {

            requestStaffDetail();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so this fragment only receives events between
        // onStart and onStop.
        EventBus.getDefault().register(this);//订阅通知
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }


    public void init(View v) {
        TextView title = (TextView) v.findViewById(R.id.top_title);
        // Each top-bar view is null-checked because the layout may not contain it; when present,
        // the title is set and back and right buttons are hidden.
        if (title != null) title.setText("我的");
        View back = v.findViewById(R.id.top_back_btn);
        if (back != null) back.setVisibility(View.GONE);

        View share = v.findViewById(R.id.top_right_btn);
        if (share != null) share.setVisibility(View.GONE);

        ivGoLogin = (ImageView) v.findViewById(R.id.iv_goLogin);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        springView = (SpringView) v.findViewById(R.id.refresh_spring);
        if (springView != null) {
            // Only pull-down refresh is wired; onLoadmore is empty, so there is no paging.
            springView.setHeader(new DefaultHeader(getActivity()));//参数为上下文
            springView.setListener(new SpringView.OnFreshListener() {
                @Override
                public void onRefresh() {
                    requestStaffDetail();
                }

                @Override
                public void onLoadmore() {
                }
            });
        }

        // Inflated with no parent because the adapter places it as its header view rather than in
        // this layout.
        headerView = getLayoutInflater().inflate(R.layout.layout_me_header, null);
        layoutApp = (RelativeLayout) headerView.findViewById(R.id.layout_app);
        layoutInvite = (MLinearLayout) headerView.findViewById(R.id.layout_invite);
        layoutUser = (RelativeLayout) headerView.findViewById(R.id.layout_user);
        ivIcon = (CircularImage) headerView.findViewById(R.id.iv_icon);
        tvName = (TextView) headerView.findViewById(R.id.tv_name);
        layoutIntimate = (LinearLayout) headerView.findViewById(R.id.layout_intimate);
        tvIntimate = (TextView) headerView.findViewById(R.id.tv_intimate);
        tvAuthDay = (TextView) headerView.findViewById(R.id.tv_auth_day);
        layoutShare = (RelativeLayout) headerView.findViewById(R.id.layout_share);

        layoutPresale = (RelativeLayout) headerView.findViewById(R.id.layout_presale);
        layoutCard = (RelativeLayout) headerView.findViewById(R.id.layout_card);
        layoutCourse = (RelativeLayout) headerView.findViewById(R.id.layout_course);
        layoutSet = (RelativeLayout) headerView.findViewById(R.id.layout_set);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; setHeaderAndEmpty(true) keeps the header shown together with the
        // empty state, so the menu is usable before any list loads.
        adater = new MeMutiAdapter(null);
        adater.setHeaderView(headerView);
        adater.setHeaderAndEmpty(true);
        adater.bindToRecyclerView(recyclerView);
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only ChildItem rows react to child clicks; clicks on GroupItem rows fall through
                // with no effect.
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);

                if (multiItemEntity instanceof ChildItem) {

                    ChildItem childItem = (ChildItem) multiItemEntity;

                    ReserveRecordBean recordBean = (ReserveRecordBean) childItem.getData();

                    // A record booked at another place is not opened; the user is told to switch
                    // to the place named in the record first.
                    if (!MyApplication.getPlaceId().equals(recordBean.placeId)) {
                        showMsg("请切换至" + recordBean.placeName + ",查看预约详情");

                        return;
                    }

                    jumpDetail(recordBean);
                }
            }
        });

        layoutApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The log entry is written before sharing, so it is recorded even if the share
                // does not complete.
                AppLogUtil.insertLog("邀请有礼_分享", "brand_invite_friend_share", false);

                shareWx(true);

            }
        });

        layoutUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpPersonJournal();
            }
        });

        layoutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpSaleVC();
            }
        });

        layoutInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BrandShareActivity.class);

                startActivity(intent);
            }
        });

        layoutCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpStatisticsVC();
            }
        });

        layoutSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation at 70% of screen width; only the positive button logs out,
                // through the host cast to BaseActivity, and the negative button just closes the
                // dialog.
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否退出登录")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((BaseActivity) getActivity()).Logout();
                            }

                        })
                        .setNegative("取消", null)
                        .show(getFragmentManager());
            }
        });

        layoutPresale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PresaleListActivity.class);

                // Tells PresaleListActivity to show the current user's own presales.
                intent.putExtra("isUserSelf", true);

                ((MainActivity) getActivity()).pushNext(intent);
                AppLogUtil.insertLog("我的预售", "presale", false);
            }
        });

        layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareTaskListActivityKt.class);

                ((MainActivity) getActivity()).pushNext(intent);
                AppLogUtil.insertLog("员工_分享中心", "staff_share", false);
            }
        });

        // Opens the same share list and writes the same log entry as the share row above.
        layoutIntimate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShareTaskListActivityKt.class);

                ((MainActivity) getActivity()).pushNext(intent);
                AppLogUtil.insertLog("员工_分享中心", "staff_share", false);
            }
        });

    }

    /**
     * Copies bFriend into b unchanged and passes it to WXShareUtil.share with a fixed title,
     * description and logo plus the brand's stored shareUrl.
     */
    void shareWx(boolean bFriend) {
        Boolean b = true;
        if (!bFriend) b = false;
        String shareUrl = MyApplication.getBrandValue("shareUrl");

        WXShareUtil.share(b,"我正在使用「咪哩约课」轻松管理场馆",
                "很好用，忍不住把它推荐给你", R.drawable.logo_white, shareUrl);
    }

    void jumpDetail(ReserveRecordBean item) {
        if (item == null) {
            return;
        }

        // Coach-type records open the private detail with the logged-in user as coach and the
        // record's schedule date; every other type opens the group detail by planId.
        if (item.courseType.equals(MyApplication.COURSE_TYPE_COACH)) {
            Intent intent = new Intent(getActivity(), BookPrivateDetailActivity.class);

            SelfLessonItemBean selfLessonItemBean = new SelfLessonItemBean();
            selfLessonItemBean.employeId = MyApplication.getUserId_2();

            selfLessonItemBean.coachTrueName = MyApplication.getTrueName();

            intent.putExtra("bean", selfLessonItemBean);
            intent.putExtra("date", item.scheduleDate);

            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), BookDetailActivity.class);

            intent.putExtra("planId", item.planId);

            startActivity(intent);
        }
    }


    /**
     * Request code 10; onActivityResult does not check the code, so any RESULT_OK return reloads
     * the profile.
     */
    private void jumpPersonMsg() {
        if (staffBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonMsgActivity.class);
        intent.putExtra("staffBean", staffBean);
        this.startActivityForResult(intent, 10);
    }

    /**
     * Request code 20, handled the same way as jumpPersonMsg through onActivityResult.
     */
    private void jumpPersonJournal() {
        if (staffBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), JournalUserActivity.class);
        intent.putExtra("staffBean", staffBean);
        this.startActivityForResult(intent, 20);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any screen returning RESULT_OK triggers a reload, whatever it was started for; other
        // results leave the header as is.
        if (resultCode == Activity.RESULT_OK) {
            requestStaffDetail();
        }
    }

    private void requestStaffDetail() {
        Map<String, String> params = new HashMap<>();
        // The only parameter is the current user's id from getUserId_2.
        params.put("employeId", MyApplication.getUserId_2());

        NetTools.shared().post((BaseActivity) getActivity(), "placeStaff.getPlaceStaffDetail", params, null, true, new FastResponseHandler() {
            /**
             * 成功回调
             */
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // The response can arrive after the fragment is detached; without this check,
                // getActivity and the view updates below would run with no host.
                if (!isAdded()) {
                    return;
                }

                // The refresh indicator is stopped before retCode is checked, so it ends even when
                // the server reports an error.
                springView.onFinishFreshAndLoad();
                // retCode is compared as the string "200"; any other code leaves the header and
                // staffBean unchanged.
                if (response.getString("retCode").equals("200")) {

                    staffBean = JSON.parseObject(response.getString("retData"), StaffBean.class);

                    tvName.setText(staffBean.trueName);

                    // Appends the unit to the number, e.g. authday 30 shows "30天".
                    tvAuthDay.setText(staffBean.authday + "天");

                    tvIntimate.setText(staffBean.intimate);

                    ImageLoaderManager.loadImage(getActivity(), staffBean.avatarUrl, ivIcon);
                }
            }

            /**
             * 失败回调
             *  code 响应状态码
             *  msg  错误信息
             */
            @Override
            public void onFailure(int code, String msg) {
                // On failure only the refresh indicator is stopped; the header keeps its previous
                // data.
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Opens the card sale report for the current user through MainActivity.pushNext, then logs the
     * visit.
     */
    void jumpSaleVC() {
        Intent intent = new Intent(getActivity(), CardSaleReportActivity.class);
        intent.putExtra("employeId", MyApplication.getUserId_2());

        ((MainActivity) getActivity()).pushNext(intent);
        AppLogUtil.insertLog("我的销售", "me_sale", false);
    }

    /**
     * Same pattern as jumpSaleVC but opens the lesson fee report.
     */
    void jumpStatisticsVC(){
        Intent intent = new Intent(getActivity(), LessonFeeReportActivity.class);
        intent.putExtra("employeId", MyApplication.getUserId_2());

        ((MainActivity) getActivity()).pushNext(intent);

        AppLogUtil.insertLog("我的上课", "me_course", false);
    }

    /**
     * Null-checks springView, so it is safe to call even when the layout has no refresh view.
     */
    void endRefresh() {
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }


    void jumpBrandShareVC() {
        Intent intent = new Intent(getActivity(), BrandShareActivity.class);

        startActivity(intent);
    }

    /**
     * Flattens the sections into one list: each section with non-null childs adds one GroupItem
     * followed by its ChildItems in order. Sections with null childs are dropped entirely. For
     * example, sections [S1 with 2 records, S2 with null] give [Group(S1), Child, Child].
     */
    public void requestFeedBackList() {
        HashMap<String, String> params = new HashMap<>();


        NetTools.shared().post((BaseActivity) getActivity(), "brandPersonal.getScheduleInfo", params, null, false, new FastResponseHandler() {
            /**
             * 成功回调
             */
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Same detachment guard as in requestStaffDetail.
                if (!isAdded()) {
                    return;
                }
                // Refresh ends before retCode is checked, so the indicator stops on error codes
                // too.
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    // If retData holds an empty array, res stays empty and the adapter shows only
                    // the header.
                    List<ReserveSectionBean> list = JSON.parseArray(response.getString("retData"), ReserveSectionBean.class);

                    List<MultiItemEntity> res = new ArrayList<>();

                    for (ReserveSectionBean bean : list) {
                        if (bean.childs != null) {
                            GroupItem groupItem = new GroupItem();
                            groupItem.setData(bean);

                            res.add(groupItem);

                            for (int i = 0; i < bean.childs.size(); i++) {
                                ReserveRecordBean recordBean = bean.childs.get(i);
                                ChildItem item = new ChildItem();
                                item.setData(recordBean);
                                res.add(item);
                            }
                        }
                    }

                    // Replaces any previous rows rather than appending, so repeated calls never
                    // duplicate records.
                    adater.setNewData(res);

                    // Expands every group so the child records are visible without tapping their
                    // section.
                    adater.expandAll();
                }
            }

            /**
             * 失败回调
             *  code 响应状态码
             *  msg  错误信息
             */
            @Override
            public void onFailure(int code, String msg) {
                // A failed request only stops the refresh indicator and keeps the rows already
                // shown.
                endRefresh();
            }
        });
    }
}
