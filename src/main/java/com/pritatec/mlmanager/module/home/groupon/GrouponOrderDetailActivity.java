/*
 * Shows one group order, received as the "data" extra, in a header above the list of its member
 * orders. onCreate binds the header from the passed object at once. requestGetOrderDetail then
 * fetches the full record, replaces receiveData with it, rebinds the header and fills the list
 * from its orderList. The cancel and confirm buttons each ask for confirmation and post an operate
 * code; on success the detail is fetched again and RESULT_OK is set for the list screen. Invite
 * opens a share popup that sends a mini-program card when enabled and a URL is present, and a link
 * otherwise.
 */
package com.pritatec.mlmanager.module.home.groupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.joooonho.SelectableRoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.WXShareUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class GrouponOrderDetailActivity extends BaseActivity {

    private GrouponOrderDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;

    /**
     * Replaced by the server copy in requestGetOrderDetail, so every read after that response sees
     * the fetched values.
     */
    private ActivityBean.ActivityOrderBean receiveData;
    View headerView;

    private TextView tvActivityName;
    private SelectableRoundedImageView icon;
    private TextView tvPrice;
    private TextView tvValue;
    private TextView tvRightTop;
    private TextView tvName;
    private TextView tvPeopleCount;
    private TextView tvStatus;
    private TextView tvRight1;
    private TextView tvRight2;
    private TextView tvRight3;
    private EasyPopup shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);

        initTitleLayout("订单详情");

        mRecyclerView = findViewById(R.id.choose_place_recycler);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GrouponOrderDetailAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Must be present, because bindData and the detail request use it straight away.
        receiveData = (ActivityBean.ActivityOrderBean) getIntent().getSerializableExtra("data");

        headerView = getLayoutInflater().inflate(R.layout.layout_groupon_order_detail_header, null);
        mAdapter.addHeaderView(headerView);
        // Keeps the order header visible while the member list is empty, which it stays until the
        // detail response arrives.
        mAdapter.setHeaderAndEmpty(true);

        TextView textView = headerView.findViewById(R.id.tv_invite);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteFriend();
            }
        });

        textView = headerView.findViewById(R.id.tv_cancel);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        textView = headerView.findViewById(R.id.tv_sure);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                okOrder();
            }
        });

        tvActivityName = headerView.findViewById(R.id.tv_activity_name);
        icon = headerView.findViewById(R.id.icon);
        tvPrice = headerView.findViewById(R.id.tv_price);
        tvValue = headerView.findViewById(R.id.tv_value);
        tvRightTop = headerView.findViewById(R.id.tv_right_top);
        tvName = headerView.findViewById(R.id.tv_name);
        tvPeopleCount = headerView.findViewById(R.id.tv_people_count);
        tvStatus = headerView.findViewById(R.id.tv_status);
        tvRight1 = headerView.findViewById(R.id.tv_right1);
        tvRight2 = headerView.findViewById(R.id.tv_right2);
        tvRight3 = headerView.findViewById(R.id.tv_right3);

        // bindData runs first so the header shows the passed values immediately. The detail
        // request later overwrites them.
        bindData();
        requestGetOrderDetail();
    }

    // 邀请好友
    void inviteFriend() {

        showShareWindow(receiveData);
    }

    // 取消订单
    void cancelOrder() {
        new CircleDialog.Builder()
                .setTitle("是否取消订单?")
                .setWidth(0.7f)
                .setText("取消后付款订单后，系统会将支付金额自动退还")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent unless the positive button is pressed. The negative
                        // button has no action of its own.
                        requestGetOrderConvert("0");
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    // 手动成团
    void okOrder() {
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("确认手动成团")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestGetOrderConvert("1");
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }


    /**
     * Rebinds every header field from receiveData. It runs again after each detail response, so it
     * must read only receiveData and the views found in onCreate.
     */
    void bindData() {

        // The cancel/confirm block appears only for status "3", the same status for which the
        // order list shows a countdown. After a successful operate, the refetched status decides
        // whether the block stays.
        if (!receiveData.status.equals("3")) {
            ((LinearLayout) headerView.findViewById(R.id.layout_convert)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) headerView.findViewById(R.id.layout_convert)).setVisibility(View.VISIBLE);
        }

        tvActivityName.setText(receiveData.productName);
        tvStatus.setText(receiveData.statusStr);
        tvPeopleCount.setText(receiveData.diffNum + "人");
        tvRight1.setText(receiveData.orderSn);
        // Fixed text, not read from the order.
        tvRight2.setText("微信支付");
        tvRight3.setText(receiveData.createDate);

        // receiveData.card must be non-null here, since its fields are read without a check.
        tvName.setText(receiveData.card.cardName);
        tvValue.setText(receiveData.card.validValueStr);
        tvRightTop.setText("¥" + receiveData.card.priceNum);
        tvPrice.setText(receiveData.peopleNum + "人团");

        ImageLoaderManager.loadImage(this, receiveData.productImageUrl, icon, R.drawable.default_mili);
    }

    private void requestGetOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("tuanId", receiveData.tuanId);
        NetTools.shared().post(this,
                "place.activeTuanOrderDetail",
                params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            try {
                                // If parsing throws, receiveData and the header stay unchanged. If
                                // binding throws after the assignment, the member list is not
                                // updated.
                                receiveData = JSON.parseObject(response.getString("retData"), ActivityBean.ActivityOrderBean.class);
                                bindData();

                                // setNewData replaces rather than appends, so repeated fetches
                                // after an operate do not duplicate rows.
                                mAdapter.setNewData(receiveData.orderList);
                            } catch (Exception e) {

                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                    }
                });
    }

    // 转换
    private void requestGetOrderConvert(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("tuanId", receiveData.tuanId);
        params.put("operate", type);   // 0取消1成团
        NetTools.shared().post(this,
                "place.activeTuanOperate",
                params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            // Refetching shows the status the server now holds. Setting RESULT_OK
                            // makes the list screen reload from page 1 when this screen closes.
                            requestGetOrderDetail();
                            setResult(RESULT_OK, new Intent());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorResponse) {
                    }
                });
    }

    /**
     * Shares the order's product. When toFriend is true, mini-programs are enabled and mpShareUrl
     * is present, it sends a mini-program card; otherwise it sends a link with the product image,
     * the fixed description and shareUrl.
     */
    void testWx(Boolean toFriend, ActivityBean.ActivityOrderBean data) {
        String title = data.productName;

        String desc = "拼团下单，人越多越便宜";
        int pictureID = R.drawable.activity_small_groupon;

        String url = data.shareUrl;
        if (toFriend && MyApplication.isOpenMP() && !ObjectUtils.isEmpty(data.mpShareUrl)) {
            // Glide's get() blocks until the image is ready, so the bitmap is fetched on a new
            // thread. It is centre-cropped to 300 by 238 pixels before being passed to the share
            // call.
            new Thread(() -> {
                try {
                    Bitmap bitmap = Glide.with(GrouponOrderDetailActivity.this).asBitmap().load(data.productImageUrl).transform(new CenterCrop()).submit(300, 238).get();
                    WXShareUtil.shareMiniProgram(title, data.mpShareUrl, " ", bitmap);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        } else {
            WXShareUtil.share(toFriend, title, desc, data.productImageUrl, url);
        }
    }


    private void showShareWindow(ActivityBean.ActivityOrderBean data) {
        // The popup is built once and kept. Its button listeners capture the data from this first
        // call, and later calls only show it again.
        if (shareWindow == null) {
            shareWindow = EasyPopup.create()
                    .setDimColor(Color.BLACK)// dim背景颜色
                    .setDimValue(0.5f)// dim背景量(0.0f~1.0f)
                    .setBackgroundDimEnable(true)// 允许背景变暗
                    .setContentView(this, R.layout.layout_share)
                    .apply();

            shareWindow.findViewById(R.id.btn_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(true, data);
                        // Dismissal follows the share call inside the try, so if the share throws,
                        // the popup stays open.
                        shareWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            });

            shareWindow.findViewById(R.id.btn_pyq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        testWx(false, data);
                        shareWindow.dismiss();
                    } catch (Exception e) {

                    }
                }
            });
        }
        // Anchored at the bottom edge of the window's decor view with no offset.
        shareWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
