/*
 * First-run guide that shows three drawable pages in a swipeable pager, with an indicator and a
 * start button. The guide version is saved as soon as the screen is created, before the user
 * reaches the button. The button opens the main screen when a place id is stored and the login
 * screen otherwise, and finishes this screen either way.
 */
package com.pritatec.mlmanager.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.utils.SPSingleton;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.TransIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class StartTipActivity extends BaseActivity {

    /**
     * Image resource ids in page order; each one becomes one pager item.
     */
    private static final Integer[] RES = {R.drawable.start_1, R.drawable.start_2, R.drawable.start_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_tip);
        MyApplication.saveGuideVersion();
        setWhiteTheme();
        initView();
    }

    public void initView() {
        GlideViewPager splaseView = (GlideViewPager) findViewById(R.id.splase_viewpager);
        TransIndicator splaseIndicator = (TransIndicator) findViewById(R.id.splase_bottom_layout);
        Button openBtn = (Button) findViewById(R.id.splase_start_btn);

        // The pager takes a List<Object>, so the Integer ids are copied in here and cast back in
        // getItemView.
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < RES.length; i++) {
            data.add(RES[i]);
        }

        //创建属性类
        PageBean bean = new PageBean.Builder<>()
                .data(data) // 填入数据集合
                .indicator(splaseIndicator) // 指示器
                .openView(openBtn) // 启动按钮
                .builder();


        //初始化
        splaseView.setPageListener(bean, R.layout.layout_start_image, new PageHelperListener() {
            @Override
            public void getItemView(View view, Object data) {
                // Item views are reused across pages, so the image is set on every callback rather
                // than left over from an earlier page.
                ImageView img = view.findViewById(R.id.icon);
                //在这里回调数据，注意View复用
                img.setImageResource((Integer) data);
            }
        });

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String placeId = MyApplication.getPlaceId();
                MyApplication.jpush_token = SPSingleton.get().getString("key_jpush_registration", "");
                // equals is called on placeId directly, so this relies on getPlaceId returning a
                // non-null value; an empty string leads to login.
                if (!placeId.equals("")) {
                    jumpMain();
                } else {
                    jumpLogin();
                }
            }
        });
    }

    void jumpLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

    public void jumpMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }
}
