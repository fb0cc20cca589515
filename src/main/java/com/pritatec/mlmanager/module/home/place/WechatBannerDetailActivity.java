/*
 * Adds, edits or deletes one banner. A NewsBean in the "bean" extra means edit mode, with the
 * image, sort and linked activity filled in; without it the screen is in add mode and delete is
 * hidden. Picking an image stores a local path in uploadImageUrl. Saving uploads that file first
 * and then posts add or edit with the returned URL, or posts right away with the existing URL when
 * editing without a new image. A linked activity, chosen through PosterActionActivity (request
 * 1000) or cleared, decides whether productId and productName are sent. Any request with retCode
 * "200" sets RESULT_OK and finishes.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.bean.NewsBean;
import com.pritatec.mlmanager.module.home.poster.PosterActionActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//轮播图详情的增删改
public class WechatBannerDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Local path of a newly picked image, null until the picker returns; when non-empty, saving
     * uploads it before posting.
     */
    String uploadImageUrl;

    /**
     * Mode flag compared against ADD and EDIT; onCreate sets it before initView reads it.
     */
    public int STATU_INDEX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_banner_detail);

        newsBean = (NewsBean) getIntent().getSerializableExtra("bean");
        if (newsBean != null) {
            STATU_INDEX = EDIT;
        } else {
            STATU_INDEX = ADD;
        }

        initView();
    }

    public static final int ADD = 1;
    public static final int EDIT = 2;

    private EditText edSort;

    private PictureSelectorHelper pictureSelectorHelper;
    private TextView tvDel;
    private TextView tvReplace;
    private ImageView ivIcon;
    private TextView tvActivity;
    /**
     * Banner being edited; null in add mode, so code that reads it must check for EDIT first.
     */
    NewsBean newsBean;

    void initView() {
        edSort = (EditText) findViewById(R.id.ed_sort);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvReplace = (TextView) findViewById(R.id.tv_replace);
        tvDel = (TextView) findViewById(R.id.tv_del);
        tvActivity = (TextView) findViewById(R.id.tvActivity);

        tvDel.setOnClickListener(this);
        tvReplace.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        tvActivity.setOnClickListener(this);

        if (STATU_INDEX == EDIT) {
            initTitleAndRightText("编辑轮播图", "保存");
            ImageLoaderManager.loadImage(this, newsBean.imageUrl, ivIcon, R.drawable.default_mili_5_2);
            edSort.setText(newsBean.sort);
            tvActivity.setText(newsBean.productName);
            // The linked activity is rebuilt from the banner, so saving without touching it keeps
            // productId and productName.
            mActivityBean = new ActivityBean();
            mActivityBean.id = newsBean.productId;
            mActivityBean.productName = newsBean.productName;
        } else {
            initTitleAndRightText("新增轮播图", "保存");
            // INVISIBLE hides the delete button but keeps its space in the layout.
            tvDel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        // With no new image: add mode shows a message and stops. Edit mode reuses the existing URL
        // if it is non-empty. The ADD test comes first, so newsBean, which is null in add mode, is
        // never read there.
        if (StringUtil.isEmpty(uploadImageUrl)) {
            if (STATU_INDEX == ADD || StringUtil.isEmpty(newsBean.imageUrl)) {
                showMsg("请选择图片");
                return;
            }
            requestNewsAddOrEdit(newsBean.imageUrl);
        } else {
            upPic();
        }
    }

    private ActivityBean mActivityBean;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_replace) {
            // One image, cropped to a 16:9 ratio, the same as tapping the image itself.
            pictureSelectorHelper.chooseClipPic(this, 1,16, 9);
        } else if (view.getId() == R.id.iv_icon) {
            pictureSelectorHelper.chooseClipPic(this, 1,16, 9);
        } else if (view.getId() == R.id.tvActivity) {
            // Action sheet with two options: pick an activity through the poster screen for a
            // result, or clear the link.
            new UIActionSheet.Builder(this).addOption("选择活动", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                @Override
                public void onOptionClickListener() {
                    Intent intent = new Intent(WechatBannerDetailActivity.this, PosterActionActivity.class);
                    intent.putExtra("isChooseAndGoBack", true);
                    pushNextWithResult(intent, 1000);
                }
            }).addOption("清空", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                @Override
                public void onOptionClickListener() {
                    // A null activity makes saving leave out productId and productName.
                    mActivityBean = null;
                    tvActivity.setText("");
                }
            }).create().show();
        } else if (view.getId() == R.id.tv_del) {
            new CircleDialog.Builder()
                    .setTitle("提示")
                    .setWidth(0.7f)
                    .setText("是否删除此轮播图")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestNewsDel();
                        }
                    })
                    .setNegative("取消", null)
                    .show(getSupportFragmentManager());
        }
    }

    void requestNewsDel() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("bannerId", newsBean.id);
        NetTools.shared().post(this, "placeBanner.removeBanner", params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any other retCode keeps the screen open, and failures are ignored.
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result is handled whatever the resultCode; an empty or null list leaves the
        // image unchanged.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            if (list != null && list.size() > 0) {
                LocalMedia media = list.get(0);
                // The compressed file is preferred, with the real path as the fallback when there
                // is none.
                String display = media.getCompressPath();
                if (TextUtils.isEmpty(display)) {
                    display = media.getRealPath();
                }
                uploadImageUrl = display;
                ImageLoaderManager.loadImage(this, display, ivIcon);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            ActivityBean activityBean = (ActivityBean) data.getSerializableExtra("data");
            mActivityBean = activityBean;
            tvActivity.setText(activityBean.productName);
        }
    }


    private void upPic() {
        Map<String, String> imgsDic = new HashMap<>();
        // The generated file name is the key; the upload callback's map is looked up by that same
        // key to get the uploaded URL.
        final String key = MBitmapUtil.generateFileName();
        imgsDic.put(key, uploadImageUrl);
        QNImage.shared().uploadImages(this, imgsDic, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> paramsMap) {
                requestNewsAddOrEdit(paramsMap.get(key));
            }
        });
    }

    void requestNewsAddOrEdit(String url) {
        // A second guard for add mode that also catches an empty URL coming back from the upload.
        if (STATU_INDEX == ADD && StringUtil.isEmpty(url)) {
            showMsg("请选择图片");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("imageUrl", url);
        // Sort is sent as the raw field text, and the title is always the same fixed string.
        params.put("sort", edSort.getText().toString());
        params.put("title", "标题");
        if (mActivityBean != null) {
            params.put("productId", mActivityBean.id);
            params.put("productName", mActivityBean.productName);
        }

        // Add is the default endpoint; edit mode switches to the edit call and adds bannerId to
        // say which banner to change.
        String api = "placeBanner.addBanner";
        if (STATU_INDEX == EDIT) {
            api = "placeBanner.editBanner";
            params.put("bannerId", newsBean.id);
        }
        NetTools.shared().post(this, api, params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
            }
        });


    }


}
