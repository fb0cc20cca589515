/*
 * Edits one lottery prize and returns it to the caller. The prize is either new or passed in as
 * the serialized "detail" extra along with its list "position". The type chosen in a picker
 * decides which input rows show and which default image is used, while a locally picked image is
 * kept in imagePath and shown at once. On confirm, saveData checks the inputs required by the
 * current type and copies them into the bean. If there is a local image it uploads it and swaps in
 * the returned URL, then finishes with the bean and the unchanged position as the result.
 */
package com.pritatec.mlmanager.module.home.luckDraw;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.dialog.SelectViperCardDialog;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckPrizeItemActivity extends BaseActivity {
    public static final int ADD=1;
    public static final int EDIT=2;
    /**
     * Index of the prize in the caller's list, echoed back in the result; stays -1 when the screen
     * was opened without a "position" extra, as for adding a prize.
     */
    private int position=-1;
    private RelativeLayout layoutPrizeType;
    private TextView tvPrizeType;
    private RelativeLayout layoutPrizeName;
    private EditText edPrizeName;
    private RelativeLayout layoutCardSelect;
    private TextView tvCardName;
    private RelativeLayout layoutPointValue;
    private EditText edPointValue;
    private RelativeLayout layoutMainImage;
    private ImageView ivMain;
    private EditText edProb;
    private EditText edStockNum;
    /**
     * The prize being edited; the type picker, card dialog and image result write straight into
     * it, and saveData fills the rest from the inputs before returning it.
     */
    ActivityBean.PrizeBean goodBean;
    ArrayList<String> userLimitList;
    /**
     * Built on first use in showLimitPicker and reused afterwards, together with userLimitList.
     */
    private PickerWindow userLimitPicker;
    private PictureSelectorHelper pictureSelectorHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_detail);
        bindView();
        initView();
    }
    private void initView(){
        pictureSelectorHelper=PictureSelectorHelper.getInstance(this);
        // A missing "detail" extra means add mode: the new bean starts as type "0" with the
        // default no-win image, and setData is not called, so row visibility stays as the layout
        // defines it until a type is picked.
        goodBean=(ActivityBean.PrizeBean)getIntent().getSerializableExtra("detail");
        position=getIntent().getIntExtra("position",-1);
        if (goodBean==null){
            goodBean=new ActivityBean.PrizeBean();
            goodBean.prizeType="0";
            goodBean.imageUrl="http://images.example/upload/active/lottery/not_winning.png";
            initTitleAndRightText("新增奖品","确认");
            ImageLoaderManager.loadImage(this,goodBean.imageUrl,ivMain);
        }else {
            initTitleAndRightText("编辑奖品","确认");
            setData();
        }
    }
    private void bindView(){
        layoutPrizeType=findViewById(R.id.layout_prize_type);
        tvPrizeType=findViewById(R.id.tv_prize_type);
        layoutPrizeName=findViewById(R.id.layout_prize_name);
        edPrizeName=findViewById(R.id.ed_prize_name);
        layoutCardSelect=findViewById(R.id.layout_card_select);
        tvCardName=findViewById(R.id.tv_card_name);
        layoutPointValue=findViewById(R.id.layout_point_value);
        edPointValue=findViewById(R.id.ed_point_value);
        layoutMainImage=findViewById(R.id.layout_main_image);
        ivMain=findViewById(R.id.iv_main);
        edStockNum=findViewById(R.id.ed_stock_num);
        edProb=findViewById(R.id.ed_prob);
        layoutPrizeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLimitPicker();
            }
        });
        layoutMainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult with REQUEST_CODE_PICK_PIC.
                pictureSelectorHelper.chooseClipPic(LuckPrizeItemActivity.this,1,1,1);
            }
        });
        layoutCardSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    SelectViperCardDialog dialog = new SelectViperCardDialog(LuckPrizeItemActivity.this, false);
                    // For a card prize the card id becomes prizeValue and the card name becomes
                    // prizeName; saveData later rejects type "2" if no card has set prizeValue.
                    dialog.showDialog().setOnSelectViperCard(viperCardBean -> {
                        tvCardName.setText(viperCardBean.cardName);
                        goodBean.prizeValue=viperCardBean.id;
                        goodBean.prizeName=viperCardBean.cardName;
                    });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the local path is stored here, in imagePath; imageUrl is replaced only after
        // saveData uploads that file. The compressed copy is preferred, and an empty compressPath
        // falls back to the real path.
        if (requestCode==PictureSelectorHelper.REQUEST_CODE_PICK_PIC){
            List<LocalMedia> localMedias=PictureSelector.obtainSelectorList(data);
            if (localMedias!=null&&localMedias.size()>0){
                LocalMedia obj= localMedias.get(0);
                String mUrl;
                String compressPath=obj.getCompressPath();
                if (TextUtils.isEmpty(compressPath)){
                    mUrl=obj.getRealPath();
                }else {
                    mUrl=compressPath;
                }
                goodBean.imagePath=mUrl;
                ImageLoaderManager.loadImage(this, mUrl, ivMain);
            }
        }
    }

    /*****************填充数据****************/
    void setData(){
        //奖品类型(0=未中奖，1=实物商品，2=会员卡，3=积分)
        switch (goodBean.prizeType){
            // Each case sets the type label and picks which of the name, card and points rows
            // show; only "2" hides the name row and shows the card row, and only "3" shows the
            // points row. A prizeType outside "0" to "3" leaves the label and rows unchanged.
            case "0":
                //未中奖
                tvPrizeType.setText("未中奖");
                layoutPrizeName.setVisibility(View.VISIBLE);
                layoutCardSelect.setVisibility(View.GONE);
                layoutPointValue.setVisibility(View.GONE);
                break;
            case "1":
                //实物商品
                tvPrizeType.setText("实物商品");
                layoutPrizeName.setVisibility(View.VISIBLE);
                layoutCardSelect.setVisibility(View.GONE);
                layoutPointValue.setVisibility(View.GONE);
                break;
            case "2":
                //会员卡
                tvPrizeType.setText("会员卡");
                layoutPrizeName.setVisibility(View.GONE);
                layoutCardSelect.setVisibility(View.VISIBLE);
                layoutPointValue.setVisibility(View.GONE);
                // Type "2" keeps the card name in prizeName, shown in the card row rather than in
                // the name box.
                tvCardName.setText(goodBean.prizeName);
                break;
            case "3":
                //积分
                tvPrizeType.setText("积分");
                layoutPrizeName.setVisibility(View.VISIBLE);
                layoutCardSelect.setVisibility(View.GONE);
                layoutPointValue.setVisibility(View.VISIBLE);
                edPointValue.setText(goodBean.prizeValue);
                break;
        }
        // These fields are filled from the bean for every type, so any value typed but not yet
        // copied into goodBean is overwritten here.
        ImageLoaderManager.loadImage(this,goodBean.imageUrl,ivMain);
        edPrizeName.setText(goodBean.prizeName);
        edProb.setText(goodBean.probNum);
        edStockNum.setText(goodBean.stockNum);
    }

    /*************奖品类型选择器*****************/
    private void showLimitPicker() {
        // The label list and window are created once; the callback below then runs on every later
        // selection for the life of the activity.
        if (userLimitPicker==null) {
            userLimitList=new ArrayList<>();
            userLimitList.add("未中奖");
            userLimitList.add("实物商品");
            userLimitList.add("会员卡");
            userLimitList.add("积分");
            userLimitPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String bean,int position) {
                    //奖品类型(0=未中奖，1=实物商品，2=会员卡，3=积分)
                    tvPrizeType.setText(bean);
                    // The label text decides the type code, e.g. picking the third label gives
                    // prizeType "2" and shows only the card row. The default image is swapped only
                    // while no local image is picked, so a chosen picture survives a type change.
                    if (bean.equals("未中奖")){
                        goodBean.prizeType="0";
                        if (StringUtil.isEmpty(goodBean.imagePath)){
                            goodBean.imageUrl="http://images.example/upload/active/lottery/not_winning.png";
                        }
                        layoutPrizeName.setVisibility(View.VISIBLE);
                        layoutCardSelect.setVisibility(View.GONE);
                        layoutPointValue.setVisibility(View.GONE);
                    }else if (bean.equals("实物商品")){
                        goodBean.prizeType="1";
                        if (StringUtil.isEmpty(goodBean.imagePath)){
                            goodBean.imageUrl="http://images.example/upload/active/lottery/winning.png";
                        }
                        layoutPrizeName.setVisibility(View.VISIBLE);
                        layoutCardSelect.setVisibility(View.GONE);
                        layoutPointValue.setVisibility(View.GONE);
                    }else if (bean.equals("会员卡")){
                        goodBean.prizeType="2";
                        if (StringUtil.isEmpty(goodBean.imagePath)){
                            goodBean.imageUrl="http://images.example/upload/active/lottery/winning.png";
                        }
                        layoutPrizeName.setVisibility(View.GONE);
                        layoutCardSelect.setVisibility(View.VISIBLE);
                        layoutPointValue.setVisibility(View.GONE);
                    }else if (bean.equals("积分")){
                        goodBean.prizeType="3";
                        if (StringUtil.isEmpty(goodBean.imagePath)){
                            goodBean.imageUrl="http://images.example/upload/active/lottery/winning.png";
                        }
                        layoutPrizeName.setVisibility(View.VISIBLE);
                        layoutCardSelect.setVisibility(View.GONE);
                        layoutPointValue.setVisibility(View.VISIBLE);
                    }
                    // Switching type clears name and value, since a card id or points value from
                    // the old type does not fit the new one. Probability and stock are first
                    // copied from the inputs so that setData, which refills every input from the
                    // bean, keeps what was typed.
                    goodBean.prizeName="";
                    goodBean.prizeValue="";
                    goodBean.probNum=edProb.getText().toString();
                    goodBean.stockNum=edStockNum.getText().toString();
                    setData();
                }
            });
        }
        userLimitPicker.showData(userLimitList);
    }
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        saveData();
    }
    /*****************保存数据****************/
    void saveData(){
        // The name box is required for types "0", "1" and "3"; type "2" takes its name from the
        // chosen card instead. Checks run in order and stop at the first empty input, showing its
        // message.
        if (goodBean.prizeType.equals("0")||//未中奖
            goodBean.prizeType.equals("1")||//实物商品
            goodBean.prizeType.equals("3"))//积分
        {
            if (StringUtil.isEmpty(edPrizeName.getText().toString())){
                showMsg("请输入奖品名称");return;
            }
            goodBean.prizeName=edPrizeName.getText().toString();
        }
        if (StringUtil.isEmpty(edStockNum.getText().toString())){
            showMsg("请输入数量");return;
        }
        if (StringUtil.isEmpty(edProb.getText().toString())){
            showMsg("请输入概率");return;
        }
        // Type "2" needs a card picked through the dialog, which set prizeValue; type "3" copies
        // the typed points into prizeValue.
        if (goodBean.prizeType.equals("2")){
            if (StringUtil.isEmpty(goodBean.prizeValue)){
                showMsg("请选择会员卡");return;
            }
        }else if (goodBean.prizeType.equals("3")){
            if (StringUtil.isEmpty(edPointValue.getText().toString())){
                showMsg("请输入积分值");return;
            }
            goodBean.prizeValue=edPointValue.getText().toString();
        }
        goodBean.probNum=edProb.getText().toString();
        goodBean.stockNum=edStockNum.getText().toString();
        // With a local image, the result is sent only from the upload's success callback, which
        // reads the new URL back under the same "imageUrl" key. Without one, the bean returns at
        // once with its current imageUrl, such as a type default.
        if (!StringUtil.isEmpty(goodBean.imagePath)){
            Map<String,String> data=new HashMap<>();
            data.put("imageUrl",goodBean.imagePath);
            QNImage.shared().uploadImages(this, data, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> data) {
                    goodBean.imageUrl=data.get("imageUrl");
                    Intent intent=new Intent();
                    intent.putExtra("data",goodBean);
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            });
        }else {
            Intent intent = new Intent();
            intent.putExtra("data", goodBean);
            intent.putExtra("position",position);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
