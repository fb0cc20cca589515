/*
 * Shows the signed-in user's brand (logo, name) in a list header and its places as list rows,
 * loaded from the brand.getBrandDetail request. Tapping the logo opens a cropping picker, then the
 * chosen file is uploaded through QNImage and the returned URL is sent with the existing brand
 * name and id to brand.editBrand. The footer opens PlaceMsgActivity in add mode, and a row opens
 * it in show mode with the place id. Each path ends by calling getBrandDetial again, so the header
 * and list are always redrawn from the server rather than edited in place.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.module.home.place.adapter.PlaceAdapter;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaceManagerActivity extends BaseActivity {

    private RecyclerView  mRecyclerView;
    private PlaceAdapter  mAdapter;


    private ImageView    	placeImg;
    private TextView        placeName;

    /**
     * Obtained in onCreate; its pick request returns through onActivityResult under
     * PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
     */
    private PictureSelectorHelper pictureSelectorHelper;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_manager);
        pictureSelectorHelper=PictureSelectorHelper.getInstance(this);
        initTitleLayout("场馆管理");
        // The response callback writes to placeImg, placeName and mAdapter, which are assigned
        // further down, so it relies on the reply arriving after onCreate has finished.
        getBrandDetial();
        mRecyclerView=findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new PlaceAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Header and footer are inflated separately and added to the adapter, so they scroll with
        // the place rows.
        View headerView=getLayoutInflater().inflate(R.layout.header_place,null);
        mAdapter.addHeaderView(headerView);
        View footerView=getLayoutInflater().inflate(R.layout.item_footer_classroom,null);
        mAdapter.addFooterView(footerView);
        ((TextView)footerView.findViewById(R.id.tv_footer)).setText("新增场馆");
        placeImg=headerView.findViewById(R.id.iv_place);
        placeName=headerView.findViewById(R.id.tv_name);

        placeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editBrand reads brandBean.brandName and brandBean.id, so the logo cannot be
                // changed until a detail load has succeeded.
                if (brandBean!=null){
                    pictureSelectorHelper.chooseClipPic(PlaceManagerActivity.this,1,1,1);
                }
            }
        });
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(PlaceManagerActivity.this, PlaceMsgActivity.class);
                intent.putExtra("type", HandleType.ADD);
                // Both add and show use request code 10, so either screen returning RESULT_OK
                // triggers one reload in onActivityResult.
                pushNextWithResult(intent,10);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlaceBean bean = mAdapter.getData().get(position);
                Intent intent=new Intent(PlaceManagerActivity.this,PlaceMsgActivity.class);
                intent.putExtra("type",HandleType.SHOW);
                intent.putExtra("placeId",bean.id);
                pushNextWithResult(intent,10);
            }
        });

    }


    /**
     * Null until the first successful detail response, then replaced on every reload.
     */
    BrandBean brandBean;

    /**
     * Posts the current user id and, on a 200 retCode with retData present, parses BrandBean and
     * refreshes header and list; endRefresh runs on both success and failure.
     */
    private void getBrandDetial(){
        Map<String,String> param=new HashMap<>();
        param.put("puserId", MyApplication.getUserId_2());
        NetTools.shared().post(this, "brand.getBrandDetail", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                // Only the string "200" counts as success; any other code leaves the screen as it
                // was.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        brandBean= JSON.parseObject(response.getString("retData"), BrandBean.class);
                        ImageLoaderManager.loadImage(PlaceManagerActivity.this,brandBean.logoImage,placeImg);
                        placeName.setText(brandBean.brandName);
                        // A null placeList keeps the rows already shown instead of clearing them.
                        if (brandBean.placeList!=null){
                            mAdapter.setNewData(brandBean.placeList);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }

    /**
     * Holds the local path of the picked image between onActivityResult and upPic.
     */
    private String imageUrl="";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            // 图片选择
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // An empty or absent selection, as when the picker is cancelled, uploads nothing.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                // The compressed file is preferred; the real path is used only when no compressed
                // path was produced.
                imageUrl = media.getCompressPath();
                if (TextUtils.isEmpty(imageUrl)){
                    imageUrl=media.getRealPath();
                }
                upPic();
            }
        } else if (requestCode==10){
            // Other result codes, such as backing out of the place screen, skip the reload.
            if (resultCode==RESULT_OK){
                getBrandDetial();
            }
        }
    }

    private void upPic(){
        Map<String,String> param=new HashMap<>();
        // The generated name is both the upload key and the lookup key in the result map, so the
        // callback can find this file's remote URL.
        final String key= MBitmapUtil.generateFileName();
        param.put(key,imageUrl);
        QNImage.shared().uploadImages(this, param, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> result) {
                editBrand(result.get(key));
            }
        });
    }


    /**
     * Sends the new logo URL with the unchanged name and id; a 200 reply with retData triggers a
     * full detail reload rather than updating brandBean locally.
     */
    private void editBrand(String imgurl){
        Map<String,String> param=new HashMap<>();
        param.put("logoImage",imgurl);
        param.put("brandName",brandBean.brandName);
        param.put("brandId",brandBean.id);
        NetTools.shared().post(this, "brand.editBrand", param, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                endRefresh();
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        getBrandDetial();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                endRefresh();
            }
        });
    }
}
