/*
 * Builds an upgrade prompt as a non-cancelable AlertDialog inflated from popu_vip once in the
 * constructor, with its message and icon chosen by type and scope; showData then fills in the
 * title and shows it. The commit button dismisses the dialog and opens CreateOrderActivity through
 * its companion with the type and a scope. The content text opens BrandJoinVipActivity with the
 * help URL that vipDic maps to the shown title. The dialog and views exist only after
 * construction, so showData must come after it.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.liaoinstan.springview.utils.DensityUtil;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.module.home.brand.BrandJoinVipActivity;
import com.pritatec.mlmanager.module.pay.CreateOrderActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class VipView {
    /**
     * Used only by jumpJoinVipActivity, which casts it to BaseActivity, so the Activity passed in
     * must be a BaseActivity.
     */
    private WeakReference<Activity> usedViewActivity;
    /**
     * Selects the prompt variant: 1 is the paid-user upgrade, 2 is the PRO upgrade, and 3 is a
     * feature-specific prompt further split by scope.
     */
    private int type;
    private String scope;
    private Context context;
    AlertDialog dialog;

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnUpdate;
    private TextView tvMsg;
    private ImageView ivClose;
    private ImageView ivPro;
    private View rlPro;

    EasyPopup pickerPopu;

    /**
     * Maps feature titles to help-page URLs, filled by double-brace initialization (an anonymous
     * HashMap subclass). A title found here gets a "click to learn" link text in showData and
     * passes its URL on click; any other title passes empty strings.
     */
    Map<String, String> vipDic = new HashMap<String, String>() {{
        put("积分系统", "https://help.example/points");
        put("课程套餐", "https://help.example/packages");
        put("支付卡", "https://help.example/cards");
        put("评价系统", "https://help.example/reviews");
        put("微信设置", "https://help.example/wechat");
        put("秒杀活动", "https://help.example/flashsale");
        put("多人拼团", "https://help.example/groupbuy");
        put("助力砍价", "https://help.example/bargain");
        put("生成海报", "https://help.example/poster");
    }};

    public VipView(Activity context, int type, String scope) {
        this.context = context;
        this.type = type;
        this.scope = scope;
        initData();
        // Assigned after initData, which is fine because the listeners read it only when clicked.
        usedViewActivity = new WeakReference<>(context);
    }

    private void initData() {

        if (pickerPopu == null) {
            dialog = new AlertDialog.Builder(context, R.style.AlertDialog2).create();
            View view = LayoutInflater.from(context).inflate(R.layout.popu_vip, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.setView(view);
            // Back presses and outside taps cannot dismiss the dialog; only the close icon or the
            // commit button do.
            dialog.setCancelable(false);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_vip);
            btnUpdate = view.findViewById(R.id.btn_commit);
            btnUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // For type 3, the scopes module_apply, module_poster and module_headline are
                    // ordered as module_shop, and every other scope is passed through unchanged.
                    if (type == 3) {
                        if (scope.equals("module_apply")||scope.equals("module_poster")||scope.equals("module_headline")){
                            CreateOrderActivity.Companion.startAty(type,"module_shop");
                        }else{
                            CreateOrderActivity.Companion.startAty(type,scope);
                        }
                    } else {
                        CreateOrderActivity.Companion.startAty(type,scope);
                    }
                }
            });
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title text is the one set by showData, so the lookup follows whichever
                    // title is currently displayed.
                    if (vipDic.keySet().contains(tvTitle.getText().toString())) {
                        String url = vipDic.get(tvTitle.getText().toString());
                        jumpJoinVipActivity(tvTitle.getText().toString(), url);
                    } else {
                        jumpJoinVipActivity("","");
                    }
                }
            });
            ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tvMsg = view.findViewById(R.id.tvMsg);
            ivPro = view.findViewById(R.id.ivPro);
            rlPro = view.findViewById(R.id.rlPro);
            // Any type other than 1, 2 or 3 leaves the layout's default message and icon.
            if (this.type == 1) {
                tvMsg.setText("升级成为青禾健身 付费尊享 用户");
                ivPro.setImageResource(R.drawable.ic_paid_user);
            } else if (this.type == 2) {
                tvMsg.setText("升级青禾健身 PRO 高级版本");
                ivPro.setImageResource(R.drawable.vip_up);
            } else if (this.type == 3) {
                // These three scopes hide both the pro banner and the upgrade button, leaving only
                // the message, the content link and the close icon.
                if (scope.equals("module_apply")||scope.equals("module_poster")||scope.equals("module_headline")){
                    tvMsg.setText("开通任意一种营销活动或Pro，\n即可使用该功能。");
                    rlPro.setVisibility(View.GONE);
                    btnUpdate.setVisibility(View.GONE);
                }else  if (scope.equals("module_note")){
                tvMsg.setText("升级青禾健身 打卡&练习日记 高级功能");
                ivPro.setImageResource(R.drawable.ic_module_log);
                }else {
                    tvMsg.setText("升级青禾健身 营销 高级功能");
                    ivPro.setImageResource(R.drawable.ic_module_pro);
                }
            }
        }

    }

    public void jumpJoinVipActivity(String title, String url) {
        // Intent extras "title" and "url" carry the feature name and help URL, both empty for
        // titles not in vipDic.
        BaseActivity activity = (BaseActivity) usedViewActivity.get();
        Intent intent = new Intent(activity, BrandJoinVipActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // Makes the new screen slide in from the bottom instead of using the default transition.
        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.ani_myani_1);

    }

    /**
     * The title decides both the content link text and, through the click listener, which help URL
     * opens.
     */
    public void showData(String title) {
        tvTitle.setText(title);
        if (vipDic.keySet().contains(title)) {
            tvContent.setText("点击了解 - " + title);
        } else {
            tvContent.setText("为什么选择青禾健身");
        }
        dialog.show();
        // The window size is applied after show(). Width is the screen width minus dp2px(100): if
        // that gives 300 on a 1080-pixel screen, the dialog is 780 px wide, with height wrapping
        // its content.
        dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(100f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
