/*
 * Shows a gift description page built from a HomePosterBean passed in the "data" extra. The title
 * and subtitle come from the bean. When the bean has a poster URL, the image is loaded and a tap
 * opens BigImageActivity with that same URL.
 */
package com.pritatec.mlmanager.module.msg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.HomePosterBean;
import com.pritatec.mlmanager.module.login.BigImageActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

/**
 * VIP会员卡领取：展示赠送说明和海报，点海报看大图
 */
public class VipGiftActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_gift);
        // A missing extra falls back to an empty bean, so the lines below read null fields instead
        // of throwing, and a null title then picks the default title.
        HomePosterBean data = (HomePosterBean) getIntent().getSerializableExtra("data");
        if (data == null) {
            data = new HomePosterBean();
        }
        initTitleLayout(StringUtil.isEmpty(data.title) ? "VIP会员卡领取" : data.title);
        ((TextView) findViewById(R.id.tv_sub_title)).setText(data.subTitle);
        ImageView ivPoster = findViewById(R.id.iv_poster);
        final String imageUrl = data.posterImageUrl;
        // With no URL the poster is hidden and gets no click listener, so the big-image page is
        // never opened with an empty URL.
        if (StringUtil.isEmpty(imageUrl)) {
            ivPoster.setVisibility(View.GONE);
        } else {
            ImageLoaderManager.loadImage(this, imageUrl, ivPoster, R.drawable.default_mili);
            ivPoster.setOnClickListener(v -> {
                Intent intent = new Intent(VipGiftActivity.this, BigImageActivity.class);
                intent.putExtra("imageUrl", imageUrl);
                pushNext(intent);
            });
        }
    }
}
