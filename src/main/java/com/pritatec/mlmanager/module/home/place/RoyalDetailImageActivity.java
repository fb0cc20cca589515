/*
 * Edits a list of at most maxCount images shown in a two-column grid and returns their URLs to the
 * caller. onCreate, the delete handler and onActivityResult all change the shared imageArr list
 * and then hand it to the adapter with setNewData. While there is room, one placeholder entry
 * (isEmpty) sits at the end of the list, and tapping it opens the picker. On confirm, local files
 * are uploaded first, and the result lists the kept remote URLs followed by the uploaded ones.
 */
package com.pritatec.mlmanager.module.home.place;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.module.home.place.adapter.RoyalDetailImageAdapter;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoyalDetailImageActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RoyalDetailImageAdapter mAdapter;
    /**
     * Real entries carry either imageUrl (already remote) or imagePath (a local file still to
     * upload). Click positions from the adapter are used as indexes here, so this list must match
     * what the adapter shows.
     */
    ArrayList<GoodBean.GoodImageBean> imageArr = new ArrayList<>();
    //最大能选择的图片数量
    private int maxCount = 9;
    // 图片显示的比例
    private int imageRation = 1;
    // 显示的标题
    private String displayTitle = "图片介绍";

    private PictureSelectorHelper pictureSelectorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_image);
        // Missing extras keep the defaults: 9 images and the built-in title.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        imageRation = getIntent().getIntExtra("imageRatio", 1);
        String displayTitle = getIntent().getStringExtra("displayTitle");
        if (displayTitle != null) {
            this.displayTitle = displayTitle;
        }
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        initTitleAndRightText(this.displayTitle, "确认");
        initView();

        // Incoming URLs become remote entries with no imagePath, so confirming returns them
        // without an upload.
        ArrayList<String> imageUrlArr =  getIntent().getStringArrayListExtra("imageArr");
        if(imageUrlArr != null && imageUrlArr.size() > 0){
            for (String url:imageUrlArr){
                GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                imageBean.imageUrl = url;
                imageArr.add(imageBean);
            }
        }
        // For example, maxCount 9 with 3 URLs gives 4 entries including the placeholder, while 9
        // URLs leave no placeholder.
        if (imageArr.size() < maxCount) {
            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
            imageBean.isEmpty = true;
            imageArr.add(imageBean);
        }
        initData();
    }

    private void upImage() {
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(RoyalDetailImageActivity.this, 2);
        // Each cell, the placeholder too, takes one of the two columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new RoyalDetailImageAdapter(this);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped entry, then takes out the placeholder and appends it again if
                // there is room, keeping it last. With nine real images and no placeholder,
                // deleting one leaves eight, no placeholder is found, and one is appended.
                if (view.getId() == R.id.iv_del) {
                    if (imageArr.size() > 0) {
                        imageArr.remove(position);
                        for (int i = 0; i < imageArr.size(); i++) {
                            if (imageArr.get(i).isEmpty) {
                                imageArr.remove(i);
                                break;
                            }
                        }
                        if (imageArr.size() < maxCount) {
                            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                            imageBean.isEmpty = true;
                            imageArr.add(imageBean);
                        }
                        initData();
                    }
                }
                // Only the placeholder opens the picker; taps on real images do nothing here.
                if (view.getId() == R.id.iv_icon) {
                    GoodBean.GoodImageBean imageBean = (GoodBean.GoodImageBean) adapter.getData().get(position);
                    if (imageBean.isEmpty) {
                        // The count is the number of free slots. imageArr includes the
                        // placeholder, so 3 images plus the placeholder with maxCount 9 asks for 9
                        // + 1 - 4 = 6.
                        pictureSelectorHelper.chooseClipPic(RoyalDetailImageActivity.this, maxCount + 1 - imageArr.size(), 10, 7);
                    }
                }
            }
        });
    }

    private void initData() {
        mAdapter.setNewData(imageArr);
    }

    /**
     * Skips the placeholder and sorts real entries into local paths to upload and remote URLs to
     * keep. The result is set and the screen closed only after any upload reports success.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        ArrayList<String> imageUrlArr = new ArrayList<>();
        ArrayList<String> pathList = new ArrayList<>();
        for (GoodBean.GoodImageBean imageBean : imageArr) {
            if(!imageBean.isEmpty){
                if(!StringUtil.isEmpty(imageBean.imagePath)){
                    pathList.add(imageBean.imagePath);
                }else {
                    imageUrlArr.add(imageBean.imageUrl);
                }
            }
        }
        if (pathList.size()>0) {
            // 需要上传图片
            Map<String, String> imageMap = new LinkedHashMap<>();
            for (int i = 0; i < pathList.size(); i++) {
                // Keys run key0, key1, ... in path order, and the LinkedHashMap keeps that order.
                String key = "key"+i;
                imageMap.put(key, pathList.get(i));
            }
            QNImage.shared().uploadImages(this, imageMap, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> imageMap) {
                    // Uploaded URLs go after the kept remote ones.
                    imageUrlArr.addAll(imageMap.values());
                    Intent intent = new Intent();
                    intent.putExtra("imageUrlArr", imageUrlArr);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
        }else {
            // With nothing to upload, the remote URLs are returned at once, or an empty list if
            // only the placeholder is left.
            Intent intent = new Intent();
            intent.putExtra("imageUrlArr", imageUrlArr);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * The picked images are applied only when the returned list is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);
            if (mediaList != null && mediaList.size() > 0) {
                // Take the placeholder out so the new images land where it was.
                for (int i = 0; i < imageArr.size(); i++) {
                    if (imageArr.get(i).isEmpty) {
                        imageArr.remove(i);
                        break;
                    }
                }
                for (LocalMedia localMedia : mediaList) {
                    // Prefer the compressed file, falling back to the original path; setting
                    // imagePath marks the entry for upload on confirm.
                    String imagePath = localMedia.getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = localMedia.getRealPath();
                    }
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.imagePath = imagePath;
                    imageArr.add(imageBean);
                }
                // Continuing the example, 3 images plus 6 picks make 9, which is not below 9, so
                // no placeholder is added and the grid is full.
                if (imageArr.size() < maxCount) {
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.isEmpty = true;
                    imageArr.add(imageBean);
                }
                mAdapter.setNewData(imageArr);
            }
        }
    }
}
