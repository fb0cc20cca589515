/*
 * Edits a staff member's own profile: name, sex, birthday, intro text, avatar, album images and
 * certificate images, all prefilled from the StaffBean passed in the intent. The picker, date and
 * sex dialogs and the sub-screens only change on-screen views or the staffBean image lists.
 * Nothing is sent until the title's right-hand save text is tapped. Saving builds a parameter map
 * from the current views, uploads a newly picked avatar first if there is one, then posts the map
 * to placeStaff.editPlaceStaffInfo. On a 200 reply it broadcasts an update event and returns to
 * MainActivity.
 */
package com.pritatec.mlmanager.module.home.place;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.superShop.product.ProductDetailImageActivity;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
import com.pritatec.mlmanager.utils.MessageEvent;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PersonMsgActivity extends BaseActivity implements View.OnClickListener {

    private CircularImage ivUser;
    private EditText edUserName;
    private ImageView arrow0;
    private MRelativeLayout layoutSex;
    private TextView tvSex;
    private TextView tvBirthday;
    private MRelativeLayout layoutBirthday;
    private ImageView arrow1;
    /**
     * Local file path of a newly picked avatar; it stays empty until the picker returns, and an
     * empty value means the saved avatar keeps the staffBean URL.
     */
    private String imageUrl = "";
    /**
     * Read once from the "staffBean" extra and then changed in place: the album and certificate
     * lists are replaced by the image editors' results and read back when saving.
     */
    private StaffBean staffBean;
    private PictureSelectorHelper pictureSelectorHelper;
    private RelativeLayout layoutDetailImage;//详情图片
    private TextView tvDetailImageCount;
    private RelativeLayout layoutRoyalImage; //皇牌教练详情图
    private TextView tvRoyalImageCount;
    private RelativeLayout rlRemark;
    private TextView tvCoachRemark;//教练备注
    private ImageView ivArrowRemark;
    public static final int REQUEST_REMARK = 14;//简介

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_msg);

        initView();
    }

    private void initView() {
        layoutRoyalImage = findViewById(R.id.layout_royal_image);
        tvRoyalImageCount = findViewById(R.id.tv_royal_image_count);
        layoutDetailImage = findViewById(R.id.layout_detail_image);
        tvDetailImageCount = findViewById(R.id.tv_detail_image_count);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        // Must be read before bindView runs at the end of initView, since bindView fills every
        // field from it.
        staffBean = (StaffBean) getIntent().getSerializableExtra("staffBean");
        ivUser = findViewById(R.id.iv_user);
        edUserName = findViewById(R.id.ed_user_name);
        tvSex = findViewById(R.id.tv_sex);
        arrow0 = findViewById(R.id.arrow_0);
        layoutSex = findViewById(R.id.layout_sex);
        tvBirthday = findViewById(R.id.tv_birthday);
        arrow1 = findViewById(R.id.arrow_1);
        layoutBirthday = findViewById(R.id.layout_birthday);

        rlRemark = findViewById(R.id.rl_remark);
        tvCoachRemark = findViewById(R.id.tv_coach_remark);
        ivArrowRemark = (ImageView) findViewById(R.id.iv_arrow_remark);


        rlRemark.setOnClickListener(this);

        // The album editor gets the current list and returns the edited one under request code
        // 1000, handled in onActivityResult.
        layoutDetailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonMsgActivity.this, ProductDetailImageActivity.class);
                intent.putExtra("imageArr", staffBean.albumsImgs);
                pushNextWithResult(intent, 1000);
            }
        });

        // Same flow as the album editor, but for certificate images under request code 1001.
        layoutRoyalImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonMsgActivity.this, RoyalDetailImageActivity.class);
                intent.putExtra("imageArr", staffBean.certImgs);
                pushNextWithResult(intent, 1001);
            }
        });

        initTitleAndRightText("修改个人资料", "保存");

        initListener();

        bindView();
    }

    private void initListener() {
        layoutBirthday.setOnClickListener(this);
        ivUser.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
    }

    private void bindView() {
        if (staffBean != null) {
            edUserName.setText(staffBean.trueName);
            // Gender code "1" shows as 男 and any other value as 女; getParamsMap maps the text
            // back, with 女 giving "2" and anything else "1".
            tvSex.setText(staffBean.gender.equals("1") ? "男" : "女");
            tvBirthday.setText(staffBean.birthday);
            if (!StringUtil.isEmpty(staffBean.avatarUrl)) {
                ImageLoaderManager.loadImage(this,
                        staffBean.avatarUrl, ivUser);
            }
            tvCoachRemark.setText(staffBean.remark);
            // Shows 未设置 for a null or empty list, otherwise a count, e.g. three images give 共3张.
            if (staffBean.albumsImgs == null || staffBean.albumsImgs.size() == 0) {
                tvDetailImageCount.setText("未设置");
            } else {
                tvDetailImageCount.setText("共" + staffBean.albumsImgs.size() + "张");
            }
            if (staffBean.certImgs == null || staffBean.certImgs.size() == 0) {
                tvRoyalImageCount.setText("未设置");
            } else {
                tvRoyalImageCount.setText("共" + staffBean.certImgs.size() + "张");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_user) {
            pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
        } else if (v.getId() == R.id.layout_birthday) {
            showTimeSelectior();
        } else if (v.getId() == R.id.layout_sex) {
            showSexDialog();
        } else if (v.getId() == R.id.rl_remark) {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "简介");
            // The current intro is passed as "content" so InputActivity opens with it; the edited
            // text comes back as "inputStr" under REQUEST_REMARK.
            intent.putExtra("content", tvCoachRemark.getText().toString());
            startActivityForResult(intent, REQUEST_REMARK);

        }
    }

    @Override
    protected void onRightTextClick(View titleRightText) {
        // Checks up front that a name was entered, so no upload starts for a form that would fail;
        // addPlaceStaff builds the map again afterwards.
        if (getParamsMap() == null) {
            return;
        }
        // With no newly picked avatar the profile is sent straight away with an empty URL;
        // otherwise the image is uploaded first and upPic calls addPlaceStaff with the remote URL.
        if (StringUtil.isEmpty(imageUrl)) {
            addPlaceStaff(imageUrl);
        } else {
            upPic();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The compressed file is preferred and the original path used only when no compressed path
        // exists; the picture is shown at once but only uploaded on save.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            if (result != null && result.size() > 0) {
                LocalMedia media = result.get(0);
                String path = media.getCompressPath();
                if (TextUtils.isEmpty(path)) {
                    path = media.getRealPath();
                }
                imageUrl = path;
                ImageLoaderManager.loadImage(this,
                        path, ivUser);
            }

        } else if (requestCode == 11 && resultCode == RESULT_OK) {
            // Passes the success on to whichever screen opened this one and closes it.
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_REMARK && resultCode == RESULT_OK) {
            // Only the label is updated here; getParamsMap reads the intro from this TextView when
            // saving.
            String edRemark = data.getStringExtra("inputStr");
            tvCoachRemark.setText(edRemark);
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // A returned list replaces the staffBean list, so the save sends the edited images; a
            // null list leaves both the label and the list unchanged.
            ArrayList<String> list = data.getStringArrayListExtra("imageUrlArr");
            if (list != null) {
                tvDetailImageCount.setText("共" + list.size() + "张");
                staffBean.albumsImgs = list;
            }
        } else if (requestCode == 1001 && resultCode == RESULT_OK) {
            ArrayList<String> list = data.getStringArrayListExtra("imageUrlArr");
            if (list != null) {
                tvRoyalImageCount.setText("共" + list.size() + "张");
                staffBean.certImgs = list;
            }
        }
    }

    DatePickDialog dialog;

    private void showTimeSelectior() {
        // The dialog is built only on first use and reused afterwards, so its settings and confirm
        // listener are applied once.
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            //设置上下年份限制
            dialog.setYearLimt(5);
            //设置标题
            dialog.setTitle("选择时间");
            //设置类型
            dialog.setType(DateType.TYPE_YMD);
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            //设置选择回调
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);

            // The initial selection is DateUtil.getNextDay with an offset of 0, turned back into a
            // Date.
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
            //设置点击确定按钮回调
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The birthday is stored as yyyy-MM-dd text and sent to the server exactly as
                    // shown.
                    tvBirthday.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();
    }

    private void showSexDialog() {
        // Item positions map directly to labels: position 0 writes 女 and position 1 writes 男 into
        // tvSex.
        final String[] items = {"女", "男"};
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.anim_bottom_enter_exit;
                    }
                })
                .setItems(items, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvSex.setText(items[position]);
                        return true;
                    }
                })
                .configItems(new ConfigItems() {
                    @Override
                    public void onConfig(ItemsParams params) {
                        params.textColor = Color.parseColor("#aab0ed");
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.parseColor("#aab0ed");
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void upPic() {
        Map<String, String> map = new HashMap<>();
        // The generated name is the key the local path is stored under, and the success callback
        // looks the uploaded URL up under the same key.
        final String key = MBitmapUtil.generateFileName();
        map.put(key, imageUrl);
        QNImage.shared().uploadImages(this, map, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> map) {
                addPlaceStaff(map.get(key));
            }
        });
    }

    private Map getParamsMap() {
        Map map = new HashMap<>();
        // Returns null after showing a prompt when the name is empty; both callers stop on null.
        String s = edUserName.getText().toString();
        if (StringUtil.isEmpty(s)) {
            showMsg("请输入姓名");
            return null;
        }
        map.put("trueName", s);
        map.put("remark", tvCoachRemark.getText().toString());
        map.put("gender", (tvSex.getText().equals("女")) ? "2" : "1");
        map.put("birthday", tvBirthday.getText().toString());
        if (staffBean != null) {
            // The existing avatar URL is sent only when no new image was picked; otherwise
            // addPlaceStaff puts the uploaded URL under avatarUrl.
            if (StringUtil.isEmpty(imageUrl)) {
                map.put("avatarUrl", staffBean.avatarUrl);
            }
        }
        if (staffBean != null && staffBean.albumsImgs != null && staffBean.albumsImgs.size() > 0) {
            // The list is sent as a JSON array string, e.g. two URLs become ["a","b"]; an empty or
            // null list adds no "albums" key.
            map.put("albums", JSONArray.parseArray(JSON.toJSONString(staffBean.albumsImgs)).toJSONString());
        }
        if (staffBean != null && staffBean.certImgs != null && staffBean.certImgs.size() > 0) {
            map.put("certImgs", JSONArray.parseArray(JSON.toJSONString(staffBean.certImgs)).toJSONString());
        }
        return map;
    }

    private void addPlaceStaff(String imgUrl) {
        Map map = getParamsMap();
        if (map == null) {
            return;
        }
        // A non-empty URL here is the freshly uploaded avatar and overrides any avatarUrl taken
        // from staffBean.
        if (!StringUtil.isEmpty(imgUrl)) {
            map.put("avatarUrl", imgUrl);
        }
        NetTools.shared().post(this, "placeStaff.editPlaceStaffInfo", map, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Only the exact code "200" counts as success; any other code leaves the user on
                // this screen with nothing shown.
                if (response.getString("retCode").equals("200")) {//修改成功
                    EventBus.getDefault()
                            .post(new MessageEvent("update"));
                    Intent intent = new Intent(PersonMsgActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings the existing MainActivity forward and
                    // closes the screens above it instead of starting a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }
        });
    }
}
