/*
 * Shows one scheduled group course's booking detail and lets staff act on it. Each time the screen
 * resumes, getGroupDetail posts the plan id, parses the reply into detailBean, and hands it to
 * bindView, which fills the header and wires the row buttons. When queueing is on, getGroupQueue
 * then appends queued entries after the reservations. Row actions, bulk sign-in and restore each
 * post a request and reload the detail on success, so the server stays the only source of the
 * list. The add, batch and share handlers read detailBean, so they can only do real work after a
 * load has succeeded.
 */
package com.pritatec.mlmanager.module.home.bookCourse;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ReserveGroupDetialBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.report.AddMultiReserveActivity;
import com.pritatec.mlmanager.module.home.report.AddReserveActivity;
import com.pritatec.mlmanager.module.home.report.adapter.ReserveGroupAdapter;
import com.pritatec.mlmanager.module.home.search.BookRecordDetailActivity;
import com.pritatec.mlmanager.module.home.vip.ViperDetailActivity;
import com.pritatec.mlmanager.module.home.vip.jourinal.AddViperJournalActivity;
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * Holds screen state in fields. detailBean and displayList are rewritten on every detail load, and
 * the popups are built lazily and reused.
 */
public class BookDetailActivity extends BaseActivity {

    private RecyclerView mRecycleView;
    private ReserveGroupAdapter mAdapter;

    /**
     * Read from the intent extra "planId". It is sent with every plan-level request and passed on
     * to the booking, seat and batch screens.
     */
    private String planId;
    /**
     * When the extra sets this to false, tapping a row does nothing, but the child buttons inside
     * rows still work.
     */
    private boolean isCanJumpViperDetail = true;
    /**
     * 品牌端查看时使用 brand 接口，且不加载排队列表
     */
    private boolean isFromBrand = false;

    /**
     * The two toolbar add buttons. getGroupDetail sets them visible only after a detail load
     * succeeds.
     */
    ImageView addImg;
    ImageView addMultiImg;
    private ImageView ivShare;
    private ImageView ivSeat;

    /**
     * Last detail parsed from the server. It is null until the first successful load and is
     * replaced on each reload.
     */
    ReserveGroupDetialBean detailBean;
    /**
     * Row chosen for the no-sign-in change popup. It is set just before showCopyWindow, and
     * cancelPunish reads its reserveId.
     */
    ReserveGroupDetialBean.ReserveListBean selectReserve;

    private EasyPopup copyWindow;
    private EasyPopup shareWindow;

    /**
     * Views inside copyWindow, assigned once when that popup is first built. copyListener tells
     * them apart by reference.
     */
    private TextView tvToCancel, tvToSure, cancelText;
    /**
     * Queue-or-add popup, created on first use and reused after that.
     */
    private EasyPopup chooseRightWindow;

    @Override
    protected void onResume() {
        // Runs after onCreate and again on every return from a child screen. This reload is what
        // shows changes made elsewhere, because onActivityResult does not reload anything.
        super.onResume();
        getGroupDetail();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Backing list handed to the adapter. Each load clears it and refills it with reservations
     * first, then any queued entries.
     */
    private ArrayList<ReserveGroupDetialBean.ReserveListBean> displayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_detial);
        // All three extras are read before any request runs, because onResume (and so
        // getGroupDetail) comes after onCreate.
        planId = getIntent().getStringExtra("planId");
        this.isCanJumpViperDetail = this.getIntent().getBooleanExtra("isCanJumpViperDetail", true);
        this.isFromBrand = getIntent().getBooleanExtra("isFromBrand", false);

        initTitleLayout("预约详情");
        mRecycleView = findViewById(R.id.recyclerView);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReserveGroupAdapter();
        // The adapter is created once; each reload only swaps its data and listeners.
        mAdapter.bindToRecyclerView(mRecycleView);
        addImg = findViewById(R.id.top_right_btn_2);
        addImg.setImageResource(R.drawable.add_96);
        // Single add. It needs the reserve_store power and a loaded detail. With useNum "0" and
        // isLineup "1" it shows the queue-or-add popup. With useNum "0" alone it asks for
        // confirmation, then requires a VIP shop. In every other case it opens the normal booking
        // screen directly.
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A denied power stops here, before detailBean is checked.
                if (!MyApplication.placeHasPower("reserve_store")) {
                    showMsg("没有权限");
                    return;
                }
                if (detailBean != null) {
                    if (detailBean.useNum.equals("0") && detailBean.isLineup.equals("1")) {
                        showRightWindow();
                    } else if (detailBean.useNum.equals("0")) {
                        new CircleDialog.Builder()
                                .setTitle("课程预约人数已满，是否继续增加预约")
                                .setWidth(0.7f)
                                .setText("")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!MyApplication.isVipShop()) {
                                            MyApplication.app.showVipMsg("超限预约");
                                            return;
                                        }
                                        jumpBookDetailVC(false);

                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        jumpBookDetailVC(false);
                    }
                }
            }
        });
        addMultiImg = findViewById(R.id.top_right_btn_3);
        addMultiImg.setImageResource(R.drawable.ic_batch_add);
        // Batch add. The checks and the full-course branches are the same as the single add, and
        // those branches lead to jumpBookDetailVC. Only the last branch opens
        // AddMultiReserveActivity, and only for a VIP shop.
        addMultiImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MyApplication.placeHasPower("reserve_store")) {
                    showMsg("没有权限");
                    return;
                }
                if (detailBean != null) {
                    if (detailBean.useNum.equals("0") && detailBean.isLineup.equals("1")) {
                        showRightWindow();
                    } else if (detailBean.useNum.equals("0")) {
                        new CircleDialog.Builder()
                                .setTitle("课程预约人数已满，是否继续增加预约")
                                .setWidth(0.7f)
                                .setText("")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        if (!MyApplication.isVipShop()) {
                                            MyApplication.app.showVipMsg("超限预约");
                                            return;
                                        }
                                        jumpBookDetailVC(false);

                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {

                        if (!MyApplication.isVipShop()) {
                            MyApplication.app.showVipMsg("批量预约");
                            return;
                        }

                        // Passes the plan, course id, name and scheduleDate under the KEY_ extras
                        // that the batch screen reads.
                        Intent intent = new Intent(BookDetailActivity.this, AddMultiReserveActivity.class);
                        intent.putExtra("KEY_PLAN_ID", planId);
                        intent.putExtra("KEY_COURSE_ID", detailBean.courseId);
                        intent.putExtra("KEY_COURSE_NAME", detailBean.courseName);
                        intent.putExtra("KEY_COURSE_DATA", detailBean.scheduleDate);
                        // Uses request code 10, the same as single booking. The list refreshes
                        // through onResume when this screen returns.
                        pushNextWithResult(intent, 10);

                    }
                }
            }
        });
        ivShare = findViewById(R.id.iv_share);
        ivSeat = findViewById(R.id.ivSeat);
    }

    /**
     * Opens the booking form for this plan. It needs detailBean to be non-null. isQueue is true
     * only from the popup's queue option, and every other path passes false.
     */
    void jumpBookDetailVC(boolean isQueue) {
        Intent intent = new Intent(BookDetailActivity.this, AddReserveActivity.class);
        intent.putExtra("courseId", detailBean.courseId);
        intent.putExtra("planId", planId);
        intent.putExtra("courseName", detailBean.courseName);
        intent.putExtra("date", detailBean.scheduleDate);
        intent.putExtra("isQueue", isQueue);
        pushNextWithResult(intent, 10);
    }

    /**
     * Built once and shown as a dropdown under top_right_btn. tv_rank books into the queue
     * straight away. tv_add dismisses the popup and asks for confirmation before a normal booking.
     */
    private void showRightWindow() {
        if (chooseRightWindow == null) {
            chooseRightWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setDimView((ViewGroup) findViewById(View.generateViewId()))
                    .setContentView(this, R.layout.popu_add_book)
                    .apply();

            chooseRightWindow.findViewById(R.id.tv_rank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseRightWindow.dismiss();
                    jumpBookDetailVC(true);

                }
            });
            chooseRightWindow.findViewById(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    chooseRightWindow.dismiss();
                    new CircleDialog.Builder()
                            .setTitle("课程预约人数已满，是否继续增加预约")
                            .setWidth(0.7f)
                            .setText("")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    jumpBookDetailVC(false);


                                }
                            })
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());
                }
            });

        }
        chooseRightWindow.showAsDropDown(findViewById(R.id.top_right_btn), 0, 0);
    }

    /**
     * Opens the record detail for one reservation by reserveId, with showDetail set to false.
     */
    void jumpReserveDetail(ReserveGroupDetialBean.ReserveListBean item) {
        Intent intent = new Intent(BookDetailActivity.this, BookRecordDetailActivity.class);
        intent.putExtra("showDetail", false);
        intent.putExtra("reserveId", item.reserveId);
        pushNext(intent);
    }

    /**
     * Action sheet for a tapped row. "预约信息" is added only for rows that are not queue items and
     * whose isPay is "1". "查看会员资料" is always added.
     */
    private void showDetailWindow(ReserveGroupDetialBean.ReserveListBean item) {
        final UIActionSheet.Builder builder = new UIActionSheet.Builder(this);
        if (!item.itemType.equals("queue")) {
            if (item.isPay.equals("1")) {
                builder.addOption("预约信息", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                    @Override
                    public void onOptionClickListener() {
                        jumpReserveDetail(item);
                    }
                });
            }
        }
        builder.addOption("查看会员资料", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
            @Override
            public void onOptionClickListener() {
                // Members with isOutside "1" are dialed by phone instead of opening a profile.
                // Other members need the viper power to open ViperDetailActivity by puserId.
                if (item.isOutside.equals("1")) {
                    callPhone(item.userMobile);
                } else {
                    if (!MyApplication.placeHasPower("viper")) {
                        showMsg("权限不足");
                        return;
                    }
                    Intent intent = new Intent(BookDetailActivity.this, ViperDetailActivity.class);
                    intent.putExtra("id", item.puserId);
                    startActivity(intent);
                }
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super and does not reload. Refreshing after returning from a child screen is
        // left to onResume.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on every successful load, so each call replaces the listeners set by the previous one.
     * The top-right button depends on status. For status "0" it offers a one-tap restore. For any
     * other value it offers bulk sign-in, which needs the course_sign_in power.
     */
    private void bindView(ReserveGroupDetialBean detailBean) {
        ImageView rightBtn = (ImageView) (findViewById(R.id.top_right_btn));
        rightBtn.setVisibility(View.VISIBLE);
        if (!detailBean.status.equals("0")) {
            rightBtn.setPadding(8, 8, 8, 8);
            rightBtn.setImageResource(R.drawable.nav_all_sign);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!MyApplication.placeHasPower("course_sign_in")) {
                        showMsg("没有权限");
                        return;
                    }
                    // Bulk sign-in is offered only when reserveNum is neither empty nor "0". For
                    // example, reserveNum "3" shows the confirm dialog, while "0" or an empty
                    // value shows a message instead.
                    if (!ObjectUtils.isEmpty(detailBean.reserveNum) && !detailBean.reserveNum.equals("0")) {
                        new CircleDialog.Builder()
                                .setTitle("批量签到")
                                .setWidth(0.7f)
                                .setText("一键签到所有待签到的会员")
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        requestSignAll();

                                    }
                                })
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                    } else {
                        showMsg("暂无人预约，无法签到");
                    }
                }
            });
        } else {
            rightBtn.setPadding(0, 0, 0, 0);
            rightBtn.setImageResource(R.drawable.ic_recovery);
            rightBtn.setOnClickListener(v -> {
                new CircleDialog.Builder()
                        .setTitle("一键恢复")
                        .setWidth(0.7f)
                        .setText("一键恢复课程?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                restoreGroupPlan();
                            }
                        })
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            });

        }
        // The header shows the course name with its subtitle, the time range as start "-" end, and
        // the sign-in and reservation counts as raw strings.
        setText(R.id.tv_coach_true_name, detailBean.coachTrueName);
        setText(R.id.tv_course_name, detailBean.getCourseNameAndSubtitle());
        setText(R.id.tv_date, detailBean.scheduleStartTime + "-" + detailBean.scheduleEndTime);
        //签到
        setText(R.id.tv_sign, detailBean.signNum);
        setText(R.id.tv_reserve, detailBean.reserveNum);

        // Copies the plan date onto each reservation row. Queue entries from getGroupQueue do not
        // pass through this loop and keep whatever date was parsed.
        for (ReserveGroupDetialBean.ReserveListBean item : detailBean.reserveList) {
            item.scheduleDate = detailBean.scheduleDate;
        }


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap is ignored entirely when the caller turned off member jumps.
                if (!isCanJumpViperDetail) {
                    return;
                }

                final ReserveGroupDetialBean.ReserveListBean item = (ReserveGroupDetialBean.ReserveListBean) adapter.getData().get(position);
                showDetailWindow(item);

            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The item is looked up by adapter position, so it can be a reservation or a
                // queued entry from displayList.
                final ReserveGroupDetialBean.ReserveListBean item = mAdapter.getData().get(position);
                // The sign, cancel-sign and cancel-booking buttons each check their own power,
                // then confirm, then call cancelOrSignGroup. Sign sends status "2". Cancel-sign
                // and cancel-booking both send "0".
                if (view.getId() == R.id.btn_sign) {
                    if (!MyApplication.placeHasPower("course_sign_in")) {
                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(item.trueName + "签到？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    cancelOrSignGroup(item, "2");
                                }
                            })
                            .show(getSupportFragmentManager());

                } else if (view.getId() == R.id.btn_cancel_sign || view.getId() == R.id.tv_sign_status) {
                    if (!MyApplication.placeHasPower("course_cancel_sign_in")) {

                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle(item.trueName + "取消签到")
                            .setWidth(0.7f)
                            .setText("取消签到后预约将变为已取消状态")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    cancelOrSignGroup(item, "0");
                                }
                            })
                            .show(getSupportFragmentManager());

                } else if (view.getId() == R.id.btn_cancel) {
                    if (!MyApplication.placeHasPower("course_cancel_book")) {

                        showMsg("没有权限");
                        return;
                    }
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText(item.trueName + "取消预约？")
                            .setNegative("取消", null)
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    cancelOrSignGroup(item, "0");
                                }
                            })
                            .show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_cancel_punish) {
                    //更改未签到记录
                    if (!MyApplication.placeHasPower("cancel_break_book")) {
                        showMsg("没有权限");
                        return;
                    }
                    // Records the row before the popup opens, because the popup's buttons are
                    // shared and do not know which row was tapped.
                    selectReserve = (ReserveGroupDetialBean.ReserveListBean) adapter.getData().get(position);
                    showCopyWindow();
                } else if (view.getId() == R.id.tv_queue_top) {
                    //置顶

                    if (item.joinStatus.equals("0")) {
                        // Top and remove-queue act only on entries whose joinStatus is "0". A tap
                        // on any other entry is silently ignored.
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText(item.trueName + "确认置顶吗？")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        topGroupLineups(item);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }

                } else if (view.getId() == R.id.tv_cancel_queue) {
                    //取消排队
                    if (item.joinStatus.equals("0")) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText(item.trueName + "取消排队？")
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        requestClassCancelQueue(item);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    }

                } else if (view.getId() == R.id.tv_record) {

                    // The journal needs the module_note module. It then allows the author whose
                    // employeId matches the current user, or anyone with the viper_pic power.
                    if (!MyApplication.isOpenModule("module_note")) {
                        MyApplication.getInstance().showModuleVipMsg("练习日记", "module_note");
                        return;
                    }

                    if (!item.employeId.equals(MyApplication.getUserId_2()) && !MyApplication.placeHasPower("viper_pic")) {
                        showMsg("权限不足");
                    } else {
                        final Intent intent = new Intent(BookDetailActivity.this, AddViperJournalActivity.class);
                        intent.putExtra("id", item.reserveId);
                        // Opens the journal form for this reservation with request code 1000.
                        pushNextWithResult(intent, 1000);
                    }

                } else if (view.getId() == R.id.tv_go_record) {
                    Intent intent = new Intent(BookDetailActivity.this, ViperJournalRecordActivity.class);
                    // Builds a minimal ViperBean holding only id, name and avatar for the journal
                    // record screen.
                    ViperBean bean = new ViperBean();
                    bean.puserId = item.puserId;
                    bean.trueName = item.trueName;
                    bean.avatarUrl = item.avatarUrl;
                    intent.putExtra("viper", bean);
                    intent.putExtra("id", item.reserveId);
                    pushNext(intent);
                } else if (view.getId() == R.id.tv_select_seat) {
                    // Opens seat selection for this member's reservation in this plan.
                    Intent intent = new Intent(BookDetailActivity.this, PlanSelectSeatActivity.class);
                    intent.putExtra("planId", planId);
                    intent.putExtra("puserId", item.puserId);
                    intent.putExtra("reserveId", item.reserveId);
                    pushNext(intent);
                }
            }
        });
    }

    /**
     * Needs the phone_protect power. ACTION_DIAL only opens the dialer with the number filled in
     * and does not place the call. An empty number shows a message instead.
     */
    private void callPhone(String phoneNum) {
        if (!MyApplication.placeHasPower("phone_protect")) {
            showMsg("权限不足");
            return;
        }
        LogUtils.d("callPhone");
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } else {

            showMsg("未设置电话号码");
        }
    }

    /**
     * Built once and centered over the decor view. Its three views are stored in fields so
     * copyListener can compare against them.
     */
    private void showCopyWindow() {
        if (copyWindow == null) {
            copyWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.popu_reset_course_book)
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
     * tv_to_sure sends status "2" (signed), tv_to_cancel sends "0" (cancelled), and tv_cancel only
     * closes. The popup is dismissed in all three cases.
     */
    View.OnClickListener copyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view != cancelText) {
                if (view == tvToSure) {
                    cancelPunish("2");
                } else {
                    cancelPunish("0");
                }
            }
            copyWindow.dismiss();
        }
    };

    /**
     * Changes a no-sign-in record for selectReserve. The remark becomes "未签到->签到" for status "2",
     * and "未签到->取消" for any other status.
     */
    private void cancelPunish(String status) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveId", selectReserve.reserveId);
        params.put("status", status);
        params.put("remark", "未签到->" + (status.equals("2") ? "签到" : "取消"));
        NetTools.shared().post(this, "reserve.revokeDuplicity", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                // endRefresh runs before the code check. Unlike the other actions, a "200" reload
                // here does not need retData to be present.
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {
                    getGroupDetail();
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Sets one reservation to status "2" (signed) or "0" (cancelled), recording the current user
     * as operator.
     */
    private void cancelOrSignGroup(ReserveGroupDetialBean.ReserveListBean item, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("status", status);
        params.put("puserId", item.puserId);
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("reserveId", item.reserveId);
        NetTools.shared().post(this, "reserve.cancelOrSignGroup", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                // Reloads only when the code is "200" and retData is present. Any other reply
                // leaves the list stale until the next resume.
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {
                        getGroupDetail();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Removes one queued entry by joinId, then reloads on "200" with retData.
     */
    private void requestClassCancelQueue(ReserveGroupDetialBean.ReserveListBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("joinId", item.joinId);
        NetTools.shared().post(this, "place.removeGroupLineups", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {

                        getGroupDetail();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }


        });
    }

    /**
     * Moves one queued entry to the top by joinId. The new order shows only after the reload
     * rebuilds the list.
     */
    private void topGroupLineups(ReserveGroupDetialBean.ReserveListBean item) {
        Map<String, String> params = new HashMap<>();
        params.put("joinId", item.joinId);
        NetTools.shared().post(this, "place.topGroupLineups", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {
                        getGroupDetail();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Restores the whole plan. bindView offers this only when status is "0". After the reload, the
     * top button switches back to bulk sign-in.
     */
    private void restoreGroupPlan() {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        NetTools.shared().post(this, "place.restoreGroupPlan", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {
                        getGroupDetail();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }


    /**
     * Signs in every pending reservation of the plan in one request, then reloads.
     */
    private void requestSignAll() {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        NetTools.shared().post(this, "reserve.batchSignGroup", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {
                    if (obj.containsKey("retData")) {
                        getGroupDetail();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Central refresh path used by onResume and by every action. It adds share "1" and switches to
     * the brand endpoint when isFromBrand is set.
     */
    private void getGroupDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        params.put("share", "1");
        String url = "reserve.getGroupDetail";
        if (isFromBrand) {
            url = "brand.reserve.getGroupDetail";
        }
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {
                        // detailBean is replaced before bindView, so handlers created earlier read
                        // the new bean at click time.
                        detailBean = JSON.parseObject(obj.getString("retData"), ReserveGroupDetialBean.class);
                        bindView(detailBean);
                        addImg.setVisibility(View.VISIBLE);
                        addMultiImg.setVisibility(View.VISIBLE);
                        //判断是不是需要显示排队列表
                        if (detailBean.isLineup.equals("1") && !isFromBrand) {
                            // When queueing is on and the caller is not the brand side, display
                            // waits for getGroupQueue, which merges both lists. Until that reply
                            // arrives, the previous contents stay on screen.
                            getGroupQueue();
                        } else {
                            // Otherwise only the reservations are shown, rebuilt from an empty
                            // list.
                            displayList.clear();
                            displayList.addAll(detailBean.reserveList);
                            mAdapter.setNewData(displayList);


                        }
                        // The seat button is shown and wired only when enablePosition is "1", and
                        // the adapter receives the same flag for its rows.
                        mAdapter.setEnablePosition(detailBean.enablePosition);
                        if (detailBean.enablePosition.equals("1")) {
                            ivSeat.setVisibility(View.VISIBLE);
                            ivSeat.setOnClickListener(view -> {
                                Intent intent = new Intent(BookDetailActivity.this, PlanSeatDetailActivity.class);
                                intent.putExtra("planId", planId);
                                pushNext(intent);
                            });
                        } else {
                            ivSeat.setVisibility(View.GONE);
                        }

                        // Share is offered when either the mini-program URL or the preview URL is
                        // present. Clearing the listener on the other branch stops a stale share
                        // from a previous load.
                        if (ObjectUtils.isNotEmpty(detailBean.mpGroupUrl) || ObjectUtils.isNotEmpty(detailBean.previewGroupUrl)) {
                            ivShare.setOnClickListener(view -> showShareWindow());
                            ivShare.setVisibility(View.VISIBLE);
                        } else {
                            ivShare.setOnClickListener(null);
                            ivShare.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * 获取排队列表
     */
    private void getGroupQueue() {
        // Fetches the queue for the plan and merges it after detailBean's reservations. It relies
        // on detailBean having been set by the load that called it.
        Map<String, String> params = new HashMap<>();
        params.put("planId", planId);
        NetTools.shared().post(this, "place.getGroupLineupsV2", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject obj) {
                endRefresh();
                String retCode = obj.getString("retCode");
                if (retCode.equals("200")) {

                    if (obj.containsKey("retData")) {
                        List<ReserveGroupDetialBean.ReserveListBean> result = JSON.parseArray(obj.getString("retData"), ReserveGroupDetialBean.ReserveListBean.class);
                        // Every entry is tagged "queue", which showDetailWindow uses to hide the
                        // booking info option. The first entry with joinStatus "0" gets isTop. For
                        // example, statuses "1","0","0" mark only the second entry, and server
                        // order is kept.
                        Boolean hasSetTop = false;
                        for (ReserveGroupDetialBean.ReserveListBean item : result) {
                            item.itemType = "queue";
                            if (item.joinStatus.equals("0") && !hasSetTop) {
                                hasSetTop = true;
                                item.isTop = true;
                            }
                        }
                        displayList.clear();
                        // Reads reserveList from the current detailBean at reply time, so
                        // reservations come first and queued entries follow.
                        displayList.addAll(detailBean.reserveList);
                        displayList.addAll(result);
                        mAdapter.setNewData(displayList);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    /**
     * Built once and shown at the bottom of the screen. btn_friend calls shearWeChat(true) and
     * btn_pyq calls shearWeChat(false).
     */
    private void showShareWindow() {
        if (shareWindow == null) {
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5f)
                    .setBackgroundDimEnable(true)
                    .setContentView(this, R.layout.layout_share)
                    .apply();
            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes only if shearWeChat returns normally. An exception is
                    // swallowed and leaves it open.
                    try {
                        shearWeChat(true);
                        shareWindow.dismiss();
                    } catch (Exception e) {
                    }
                }
            });

            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        shearWeChat(false);

                        shareWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }
        shareWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shares the course to WeChat. It sends the mini program when isFriend is true, the place has
     * it open, and mpGroupUrl is set. Every other case sends a web link to previewGroupUrl. With
     * no list image, a bundled drawable is used as the thumbnail. Otherwise the image is loaded on
     * a new thread first.
     */
    void shearWeChat(Boolean isFriend) {
        String title = MyApplication.getPlaceValue("placeName") + "邀你参与" + detailBean.getCourseNameAndSubtitle() + "，点击立即预约！";
        // An empty image URL selects the bundled drawable thumbnail in both branches below.
        String listImgUrl = detailBean == null ? "" : detailBean.listImgUrl;
        if (isFriend && MyApplication.isOpenMP() && !ObjectUtils.isEmpty(detailBean.mpGroupUrl)) {
            if (TextUtils.isEmpty(listImgUrl)) {
                WXShareUtil.shareMiniProgram(title, detailBean.mpGroupUrl, R.drawable.ic_share_mini_class);
            } else {
                //子线程加载bitmap
                new Thread(() -> {
                    // Glide's submit(300, 238).get() blocks until the center-cropped bitmap is
                    // ready, so it runs off the main thread. If the load fails, the stack trace is
                    // printed and nothing is shared.
                    try {
                        Bitmap bitmap = Glide.with(BookDetailActivity.this)
                                .asBitmap()
                                .load(listImgUrl)
                                .transform(new CenterCrop())
                                .submit(300, 238)
                                .get();
                        WXShareUtil.shareMiniProgram(title, detailBean.mpGroupUrl, " ", bitmap);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }).start();
            }
        } else {
            if (TextUtils.isEmpty(listImgUrl)) {
                // Friend or moments is chosen by isFriend, and the preview URL is the link target.
                WXShareUtil.share(isFriend, title, "点击展开，随时随地约课哦", R.drawable.ic_share_mini_class, detailBean.previewGroupUrl);
            } else {
                new Thread(() -> {
                    try {
                        // Same blocking 300 by 238 load as the mini-program branch. Here the
                        // bitmap becomes the link thumbnail, and the share call runs on this
                        // background thread.
                        Bitmap bitmap = Glide.with(BookDetailActivity.this)
                                .asBitmap()
                                .load(listImgUrl)
                                .transform(new CenterCrop())
                                .submit(300, 238)
                                .get();
                        WXShareUtil.share(isFriend, title, "点击展开，随时随地约课哦", bitmap, detailBean.previewGroupUrl);
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }).start();
            }
        }
    }
}
