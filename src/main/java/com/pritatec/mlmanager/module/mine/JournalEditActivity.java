/*
 * Composes a journal post of text and up to nine images and publishes it to brand.quansAdd.
 * imageArr backs the three-column grid and holds the real images plus, while there are fewer than
 * maxCount of them, one trailing placeholder marked isEmpty that shows as the add tile. Each
 * deletion or pick drops the placeholder, re-adds it if there is room and re-sets the adapter
 * data. Images start as URLs from the intent's "imageArr" extra or arrive from the picture
 * selector as local paths. Publishing uploads local paths through QNImage first and posts their
 * URLs along with the existing ones.
 */
package com.pritatec.mlmanager.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建日记
 */
public class JournalEditActivity extends BaseActivity {
    /**
     * Ordered grid entries. An entry with a non-empty imagePath is a local file still to upload;
     * otherwise its imageUrl is used. isEmpty marks the add-tile placeholder.
     */
    ArrayList<GoodBean.GoodImageBean> imageArr = new ArrayList();
    private EditText tvContent;
    private JournalEditImageAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Upper bound on real images; at nine the placeholder is left out, so the grid offers no add
     * tile.
     */
    private int maxCount = 9;
    private PictureSelectorHelper pictureSelectorHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_edit);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        initTitleAndRightText("新建日记", "发表");
        initView();
        List<String> imagelist = getIntent().getStringArrayListExtra("imageArr");
        if (imagelist != null && imagelist.size() > 0) {
            for (String item : imagelist) {
                GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                imageBean.imageUrl = item;
                imageArr.add(imageBean);
            }
        }
        // Adds the placeholder after any intent images; with nine or more URLs passed in, none is
        // added and the grid shows no add tile.
        if (imageArr.size() < maxCount) {
            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
            imageBean.isEmpty = true;
            imageArr.add(imageBean);
        }

        initData();

    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        mRecyclerView = findViewById(R.id.recyclerView);

        // Both span lookups return 1, so every cell takes one of the three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);

        // Created without data; initData supplies imageArr once the intent images and placeholder
        // are in place.
        mAdapter = new JournalEditImageAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });

        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // 开启拖动
        mAdapter.enableDragItem(mItemTouchHelper, R.id.layout_root, true);
        //设置拖动回调
        mAdapter.setOnItemDragListener(onItemDragListener);
        //图片点击操作
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Deleting position i removes that entry, then the first placeholder, then appends
                // a fresh placeholder if fewer than nine entries remain. For example, with nine
                // real images and no placeholder, deleting one leaves eight and brings the add
                // tile back, giving nine entries.
                if (view.getId() == R.id.iv_del) {//删除
                    if (imageArr.size() > 0) {
                        imageArr.remove(i);
                        //移除空图
                        for (int index = 0; index < imageArr.size(); index++) {
                            if (imageArr.get(index).isEmpty) {
                                imageArr.remove(index);
                                break;
                            }
                        }

                        if (imageArr.size() < maxCount) {
                            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                            imageBean.isEmpty = true;
                            imageArr.add(imageBean);//添加空图
                        }
                        initData();
                    }
                }

                if (view.getId() == R.id.iv_icon) {
                    GoodBean.GoodImageBean item = (GoodBean.GoodImageBean) baseQuickAdapter.getData().get(i);
                    if (item.isEmpty) {//选择图片
                        // The pick limit is the number of free slots, and imageArr.size() counts
                        // the placeholder; with three images it is 9 + 1 - 4 = 6.
                        pictureSelectorHelper.choosePic(JournalEditActivity.this, (maxCount +1 - imageArr.size()));
                    }
                }
            }
        });
    }

    /**
     * Re-sets the adapter to imageArr after each change so the grid redraws.
     */
    private void initData() {
        mAdapter.setNewData(imageArr);
    }


    @Override
    protected void onRightTextClick(View tv) {
        super.onRightTextClick(tv);
        ArrayList<String> imageUrlArr = new ArrayList<>();
        ArrayList<String> imagePathArr = new ArrayList<>();
        // Splits non-placeholder entries into local paths to upload and URLs to send as they are;
        // a local path wins when both fields are set.
        for (GoodBean.GoodImageBean item : imageArr) {
            if (item.isEmpty) {
                continue;
            }
            if (!StringUtil.isEmpty(item.imagePath)) {
                imagePathArr.add(item.imagePath);
            } else {
                imageUrlArr.add(item.imageUrl);
            }
        }

        String content = tvContent.getText().toString();
        // Publishing needs text or at least one image, either a new local pick or a
        // caller-supplied URL.
        if(StringUtil.isEmpty(content) && imagePathArr.size() ==0 && imageUrlArr.size() ==0){
            showMsg("需上传照片或者文字");
           return;
        }

        // Each local path is keyed key0, key1 and so on in a LinkedHashMap, so the keys follow
        // list order. The uploaded values are appended after the URLs already collected, so URL
        // images come before uploaded ones in the post regardless of their grid order.
        if (imagePathArr.size() > 0) {
            LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
            for (int i = 0; i < imagePathArr.size(); i++) {
                String item = imagePathArr.get(i);
                paramMap.put("key" + i, item);
            }
            QNImage.shared().uploadImages(this, paramMap, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> paramMap) {
                    imageUrlArr.addAll(paramMap.values());
                    upQuan(content, imageUrlArr);
                }
            });
        } else {
            upQuan(content, imageUrlArr);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // An empty or missing selection leaves the grid untouched; otherwise the placeholder
            // is removed first so new images follow the existing ones and it can be re-added at
            // the end.
            if (selectList != null && selectList.size() > 0) {
                //移除空图
                for (int index = 0; index < imageArr.size(); index++) {
                    if (imageArr.get(index).isEmpty) {
                        imageArr.remove(index);
                        break;
                    }
                }
                for (LocalMedia item : selectList) {
                    String filePath = item.getCompressPath();//本地图片的压缩路径
                    // Falls back to the original file path when the selector produced no
                    // compressed copy.
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = item.getRealPath();
                    }
                    GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                    bean.imagePath = filePath;
                    imageArr.add(bean);
                }

                // Re-adds the placeholder only while there are fewer than nine real images.
                if (imageArr.size() < maxCount) {
                    GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                    bean.isEmpty = true;
                    imageArr.add(bean);
                }

                mAdapter.setNewData(imageArr);
            }
        }
    }


    //拖动监听器
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {

        }
    };

    /**
     * Posts the text with isDispay fixed to "1". imageList is sent only when there are URLs, as a
     * JSON array string such as ["u1","u2"]; a text-only post omits it. On retCode 200 it sets
     * RESULT_OK for the caller before goPop; on failure nothing happens here.
     */
    private void upQuan(String content, ArrayList<String> imageUrlArr) {
        Map<String, String> params = new HashMap();

        params.put("content", content);
        params.put("isDispay", "1");
        if (imageUrlArr.size() > 0) {
            JSONArray jsonArray = JSONArray.parseArray(JSON.toJSONString(imageUrlArr));
            params.put("imageList", jsonArray.toJSONString());
        }
        NetTools.shared().post(this, "brand.quansAdd", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                String retCode = response.getString("retCode");
                if (retCode.equals("200")) {
                    setResult(RESULT_OK);
                    goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }


    private void upImage() {

    }

}
