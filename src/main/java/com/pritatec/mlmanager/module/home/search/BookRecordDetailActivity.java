/*
 * Shows one booking record for the current place. It reads a reserve id and a showDetail flag from
 * the launching intent, binds the views, then fetches the booking with
 * placeQuery.getReserveDetail. From the returned ReserveRecordBean it fills the card or payment
 * block, member name, course, time, room, seat, remark and status history. That bean is kept in
 * reserveRecordBean, which jumpDetail reads when the detail link is tapped to open either the
 * private-lesson or the class booking screen. The place's VIP-card powers decide whether card and
 * price values appear or are masked.
 */
package com.pritatec.mlmanager.module.home.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ReserveRecordBean;
import com.pritatec.mlmanager.bean.SelfLessonItemBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.module.home.bookCourse.BookDetailActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookPrivateDetailActivity;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.Map;

public class BookRecordDetailActivity extends BaseActivity {
    private TextView tvUserName;
    private TextView tvCardName;
    private TextView tvBalance;
    private TextView tvCardOverdate;
    private TextView tvCourseName;
    private TextView tvStartTime;
    private TextView tvRoomName;
    private TextView tvSeatNumber;
    private TextView tvBookStatus;
    private TextView tvBookTime;
    private TextView tvBookOperate;
    private TextView tvFinalTime;
    private TextView tvFinalOperate;

    private RelativeLayout layoutRoomName;
    private RelativeLayout layoutSeatName;
    private LinearLayout layoutRemark;
    private TextView tvRemark;
    private RelativeLayout rlFinalTime;
    private TextView tvFinalTimeTitle;
    private TextView tvFinalOperateTitle;
    private RelativeLayout rlFinalOperate;

    private MRelativeLayout layoutDetail;
    private ImageView ivCard;
    private LinearLayout layoutCardInfo;
    private RelativeLayout layoutPayInfo;
    private TextView tvFeeValueStr;
    private TextView tvPayPrice;

    /**
     * Taken from the launching intent's "reserveId" extra and sent unchanged in the detail
     * request.
     */
    private String reserveId = "";
    /**
     * Null until the detail request succeeds; jumpDetail checks it, so taps before then do
     * nothing.
     */
    private ReserveRecordBean reserveRecordBean;
    /**
     * Defaults to true when the caller passes no "showDetail" extra; false hides the tappable
     * detail link.
     */
    private Boolean showDetail = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_record_detail);
        // Extras are read before initView because it sets the detail link's visibility from
        // showDetail. The request starts only after initView because its callback writes into the
        // views found there.
        showDetail = getIntent().getBooleanExtra("showDetail", true);
        reserveId = getIntent().getStringExtra("reserveId");
        initView();
        requestGetBookRecordDetail();
    }

    private void initView() {
        initTitleLayout("预约详情");
        layoutDetail = (MRelativeLayout) findViewById(R.id.layout_detail);
        ivCard = (ImageView) findViewById(R.id.iv_card);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvCardName = (TextView) findViewById(R.id.tv_card_name);
        tvCardOverdate = (TextView) findViewById(R.id.tv_card_overdate);
        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvFeeValueStr = (TextView) findViewById(R.id.tvFeeValueStr);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvRoomName = (TextView) findViewById(R.id.tv_room_name);
        tvSeatNumber = (TextView) findViewById(R.id.tv_seat_number);

        layoutRoomName = (RelativeLayout) findViewById(R.id.layout_room_name);
        layoutSeatName = (RelativeLayout) findViewById(R.id.layout_seat_name);
        layoutRemark = (LinearLayout) findViewById(R.id.layout_remark);
        tvRemark = (TextView) findViewById(R.id.tv_remark);

        tvBookStatus = (TextView) findViewById(R.id.tv_book_status);
        tvBookTime = (TextView) findViewById(R.id.tv_book_time);
        tvBookOperate = (TextView) findViewById(R.id.tv_book_operate);
        rlFinalTime = (RelativeLayout) findViewById(R.id.rl_final_time);
        tvFinalTimeTitle = (TextView) findViewById(R.id.tv_final_time_title);
        tvFinalTime = (TextView) findViewById(R.id.tv_final_time);
        rlFinalOperate = (RelativeLayout) findViewById(R.id.rl_final_operate);
        tvFinalOperateTitle = (TextView) findViewById(R.id.tv_final_operate_title);
        tvFinalOperate = (TextView) findViewById(R.id.tv_final_operate);

        layoutDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpDetail();
            }
        });
        layoutDetail.setVisibility(showDetail ? View.VISIBLE : View.GONE);

        layoutCardInfo = (LinearLayout) findViewById(R.id.layout_card_info);
        layoutPayInfo = (RelativeLayout) findViewById(R.id.layout_pay_info);
        tvPayPrice = (TextView) findViewById(R.id.tvPayPrice);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Coach-type courses open the private booking detail, which receives a SelfLessonItemBean
     * carrying only the coach's name and employee id, plus the reserve date. Any other course type
     * opens the class detail keyed by planId.
     */
    void jumpDetail() {
        if (reserveRecordBean == null) return;
        if (reserveRecordBean.courseType.equals(MyApplication.COURSE_TYPE_COACH)) {
            Intent intent = new Intent(this, BookPrivateDetailActivity.class);
            SelfLessonItemBean lessonItemBean = new SelfLessonItemBean();
            lessonItemBean.coachTrueName = reserveRecordBean.coachTrueName;
            lessonItemBean.employeId = reserveRecordBean.employeId;
            intent.putExtra("bean", lessonItemBean);
            intent.putExtra("date", reserveRecordBean.reserveDate);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BookDetailActivity.class);
            intent.putExtra("planId", reserveRecordBean.planId);
            startActivity(intent);
        }
    }

    /**
     * Posts the place id and reserveId through NetTools, and the response fills the whole screen
     * in one pass. Only retCode "200" is handled; other codes and failures leave the views as laid
     * out and reserveRecordBean still null.
     */
    public void requestGetBookRecordDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("reserveId", reserveId);
        NetTools.shared().post(this, "placeQuery.getReserveDetail", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    ReserveRecordBean recordBean = JSONObject.parseObject(response.getString("retData"), ReserveRecordBean.class);
                    // Kept so jumpDetail can route the detail link once data has arrived.
                    reserveRecordBean = recordBean;
                    // A booking with an empty userCardId, or the id "0", is treated as having no
                    // member card, so the payment block replaces the card block.
                    if (ObjectUtils.isEmpty(recordBean.userCardId) || recordBean.userCardId.equals("0")) {
                        layoutCardInfo.setVisibility(View.GONE);
                        layoutPayInfo.setVisibility(View.VISIBLE);
                    } else {
                        layoutCardInfo.setVisibility(View.VISIBLE);
                        layoutPayInfo.setVisibility(View.GONE);
                        // Card types "0" to "4" each get their own icon; any other value leaves
                        // ivCard with its layout image.
                        if (recordBean.cardType.equals("1")) {
                            ivCard.setImageResource(R.drawable.card_type_1);
                        } else if (recordBean.cardType.equals("2")) {
                            ivCard.setImageResource(R.drawable.card_type_2);
                        } else if (recordBean.cardType.equals("3")) {
                            ivCard.setImageResource(R.drawable.card_type_3);
                        } else if (recordBean.cardType.equals("4")) {
                            ivCard.setImageResource(R.drawable.card_type_4);
                        } else if (recordBean.cardType.equals("0")) {
                            ivCard.setImageResource(R.drawable.card_type_0);
                        }
                    }

                    // Real card and price values appear only when the place has the
                    // manage_vip_card or the detail_vip_card power; without either, these fields
                    // show only "-".
                    if (MyApplication.placeHasPower("manage_vip_card") || MyApplication.placeHasPower("detail_vip_card")) {
                        if (ObjectUtils.isEmpty(recordBean.userCardId) || recordBean.userCardId.equals("0")) {
                            // For example, feeValue 30 shows as "30元".
                            tvPayPrice.setText(recordBean.feeValue + "元");
                        } else {
                            // A card id with no cardName is shown as a deleted member card, with
                            // blank balance and expiry.
                            if (ObjectUtils.isNotEmpty(recordBean.cardName)) {
                                tvCardName.setText(recordBean.cardName + ":" + recordBean.cardNo);
                                if (!StringUtil.isEmpty(recordBean.validValue)) {
                                    String unit = "";
                                    // The balance unit follows the card type: types "0" and "1"
                                    // count times, "2" and "4" count days, and "3" counts money.
                                    // For example, cardType "2" with validValue "15" gives
                                    // "余额:15天". An unlisted type shows the bare number.
                                    switch (recordBean.cardType) {
                                        case "1":
                                        case "0":
                                            unit = "次";
                                            break;
                                        case "2":
                                        case "4":
                                            unit = "天";
                                            break;
                                        case "3":
                                            unit = "元";
                                            break;
                                    }
                                    tvBalance.setText("余额:" + recordBean.validValue + unit);
                                } else {
                                    tvBalance.setText("余额:-");
                                }
                                if (ObjectUtils.isEmpty(recordBean.overDate)) {
                                    tvCardOverdate.setText("有效期至:-");
                                } else {
                                    tvCardOverdate.setText("有效期至:" + recordBean.overDate);
                                }
                            } else {
                                tvCardName.setText("会员卡已删除");
                                tvBalance.setText("余额:-");
                                tvCardOverdate.setText("有效期至:-");
                            }
                        }
                    } else {
                        // Repeats the card-or-payment layout choice from above and masks the
                        // price; both cardName branches set the same placeholder texts.
                        if (ObjectUtils.isEmpty(recordBean.userCardId) || recordBean.userCardId.equals("0")) {
                            layoutCardInfo.setVisibility(View.GONE);
                            layoutPayInfo.setVisibility(View.VISIBLE);
                            tvPayPrice.setText("-");
                        } else {
                            if (ObjectUtils.isNotEmpty(recordBean.cardName)) {
                                tvCardName.setText("会员卡:-");
                                tvBalance.setText("余额:-");
                                tvCardOverdate.setText("有效期至:-");
                            } else {
                                tvCardName.setText("会员卡:-");
                                tvBalance.setText("余额:-");
                                tvCardOverdate.setText("有效期至:-");
                            }
                        }
                    }

                    // A nickname is appended in brackets and tinted light grey after the real
                    // name; create() sets the built span on tvUserName.
                    if (ObjectUtils.isNotEmpty(recordBean.nickName)) {
                        SpanUtils.with(tvUserName).append(recordBean.trueName)
                                .append("(" + recordBean.nickName + ")").setForegroundColor(Color.parseColor("#c7c7c7")).create();
                    } else {
                        tvUserName.setText(recordBean.trueName);
                    }
                    tvCourseName.setText(recordBean.courseName);
                    tvFeeValueStr.setText(recordBean.feeValueStr);
                    // The start time is the reserve date and start time joined by a space.
                    tvStartTime.setText(recordBean.reserveDate + " " + recordBean.reserveStartTime);
                    // The room, seat and remark rows are each shown only when their value is
                    // present, and each is set both ways so that visibility never depends on the
                    // layout default.
                    if (ObjectUtils.isEmpty(recordBean.roomName)) {
                        layoutRoomName.setVisibility(View.GONE);
                    } else {
                        layoutRoomName.setVisibility(View.VISIBLE);
                        tvRoomName.setText(recordBean.roomName);
                    }
                    if (ObjectUtils.isNotEmpty(recordBean.positionNumber)) {
                        layoutSeatName.setVisibility(View.VISIBLE);
                        // For example, positionNumber 5 shows as "5号".
                        tvSeatNumber.setText(recordBean.positionNumber + "号");
                    } else {
                        layoutSeatName.setVisibility(View.GONE);
                    }
                    if (ObjectUtils.isNotEmpty(recordBean.remark)) {
                        layoutRemark.setVisibility(View.VISIBLE);
                        tvRemark.setText(recordBean.remark);
                    } else {
                        layoutRemark.setVisibility(View.GONE);
                    }
                    tvBookStatus.setText(recordBean.statusStr);
                    tvBookTime.setText(recordBean.createDate);
                    tvBookOperate.setText(recordBean.reserveTrueName);
                    // The final-action rows depend on status. Statuses "1" and "3" hide them, "0"
                    // fills them with the cancel time and operator, and any other status fills
                    // them with the sign-in time and operator. They are only hidden here, never
                    // set visible, so the other statuses rely on the layout's own visibility.
                    if (recordBean.status.equals("1") || recordBean.status.equals("3")) {
                        rlFinalOperate.setVisibility(View.GONE);
                        rlFinalTime.setVisibility(View.GONE);
                    } else if (recordBean.status.equals("0")) {
                        tvFinalOperateTitle.setText("取消操作人");
                        tvFinalTime.setText(recordBean.cancelDate);
                        tvFinalTimeTitle.setText("取消时间");
                        tvFinalOperate.setText(recordBean.cancelTrueName);
                    } else {
                        tvFinalTimeTitle.setText("签到时间");
                        tvFinalTime.setText(recordBean.signDate);
                        tvFinalOperateTitle.setText("签到操作人");
                        tvFinalOperate.setText(recordBean.signTrueName);
                    }
                }
            }

            // Failures are ignored; the screen keeps its unfilled views, and jumpDetail stays
            // inert.
            @Override
            public void onFailure(int statusCode, String msg) {

            }
        });
    }
}
