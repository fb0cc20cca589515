/*
 * A shared, cancelable dialog describing one VIP feature with a title, a description and an image
 * banner. setData is the entry point: it records the activity and a callback, builds the dialog
 * views, fills them from the item and shows the dialog. The confirm button dismisses the dialog
 * and then invokes the callback, while the close icon only dismisses it.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liaoinstan.springview.utils.DensityUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class VipFuncAboutView {
    private static VipFuncAboutView instance;
    private Context context;

    private TextView tvTitle, tvContent;
    private TextView btnUpdate;
    private ImageView ivClose;
    private XBanner xbanner;

    EasyPopup pickerPopu;
    AlertDialog dialog;

    /**
     * Creates the instance on first use and then returns that same object to every caller; setData
     * replaces its context and callback each time.
     */
    public static VipFuncAboutView shared() {
        if(null == instance) {
            instance = new VipFuncAboutView();
        }
        return instance;
    }

    private CallbackInterface mResponseHandler;
    public  void setData(Activity activity , VipFuncSectionBean.VipFuncItemBean item, CallbackInterface handler) {
        // The activity becomes the context for inflation and dialog sizing; initData must run
        // before showData, because showData uses the views that initData finds.
        context = activity;
        mResponseHandler = handler;
        initData();
        showData(item);
    }

    private void initData() {
        if (pickerPopu == null) {
            dialog = new AlertDialog.Builder(context,R.style.AlertDialog2).create();
            View customView = LayoutInflater.from(context).inflate(R.layout.popu_vip_func, null);
            customView.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

            dialog.setView(customView);
            // Cancelable, so back presses and outside taps also dismiss the dialog.
            dialog.setCancelable(true);

            xbanner = customView.findViewById(R.id.xbanner);
            tvTitle = customView.findViewById(R.id.tv_title);
            tvContent = customView.findViewById(R.id.tv_desp);
            btnUpdate = customView.findViewById(R.id.btn_commit);


            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The handler passed to setData must be non-null, since it is called without a
                    // check after the dismiss.
                    mResponseHandler.callbackfun();
                }
            });

            ivClose = customView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    public  void showData(VipFuncSectionBean.VipFuncItemBean data) {
        tvTitle.setText(data.title);
        tvContent.setText(data.discription);

        List<SimpleBannerInfo> simpleBannerInfos = new ArrayList<>();
        // Adds one banner page per image in data.about; each page returns that image's URL and no
        // title.
        for (VipFuncSectionBean.VipFuncItemBean.VipFuncImageBean imageBean : data.about) {
            SimpleBannerInfo info = new SimpleBannerInfo() {
                @Override
                public Object getXBannerUrl() {
                    return imageBean.imageUrl;
                }

                @Override
                public String getXBannerTitle() {
                    return null;
                }
            };
            simpleBannerInfos.add(info);
        }

        // An item with no images still gets one page whose URL is null, so the banner always has
        // data to show.
        if(simpleBannerInfos.size() == 0) {
            SimpleBannerInfo simpleBannerInfo = new SimpleBannerInfo() {
                @Override
                public String getXBannerTitle() {
                    return null;
                }

                @Override
                public Object getXBannerUrl() {
                    return null;
                }
            };
            simpleBannerInfos.add(simpleBannerInfo);
        }

        xbanner.setBannerData(simpleBannerInfos);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                SimpleBannerInfo simpes = (SimpleBannerInfo) model;
                String url = (String) simpes.getXBannerUrl();
                // Images load through the application context rather than the dialog's activity,
                // with default_mili_5_2 passed as the default drawable.
                ImageLoaderManager.loadImage(MyApplication.app.getApplicationContext(), url, (ImageView) view, R.drawable.default_mili_5_2,0);
            }
        });

        dialog.show();
        // The width is the screen width minus 30dp, set after show() so that it applies to the
        // shown window.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(30), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called by the confirm button after it has dismissed the dialog.
     */
    public interface CallbackInterface {
        void callbackfun();
    }
}
