/*
 * Shows a full-width modal dialog holding a QR code for a presale activity. setData stores the
 * activity, builds the dialog and its views through initData, and then showData picks where the
 * code comes from. When MyApplication.isOpenMP() is true, the code image is fetched from the
 * server and drawn when the reply arrives; otherwise a QR bitmap is made locally from the bean's
 * shareUrl. The dialog opens right away with the QR view hidden, so the code appears only once a
 * source yields an image.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.qiniu.android.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PresaleSignView
{
    /**
     * Shared instance, created lazily by shared() without any locking.
     */
    private static PresaleSignView instance = null;

    private Context context;

    AlertDialog dialog;

    private ImageView ivQr;
    private ImageView ivClose;

    private WeakReference<Activity> usedViewActivity;

    EasyPopup pickerPopu;


    public static PresaleSignView shared()
    {
        // 单例是需要的啊
        if (instance == null)
        {
            instance = new PresaleSignView();
        }
        return instance;
    }

    public void setData(Activity activity, ActivityBean bean)
    {
        this.context = activity;
        initData();
        showData(bean);
    }

    private void initData()
    {
        if (pickerPopu == null)
        {
            // The content is inflated without a parent and then given MATCH_PARENT layout params
            // explicitly, so it fills the dialog's window.
            dialog = new AlertDialog.Builder(context, R.style.AlertDialog2).create();
            View layout = LayoutInflater.from(context).inflate(R.layout.popu_presale_sign, null);
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
            ));

            dialog.setView(layout);
            // With cancelable off, the back key and touches outside do not close the dialog, which
            // leaves the close icon to dismiss it.
            dialog.setCancelable(false);

            ivQr = layout.findViewById(R.id.iv_qr);
            ivClose = layout.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }


    public void showData(ActivityBean bean)
    {
        // The QR view is hidden at the start of every show. This keeps a code from an earlier bean
        // out of sight while the new one loads, or when neither source yields an image.
        ivQr.setVisibility(View.GONE);
        if (MyApplication.isOpenMP())
        {
            getPlaceSignMPCode(bean);
        }
        else
        {
            // A null or empty shareUrl leaves the dialog open with no code shown.
            String shareUrl = bean.shareUrl;
            if (!StringUtils.isNullOrEmpty(shareUrl))
            {
                Bitmap bitmap = MBitmapUtil.createImage(shareUrl);
                ivQr.setImageBitmap(bitmap);
                ivQr.setVisibility(View.VISIBLE);
            }
        }



        dialog.show();
        // Called after show() to size the window to the full screen width in pixels, with the
        // height following the content.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels, LinearLayout
                .LayoutParams.WRAP_CONTENT);
    }


    // 获得小程序的二维码
    private void getPlaceSignMPCode(ActivityBean bean)
    {
        // In this path the context is cast to BaseActivity for the request, so the activity given
        // to setData must be a BaseActivity whenever isOpenMP() is true.
        Map<String, String> map = new HashMap<>();
        map.put("type", "presale");
        map.put("id", bean.id);
        NetTools.shared().post((BaseActivity) context, "place.getWxaCode", map, null, true, new
                FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                // Only a retCode equal to the string "200" counts as success. The codeImg string
                // is turned into a bitmap by MBitmapUtil.stringToBitmap and then shown.
                if (response.getString("retCode").equals("200"))
                {
                    JSONObject retData = response.getJSONObject("retData");
                    String codeImg = retData.getString("codeImg");
                    if (!StringUtils.isNullOrEmpty(codeImg))
                    {
                        Bitmap bitmap = MBitmapUtil.stringToBitmap(codeImg);
                        ivQr.setImageBitmap(bitmap);
                        ivQr.setVisibility(View.VISIBLE);
                    }
                }

            }

            // Failures are ignored, so the dialog stays open with the QR view hidden.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
