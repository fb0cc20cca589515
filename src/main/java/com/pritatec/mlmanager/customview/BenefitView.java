/*
 * Shows a bottom pop-up for contacting customer service, with a message, a name, a QR image, a
 * WeChat button and a phone button. A shared singleton keeps the current context and pop-up. Each
 * show call rebuilds the pop-up with default button actions, starts a "brand.registerCustomer"
 * request and shows the pop-up at once. When the request returns retCode "200", the response fills
 * in the name and QR image and rebinds the buttons to the returned WeChat id and phone number,
 * replacing the defaults. The context must be an Activity that is also a BaseActivity, because the
 * request, the pop-up and the missing-WeChat message each cast it.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ServiceDataBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.ContactUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

public class BenefitView {
    private static BenefitView instance;
    EasyPopup pickerPopu;
    private Context context;
    OnObjectClickListener onObjectClickListener;
    /**
     * Chooses the pop-up message. showGiftWindow leaves it as the last showWindow call set it,
     * which is false if showWindow was never called.
     */
    boolean isClose = false;

    public static BenefitView shared() {
        if (null == instance) {
            instance = new BenefitView();
        }
        return instance;
    }


    /**
     * Same flow as showWindow, but isClose keeps its current value.
     */
    public void showGiftWindow(Context context, OnObjectClickListener onObjectClickListener) {
        this.context = context;
        this.onObjectClickListener = onObjectClickListener;
        initServiceView();
        getServiceWxInfo();
        show();
    }

    public void showWindow(Context context, Boolean close, OnObjectClickListener onObjectClickListener) {
        // The flag is inverted: close=false makes isClose true and shows the account-disabled
        // message, while close=true shows the general service message. close is a boxed Boolean,
        // so null throws on unboxing.
        isClose = !close;
        this.context = context;
        this.onObjectClickListener = onObjectClickListener;
        initServiceView();
        getServiceWxInfo();
        show();
    }


    private void initServiceView() {
        // Built anew on each show call, dimmed with 50% black, full width, and dismissed by an
        // outside tap.
        pickerPopu = EasyPopup.create().setDimColor(Color.BLACK).setDimValue(0.5f)
                .setBackgroundDimEnable(true)
                .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
                .setFocusAndOutsideEnable(true).setContentView(context, R.layout.popu_contact).apply();
        TextView tvMsg = pickerPopu.findViewById(R.id.tv_msg);
        if (isClose) {
            tvMsg.setText("您好，账号已被停用，如需使用请联系客服！");
        } else {
            tvMsg.setText("您好，如果您有任何使用问题，建议或好的想法，添加我的微信，随时为您服务！");
        }

        Button btnWx = (Button) pickerPopu.findViewById(R.id.btn_wx);
        // Default action, used until the service response rebinds this button.
        btnWx.setOnClickListener(v -> {
            pickerPopu.dismiss();
            openWx("example_service");
        });
        Button btnPhone = (Button) pickerPopu.findViewById(R.id.btn_phone);
        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerPopu.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Default dial target, used when the response has no customerPhone.
                Uri data = Uri.parse("tel:" + "10000000000");
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }


    private void getServiceWxInfo() {
        // The request runs asynchronously while the pop-up is already showing. The callback reads
        // the pickerPopu field when the response arrives, so if another show call has replaced the
        // pop-up by then, the newer pop-up receives the data.
        NetTools.shared().post((BaseActivity) context, "brand.registerCustomer", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject retMessage) {
                // Any other retCode, or a failed request, leaves the default texts and button
                // actions in place.
                if (retMessage.getString("retCode").equals("200")) {
                    try {
                        // retData is parsed from a JSON string into ServiceDataBean. Each field
                        // below is applied only when it is non-empty, so a partial response
                        // updates only what it contains.
                        ServiceDataBean serviceDataBean = JSON.parseObject(retMessage.getString("retData"), ServiceDataBean.class);
                        if (ObjectUtils.isNotEmpty(serviceDataBean.customerName)) {
                            TextView tvWeixinNumber = pickerPopu.findViewById(R.id.tv_name);
                            tvWeixinNumber.setText(serviceDataBean.customerName);
                        }
                        if (ObjectUtils.isNotEmpty(serviceDataBean.customerQrcode)) {
                            ImageView ivQrcode = pickerPopu.findViewById(R.id.iv_qrcode);
                            ImageLoaderManager.loadImage(context, serviceDataBean.customerQrcode, ivQrcode);
                        }
                        if (ObjectUtils.isNotEmpty(serviceDataBean.customerWeixin)) {
                            Button btnWx = (Button) pickerPopu.findViewById(R.id.btn_wx);
                            btnWx.setOnClickListener(v -> {
                                pickerPopu.dismiss();
                                openWx(serviceDataBean.customerWeixin);
                            });
                        }
                        if (ObjectUtils.isNotEmpty(serviceDataBean.customerPhone)) {
                            Button btnPhone = (Button) pickerPopu.findViewById(R.id.btn_phone);
                            btnPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerPopu.dismiss();
                                    // Read from the bean captured by this callback at the moment
                                    // of the tap.
                                    String phoneNumber = serviceDataBean.customerPhone;
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + phoneNumber);
                                    intent.setData(data);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMessage) {
            }
        });
    }


    void openWx(String wxNumber) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The id is copied to the clipboard every time, even when WeChat is missing; the launch
        // intent below carries no id and only opens the app.
        manager.setPrimaryClip(ClipData.newPlainText("Label", wxNumber));
        if (ContactUtil.isWeixinAvilible(context)) {
            Intent intent = new Intent();
            // Explicit component for WeChat's launcher activity, started as a new task.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            context.startActivity(intent);
        } else {
            ((BaseActivity) context).showMsg("微信未安装");
        }
    }


    /**
     * 弹出窗口
     */
    public void show() {
        // Anchored to the activity's decor view at the bottom edge, with no offset.
        pickerPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    public interface OnObjectClickListener {
        void onObjectClick(String id);
    }

}
