/*
 * Shows one member's detail screen. onCreate reads the member id from the launching intent, builds
 * a four-tab pager with a matching indicator and wires the entry points that need no data, and
 * every onResume posts placeUser.getPlaceUserDetail for that id. A successful reply is parsed into
 * viperBean, and bindView fills the header, counters and tags and sets the listeners that use
 * member data. The star and access toggles post their own requests and, on a "200" retCode, reload
 * the detail so the icons redraw from server state. Most entry points check a place power through
 * MyApplication, and some also a paid plan, before opening another screen with viperBean.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.module.RightSelectWindow;
import com.pritatec.mlmanager.module.home.vip.bodySet.BodyAssessListActivity;
import com.pritatec.mlmanager.module.home.vip.exerciseData.ViperExerciseDataActivity;
import com.pritatec.mlmanager.module.home.vip.fragment.ViperAddTaskFragment;
import com.pritatec.mlmanager.module.home.vip.fragment.ViperAnalysisFragment;
import com.pritatec.mlmanager.module.home.vip.fragment.ViperArchiveFragment;
import com.pritatec.mlmanager.module.home.vip.fragment.ViperCardsFragment;
import com.pritatec.mlmanager.module.home.vip.jourinal.ViperJournalRecordActivity;
import com.pritatec.mlmanager.module.home.vip.protrol.ViperProtrolListActivity;
import com.pritatec.mlmanager.utils.FragmentLazyStatePageAdapter;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ViperDetailActivity extends BaseActivity {

    /**
     * Member id from the "id" intent extra. The detail, star and access requests all send it,
     * while the no-card reservation and points screens read viperBean.puserId instead.
     */
    public String puserId;
    /**
     * Null until the first detail request succeeds. Each successful reload replaces it with a
     * fresh parse, so a reference kept from an earlier load no longer matches what is on screen.
     */
    ViperBean viperBean;

    RightSelectWindow rightSelectWindow;

    private LinearLayout layoutTagSet;
    private LinearLayout layoutTag;
    private RelativeLayout layoutBody;
    private CircularImage ivUser;
    private TextView tvName, tvMobile;
    private ImageView ivSex, btnMessage, btnPhone, ivIllegal,ivStart;
    private MRelativeLayout layoutPoint;
    private TextView tvPoint;
    private TextView tvBody;
    private ImageView ivMsg, ivPhone;
    private RelativeLayout layoutReport1;
    private TextView tvReport1;
    private RelativeLayout layoutReport2;
    private TextView tvReport2;
    private RelativeLayout layoutReport3;
    private TextView tvReport3;
    private RelativeLayout lauoutNoCardReservation;
    /**
     * Starts as "0" and is overwritten from each loaded bean. It is only passed on to the
     * detail-edit screen; the title reads the bean's own isGuest.
     */
    private String isGuest = "0";

    /**
     * tablayout
     */
    private MagicIndicator magicIndicator;
    ImageView addImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_detail_new);

        setBgStatus();

        puserId = getIntent().getStringExtra("id");

        // Placeholder title until data arrives; bindView sets it again to member or visitor
        // wording from the loaded bean.
        initTitleAndRightText("会员详情", "详细资料");

        // initView can run before any data exists because its listeners read viperBean only when
        // clicked.
        initView();
    }

    /**
     * Returns the current bean, which is null before the first successful load.
     */
    public ViperBean getViper() {
        return viperBean;
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        // The edit screen needs the loaded bean, so the right-hand text does nothing until the
        // first load has succeeded.
        if (viperBean == null) {
            return;
        }

        if (!MyApplication.placeHasPower("viper_msg")) {
            showMsg("权限不足");
            return;
        }

        Intent intent = new Intent(this, ViperMsgActivity.class);
        intent.putExtra("bean", viperBean);
        intent.putExtra("isGuest", isGuest);
        intent.putExtra("isEditStatu", true);
        // Request code 10 is also used by the points screen. onActivityResult only defers to the
        // base class, so the refresh after returning comes from onResume.
        pushNextWithResult(intent, 10);

    }

    private void initView() {

        // Pages are created through FragmentLazyStatePageAdapter. Their order must match
        // mTitleDataList below, because a tab's index is used directly as the pager index.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add("卡/套餐", ViperCardsFragment.class)
                .add("会员档案", ViperArchiveFragment.class)
                .add("会员分析", ViperAnalysisFragment.class)
                .add("跟进记录", ViperAddTaskFragment.class)
                .create();
        FragmentLazyStatePageAdapter adapter = new FragmentLazyStatePageAdapter(
                getSupportFragmentManager(), pages);

        final ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every tab's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(4);

        // Separate title list for the indicator. getCount reads its size, so adding a page also
        // means adding a title here in the same position.
        final List<String> mTitleDataList = new ArrayList<>();
        mTitleDataList.add("卡/套餐");
        mTitleDataList.add("会员档案 ");
        mTitleDataList.add("会员分析");
        mTitleDataList.add("跟进记录");

        magicIndicator = (MagicIndicator) findViewById(R.id.tablayout);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles over the full width. With every weight at 1.0, each of
        // the four tabs takes a quarter.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.parseColor("#aab0ed"));
                simplePagerTitleView.setText(mTitleDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text rather than the whole
                // tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#aab0ed"));
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable only between tabs, inset 15dp from the top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding keeps the indicator in step with swipes; title clicks drive the pager through
        // setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, viewPager);


        layoutTagSet = (LinearLayout) findViewById(R.id.layout_tag_set);
        layoutBody = (RelativeLayout) findViewById(R.id.layout_body);
        layoutTag = (LinearLayout) findViewById(R.id.layout_tag);
        ivUser = (CircularImage) findViewById(R.id.iv_user);
        tvName = (TextView) findViewById(R.id.tv_name);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        tvMobile = (TextView) findViewById(R.id.tv_mobile);
        btnMessage = (ImageView) findViewById(R.id.btn_message);
        btnPhone = (ImageView) findViewById(R.id.btn_phone);
        layoutPoint = (MRelativeLayout) findViewById(R.id.layout_point);
        tvPoint = (TextView) findViewById(R.id.tv_point);
        tvBody = (TextView) findViewById(R.id.tv_body);
        ivMsg = (ImageView) findViewById(R.id.iv_msg);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        ivStart = (ImageView)findViewById(R.id.iv_start);
        ivIllegal = (ImageView)findViewById(R.id.iv_illegal);
        layoutReport1 = (RelativeLayout) findViewById(R.id.layout_report_1);
        tvReport1 = (TextView) findViewById(R.id.tv_report_1);

        layoutReport2 = (RelativeLayout) findViewById(R.id.layout_report_2);
        tvReport2 = (TextView) findViewById(R.id.tv_report_2);

        layoutReport3 = (RelativeLayout) findViewById(R.id.layout_report_3);
        tvReport3 = (TextView) findViewById(R.id.tv_report_3);

        layoutTagSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpLayoutTag();
            }
        });

        layoutBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The paid-plan check runs before the power check, so an unpaid place sees the
                // upgrade prompt even when the body power is also missing.
                if (!MyApplication.isPaidUser()) {
                    MyApplication.getInstance().showPaidUser("身体评估");
                    return;
                }

                if (!MyApplication.placeHasPower("viper_body")) {

                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(ViperDetailActivity.this, BodyAssessListActivity.class);
                intent.putExtra("viper", viperBean);
                pushNext(intent);
            }
        });

        layoutReport1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same gate order as the body entry: paid plan first, then the viper_exercise
                // power.
                if (!MyApplication.isPaidUser()) {
                    MyApplication.getInstance().showPaidUser("练习数据");
                    return;
                }

                if (!MyApplication.placeHasPower("viper_exercise")) {

                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(ViperDetailActivity.this, ViperExerciseDataActivity.class);
                intent.putExtra("viper", viperBean);
                pushNext(intent);
            }
        });

        layoutReport2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Journal records are gated only by the viper_pic power, with no paid-plan check.
                if (!MyApplication.placeHasPower("viper_pic")) {

                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(ViperDetailActivity.this, ViperJournalRecordActivity.class);
                intent.putExtra("viper", viperBean);
                pushNext(intent);
            }
        });

        layoutReport3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!MyApplication.placeHasPower("protocol")) {
                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(ViperDetailActivity.this, ViperProtrolListActivity.class);
                // This screen takes the bean under KEY_VIPER_BEAN, unlike the "viper" key used by
                // the other child screens.
                intent.putExtra("KEY_VIPER_BEAN", viperBean);
                pushNext(intent);
            }
        });

        // 无卡预约
        lauoutNoCardReservation = findViewById(R.id.lauout_no_card_reservation);
        // Reads viperBean.puserId directly, so a tap before the first load finishes does nothing.
        // The other screens receive a null bean in that case.
        lauoutNoCardReservation.setOnClickListener(view -> {
            if (viperBean == null) {
                return;
            }
            if (!MyApplication.placeHasPower("reserve_course")) {
                showMsg("权限不足");
                return;
            }

            Intent intent = new Intent(this, ViperNoCardReserveListActivity.class);
            intent.putExtra("puserId", viperBean.puserId);
            pushNext(intent);
        });

    }

    /**
     * Passes the current bean. When its label list was empty, bindView has already added a
     * placeholder label to that list.
     */
    void jumpLayoutTag() {
        Intent intent = new Intent(this, ViperTagActivity.class);
        intent.putExtra("viper", viperBean);
        // Request code 998 is not read on return. The tag row redraws through the onResume reload.
        pushNextWithResult(intent, 998);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume performs the first load after onCreate and also refreshes the
        // header after returning from any child screen.
        getPlaceUserDetail();
    }

    /**
     * Must run only after viperBean is set. The click listeners set here replace those from the
     * previous load, since each view holds one click listener.
     */
    private void bindView() {

        // Any exception while setting the practice duration is caught and ignored, so the
        // remaining fields still bind.
        try {
            tvReport1.setText(viperBean.practiceDurationNum);

        } catch (Exception e) {
        }

        tvReport2.setText(viperBean.notesTotalNum);
        tvReport3.setText(viperBean.signNum);
        ImageLoaderManager.loadImage(this, viperBean.avatarUrl, ivUser);
        String name = viperBean.trueName;
        // Example: trueName "Name" with nickName "Nick" shows "Name(Nick)"; an empty nickName
        // shows only "Name".
        if (ObjectUtils.isNotEmpty(viperBean.nickName)) {
            name = viperBean.trueName + "(" + viperBean.nickName + ")";
        }
        tvName.setText(name);

        // 隐私号码
        if (MyApplication.placeHasPower("phone_protect")) {
            // Holders of the phone_protect power see the full number. Everyone else sees the
            // masked form from StringUtil.protectPhone.
            tvMobile.setText(viperBean.userMobile);
        } else {
            tvMobile.setText(StringUtil.protectPhone(viperBean.userMobile));
        }
        tvPoint.setText(viperBean.point);
        tvBody.setText(viperBean.bodyAssessNum);
        isGuest = viperBean.isGuest;
        // isGuest "0" gives the member title; any other value gives the visitor title.
        initTitleAndRightText(viperBean.isGuest.equals("0") ? "会员详情" : "访客详情", "详细资料");

        // Only "1" selects icon_nan; every other gender value shows icon_nv.
        ivSex.setImageResource(viperBean.gender.equals("1") ? R.drawable.icon_nan : R.drawable.icon_nv);
        // isStar "1" shows the starred icon. The icon does not change on tap; it changes only
        // after the server reply triggers a reload.
        ivStart.setImageResource(viperBean.isStar.equals("1")?R.drawable.viper_start:R.drawable.viper_no_start);
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserSetStar();
            }
        });
        // isIllegal "0" shows the unrestricted icon. Its dialog then offers to restrict
        // mini-program access; any other value offers to allow it.
        ivIllegal.setImageResource(viperBean.isIllegal.equals("0")?R.drawable.ic_unillegal:R.drawable.ic_illegal);
        ivIllegal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog wording is chosen when the icon is tapped, from the bean loaded at
                // that moment.
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText(viperBean.isIllegal.equals("0")?"确认限制访问微信小程序吗?":"确认允许访问微信小程序吗?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs only on the positive button. Cancel has no listener and
                                // just closes the dialog.
                                requestSetIllegal();
                            }
                        })
                        .setNegative("取消",null)
                        .show(getSupportFragmentManager());
            }
        });

        layoutPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 积分权限
                if (!MyApplication.placeHasPower("viper_point")) {

                    // The power is checked before the VIP-shop status. A user lacking both sees
                    // the permission message, not the VIP prompt.
                    showMsg("权限不足");
                    return;
                }

                if (!MyApplication.isVipShop()) {
                    MyApplication.app.showVipMsg("会员积分");
                    return;
                }

                Intent intent = new Intent(ViperDetailActivity.this, UserPointActivity.class);
                intent.putExtra("puserId", viperBean.puserId);
                // Sends the member id, not the bean, under "puserId".
                pushNextWithResult(intent, 10);
            }
        });

        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 隐私号码
                boolean ret = MyApplication.placeHasPower("phone_protect");
                // Dialling and texting need phone_protect, the same power that shows the full
                // number. Users who see only the masked number cannot call or text from these
                // icons.
                if (!ret) {
                    showMsg("权限不足");
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + viperBean.userMobile);
                intent.setData(data);
                // ACTION_DIAL opens the dialler with the number filled in; it does not place the
                // call.
                startActivity(intent);
            }
        });

        ivMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐私号码
                boolean ret = MyApplication.placeHasPower("phone_protect");
                if (!ret) {
                    showMsg("权限不足");
                    return;
                }

                // The smsto URI addresses the member's number, and the empty sms_body opens the
                // composer with no text filled in.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + viperBean.userMobile));
                intent.putExtra("sms_body", "");
                startActivity(intent);
            }
        });

        // Tags are redrawn only when the reply carries a labelList. Removing the old views first
        // keeps a reload from duplicating chips.
        if (viperBean.labelList != null) {

            layoutTag.removeAllViews();


            // An empty list gets a placeholder label added to the bean itself. One chip then reads
            // 点击添加标签 (tap to add a tag), and the bean passed to the tag screen holds that one
            // entry.
            if (viperBean.labelList.size() == 0) {
                ViperBean.LabelBean label = new ViperBean.LabelBean();
                label.labelName = "点击添加标签";

                viperBean.labelList.add(label);
            }

            for (int i = 0; i < viperBean.labelList.size(); i++) {

                ViperBean.LabelBean label = viperBean.labelList.get(i);
                View itemView = getLayoutInflater().inflate(R.layout.item_viper_tag, null);
                TextView tvLabel = itemView.findViewById(R.id.tv_label);
                tvLabel.setText(label.labelName);
                layoutTag.addView(itemView);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Posts the place id and member id. endRefresh runs on success and on failure, so a refresh
     * indicator stops either way.
     */
    private void getPlaceUserDetail() {

        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", puserId);

        NetTools.shared().post(this, "placeUser.getPlaceUserDetail", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObject) {
                endRefresh();

                String retCode = responseObject.getString("retCode");

                // retCode is compared as the string "200". Any other code, or a reply without
                // retData, leaves the previous bean and views unchanged.
                if (retCode.equals("200")) {

                    if (responseObject.containsKey("retData")) {
                        // fastjson parses retData into a new ViperBean. bindView must follow,
                        // because views show nothing from the bean until it runs.
                        viperBean = JSON.parseObject(responseObject.getString("retData"), ViperBean.class);
                        bindView();
                    }


                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });

    }

    /**
     * Sends only puserId. The server decides the new star state, and a "200" reply reloads the
     * detail so the icon reflects it.
     */
    private void requestUserSetStar() {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", puserId);

        NetTools.shared().post(this, "placeUser.setStar", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObject) {
                endRefresh();
                String retCode = responseObject.getString("retCode");

                if (retCode.equals("200")) {
                    getPlaceUserDetail();

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    /**
     * Same pattern as the star toggle: only puserId is sent, and on "200" the reload redraws the
     * access icon and the dialog wording.
     */
    private void requestSetIllegal() {
        Map<String, String> params = new HashMap<>();
        params.put("puserId", puserId);

        NetTools.shared().post(this, "placeUser.setIllegal", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObject) {
                endRefresh();
                String retCode = responseObject.getString("retCode");

                if (retCode.equals("200")) {
                    getPlaceUserDetail();

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }


    private void showRightSelectWindow() {
    }


}
