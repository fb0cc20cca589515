/*
 * Shows a single image full screen in a zoomable PhotoView and closes the screen when the image is
 * tapped.
 */
package com.pritatec.mlmanager.module.login;

import android.os.Bundle;
import android.view.View;

import com.luck.picture.lib.photoview.PhotoView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 大图
 */
public class BigImageActivity extends BaseActivity {
    private PhotoView skuFullImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);

        skuFullImg = findViewById(R.id.sku_full_img);
        // The URL comes from the "imageUrl" intent extra; if the caller set none, getStringExtra
        // returns null and that null is handed to the loader.
        ImageLoaderManager.loadImage(this, getIntent().getStringExtra("imageUrl"), skuFullImg, R.drawable.default_mili);
        skuFullImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
