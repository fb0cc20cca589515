/*
 * Shows an editable grid of up to maxCount images in two columns and sends the final list of image
 * URLs back as the activity result. The starting URLs come from the "imageArr" extra. Every change
 * made in onCreate, in the delete handler or in onActivityResult is applied to imageArr and then
 * pushed to the adapter with setNewData. An add-image placeholder (isEmpty) is kept as the last
 * entry whenever fewer than maxCount entries exist, and tapping it launches the picker. Confirming
 * uploads any local files, then returns the existing remote URLs followed by the newly uploaded
 * ones.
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
import com.pritatec.mlmanager.module.home.place.adapter.RoyalDetailImageAdapter2;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片显示界面
 */
public class RoyalDetailImageActivity2 extends BaseActivity {

    private RecyclerView mRecyclerView;
    private RoyalDetailImageAdapter2 mAdapter;
    /**
     * Each real entry holds either a remote imageUrl or a local imagePath awaiting upload; adapter
     * click positions index straight into this list.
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
        // Without extras the limit stays 9 and the default title is kept.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        imageRation = getIntent().getIntExtra("imageRatio", 1);
        String displayTitle = getIntent().getStringExtra("displayTitle");
        if (displayTitle != null) {
            this.displayTitle = displayTitle;
        }
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        initTitleAndRightText(this.displayTitle, "确认");
        initView();

        // These URLs have no imagePath, so confirm returns them as they are.
        ArrayList<String> imageUrlArr =  getIntent().getStringArrayListExtra("imageArr");
        if(imageUrlArr != null && imageUrlArr.size() > 0){
            for (String url:imageUrlArr){
                GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                imageBean.imageUrl = url;
                imageArr.add(imageBean);
            }
        }
        // When room is left, a placeholder is appended: 2 URLs with maxCount 9 give 3 entries.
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
        GridLayoutManager gridLayoutManager = new GridLayoutManager(RoyalDetailImageActivity2.this, 2);
        // Span size 1 puts every entry, placeholder included, in a single column of the two.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAdapter = new RoyalDetailImageAdapter2(this);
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
                // Deletes the tapped entry, removes the placeholder and re-adds it at the end when
                // there is room. Deleting from a full grid of 9 real images leaves 8 and brings
                // the placeholder back as the ninth entry.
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
                // Only the placeholder cell launches the picker.
                if (view.getId() == R.id.iv_icon) {
                    GoodBean.GoodImageBean imageBean = (GoodBean.GoodImageBean) adapter.getData().get(position);
                    if (imageBean.isEmpty) {
                        // Requests as many images as there are free slots: with 2 images plus the
                        // placeholder, 9 + 1 - 3 = 7.
                        pictureSelectorHelper.chooseClipPic(RoyalDetailImageActivity2.this, maxCount + 1 - imageArr.size(), 1, 1);
                    }
                }
            }
        });
    }

    private void initData() {
        mAdapter.setNewData(imageArr);
    }

    /**
     * Ignores the placeholder and divides the rest into local paths, which need uploading, and
     * remote URLs, which are kept. When any local path exists, the screen closes only after a
     * successful upload.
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
                // Keys key0, key1, ... follow path order, which the LinkedHashMap keeps.
                String key = "key"+i;
                imageMap.put(key, pathList.get(i));
            }
            QNImage.shared().uploadImages(this, imageMap, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> imageMap) {
                    // New URLs are placed after the remote ones already kept.
                    imageUrlArr.addAll(imageMap.values());
                    Intent intent = new Intent();
                    intent.putExtra("imageUrlArr", imageUrlArr);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            });
        }else {
            // With no local files, the remote URLs are returned straight away, or an empty list
            // when only the placeholder remains.
            Intent intent = new Intent();
            intent.putExtra("imageUrlArr", imageUrlArr);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * A pick is applied only when the returned list is non-empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);
            if (mediaList != null && mediaList.size() > 0) {
                // Dropping the placeholder first lets the picks take its place.
                for (int i = 0; i < imageArr.size(); i++) {
                    if (imageArr.get(i).isEmpty) {
                        imageArr.remove(i);
                        break;
                    }
                }
                for (LocalMedia localMedia : mediaList) {
                    // Use the compressed file if there is one, otherwise the original path; a set
                    // imagePath means the entry is uploaded on confirm.
                    String imagePath = localMedia.getCompressPath();
                    if (TextUtils.isEmpty(imagePath)) {
                        imagePath = localMedia.getRealPath();
                    }
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.imagePath = imagePath;
                    imageArr.add(imageBean);
                }
                // With 2 images and 7 picks the list reaches 9, which is not below maxCount, so
                // the grid ends without a placeholder.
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
