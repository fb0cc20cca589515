/*
 * Shows one coach's private-lesson bookings for one date, grouped by lesson slot, and lets staff
 * sign members in, cancel bookings, open member, booking and journal screens, or add and edit
 * bookings. The list is fetched by requestGetBookPrivateDetail in onResume, again after any
 * launched screen returns RESULT_OK, and after each successful change request, so the screen
 * always redraws from the server's answer. Each reload counts cancelled bookings (status "0") and
 * decides whether SelfDetailAdapter may fold them away. The row click listener stores the chosen
 * booking in selectReserve before showCopyWindow opens, because cancelPunish later reads it.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.bean.SelfReserveDetailBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.bookCourse.adapter.SelfDetailAdapter;
import com.pritatec.mlmanager.module.home.search.BookRecordDetailActivity;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.jourinal.AddViperJournalActivity;
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私教预约详情
 */
public class BookPrivateDetailActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private SelfDetailAdapter mSelfDetailAdapter;
    private TextView mTvEnfoldment;
    private View mLlEnfoldment;

    /**
     * Holds the groups kept by the latest reload, meaning only those with at least one booking.
     */
    private List<SelfReserveDetailBean> mOriginalDataList;
    private String mDate;
    private SelfLessonItemBean selfLessonItemBean;
    /**
     * When false, row taps and group taps do nothing, so no member or booking screens can be
     * opened from this list.
     */
    private boolean isCanJumpViperDetail = true;
    /**
     * Chooses the brand-level endpoint instead of the store endpoint in
     * requestGetBookPrivateDetail.
     */
    private boolean isFromBrand = false;
    /**
     * Store id passed in by the caller. When it is empty, the current application store id is used
     * instead.
     */
    private String receivePlaceId;

    /**
     * Whether cancelled bookings are currently hidden. The fold bar toggles it, and it only takes
     * effect while mEnableFold is true.
     */
    private boolean mIsFolded = true;
    /**
     * Recomputed on every reload. It is true only when there are at least five bookings in total
     * and at least one of them is cancelled.
     */
    private boolean mEnableFold = false;
    private int mCancelledCount = 0;
    /**
     * Makes sure the forced fold happens only the first time folding becomes possible. Later
     * reloads keep whatever fold state the user chose.
     */
    private boolean mIsFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_self_lesson_reserve_detial);

        // The "bean" and "date" extras are required, because the title line below reads both of
        // them directly.
        selfLessonItemBean = (SelfLessonItemBean) getIntent().getSerializableExtra("bean");
        mDate = getIntent().getStringExtra("date");
        isCanJumpViperDetail = getIntent().getBooleanExtra("isCanJumpViperDetail",true);
        isFromBrand = getIntent().getBooleanExtra("isFromBrand", false);
        receivePlaceId = getIntent().getStringExtra("placeId");

        StringBuffer headStrBuffer = new StringBuffer();
        headStrBuffer.append("预约详情 ");
        if (ObjectUtils.isNotEmpty(selfLessonItemBean.coachTrueName)) {
            headStrBuffer.append(selfLessonItemBean.coachTrueName + " ");
        }
        // mDate must be non-null and at least five characters long, since only the text from index
        // 5 onward goes into the title.
        headStrBuffer.append(mDate.substring(5));
        initTitleLayout(headStrBuffer.toString());

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelfDetailAdapter = new SelfDetailAdapter();
        // The adapter receives the date so that it can be used together with each booking row.
        mSelfDetailAdapter.bindToRecyclerView(mRecyclerView);
        mSelfDetailAdapter.setCourseDate(mDate);

        mLlEnfoldment = findViewById(R.id.llEnfoldment);
        mTvEnfoldment = (TextView) findViewById(R.id.tvEnfoldment);
        // Stays hidden until a reload finds enough cancelled bookings to enable folding.
        mLlEnfoldment.setVisibility(View.GONE);
        mLlEnfoldment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the fold state and refreshes the bar text. It then pushes both flags to
                // the adapter and redraws the whole list so that cancelled rows appear or
                // disappear.
                mIsFolded = !mIsFolded;
                updateEnfoldmentText();
                mSelfDetailAdapter.setFoldState(mEnableFold, mIsFolded);
                mSelfDetailAdapter.notifyDataSetChanged();
            }
        });

        addImg = (ImageView) findViewById(R.id.top_right_btn);
        addImg.setVisibility(View.VISIBLE);
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding a booking needs the reserve_store permission and a lesson bean to pass on
                // to the add screens.
                if (!MyApplication.placeHasPower("reserve_store")){
                    showMsg("没有权限");
                    return;
                }
                if(selfLessonItemBean == null)
                {
                    return;
                }
                showAddMenu();
            }
        });

        mSelfDetailAdapter.setOnItemSelfDetailListener(new SelfDetailAdapter.OnItemSelfDetailListener() {

            @Override
            public void onChildAdapterItem(int position, SelfReserveDetailBean group, final SelfReserveDetailBean.ReserveListBean child) {
                // Here position carries the id of the clicked view, not a list index, so each
                // branch matches one control inside the booking row.
                if(position == R.id.root_view){
                    if (!isCanJumpViperDetail){
                        return;
                    }
                    showRightWindow(group, child);
                } else if(position == R.id.btn_sign){
                    // Signing in sends status "2" through cancelOrSignGroup, but only after the
                    // user confirms in a dialog.
                    if (!MyApplication.placeHasPower("course_sign_in")){
                        showMsg("没有权限");
                        return;
                    }

                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(child.trueName + "签到？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(child, "2");
                                }
                            }).show(getSupportFragmentManager());

                } else if(position == R.id.btn_cancel){
                    // Cancelling a booking sends status "0".
                    if (!MyApplication.placeHasPower("course_cancel_book")){
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(child.trueName + "取消预约？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(child, "0");
                                }
                            }).show(getSupportFragmentManager());
                } else if(position == R.id.btn_cancel_sign|| position == R.id.tv_sign_status){
                    // Undoing a sign-in also sends status "0", so the booking becomes cancelled
                    // rather than going back to booked, as the dialog text warns.
                    if (!MyApplication.placeHasPower("course_cancel_sign_in")){
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle(child.trueName + "取消签到")
                            .setWidth(0.7f)
                            .setText("取消签到后预约将变为已取消状态")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelOrSignGroup(child, "0");
                                }
                            }).show(getSupportFragmentManager());
                } else if(position == R.id.tv_cancel_punish){
                    //取消重复预约
                    if (!MyApplication.placeHasPower("cancel_break_book")){
                        showMsg("没有权限");
                        return ;
                    }
                    // Remembered here because the popup's buttons call cancelPunish, and that
                    // method takes the booking from this field.
                    selectReserve = child;

                    showCopyWindow();
                }else if(position == R.id.tv_record){
                    // Writing a journal needs the note module to be enabled. The user must also be
                    // the employee on the booking or hold the viper_pic permission.
                    if (!MyApplication.isOpenModule("module_note")) {
                        MyApplication.getInstance().showModuleVipMsg("练习日记", "module_note");
                        return;
                    }
                    if (!child.employeId.equals( MyApplication.getUserId_2()) && !MyApplication.placeHasPower("viper_pic")){
                        showMsg("权限不足");
                    }else {
                        Intent intent = new Intent(BookPrivateDetailActivity.this, AddViperJournalActivity.class);
                        intent.putExtra("id", child.reserveId);
                        // Request code 1000. A RESULT_OK return triggers a reload through
                        // onActivityResult.
                        pushNextWithResult(intent, 1000);
                    }
                } else if(position == R.id.tv_go_record) {
                    // Builds a minimal member bean from the booking row, with id, name and avatar,
                    // for the journal history screen.
                    Intent intent = new Intent(BookPrivateDetailActivity.this, ViperJournalRecordActivity.class);
                    ViperBean mViperBean = new ViperBean();
                    mViperBean.puserId = child.puserId;
                    mViperBean.trueName = child.trueName;
                    mViperBean.avatarUrl = child.avatarUrl;
                    intent.putExtra("viper", mViperBean);
                    intent.putExtra("id", child.reserveId);
                    pushNext(intent);
                }

            }

            @Override
            public void onItem(int position, SelfReserveDetailBean item) {
                // Tapping a group header opens the multi-booking screen for that slot. No result
                // is requested, so the list refreshes through onResume when this screen comes
                // back.
                if (!isCanJumpViperDetail){
                    return;
                }
                Intent intent = new Intent(BookPrivateDetailActivity.this, BookPrivateMultiAddActivity.class);
                intent.putExtra("KEY_COURSE_DATA", item);
                intent.putExtra("KEY_COACH_NAME", selfLessonItemBean.coachTrueName);
                pushNext(intent);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after any launched screen is closed.
        requestGetBookPrivateDetail();
    }

    /**
     * Both options use request code 10, so a RESULT_OK return from either add screen reloads the
     * list.
     */
    void showAddMenu() {
        new UIActionSheet.Builder(this)
                .addOption("普通预约", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {

                        Intent intent2 = new Intent(BookPrivateDetailActivity.this, BookPrivateAddActivity.class);
                        intent2.putExtra("date",mDate);
                        intent2.putExtra("bean", selfLessonItemBean);
                        pushNextWithResult(intent2, 10);

                    }
                })
                .addOption("批量预约", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {

                        // Batch booking is only offered to VIP stores. Other stores see the
                        // upgrade message, and no screen is opened.
                        if (!MyApplication.isVipShop()) {
                            MyApplication.app.showVipMsg("批量预约");
                            return;
                        }

                        Intent intent2 = new Intent(BookPrivateDetailActivity.this, BookPrivateAddBatchActivity.class);
                        intent2.putExtra("date",mDate);
                        intent2.putExtra("bean", selfLessonItemBean);
                        pushNextWithResult(intent2, 10);

                    }
                })
                .create().show();

    }

    void jumpReserveDetail(SelfReserveDetailBean.ReserveListBean child) {
        Intent intent = new Intent(this, BookRecordDetailActivity.class);
        // Opens the booking record screen with the "showDetail" flag set to false.
        intent.putExtra("showDetail",false);
        intent.putExtra("reserveId",child.reserveId);
        pushNext(intent);
    }

    /**
     * Builds the action sheet dynamically. When isPay is "1" it shows booking info, member profile
     * and edit booking. Otherwise it shows only the member profile option.
     */
    private void showRightWindow(final SelfReserveDetailBean detailBean, final SelfReserveDetailBean.ReserveListBean item) {

        UIActionSheet.Builder builder = new UIActionSheet.Builder(BookPrivateDetailActivity.this);
        if (item.isPay.equals("1")) {
            builder.addOption("预约信息", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                @Override
                public void onOptionClickListener() {

                    jumpReserveDetail(item);

                }
            });
        }
        builder.addOption("查看会员资料", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {

                // Members flagged as outside ("1") have no member page here, so the dialer is
                // opened with their phone number instead.
                if (item.isOutside.equals("1")) {//外来会员
                    callPhone(item.userMobile);
                } else {
                    if (!MyApplication.placeHasPower("viper")) {
                        showMsg("权限不足");
                        return;
                    }
                    Intent intent = new Intent(BookPrivateDetailActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", item.puserId);
                    startActivity(intent);
                }

            }
        });
        if (item.isPay.equals("1")) {
            builder.addOption("编辑预约", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                @Override
                public void onOptionClickListener() {

                    if (!MyApplication.placeHasPower("reserve_store")){
                        showMsg("没有权限");
                        return;
                    }

                    // If peopleNum is not numeric, parsing throws and the catch below swallows it,
                    // so nothing opens.
                    try {
                        // A slot for one person edits the booking directly. The group's room and
                        // course are copied onto the booking first, because the single-booking
                        // screen only receives the booking bean.
                        if (Integer.valueOf(detailBean.peopleNum) <= 1) {
                            item.roomName = detailBean.roomName;
                            item.roomId = detailBean.roomId;
                            item.courseName = detailBean.courseName;
                            item.courseId = detailBean.courseId;

                            Intent intent = new Intent(BookPrivateDetailActivity.this, BookPrivateAddActivity.class);
                            intent.putExtra("date",mDate);
                            intent.putExtra("bean", selfLessonItemBean);
                            intent.putExtra("reserveBean", item);
                            pushNextWithResult(intent, 10);
                        } else {
                            // Slots for several people open the multi-booking screen with both the
                            // group and the booking being edited.
                            Intent intent = new Intent(BookPrivateDetailActivity.this, BookPrivateMultiAddActivity.class);
                            intent.putExtra("KEY_COURSE_DATA", detailBean);
                            intent.putExtra("KEY_RESERVE_DATA", item);
                            intent.putExtra("KEY_COACH_NAME", selfLessonItemBean.coachTrueName);
                            pushNextWithResult(intent, 10);
                        }
                    }catch (Exception e){e.printStackTrace();}

                }
            });
        }
        builder.create().show();
    }

    /**
     * Dialling needs the phone_protect permission. ACTION_DIAL only fills the number into the
     * dialer and does not place the call.
     */
    private void callPhone(final String phoneStr){
        //校验拨打电话权限
        if (!MyApplication.placeHasPower("phone_protect")) {
            showMsg("权限不足");
            return;
        }

        LogUtils.d("callPhone");
        // A null or empty number shows a message instead of opening the dialer.
        if (phoneStr != null && !phoneStr.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneStr);
            intent.setData(data);
            startActivity(intent);
        } else {
            showMsg("未设置电话号码");
        }
    }

    /**
     * Created on first use in showCopyWindow and then reused. The three text views belong to its
     * layout.
     */
    private EasyPopup copyWindow;
    private TextView tvToCancel, tvToSure, cancelText;
    private ImageView addImg;
    /**
     * The booking whose duplicate-booking penalty is being revoked. It is set by the row click
     * handler before the popup is shown.
     */
    private SelfReserveDetailBean.ReserveListBean selectReserve;


    /**
     * Shared by all three popup buttons. tvToSure revokes with status "2", tvToCancel revokes with
     * status "0", and cancelText only closes the popup. The popup is dismissed in every case.
     */
    View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v != cancelText){
                if(v == tvToSure)
                {
                    cancelPunish("2");
                }else{
                    cancelPunish("0");
                }
            }
            copyWindow.dismiss();

        }
    };

    private void showCopyWindow() {
        if(copyWindow == null){
            // Builds the popup with a 50% black dim over the window behind it.
            copyWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(BookPrivateDetailActivity.this,  R.layout.popu_reset_course_book)
                    .apply();

            tvToCancel =  copyWindow.findViewById(R.id.tv_to_cancel);
            tvToSure = copyWindow.findViewById(R.id.tv_to_sure);
            cancelText = copyWindow.findViewById(R.id.tv_cancel);

            tvToSure.setOnClickListener(copyListener);
            tvToCancel.setOnClickListener(copyListener);
            cancelText.setOnClickListener(copyListener);

        }

        // Centred over the whole activity window.
        copyWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the revoke request for selectReserve. The remark records the change from not signed in
     * to the chosen result; for example, status "2" gives "未签到->签到".
     */
    private void cancelPunish(final String status) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveId", selectReserve.reserveId);
        params.put("status",status);

        params.put("remark", "未签到->" + (status.equals("2")?"签到":"取消"));
        NetTools.shared().post(BookPrivateDetailActivity.this, "reserve.revokeDuplicity", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                endRefresh();
                // Only a retCode of "200" triggers a reload. Any other response leaves the list as
                // it is.
                if (data.getString("retCode").equals("200")) {

                    requestGetBookPrivateDetail();

                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here. A RESULT_OK return from a booking, edit or journal screen
        // is enough to reload the list.
        if (resultCode == Activity.RESULT_OK) {
            requestGetBookPrivateDetail();
        }
    }

    private void requestGetBookPrivateDetail() {

        Map<String, String> params = new HashMap<>();

        // The caller's store id takes precedence, and the current store is the fallback.
        if (!StringUtil.isEmpty(receivePlaceId)) {
            params.put("placeId", receivePlaceId);
        } else {
            params.put("placeId", MyApplication.getPlaceId());
        }

        params.put("reserveDate",mDate);
        // Bookings are filtered by the coach's employee id from the lesson bean, so that bean must
        // be present.
        params.put("employeId",selfLessonItemBean.employeId);

        String url = isFromBrand ? "brand.reserve.getCoachDetailV2" : "reserve.getCoachDetailV2";
        NetTools.shared().post(BookPrivateDetailActivity.this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {

                // The list is only replaced when retCode is "200" and retData exists. Otherwise
                // the previous rows stay on screen.
                if (data.getString("retCode").equals("200") && data.containsKey("retData")) {
                    List<SelfReserveDetailBean> planList = JSON.parseArray(data.getString("retData"), SelfReserveDetailBean.class);
                    List<SelfReserveDetailBean> dataList = new ArrayList<>();
                    if (ObjectUtils.isNotEmpty(planList)) {
                        for (SelfReserveDetailBean planItem : planList) {
                            // Slots without bookings are dropped, so the adapter only receives
                            // groups that have rows to show.
                            if (ObjectUtils.isNotEmpty(planItem.reserveList)) {
                                dataList.add(planItem);
                            }
                        }
                    }
                    mOriginalDataList = dataList;

                    // 统计已取消预约数量及总预约数量
                    mCancelledCount = 0;
                    int totalCount = 0;
                    for (SelfReserveDetailBean groupBean : dataList) {
                        if (ObjectUtils.isNotEmpty(groupBean.reserveList)) {
                            for (SelfReserveDetailBean.ReserveListBean r : groupBean.reserveList) {
                                totalCount++;
                                if ("0".equals(r.status)) { // status == 0 表示已取消
                                    mCancelledCount++;
                                }
                            }
                        }
                    }
                    // With four bookings, folding stays off even if all four are cancelled.
                    mEnableFold = totalCount >= 5 && mCancelledCount > 0;

                    if (mEnableFold) {
                        mLlEnfoldment.setVisibility(View.VISIBLE);
                        // On the first load that enables folding, the list starts folded. Later
                        // reloads keep the user's toggle.
                        if (mIsFirstLoad) {
                            mIsFolded = true;
                            mIsFirstLoad = false;
                        }
                        updateEnfoldmentText();
                    } else {
                        mLlEnfoldment.setVisibility(View.GONE);
                    }
                    // The fold state is set before the new data, so the adapter applies it when it
                    // lays out the new rows.
                    mSelfDetailAdapter.setFoldState(mEnableFold, mIsFolded);

                    mSelfDetailAdapter.setNewData(dataList);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    /**
     * Callers pass "2" for sign-in and "0" for cancel. The current user is sent as the operator.
     */
    private void cancelOrSignGroup(SelfReserveDetailBean.ReserveListBean reserveListBean,String str){
        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("status",str);
        params.put("puserId",reserveListBean.puserId);
        params.put("operateUserId",MyApplication.getUserId_2());
        params.put("reserveId",reserveListBean.reserveId);

        NetTools.shared().post(BookPrivateDetailActivity.this, "reserve.cancelOrSignCoach", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                endRefresh();
                // A reload happens only when retCode is "200" and retData is present.
                if (data.getString("retCode").equals("200") && data.containsKey("retData")) {

                    requestGetBookPrivateDetail();

                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    private void removeCoachPlan(String parameId){
        Map<String, String> params = new HashMap<>();
        params.put("placeId",MyApplication.getPlaceId());
        params.put("planCoachId",parameId);

        NetTools.shared().post(BookPrivateDetailActivity.this, "place.removeCoachPlan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                endRefresh();
                if (data.getString("retCode").equals("200") && data.containsKey("retData")) {

                    requestGetBookPrivateDetail();

                }

            }

            @Override
            public void onFailure(int statusCode, String content) {
            }
        });
    }

    /**
     * For example, with two cancelled bookings the folded text reads "2节私教被折叠，点击展开". When
     * expanded, the text offers to fold them again.
     */
    private void updateEnfoldmentText() {
        if (mIsFolded) {
            mTvEnfoldment.setText(mCancelledCount + "节私教被折叠，点击展开");
        } else {
            mTvEnfoldment.setText("点击折叠已取消私教");
        }
    }

}
