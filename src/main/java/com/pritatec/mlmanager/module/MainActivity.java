/*
 * Hosts the app's four main tabs (home, members, discover, mine) in a pager that cannot be swiped
 * and is driven by a custom tab strip. On creation it finishes every other activity, requests
 * update info, and tags crash reports and analytics with the stored user, brand and place values.
 * The notification extras "type", "typeName" and "isSwitchMsg" either show a switch-brand alert or
 * forward to the message list. Selecting a tab swaps the status-bar style. The back key pops the
 * fragment back stack first, then needs a second press within two seconds to end the process.
 */
package com.pritatec.mlmanager.module;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HomeMsgSectionBean;
import com.pritatec.mlmanager.customview.MViewPager;
import com.pritatec.mlmanager.module.fragment.FindFragment;
import com.pritatec.mlmanager.module.fragment.HomeFragment;
import com.pritatec.mlmanager.module.fragment.NewMineCenterFragment;
import com.pritatec.mlmanager.module.fragment.ViperManageFragment;
import com.pritatec.mlmanager.module.msg.MsgListActivity;
import com.pritatec.mlmanager.utils.AppLogUtil;
import com.pritatec.mlmanager.utils.FragmentLazyStatePageAdapter;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends BaseActivity {
    private MViewPager viewPager;
    private SmartTabLayout tabLayout;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always prompts.
     */
    private long firstTime;
    /**
     * Badge view of the member tab, captured in createTabView when that tab is built; null until
     * then.
     */
    private TextView tvMsgCount;

    /**
     * The support FragmentManager whose back stack decides, in onKeyDown, whether back pops a
     * fragment or goes to the exit check.
     */
    private FragmentManager manager = getSupportFragmentManager();
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the same style that onPageSelected uses for page 0, the home tab, which is the
        // page shown first.
        super.setBgStatus();
        // Leaves this as the only activity, so a back press here reaches the exit logic instead of
        // an earlier screen.
        ActivityUtils.finishOtherActivities(MainActivity.class);
        setContentView(R.layout.activity_main);
        init();
        //获取更新提示信息
        MyApplication.getInstance().getUpdateMsg();

        String userMobile = MyApplication.getUserValue("userMobile");
        //添加单独区分id
        if (ObjectUtils.isNotEmpty(userMobile)) {
            MobclickAgent.onProfileSignIn(userMobile);

            String brandId = MyApplication.getBrandValue("brandId");
            Log.e(TAG, "------------------------brandId: " + brandId);
            if (ObjectUtils.isNotEmpty(brandId)) {
                MobclickAgent.userProfile("brandId", brandId);
            }

            String brandName = MyApplication.getBrandValue("brandName");
            Log.e(TAG, "------------------------brandName: " + brandName);
            if (ObjectUtils.isNotEmpty(brandName)) {
                MobclickAgent.userProfile("brandName", brandName);
            }

            String placeId = MyApplication.getPlaceId();
            Log.e(TAG, "------------------------placeId: " + placeId);
            if (ObjectUtils.isNotEmpty(placeId)) {
                MobclickAgent.userProfile("placeId", placeId);
            }

            String placeName = MyApplication.getPlaceValue("placeName");
            Log.e(TAG, "------------------------placeName: " + placeName);
            if (ObjectUtils.isNotEmpty(placeName)) {
                MobclickAgent.userProfile("placeName", placeName);
            }
        }
    }

    private void init() {
        CrashReport.putUserData(this, "loginId", SPSingleton.get().getUserValue("userMobile"));
        CrashReport.putUserData(this, "cli", MyApplication.getUserId_2() + "mili");
        //创建标签页
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);

        // This order fixes positions 0–3, which createTabView and onPageSelected switch on and
        // which setSelectViperFragment uses for index 1, the member tab.
        creator.add("首页", HomeFragment.class)
                .add("会员", ViperManageFragment.class)
                .add("发现", FindFragment.class)
                .add("我的", NewMineCenterFragment.class);

        tabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        final FragmentLazyStatePageAdapter adapter = new FragmentLazyStatePageAdapter(getSupportFragmentManager(), creator.create());
        viewPager = (MViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);

        // With swiping off, pages change only through tab clicks or setCurrentItem.
        viewPager.setScrollable(false);
        // A limit of 4 is enough to keep all four pages alive, so switching tabs does not tear
        // fragments down.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Passing false jumps to the page without the scroll animation.
                viewPager.setCurrentItem(position, false);
            }
        });

        tabLayout.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = getLayoutInflater().inflate(R.layout.layout_tab, null);

                ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
                TextView tvHomeTip = (TextView) view.findViewById(R.id.tv_home_tip);
                TextView tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);

                switch (position) {
                    case 0:
                        ivIcon.setImageResource(R.drawable.selector_src_home);
                        tvHomeTip.setText("首页");
                        break;
                    case 1:
                        ivIcon.setImageResource(R.drawable.selector_src_msg);
                        tvHomeTip.setText("会员");
                        // Stores the member tab's badge on the activity field; the local of the
                        // same name shadows that field inside this method, hence the qualified
                        // MainActivity.this.
                        MainActivity.this.tvMsgCount = tvMsgCount;
                        break;
                    case 2:
                        ivIcon.setImageResource(R.drawable.selector_src_manager);
                        tvHomeTip.setText("发现");
                        break;
                    case 3:
                        ivIcon.setImageResource(R.drawable.selector_src_mine);
                        tvHomeTip.setText("我的");
                        break;
                }

                return view;
            }
        });
        //add listener of viewpager
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int pos) {
                // Only the member page uses the white theme; the other three restore the status
                // style set in onCreate.
                switch (pos) {
                    case 0:
                        MainActivity.this.setBgStatus();
                        break;
                    case 1:
                        MainActivity.this.setWhiteTheme();
                        break;
                    case 2:
                        MainActivity.this.setBgStatus();
                        break;
                    case 3:
                        MainActivity.this.setBgStatus();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // Must come after setCustomTabView, because binding the pager builds the tabs with
        // whatever provider is set at that moment.
        tabLayout.setViewPager(viewPager);

        // Notification extras are read inside try so any failure is only logged. Without a "type"
        // the method returns here and no message screen opens.
        try {

            Boolean isSwitchMsg = getIntent().getBooleanExtra("isSwitchMsg", false);
            final String type = getIntent().getStringExtra("type");
            if (StringUtil.isEmpty(type)) return;
            String typeName = getIntent().getStringExtra("typeName");
            //非本品牌的通知只提示切换品牌
            if (isSwitchMsg) {
                showAlert("非本品牌通知，切换至对应品牌查看");
            } else {
                //跳转到对应的消息列表
                HomeMsgSectionBean bean = new HomeMsgSectionBean();
                bean.type = type;
                bean.typeName = typeName;
                jumpMsgVC(bean);
            }
        } catch (Exception e) {
            LogUtils.e("系统通知 =" + e.toString());
        }
    }


    void jumpMsgVC(HomeMsgSectionBean bean) {
        // The log entry gets a label built from typeName and a key of "msg_" plus type; for
        // example, type "3" gives "msg_3".
        AppLogUtil.insertLog("消息提醒-" + bean.typeName + "提醒", "msg_" + bean.type, false);
        Intent intent = new Intent();
        intent.setClass(this, MsgListActivity.class);
        intent.putExtra("msg", bean);
        pushNext(intent);
    }

    public void setMsgCount(String content) {
    }

    public void setSelectViperFragment() {
        viewPager.setCurrentItem(1, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Asks the server for the unread message count. When retCode is "200", retData is parsed as
     * JSON and a non-null notReadNum is passed to setMsgCount. Failures are silently dropped.
     */
    private void requestGetMsgCount() {

        NetTools.shared().post(this, "brand.message.notReadNum", null, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    JSONObject infoJson = JSON.parseObject(response.getString("retData"));
                    String notReadNum = infoJson.getString("notReadNum");
                    if (notReadNum != null) {
                        setMsgCount(notReadNum);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d("main onResume");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A non-empty fragment back stack is popped first; only an empty one leads to the exit
            // check. In both cases the key is consumed by returning true.
            if (manager.getBackStackEntryCount() != 0) {
                manager.popBackStack();
            } else {
                //确认退出应用程序（结束进程）
                exitApp(2000);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Double-press exit. A press at least delayTime ms after the last recorded prompt shows the
     * prompt again and records the new time. A sooner press finishes the activity and ends the
     * process. With delayTime 2000, presses at 10,000 and 11,200 ms exit, while presses at 10,000
     * and 12,500 ms only prompt again.
     */
    private void exitApp(long delayTime) {
        MobclickAgent.onKillProcess(this);
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime >= delayTime) {
            showMsg("再按一次退出程序");
            //否则则更新时间
            firstTime = System.currentTimeMillis();
        } else {//两次按下的时间差小于2秒，则退出
            //退出应用程序
            finish();
            //完全退出应用
            System.exit(0);
        }
    }

}
