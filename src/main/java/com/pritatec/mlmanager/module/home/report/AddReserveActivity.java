/*
 * Adds a booking, or a queue entry when the "isQueue" extra is true, for one scheduled course
 * whose date, name, courseId and planId arrive as intent extras. The member comes back from a
 * search screen under request 10, and that result fills the card list. Tapping a bookable card
 * sets cardId and shows how much will be deducted. The remark comes from an input screen under
 * request 11. Committing first posts reserve.confirmGroup, and any message it returns must be
 * accepted in a dialog. submit then posts the same parameters to the group or lineup endpoint and
 * closes with RESULT_OK. cardBean, cardId and puserId are shared by the card picker, the quantity
 * watcher and addGroup.
 */
package com.pritatec.mlmanager.module.home.report;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.FloatTextWatcher;
import com.pritatec.mlmanager.customview.MButton;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.courseManager.course.CourseDetailActivity;
import com.pritatec.mlmanager.module.home.report.adapter.AddReserveCardAdapter;
import com.pritatec.mlmanager.module.home.vip.BookSearchViperActivity;
import com.pritatec.mlmanager.utils.AlertHandler;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加预约
 */
public class AddReserveActivity extends BaseActivity implements View.OnClickListener {

    //排队模式
    boolean isQueue = false;

    private TextView tvDate;
    private TextView tvCourseName;
    private RelativeLayout layoutChooseVip;
    private TextView tvViper;
    private TextView tvViperCard;
    private MRelativeLayout layoutChooseCard;
    private RecyclerView recyclerView;
    private MRelativeLayout btnDel;
    private EditText edQty;
    private MRelativeLayout btnAdd;
    private TextView tvKoujian;
    private RelativeLayout layoutRemark;
    private TextView tvRemark;
    private MButton btnCommit;

    private String courseId;
    private String planId;
    /**
     * Set only from the member search result and sent as puserId.
     */
    String puserId;
    /**
     * Empty until a bookable card is tapped, and reset to empty when a new member is chosen, so
     * addGroup refuses to commit until a card is picked again.
     */
    String cardId;


    AddReserveCardAdapter cardAdapter;
    /**
     * Card last tapped in the list, including non-bookable ones. It is null before any tap and
     * after a new member is chosen, and the quantity watcher skips setKoujian while it is null.
     */
    private ViperBean.CardBean cardBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_reserve);
        // Read before initView because initView uses it for the commit button text.
        isQueue = getIntent().getBooleanExtra("isQueue", false);
        courseId = getIntent().getStringExtra("courseId");
        initView();

        String date = getIntent().getStringExtra("date");
        tvDate.setText(date);
        String courseName = getIntent().getStringExtra("courseName");
        tvCourseName.setText(courseName);
        planId = getIntent().getStringExtra("planId");

        initTitleLayout(isQueue ? "添加排队" : "添加预约");
    }

    private void initView() {
        tvDate = findViewById(R.id.tv_date);
        tvCourseName = findViewById(R.id.tv_course_name);
        layoutChooseVip = findViewById(R.id.layout_choose_vip);
        layoutChooseVip.setOnClickListener(this);
        tvViper = findViewById(R.id.tv_viper);
        tvViperCard = findViewById(R.id.tv_viper_card);
        layoutChooseCard = findViewById(R.id.layout_choose_card);
        layoutChooseCard.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        btnDel = findViewById(R.id.btn_del);
        btnDel.setOnClickListener(this);
        edQty = findViewById(R.id.ed_qty);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        tvKoujian = findViewById(R.id.tv_koujian);
        tvRemark = findViewById(R.id.tv_remark);
        layoutRemark = findViewById(R.id.layout_remark);
        layoutRemark.setOnClickListener(this);
        btnCommit = findViewById(R.id.btn_commit);
        btnCommit.setText(isQueue ? "确认排队" : "确认预约");
        // The commit button goes straight to addGroup. onClick's btn_commit branch does nothing.
        ComClickUtils.setOnClickListener(btnCommit, view -> {
            addGroup();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cardAdapter = new AddReserveCardAdapter();
        cardAdapter.bindToRecyclerView(recyclerView);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ViperBean.CardBean> data = cardAdapter.getData();
                cardBean = data.get(position);
                // isReserve "0" marks a card this course cannot be booked with. cardBean is still
                // replaced, but cardId keeps its previous value, and the user is offered the
                // course detail screen instead.
                if (cardBean.isReserve.equals("0")) {
                    //不可预约
                    showCancelAlert("提示", "此卡无法预约，是否查看" + tvCourseName.getText().toString() + "可约卡种类", new AlertHandler() {
                        @Override
                        public void success() {
                            jumpCourseDetail();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    cardId = cardBean.userCardId;
                    String validValue = "";
                    // Count cards ("0"/"1") show their remaining value as e.g. validValue 5 →
                    // "5次/", balance cards ("3") as "5元/", and any other type shows nothing.
                    if (cardBean.cardType.equals("1") || cardBean.cardType.equals("0")) {
                        //次卡
                        validValue = cardBean.validValue + "次/";
                    } else if (cardBean.cardType.equals("3")) {
                        //余额卡
                        validValue = cardBean.validValue + "元/";
                    } else {
                        //其他卡不显示
                        validValue = "";
                    }
                    setKoujian();




                    // Label reads cardName(statusStr)/validValue overDate, e.g. "Gold(active)/5次/"
                    // followed by the expiry.
                    setText(R.id.tv_viper_card, cardBean.cardName +
                            "(" + cardBean.statusStr + ")" + "/" + validValue + cardBean.overDate);
                    // Closes the list and enables quantity editing and the +/- buttons now that a
                    // card is chosen.
                    recyclerView.setVisibility(View.GONE);
                    edQty.setFocusable(true);
                    edQty.setFocusableInTouchMode(true);
                    btnAdd.setClickable(true);
                    btnDel.setClickable(true);
                }
            }
        });

        final View root = findViewById(R.id.layout);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Treats the keyboard as hidden when the window's visible frame ends within a
                // quarter of the root height from the bottom. E.g. root 2000 px, frame bottom 1950
                // → diff 50 ≤ 500, so it counts as hidden. This runs on every layout pass.
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                root.getWindowVisibleDisplayFrame(r);

                int heightDiff = root.getRootView().getHeight() - r.bottom;
                if (heightDiff <= root.getRootView().getHeight() / 4) { // no more than 1/4 of the screen covered, so the keyboard is hidden
                    //放下键盘
                    if (StringUtil.isEmpty(edQty.getText().toString())) {
                        edQty.setText("1");
                    } else if (StringUtil.toInt(edQty.getText().toString()) > 10) {
                        edQty.setText("10");
                    }
                    edQty.clearFocus();
                }
            }
        });
        // Recomputes the deduction after each edit, but only once a card has been tapped.
        edQty.addTextChangedListener(new FloatTextWatcher(100,0){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (cardBean!=null){
                    setKoujian();
                }
            }
        });
    }

    /**
     * Deduction is feeValue × quantity, with the unit chosen by cardType. E.g. feeValue "1.5" and
     * quantity 2 give the float 3.0, shown as "3.0次". Requires cardBean to be non-null.
     */
    private void setKoujian(){
        String koujian = "";
        if (cardBean.cardType.equals("1") || cardBean.cardType.equals("0")) {
            //次卡
            koujian = StringUtil.toFloat(cardBean.feeValue)*StringUtil.toInt(edQty.getText().toString())+"次";

        } else if (cardBean.cardType.equals("3")) {
            //余额卡
            koujian = StringUtil.toFloat(cardBean.feeValue)*StringUtil.toInt(edQty.getText().toString())+"元";
        } else {
            //其他卡不显示扣减
            koujian = "";
        }
        tvKoujian.setText(koujian);
    }

    void jumpCourseDetail() {
        Intent intent = new Intent(this, CourseDetailActivity.class);
        // Course detail is opened with courseId under the extra key "id".
        intent.putExtra("id", courseId);
        pushNext(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_choose_vip) {
            Intent intent = new Intent(this, BookSearchViperActivity.class);
            intent.putExtra("courseId", courseId);
            // Request code 10 is matched in onActivityResult to read the chosen ViperBean.
            pushNextWithResult(intent, 10);
        } else if (v.getId() == R.id.layout_choose_card) {
            recyclerView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.btn_del) {
            int qty = StringUtil.toInt(edQty.getText().toString());
            // Quantity never drops below 1 through the minus button.
            if (qty > 1) {
                edQty.setText("" + (qty - 1));
            } else {
                showMsg("预约人次至少为1");
            }
        } else if (v.getId() == R.id.btn_add) {
            int qty = StringUtil.toInt(edQty.getText().toString());
            // The plus button stops at 9, while a typed value of up to 10 survives the
            // keyboard-close clamp.
            if (qty < 9) {
                edQty.setText("" + (qty + 1));
            }
        } else if (v.getId() == R.id.layout_remark) {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "备注");
            intent.putExtra("content", tvRemark.getText().toString());
            // The current remark is passed in so the input screen starts with it, and request code
            // 11 reads it back.
            pushNextWithResult(intent, 11);
        } else if (v.getId() == R.id.btn_commit) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the member, card and remark unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10) {
                ViperBean viperBean = (ViperBean) data.getSerializableExtra("ViperBean");
                // A new member invalidates the previous card choice, so the card and deduction
                // state is cleared.
                cardBean = null;
                puserId = viperBean.puserId;
                cardId = "";
                if (ObjectUtils.isNotEmpty(viperBean.nickName)) {
                    // Nickname, when present, follows the true name in grey.
                    SpanUtils.with(tvViper)
                            .append(viperBean.trueName)
                            .append("(" + viperBean.nickName + ")")
                            .setForegroundColor(Color.parseColor("#c7c7c7"))
                            .create();
                } else {
                    tvViper.setText(viperBean.trueName);
                }

                //没有适用此课程的卡时清空列表
                if (viperBean.cardList != null && viperBean.cardList.size() > 0) {
                    // The card list is opened straight away so the user picks a card next.
                    cardAdapter.setNewData(viperBean.cardList);
                    tvViperCard.setText("");
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    // The old member's cards are replaced with an empty list so none of them can
                    // be tapped.
                    tvViperCard.setText("无适用此课程的卡");
                    cardAdapter.setNewData(new ArrayList<ViperBean.CardBean>());
                }

            } else if (requestCode == 11) {
                String remark = data.getStringExtra("inputStr");
                tvRemark.setText(remark);
            }
        }
    }

    private void addGroup() {
        // Member presence is judged by the label text, and card presence by cardId.
        if (StringUtil.isEmpty(tvViper.getText().toString())) {
            showMsg("请选择会员");
            return;
        }

        if (StringUtil.isEmpty(cardId)) {
            showMsg("请选择会员卡");
            return;
        }
        // Final because the dialog's confirm callback passes the same map to submit. peopleNum is
        // sent as the raw text of the quantity field.
        final Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("operateUserId", MyApplication.getUserId_2());
        params.put("planId", planId);
        params.put("puserId", puserId);
        params.put("userCardId", cardId);
        params.put("peopleNum", edQty.getText().toString());
        params.put("remark", tvRemark.getText().toString());
        NetTools.shared().post(this, "reserve.confirmGroup", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                endRefresh();
                // Only retCode "200" with retData goes on. A non-empty retData.msg needs
                // confirmation first. Cancel has no listener, so nothing is submitted.
                if (result.getString("retCode").equals("200") && result.containsKey("retData")) {
                    String msg = result.getJSONObject("retData").getString("msg");
                    if (msg != null && !TextUtils.isEmpty(msg)) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText(msg)
                                .setNegative("取消", null)
                                .setPositive("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        submit(params);
                                    }
                                })
                                .show(getSupportFragmentManager());
                    } else {
                        submit(params);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void submit(Map<String, String> params) {
        // Queue mode posts to the lineup endpoint, otherwise to the booking endpoint. Both get
        // identical parameters.
        String url = isQueue ? "reserve.addGroupLineup" : "reserve.addGroup";
        NetTools.shared().post(this, url, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int code, JSONObject result) {
                endRefresh();
                if (result.getString("retCode").equals("200") && result.containsKey("retData")) {
                    // Reports RESULT_OK to the caller and closes only on retCode "200" with
                    // retData.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}
