/*
 * Lets the user choose the presale sign-in reward for an ActivityBean passed in under "detail":
 * none, a named gift with an image, or a prize picked from the lucky-draw list. The bean is edited
 * in place. setData redraws the rows from its presaleSignReward code whenever the mode changes,
 * and onActivityResult fills in images and prizes that come back from the picker screens. The
 * confirm button runs saveData, which validates the current mode, uploads a locally picked image
 * if there is one, and returns the whole bean under "data" with result code -1 (RESULT_OK).
 */
package com.pritatec.mlmanager.module.home.presale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.luckDraw.LuckDrawListActivity;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PresaleGiftActivity extends BaseActivity {

    private RelativeLayout layoutGiftType;
    private TextView tvGiftType;
    private MEditText edGiftName;
    private RelativeLayout layoutGiftImage;
    private ImageView ivMain;
    private RelativeLayout layoutPrizeData;
    private TextView tvPrizeName;
    private RelativeLayout layoutGifiName;

    /**
     * Built on first use by showLimitPicker and reused afterwards, together with userLimitList.
     */
    private PickerWindow userLimitPicker;
    ArrayList<String> userLimitList;
    private PictureSelectorHelper pictureSelectorHelper;

    public int STATU_INDEX = 1;
    /**
     * The bean being edited and finally returned; setData creates its presaleRewardData if it is
     * absent, so later code can assume that object is non-null.
     */
    ActivityBean goodBean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presale_gift);
        // Order matters: setData reads both the views found by bindView and the goodBean loaded by
        // initView.
        bindView();
        initView();
        setData();
    }
    private void initView() {
        pictureSelectorHelper =  PictureSelectorHelper.getInstance(this);
        goodBean = (ActivityBean) getIntent().getSerializableExtra("detail");
        initTitleAndRightText("活动设置","确认");
    }
    private void bindView() {
        layoutGiftType = (RelativeLayout) findViewById(R.id.layout_gift_type);
        tvGiftType = (TextView) findViewById(R.id.tv_gift_type);
        edGiftName = (MEditText) findViewById(R.id.ed_gift_name);
        layoutGiftImage = (RelativeLayout) findViewById(R.id.layout_gift_image);
        ivMain = (ImageView) findViewById(R.id.iv_main);
        layoutPrizeData = (RelativeLayout) findViewById(R.id.layout_prize_data);
        tvPrizeName = (TextView) findViewById(R.id.tv_prize_name);
        layoutGifiName = (RelativeLayout) findViewById(R.id.layout_gifi_name);

        layoutGiftType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLimitPicker();
            }
        });
        layoutGiftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the helper's crop picker; the chosen image comes back in onActivityResult
                // under PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
                pictureSelectorHelper.chooseClipPic(PresaleGiftActivity.this,1,1,1);
            }
        });
        layoutPrizeData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PresaleGiftActivity.this, LuckDrawListActivity.class);
                // The chosen entry comes back in onActivityResult under request code 1002.
                intent.putExtra("isCallBack",true);
                pushNextWithResult(intent,1002);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected file is used. Its compressed path is preferred, and the real
        // path is the fallback when no compressed path exists. The local path goes into imagePath,
        // not image, so saveData knows it still has to be uploaded.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC){
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList != null && selectList.size()>0){
                LocalMedia localMedia = selectList.get(0);
                String path = localMedia.getCompressPath();
                if (TextUtils.isEmpty(path)) path = localMedia.getRealPath();
                goodBean.presaleRewardData.imagePath = path;
                ImageLoaderManager.loadImage(this,path,ivMain);
            }
        }

        // The prize screen's bean supplies the id and title, which become the reward's id and
        // name; saveData requires that id in mode "2".
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            ActivityBean dataNext = (ActivityBean) data.getSerializableExtra("data");
            goodBean.presaleRewardData.id = dataNext.id;
            goodBean.presaleRewardData.name = dataNext.title;
            tvPrizeName.setText(goodBean.presaleRewardData.name);
        }
    }
    void setData(){
        // All optional rows are hidden first, so switching modes never leaves a row from the
        // previous mode visible.
        layoutPrizeData.setVisibility(View.GONE);
        layoutGifiName.setVisibility(View.GONE);
        layoutGiftImage.setVisibility(View.GONE);

        if (goodBean.presaleRewardData == null){
            goodBean.presaleRewardData = new ActivityBean.PreSaleRewardModel();
        }

        if (goodBean.presaleSignReward.equals("1")){ //1:预售签到有礼  2:预售签到抽奖
            tvGiftType.setText("签到有礼");
            edGiftName.setText(goodBean.presaleRewardData.name);
            ImageLoaderManager.loadImage(this,goodBean.presaleRewardData.image,ivMain);
            layoutGifiName.setVisibility(View.VISIBLE);
            layoutGiftImage.setVisibility(View.VISIBLE);
        }else if (goodBean.presaleSignReward.equals("2")){ //1:预售签到有礼  2:预售签到抽奖
            tvGiftType.setText("抽奖");
            layoutPrizeData.setVisibility(View.VISIBLE);
            tvPrizeName.setText(goodBean.presaleRewardData.name);
            // A freshly picked local image takes precedence over the stored remote image URL.
            if (goodBean.presaleRewardData.imagePath != null){
                ImageLoaderManager.loadImage(this,goodBean.presaleRewardData.imagePath,ivMain);
            }else {
                ImageLoaderManager.loadImage(this,goodBean.presaleRewardData.image,ivMain);
            }
        }else {
            tvGiftType.setText("不设置");
        }
    }
    private void showLimitPicker() {
        if (userLimitPicker == null){
            // Positions 0 to 2 correspond to the codes "0", "1" and "2", though the listener maps
            // each choice by its text, not by its position.
            userLimitList = new ArrayList<>();
            userLimitList.add("不设置");
            userLimitList.add("签到有礼");
            userLimitList.add("抽奖");
            userLimitPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int selectPosition) {
                    tvGiftType.setText(text);
                    // Every choice clears the reward's id, name and image. imagePath is not reset
                    // here, so a locally picked image stays and is still uploaded by saveData.
                    if (text.equals("抽奖")){
                        goodBean.presaleSignReward = "2";
                        goodBean.presaleRewardData.id = "";
                        goodBean.presaleRewardData.name = "";
                        goodBean.presaleRewardData.image = "";
                    }else if (text.equals("签到有礼")){
                        goodBean.presaleSignReward = "1";
                        goodBean.presaleRewardData.id = "";
                        goodBean.presaleRewardData.name = "";
                        goodBean.presaleRewardData.image = "";
                    }else {
                        goodBean.presaleSignReward = "0";
                        goodBean.presaleRewardData.id = "";
                        goodBean.presaleRewardData.name = "";
                        goodBean.presaleRewardData.image = "";
                    }

                    // Redraws the rows for the new mode; because presaleRewardData already exists,
                    // setData only toggles visibility and refills the fields.
                    setData();
                }
            });
        }
        userLimitPicker.showData(userLimitList);
    }

    @Override
    protected void onRightTextClick(View view) {
        super.onRightTextClick(view);
        saveData();
    }

    void saveData(){
        // Mode "1" needs a non-empty gift name, which is copied from the edit field, and either a
        // local or an already uploaded image. Mode "2" needs a prize id, and any other code passes
        // without checks. A failed check shows a message and keeps the screen open.
        if (goodBean.presaleSignReward.equals("1")){
            if (StringUtil.isEmpty(edGiftName.getText().toString())){
                showMsg("请输入礼品名称");
                return;
            }else {
                goodBean.presaleRewardData.name = edGiftName.getText().toString();
            }
            if (StringUtil.isEmpty(goodBean.presaleRewardData.imagePath) && StringUtil.isEmpty(goodBean.presaleRewardData.image)){
                showMsg("请选择礼品图片");
                return;
            }
        }else if (goodBean.presaleSignReward.equals("2")){
            if (StringUtil.isEmpty(goodBean.presaleRewardData.id)){
                showMsg("请选择奖品");
                return;
            }
        }else {
            tvGiftType.setText("不设置");
        }

        // A local imagePath is uploaded under the key imageUrl. On success the returned URL
        // replaces image and imagePath is emptied, so the bean carries only the remote URL. The
        // result is sent and the screen closed only inside success.
        if (!StringUtil.isEmpty(goodBean.presaleRewardData.imagePath)){
            Map<String, String> map = new HashMap<>();
            map.put("imageUrl",goodBean.presaleRewardData.imagePath);
            //上传图片
            QNImage.shared().uploadImages(this, map, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> result) {
                    goodBean.presaleRewardData.image = result.get("imageUrl");
                    goodBean.presaleRewardData.imagePath = "";
                    Intent intent = new Intent();
                    intent.putExtra("data",goodBean);
                    setResult(-1,intent);
                    finish();
                }
            });
        }else {
            // With no local image there is nothing to upload, so the bean is returned at once.
            Intent intent = new Intent();
            intent.putExtra("data",goodBean);
            setResult(-1,intent);
            finish();
        }
    }

}
