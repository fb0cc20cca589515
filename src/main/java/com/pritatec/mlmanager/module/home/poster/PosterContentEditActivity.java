/*
 * Edits the text and QR image of a poster-content bean received as "bean", and hands the edited
 * bean back under the same key with RESULT_OK. onCreate finds the views before bindView fills them
 * from the bean. Tapping the icon opens the image picker through PictureSelectorHelper; the picked
 * image is loaded, encoded into the bean's qrImage by MBitmapUtil and shown. The confirm text
 * copies the six fields into the bean only when none of them is empty.
 */
package com.pritatec.mlmanager.module.home.poster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.requestBean.PosterContentBean;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class PosterContentEditActivity extends BaseActivity {
    private EditText edLeftTitle;
    private EditText edLeftSubtitle;
    private EditText edTime;
    private EditText edType;
    private EditText edPhone;
    private EditText edAddress;
    private ImageView ivIcon;
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * Bean from the intent, edited in place and returned. The confirm and image-pick handlers
     * write to it, so they need it present; bindView runs only when it is non-null.
     */
    PosterContentBean posterContentBean;
    /**
     * Copy of the encoded image read in bindView; a newly picked image is written to the bean, not
     * here.
     */
    String qrImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_content_edit);
        initTitleAndRightText("海报内容编辑","确定");
        posterContentBean = (PosterContentBean) getIntent().getSerializableExtra("bean");
        // Views must be found before bindView sets their contents.
        initView();
        if (posterContentBean!=null) {
            bindView();
        }
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        // If any of the six fields is empty a message is shown and nothing is saved; the screen
        // stays open.
        if (StringUtil.isEmpty(edLeftTitle.getText().toString())||StringUtil.isEmpty(edLeftSubtitle.getText().toString())
        ||StringUtil.isEmpty(edTime.getText().toString())||StringUtil.isEmpty(edType.getText().toString())
        ||StringUtil.isEmpty(edPhone.getText().toString())||StringUtil.isEmpty(edAddress.getText().toString())) {
            showMsg("输入不能为空");
        }else{
            posterContentBean.leftTitle = edLeftTitle.getText().toString();
            posterContentBean.leftSubTitle = edLeftSubtitle.getText().toString();
            posterContentBean.rightTime = edTime.getText().toString();
            // The edType field feeds rightSubTitle, and edTime feeds rightTime.
            posterContentBean.rightSubTitle = edType.getText().toString();
            posterContentBean.address = edAddress.getText().toString();
            posterContentBean.phoneNum = edPhone.getText().toString();
            Intent intent = new Intent();
            // qrImage was already set on the bean by the picker, so it goes back together with the
            // text fields.
            intent.putExtra("bean", posterContentBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initView() {
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        edLeftTitle = findViewById(R.id.ed_left_title);
        edLeftSubtitle = findViewById(R.id.ed_left_subtitle);
        edTime = findViewById(R.id.ed_time);
        edType = findViewById(R.id.ed_type);
        edPhone = findViewById(R.id.ed_phone);
        edAddress = findViewById(R.id.ed_address);
        ivIcon = findViewById(R.id.iv_icon);
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pictureSelectorHelper.chooseClipPic(PosterContentEditActivity.this, 1,1,1);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code is handled; other results are ignored.
        if(requestCode==PictureSelectorHelper.REQUEST_CODE_PICK_PIC){
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result!=null&&result.size()>0){
                LocalMedia localMedia = result.get(0);
                // Prefers the compressed file and falls back to the real path when no compressed
                // path was produced.
                String path = localMedia.getCompressPath();
                if(TextUtils.isEmpty(path)){
                    path = localMedia.getRealPath();
                }
                Bitmap bitmap = MBitmapUtil.getDiskBitmap(path);
                // The image is kept as a string on the bean so it travels with the Serializable
                // extra.
                posterContentBean.qrImage = MBitmapUtil.bitmapToString(bitmap);
                ivIcon.setImageBitmap(bitmap);
            }
        }
    }
    private void bindView(){
        edLeftTitle.setText(posterContentBean.leftTitle);
        edLeftSubtitle.setText(posterContentBean.leftSubTitle);
        edTime.setText(posterContentBean.rightTime);
        edType.setText(posterContentBean.rightSubTitle);
        edPhone.setText(posterContentBean.phoneNum);
        edAddress.setText(posterContentBean.address);
        qrImage = posterContentBean.qrImage;
        // Shows the image decoded back from the string stored on the bean.
        ivIcon.setImageBitmap(MBitmapUtil.stringToBitmap(qrImage));
    }
}
