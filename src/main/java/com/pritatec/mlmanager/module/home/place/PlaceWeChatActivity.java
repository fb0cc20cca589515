/*
 * Entry menu for WeChat official account settings. Each of the four rows opens its own screen with
 * a plain push: menu, banner list, coach display and notice list. No result comes back here.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.module.home.wechat.WxCoachActivity;
import com.pritatec.mlmanager.module.home.wechat.WxMenuActivity;

/**
 * 微信公众号/微官网设置入口：菜单、轮播图、教练展示、公告
 */
public class PlaceWeChatActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_wechat);
        initTitleLayout("微信公众号");
        findViewById(R.id.layout_1).setOnClickListener(this);
        findViewById(R.id.layout_2).setOnClickListener(this);
        findViewById(R.id.layout_3).setOnClickListener(this);
        findViewById(R.id.layout_4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views other than the four rows are ignored.
        if (v.getId() == R.id.layout_1) {
            pushNext(new Intent(this, WxMenuActivity.class));
        } else if (v.getId() == R.id.layout_2) {
            pushNext(new Intent(this, WechatBannerListActivity.class));
        } else if (v.getId() == R.id.layout_3) {
            pushNext(new Intent(this, WxCoachActivity.class));
        } else if (v.getId() == R.id.layout_4) {
            pushNext(new Intent(this, PlaceNotiListActivity.class));
        }
    }
}
