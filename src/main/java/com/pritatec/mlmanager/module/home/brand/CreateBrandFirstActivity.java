/*
 * Entry screen for brand registration offering two routes: the confirm button opens
 * CreateBrandActivity to create a new brand, and the join text opens BrandStaffJoinActivity to
 * join an existing one as staff.
 */
package com.pritatec.mlmanager.module.home.brand;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;

/**
 * 创建品牌第一个页面
 */
public class CreateBrandFirstActivity extends BaseActivity {
    private Button btnSure;
    private TextView tvJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_brand_first);
        initOnlyTitle("注册");
        btnSure = findViewById(R.id.btn_sure);
        tvJoin = findViewById(R.id.tv_join);
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both routes start their screen through the base class pushNext; this screen
                // keeps no state and reads no result from either one.
                Intent intent1 = new Intent(CreateBrandFirstActivity.this, CreateBrandActivity.class);
                pushNext(intent1);
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateBrandFirstActivity.this, BrandStaffJoinActivity.class);
                pushNext(intent);
            }
        });
    }
}
