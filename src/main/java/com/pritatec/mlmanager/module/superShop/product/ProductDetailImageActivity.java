/*
 * Grid editor for up to three product detail images. imageArr holds the real entries, either
 * remote imageUrl values from the "imageArr" extra or local imagePath values from the picker, plus
 * at most one trailing isEmpty placeholder that serves as the add tile while fewer than three real
 * images exist. Delete, pick results and confirm all work on imageArr, and the adapter is handed
 * the list again after each change. On confirm, local paths are uploaded through QNImage and the
 * remote URLs plus the uploaded ones are returned as "imageUrlArr".
 */
package com.pritatec.mlmanager.module.superShop.product;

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
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailImageActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ProductDetailImageAdapter mAdapter;

    ArrayList<GoodBean.GoodImageBean> imageArr = new ArrayList<>();
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * The delete and pick-result paths compare against the literal 3 rather than this field, so
     * the two must agree.
     */
    private int maxCount = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_image);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        initTitleAndRightText("详情图片","确认");
        initView();
        // Incoming URLs become beans with only imageUrl set, so confirm treats them as already
        // remote.
        ArrayList<String> arr = getIntent().getStringArrayListExtra("imageArr");
        if (arr != null && arr.size() > 0){
            for (String url: arr){
                GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                imageBean.imageUrl = url;
                imageArr.add(imageBean);
            }
        }
        // Example: two URLs give size 2, so a placeholder is appended and three tiles show; three
        // URLs leave no add tile.
        if (imageArr.size() < maxCount){
            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
            imageBean.isEmpty = true;
            imageArr.add(imageBean);
        }
        initData();
    }

    private void initView(){
        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // Three columns, and both the layout manager and the adapter give every item a span of 1,
        // so each image takes one cell.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ProductDetailImageAdapter(this);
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
                // Removes the tapped entry, strips the placeholder wherever it is, then re-appends
                // one at the end if fewer than three remain. Example: three real images, delete
                // one, two left with no placeholder, so one is added.
                if (view.getId() == R.id.iv_del){
                    if (imageArr.size() > 0){
                        imageArr.remove(position);
                        for (int i=0;i<imageArr.size();i++){
                            GoodBean.GoodImageBean bean = imageArr.get(i);
                            if (bean.isEmpty){
                                imageArr.remove(i);
                                break;
                            }
                        }
                        if (imageArr.size() < 3){
                            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                            imageBean.isEmpty = true;
                            imageArr.add(imageBean);
                        }
                        initData();
                    }
                }
                if (view.getId() == R.id.iv_icon){
                    GoodBean.GoodImageBean imageBean = (GoodBean.GoodImageBean) adapter.getData().get(position);
                    if (imageBean.isEmpty){
                        // The pick limit counts the placeholder in imageArr.size(): one real image
                        // plus the placeholder gives size 2, so 3 + 1 - 2 = 2 more may be chosen.
                        pictureSelectorHelper.choosePic(ProductDetailImageActivity.this, maxCount + 1 - imageArr.size());
                    }
                }
            }
        });
    }

    private void initData(){
        // The adapter keeps this same list as its data, so the position in the child-click
        // callback indexes imageArr directly.
        mAdapter.setNewData(imageArr);
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // Declared final because the upload callback appends to it.
        final ArrayList<String> imageUrlArr = new ArrayList<>();
        ArrayList<String> imageLocalPathArr = new ArrayList<>();
        // Real entries with a local path go to upload; the rest keep their remote URL.
        for (GoodBean.GoodImageBean imageBean: imageArr){
            if (!imageBean.isEmpty){
                if (!StringUtil.isEmpty(imageBean.imagePath)){
                    imageLocalPathArr.add(imageBean.imagePath);
                }else {
                    imageUrlArr.add(imageBean.imageUrl);
                }
            }
        }
        if (imageLocalPathArr.size() > 0){
            // Keys run "key0", "key1" and so on, in insertion order. Uploaded URLs are appended
            // after the remote ones, so a grid of [local, remote] returns [remote, uploaded].
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            for (int i=0;i<imageLocalPathArr.size();i++){
                map.put("key"+String.valueOf(i), imageLocalPathArr.get(i));
            }
            // The result is set and the screen finished inside the success callback, after the
            // uploads return.
            QNImage.shared().uploadImages(ProductDetailImageActivity.this, map, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> urlMap) {
                    imageUrlArr.addAll(urlMap.values());
                    Intent intent = new Intent();
                    intent.putExtra("imageUrlArr", imageUrlArr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }else {
            Intent intent = new Intent();
            intent.putExtra("imageUrlArr", imageUrlArr);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // A null or empty selection leaves the grid unchanged.
            if (selectList != null && selectList.size() > 0) {
                // The placeholder is removed first so new images land after the existing real ones
                // and before the re-added placeholder.
                for (int i=0;i<imageArr.size();i++){
                    GoodBean.GoodImageBean bean = imageArr.get(i);
                    if (bean.isEmpty){
                        imageArr.remove(i);
                        break;
                    }
                }
                for (LocalMedia media :
                        selectList) {
                    String photoPath;
                    // A non-empty compressed path is preferred; otherwise the real path is used.
                    if (media.getCompressPath() != null && !TextUtils.isEmpty(media.getCompressPath())) {
                        photoPath = media.getCompressPath();
                    }else {
                        photoPath = media.getRealPath();
                    }
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.imagePath = photoPath;
                    imageArr.add(imageBean);

                }
                // Same rule as on delete: add the placeholder back only while fewer than three
                // entries remain.
                if (imageArr.size() < 3){
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.isEmpty = true;
                    imageArr.add(imageBean);
                }
                mAdapter.setNewData(imageArr);
            }
        }
    }

    private void upImage(){

    }
}
