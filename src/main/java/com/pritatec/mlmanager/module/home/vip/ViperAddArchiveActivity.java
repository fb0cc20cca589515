/*
 * Adds a new text note, with an optional picture, to a member's archive, or edits an existing note
 * when one is passed in. The intent must carry the member as "bean", and an optional "archiveBean"
 * switches the page to edit mode. On save, the user must be a paid user and the text must not be
 * empty. If a picture was chosen, it is uploaded first and the upload result is merged into the
 * request. The request then goes to the add or the edit endpoint, and on success the screen
 * returns RESULT_OK and closes.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViperAddArchiveActivity extends BaseActivity {
    /**
     * Local path of the chosen picture; an empty value means no picture, so the save skips the
     * upload.
     */
    public String imagePath = "";
    private PictureSelectorHelper pictureSelectorHelper;
    private ViperBean viperBean;
    private ImageView icon;
    private TextView tvCount;
    private EditText edInput;
    private TextView tvName;
    /**
     * Non-null only when editing; it decides the title, the prefilled text and which endpoint and
     * id are sent.
     */
    private ViperBean.ArchiveBean archiveBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_archive);
        initView();
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        viperBean = (ViperBean) getIntent().getSerializableExtra("bean");
        archiveBean = (ViperBean.ArchiveBean) getIntent().getSerializableExtra("archiveBean");
        // The member extra is required, since its name becomes the page title.
        initTitleAndRightText(viperBean.trueName, "保存");
        edInput = findViewById(R.id.ed_input);
        tvCount = findViewById(R.id.tv_count);
        icon = findViewById(R.id.icon);
        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Shows the current length against 300, for example "42/300". The watcher is added
                // before the remark is prefilled, so in edit mode the counter shows the existing
                // text's length at once.
                tvCount.setText(str.length() + "/300");
            }
        });
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pictureSelectorHelper.chooseClipPic(ViperAddArchiveActivity.this, 1, 1, 1);
            }
        });
        tvName = findViewById(R.id.tv_name);
        if (archiveBean != null) {
            tvName.setText("修改会员档案");
            edInput.setText(archiveBean.remark);
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        if (!com.pritatec.mlmanager.base.MyApplication.isPaidUser()) {
            MyApplication.getInstance().showPaidUser("会员档案");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String content = edInput.getText().toString();
        if (StringUtil.isEmpty(content)) {
            showMsg("请输入档案内容");
            return;
        }
        params.put("content", content);
        // Only the upload's success callback is overridden here, so with a picture the note is
        // posted only after the upload reports success. The returned map is added to the same
        // params that already hold the content.
        if (!StringUtil.isEmpty(imagePath)) {
            //有选图片
            Map<String, String> imageMaps = new HashMap<>();
            imageMaps.put("imageUrl", imagePath);
            QNImage.shared().uploadImages(this, imageMaps, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> imageMaps) {
                    params.putAll(imageMaps);
                    addPlaceUserArchive(params);
                }
            });
        } else {
            addPlaceUserArchive(params);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected item is used. The compressed path is preferred, and the real
        // path is the fallback when compression gave none. The preview is loaded from that same
        // path.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> selectData = PictureSelector.obtainSelectorList(data);
            if (null != selectData && selectData.size() > 0) {
                LocalMedia media = selectData.get(0);
                String path = media.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = media.getRealPath();
                }
                imagePath = path;
                ImageLoaderManager.loadImage(this, path, icon);
            }
        }
    }
    private void addPlaceUserArchive(Map<String, String> params) {
        String url = "";
        // Editing sends the note's trackId to the edit endpoint. Adding sends the member's puserId
        // to the add endpoint.
        if (archiveBean != null) {
            params.put("trackId", archiveBean.trackId);
            url = "placeUser.editPlaceUserArchive";
        } else {
            params.put("puserId", viperBean.puserId);
            url = "placeUser.addPlaceUserArchive";
        }
        NetTools.shared().post(this
                , url
                , params
                , null
                , true, new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        endRefresh();
                        if (data.getString("retCode").equals("200") && data.containsKey("retData")) {
                            // RESULT_OK lets the calling screen know a note was saved. On a
                            // non-200 reply the screen stays open.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        endRefresh();
                    }
                });
    }
}
