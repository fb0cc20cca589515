/*
 * Shows, creates and edits one member or visitor record of the current place, and passes it on to
 * card issuing, face enrollment, deletion or a role change. onCreate picks a mode from the intent:
 * a "bean" extra means show or edit, and no bean means add. handleStatu then sets up the title,
 * buttons and listeners for that mode. Saving runs saveData, then upPic when needed, then
 * addPlaceUser; saveData and addPlaceUser both call getParamsMap, which checks the form and turns
 * the shown texts back into ids. The mode field, the picked image path, the lazily loaded adviser
 * and channel lists and the picked adviser are shared across these steps, and NetTools callbacks
 * update views or close the screen.
 */
package com.pritatec.mlmanager.module.home.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ChannelBean;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.PickerWindow;
import com.pritatec.mlmanager.module.home.accesscontrol.UserFaceManagerActivity;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.utils.ComClickUtils;
import com.pritatec.mlmanager.utils.DateUtil;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.MBitmapUtil;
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

/**
 * Serves both the member flow and the visitor flow; the "isGuest" extra is compared with VISITOR
 * wherever the wording, the removal type or the list screen differs.
 */
public class ViperMsgActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode values held in STATU_INDEX: SHOW keeps the form read-only, ADD creates a record and
     * EDIT changes an existing one.
     */
    public static final int SHOW = 0;
    public static final int ADD = 1;
    public static final int EDIT = 2;
    /**
     * Values of the "isGuest" extra; the code only ever compares with VISITOR, so any other value
     * is handled as a member. The same value is also sent as the "isGuest" parameter on save.
     */
    public static final String VIPER = "0";
    public static final String VISITOR = "1";
    /**
     * Current mode; onCreate sets it once before handleStatu, and onClick, getParamsMap and
     * addPlaceUser read it to choose between add and edit behaviour.
     */
    public int STATU_INDEX = SHOW;
    private PictureSelectorHelper pictureSelectorHelper;
    private CircularImage ivUser;
    private TextView tvSex;
    private Button btnAdd, btnSave;
    private EditText edUserName, edMobile, edRemark;
    private MRelativeLayout layoutSex, layoutBirthday, layoutSource;
    private TextView tvBirthday, tvSource;
    private MLinearLayout layoutGuwen;
    /**
     * Local file path of a newly picked avatar; it stays empty until a picture is chosen, and
     * saveData uses that emptiness to skip the upload.
     */
    private String imageUrl = "";
    private TextView tvRemarkCount;
    private TextView tvGuwen;
    /**
     * Lists loaded from the server, null until their first successful load; after loading,
     * guwenBeans ends with the appended "无归属" entry.
     */
    private List<StaffBean> guwenBeans;
    private List<ChannelBean> channelBeans;
    /**
     * Adviser picked in the picker; it stays null until the user picks one, and getParamsMap takes
     * that null as the sign to keep the record's existing adviserId.
     */
    private StaffBean mStaffBean;
    PickerWindow guwenPicker;
    /**
     * Date pickers for the birthday and the join date; each is built on its first tap and reused
     * on later taps.
     */
    DatePickDialog dialog;
    private String isGuest;
    /**
     * Record passed in by the caller; null in add mode. Its fields fill the form and supply the
     * ids that the shown texts don't carry.
     */
    private ViperBean viperBean;
    private LinearLayout layoutMsg;
    private TextView tvMsg;
    private TextView tvNickName;
    private MRelativeLayout layoutVipJoin;
    private TextView tvVipJoin;
    private ImageView arrowJoinDate;
    DatePickDialog dialogJoinVip;
    private Button btnSetRole;
    private View layoutUserFace;
    private TextView tvFaceStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vip);
        // The extras are read first so the mode and record are known; initView must run before
        // handleStatu because handleStatu sets texts and listeners on the views that initView
        // finds.
        isGuest = getIntent().getStringExtra("isGuest");
        viperBean = (ViperBean) getIntent().getSerializableExtra("bean");
        initView();
        // A passed record means show or edit mode; its mobile is checked at once, so the banner
        // about other places appears without any typing.
        if (viperBean != null) {
            boolean editStatu = getIntent().getBooleanExtra("isEditStatu", false);
            STATU_INDEX = editStatu ? EDIT : SHOW;
            getUserPlaceList(viperBean.userMobile);
            findViewById(R.id.layout_nickname).setVisibility(View.VISIBLE);
        } else {
            // Add mode loads channels and advisers up front with showPicker false, so the first
            // tap on either row can open its picker directly.
            STATU_INDEX = ADD;
            getPlaceUserChannelList(false);
            getPlaceUserAdviserList(false);
            findViewById(R.id.layout_nickname).setVisibility(View.GONE);
        }
        handleStatu();
    }

    /**
     * Configures the screen for the mode in STATU_INDEX; show and edit both request the
     * access-control detail and bind the record, while add only sets a default date and the save
     * buttons.
     */
    private void handleStatu() {
        // The title word is "访客" only when isGuest equals VISITOR, and "会员" for any other value;
        // each mode then adds its own prefix or suffix.
        String title = isGuest.equals(VISITOR) ? "访客" : "会员";
        switch (STATU_INDEX) {
            // Show mode binds the record, makes the text fields unfocusable and hides the row
            // arrows; onClick also returns early in this mode, so nothing here can be changed.
            case SHOW:
                initTitleLayout(title + "详情");
                getAccesscontrolDetail();
                bindView();
                edUserName.setFocusableInTouchMode(false);
                edUserName.setFocusable(false);
                edMobile.setFocusableInTouchMode(false);
                edMobile.setFocusable(false);
                edRemark.setFocusableInTouchMode(false);
                edRemark.setFocusable(false);
                findViewById(R.id.arrow_0).setVisibility(View.GONE);
                findViewById(R.id.arrow_1).setVisibility(View.GONE);
                findViewById(R.id.arrow_2).setVisibility(View.GONE);
                findViewById(R.id.arrow_3).setVisibility(View.GONE);
                findViewById(R.id.arrow_join_date).setVisibility(View.GONE);
                // The edit icon opens a fresh instance of this screen in edit mode for the same
                // record with request code 10; onActivityResult closes this screen when that
                // instance returns RESULT_OK.
                ImageView rightImgBtn = findViewById(R.id.top_right_btn);
                rightImgBtn.setImageResource(R.drawable.icon_edit_bi);
                rightImgBtn.setVisibility(View.VISIBLE);
                rightImgBtn.setPadding(5, 5, 5, 5);
                rightImgBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ViperMsgActivity.this, ViperMsgActivity.class);
                        intent.putExtra("bean", viperBean);
                        intent.putExtra("isEditStatu", true);
                        intent.putExtra("isGuest", isGuest);
                        startActivityForResult(intent, 10);
                    }
                });
                break;
            // New records default the join date to the current date text, so getParamsMap's
            // join-date check passes unless the field is emptied.
            case ADD:
                initTitleLayout("新增" + title);
                tvVipJoin.setText(DateUtil.getNowDateStr());
                btnAdd.setVisibility(View.VISIBLE);
                // btnAdd saves and then goes on to card issuing, while btnSave only saves; both
                // listeners are attached through ComClickUtils.
                ComClickUtils.setOnClickListener(btnAdd, v -> saveData(true));
                btnSave.setVisibility(View.VISIBLE);
                ComClickUtils.setOnClickListener(btnSave, v -> saveData(false));
                break;
            case EDIT:
                // Edit mode shows a right-hand text "保存", which leads to onRightTextClick and then
                // saveData(false).
                initTitleAndRightText("编辑" + title, "保存");
                getAccesscontrolDetail();
                bindView();
                Button btnDel = findViewById(R.id.btn_del);
                btnDel.setVisibility(View.VISIBLE);
                // Delete first asks for confirmation; only the positive button calls
                // removePlaceUser.
                ComClickUtils.setOnClickListener(btnDel, v -> new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("删除" + title)
                        .setNegative("取消",null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removePlaceUser();
                            }
                        })
                        .show(getSupportFragmentManager()));
                btnSetRole.setVisibility(View.VISIBLE);
                // The button label and the role code sent both follow isMember: a member is sent
                // "2", and anyone else is sent "1".
                btnSetRole.setText(viperBean.isMember() ? "转为访客" : "转为会员");
                ComClickUtils.setOnClickListener(btnSetRole, v -> new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText(viperBean.isMember() ? "转为访客？" : "转为会员？")
                        .setNegative("取消",null)
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(viperBean.isMember()){
                                    setRole("2");
                                }else {
                                    setRole("1");
                                }
                            }
                        })
                        .show(getSupportFragmentManager()));
                // Without stored face data, the tap goes straight to enrollment with request code
                // 1002. With face data, a bottom menu offers re-enrollment (position 0) or
                // deletion (position 1).
                layoutUserFace.setOnClickListener(v -> {
                    if (!viperBean.faceVerify) {
                        UserFaceManagerActivity.Companion.startMemberActivity(this, viperBean.userMobile, viperBean.trueName, 1002);
                        return;
                    }
                    String[] items = new String[]{"重新录入", "删除数据"};
                    CircleDialog.Builder builder = new CircleDialog.Builder()
                            .configDialog(new ConfigDialog() {
                                @Override
                                public void onConfig(DialogParams params) {
                                    params.animStyle = R.style.anim_bottom_enter_exit;
                                }
                            })
                            .setItems(items, new OnLvItemClickListener() {
                                @Override
                                public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        // Re-enrollment uses the same request code 1002, so a
                                        // successful return updates the status the same way as a
                                        // first enrollment.
                                        UserFaceManagerActivity.Companion.startMemberActivity(ViperMsgActivity.this, viperBean.userMobile, viperBean.trueName, 1002);
                                    } else if (position == 1) {
                                        // Deletion needs a second confirmation before
                                        // deleteMemberFaceData is called.
                                        new CircleDialog.Builder()
                                                .setTitle("提示")
                                                .setWidth(0.7f)
                                                .setText("确认删除会员人脸数据?")
                                                .setNegative("取消", null)
                                                .setPositive("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        deleteMemberFaceData();
                                                    }
                                                })
                                                .show(getSupportFragmentManager());
                                    }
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
                            });
                    builder.show(getSupportFragmentManager());
                });
                break;
        }
    }

    /**
     * handleStatu sets the right-hand text only in edit mode, so this path saves without card
     * issuing.
     */
    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        saveData(false);
    }

    /**
     * 保存编辑的数据或保存并发卡
     */
    void saveData(boolean sendCard) {
        // getParamsMap runs here only as a check, so a missing name, mobile or join date stops the
        // save before any image upload starts; addPlaceUser builds the map again.
        if (getParamsMap() == null) {
            return;
        }
        // With no newly picked image, nothing is uploaded and an empty avatar is passed, which
        // leaves getParamsMap's existing avatarUrl in place when editing; otherwise the upload's
        // URL is passed on.
        if (StringUtil.isEmpty(imageUrl)) {
            addPlaceUser("", sendCard);
        } else {
            upPic(sendCard);
        }
    }

    private void initView() {
        layoutUserFace = findViewById(R.id.layoutUserFace);
        tvFaceStatus = findViewById(R.id.tvFaceStatus);
        btnSave = findViewById(R.id.btn_save);
        btnAdd = findViewById(R.id.btn_add);
        layoutMsg = findViewById(R.id.layout_msg);
        // The warning banner starts hidden; only getUserPlaceList shows it, when the mobile is
        // found in other places.
        layoutMsg.setVisibility(View.GONE);
        tvMsg = findViewById(R.id.tv_msg);
        layoutVipJoin = findViewById(R.id.layout_vip_join);
        layoutVipJoin.setOnClickListener(this);
        tvVipJoin = findViewById(R.id.tv_vip_join);
        arrowJoinDate = findViewById(R.id.arrow_join_date);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        ivUser = findViewById(R.id.iv_user);
        ivUser.setOnClickListener(this);
        edUserName = findViewById(R.id.ed_brand_name);
        tvNickName = findViewById(R.id.tv_nick_name);
        edMobile = findViewById(R.id.ed_mobile);
        tvSex = findViewById(R.id.tv_sex);
        layoutSex = findViewById(R.id.layout_sex);
        layoutSex.setOnClickListener(this);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        layoutBirthday = findViewById(R.id.layout_birthday);
        layoutBirthday.setOnClickListener(this);
        tvGuwen = findViewById(R.id.tv_guwen);
        layoutGuwen = findViewById(R.id.layout_guwen);
        layoutGuwen.setOnClickListener(this);
        tvSource = (TextView) findViewById(R.id.tv_source);
        layoutSource = findViewById(R.id.layout_source);
        layoutSource.setOnClickListener(this);
        edRemark = findViewById(R.id.ed_remark);
        tvRemarkCount = findViewById(R.id.tv_remark_count);
        btnSetRole = findViewById(R.id.btnSetRole);

        // Each change that leaves exactly 11 characters triggers a server check, and realMobile
        // first turns the masked text of an existing record back into the stored number. Setting
        // the text in bindView also goes through this watcher.
        edMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isEmpty(s.toString()) && s.toString().length() == 11) {
                    getUserPlaceList(realMobile(s.toString()));
                }
            }
        });
        edRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the remark's character count, for example "abc" shows 3, and
                // it is blank when the remark is empty.
                if (!StringUtil.isEmpty(s.toString())) {
                    tvRemarkCount.setText("" + s.toString().length());
                } else {
                    tvRemarkCount.setText("");
                }
            }
        });
    }

    /**
     * Fills the form from viperBean; only show and edit mode call it, and in those modes viperBean
     * is set.
     */
    private void bindView() {
        ImageLoaderManager.loadImage(this, viperBean.avatarUrl, ivUser);
        edUserName.setText(viperBean.trueName);
        tvNickName.setText(viperBean.nickName);
        // Without the "phone_protect" power the mobile number is shown through
        // StringUtil.protectPhone. getParamsMap maps that shown text back to the stored mobile.
        if (MyApplication.placeHasPower("phone_protect")) {
            edMobile.setText(viperBean.userMobile);
        } else {
            edMobile.setText(StringUtil.protectPhone(viperBean.userMobile));
        }
        // Gender "1" shows "男", and any other value, including "2", shows "女".
        tvSex.setText(viperBean.gender.equals("1") ? "男" : "女");
        tvBirthday.setText(viperBean.birthday);
        tvVipJoin.setText(viperBean.memorialDate);
        tvGuwen.setText(viperBean.adviserTrueName);
        tvSource.setText(viperBean.channelName);
        edRemark.setText(viperBean.remark);
        tvFaceStatus.setText(viperBean.faceVerify ? "已录入" : "未录入");
    }

    @Override
    public void onClick(View v) {
        // In show mode every row tap is ignored, which keeps the form read-only together with the
        // unfocusable fields.
        if (STATU_INDEX == SHOW) {
            return;
        }
        if (v.getId() == R.id.iv_user) {
            // The picked and clipped picture comes back in onActivityResult under
            // PictureSelectorHelper.REQUEST_CODE_PICK_PIC.
            pictureSelectorHelper.chooseClipPic(this, 1, 1, 1);
        } else if (v.getId() == R.id.layout_sex) {
            showSexDialog();
        } else if (v.getId() == R.id.layout_birthday) {
            showTimeSelectior();
        } else if (v.getId() == R.id.layout_vip_join) {
            showJoinVipSelectior();
        } else if (v.getId() == R.id.layout_guwen) {
            // The adviser and channel lists load lazily: if a list isn't loaded yet, the request
            // is sent with showPicker true so the picker opens when the data arrives; otherwise
            // the picker opens at once.
            if (guwenBeans == null || guwenBeans.isEmpty()) {
                getPlaceUserAdviserList(true);
            } else {
                showGuwen();
            }
        } else if (v.getId() == R.id.layout_source) {
            if (channelBeans == null || channelBeans.isEmpty()) {
                getPlaceUserChannelList(true);
            } else {
                showChannel();
            }
        }
    }

    private void showSexDialog() {
        // Only the chosen text is stored; getParamsMap later maps "女" to gender "2" and any other
        // text to "1".
        String[] items = {"女", "男"};
        CircleDialog.Builder builder = new CircleDialog.Builder()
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
                });
        builder.show(getSupportFragmentManager());
    }

    private void showTimeSelectior() {
        // Built on the first tap and reused afterwards; setYearLimt is called twice, and the later
        // value of 100 is the one left in force.
        if (dialog == null) {
            dialog = new DatePickDialog(this);
            dialog.setYearLimt(5);
            dialog.setTitle("选择时间");
            dialog.setType(DateType.TYPE_YMD);
            dialog.setMessageFormat("yyyy-MM-dd HH:mm");
            dialog.setOnChangeLisener(null);
            dialog.setYearLimt(100);
            dialog.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
            dialog.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    // The birthday is kept as yyyy-MM-dd text, which getParamsMap sends unchanged.
                    tvBirthday.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialog.show();
    }

    private void showJoinVipSelectior() {
        // Set up the same way as the birthday picker, but the chosen date goes to the join-date
        // field that getParamsMap requires.
        if (dialogJoinVip == null) {
            dialogJoinVip = new DatePickDialog(this);
            dialogJoinVip.setYearLimt(5);
            dialogJoinVip.setTitle("选择时间");
            dialogJoinVip.setType(DateType.TYPE_YMD);
            dialogJoinVip.setMessageFormat("yyyy-MM-dd HH:mm");
            dialogJoinVip.setOnChangeLisener(null);
            dialogJoinVip.setYearLimt(100);
            dialogJoinVip.setStartDate(DateUtil.String2Date(DateUtil.getNextDay("yyyy-MM-dd HH:mm:ss", 0)));
            dialogJoinVip.setOnSureLisener(new OnSureLisener() {
                @Override
                public void onSure(Date date) {
                    tvVipJoin.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                }
            });
        }
        dialogJoinVip.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of -2 from any child screen is passed up to this screen's caller, and this
        // screen closes before any request code is checked.
        if (resultCode == -2) {
            setResult(-2);
            finish();
            return;
        }
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            // The first selected item is used, with its compressed path preferred and its real
            // path as the fallback. The path is kept in imageUrl and uploaded only when saving.
            if (medias != null && medias.size() > 0) {
                LocalMedia media = medias.get(0);
                String path = media.getCompressPath();// 压缩后
                if (TextUtils.isEmpty(path)) {
                    path = media.getRealPath();// 原图
                }
                imageUrl = path;
                ImageLoaderManager.loadImage(this, path, ivUser);
            }
        } else if (requestCode == 10) {
            // The edit screen started from show mode returned RESULT_OK, so this show screen also
            // returns -1, which is RESULT_OK's value, and closes.
            if (resultCode == Activity.RESULT_OK) {
                setResult(-1);
                finish();
            }
        } else if (requestCode == 1002) {
            // Face enrollment returned RESULT_OK, so the flag and label are updated locally
            // without reloading the record; the next tap on the face row then shows the menu.
            if (resultCode == Activity.RESULT_OK) {
                viperBean.faceVerify = true;
                tvFaceStatus.setText("已录入");
            }
        }
    }

    /**
     * Builds the request map for add or edit, or shows a message and returns null when the name,
     * mobile or join date is empty; the checks stop at the first empty field.
     */
    private Map getParamsMap() {
        Map map = new HashMap();
        map.put("placeId", MyApplication.getPlaceId());
        // Only edit mode sends puserId, which goes with the edit endpoint chosen in addPlaceUser.
        if (STATU_INDEX == EDIT) {
            map.put("puserId", viperBean.puserId);
        }
        String trueName = edUserName.getText().toString();
        if (StringUtil.isEmpty(trueName)) {
            showMsg("请输入姓名");
            return null;
        }
        // realMobile restores the stored number when the masked text is unchanged, so saving a
        // record without the "phone_protect" power doesn't send the masked form.
        String mobile = realMobile(edMobile.getText().toString());
        if (StringUtil.isEmpty(mobile)) {
            showMsg("请输入手机号");
            return null;
        }
        String readyId = tvVipJoin.getText().toString();
        if (StringUtil.isEmpty(readyId)) {
            showMsg("请选择入会日期");
            return null;
        }
        map.put("trueName", trueName);
        map.put("mobile", mobile);
        map.put("memorialDate", readyId);
        // The gender text "女" becomes "2", and anything else, including an untouched empty field
        // in add mode, becomes "1".
        map.put("gender", tvSex.getText().equals("女") ? "2" : "1");
        map.put("birthday", tvBirthday.getText().toString());
        // With an adviser name shown and no picker choice, the record's own adviserId is kept;
        // with a picker choice, that staff id is sent. Picking "无归属" clears the name, so no
        // adviserId is sent at all.
        String adviserId = tvGuwen.getText().toString();
        if (!StringUtil.isEmpty(adviserId) && viperBean != null && mStaffBean == null) {
            map.put("adviserId", viperBean.adviserId);
        } else if (!StringUtil.isEmpty(adviserId) && mStaffBean != null) {
            map.put("adviserId", mStaffBean.id);
        }
        // When editing and the channel list was never loaded (it loads up front only in add mode),
        // the record's channelId is kept. Otherwise the shown name is looked up in the loaded
        // list, and a name not found there sends an empty channelId.
        String channel = tvSource.getText().toString();
        if (!StringUtil.isEmpty(channel) && viperBean != null && channelBeans == null) {
            map.put("channelId", viperBean.channelId);
        } else if (!StringUtil.isEmpty(channel)) {
            List<ChannelBean> channelBeans = this.channelBeans;
            if (channelBeans != null) {
                String channelId = "";
                for (ChannelBean bean : channelBeans) {
                    if (channel.equals(bean.channelName)) {
                        channelId = bean.id;
                        break;
                    }
                }
                map.put("channelId", channelId);
            }
        }
        map.put("remark", edRemark.getText().toString());
        // An edit without a new picture resends the current avatar; with a new picture,
        // addPlaceUser overwrites this key with the uploaded URL.
        if (viperBean != null && StringUtil.isEmpty(imageUrl)) {
            map.put("avatarUrl", viperBean.avatarUrl);
        }
        map.put("isGuest", isGuest);
        map.put("isExperience", "0");
        return map;
    }

    /**
     * Returns the stored mobile only when a record exists, the place lacks "phone_protect", and
     * the text equals the masked form of that record's number; any other text, such as a newly
     * typed number, comes back unchanged.
     */
    private String realMobile(String text) {
        if (viperBean != null && !MyApplication.placeHasPower("phone_protect")
                && text.equals(StringUtil.protectPhone(viperBean.userMobile))) {
            return viperBean.userMobile;
        }
        return text;
    }

    private void upPic(boolean sendCard) {
        // The upload is keyed by a generated file name, and the same key finds the uploaded URL in
        // the success results before the save continues.
        Map<String, String> paths = new HashMap<>();
        String keyName = MBitmapUtil.generateFileName();
        paths.put(keyName, imageUrl);
        QNImage.shared().uploadImages(this, paths, false, new QNImageHandler() {
            @Override
            public void success(Map<String, String> results) {
                addPlaceUser(results.get(keyName), sendCard);
            }
        });
    }

    /**
     * 保存编辑或新增会员/访客
     */
    private void addPlaceUser(String avatarUrl, boolean sendCard) {
        // The params are rebuilt here, after any upload, so they match the form as it is at this
        // moment.
        Map params = getParamsMap();
        if (params == null) {
            return;
        }
        // An empty avatarUrl leaves whatever getParamsMap set; a non-empty one replaces it.
        if (!StringUtil.isEmpty(avatarUrl)) {
            params.put("avatarUrl", avatarUrl);
        }
        // The endpoint follows the mode: edit calls editPlaceUser and add calls addPlaceUser. The
        // steps below run only when retCode is "200" and retData is present.
        NetTools.shared().post(this, STATU_INDEX == EDIT ? "placeUser.editPlaceUser" : "placeUser.addPlaceUser", params, null, false, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // Card issuing needs both the "send_vip_card" power and a non-empty
                        // puserId in retData. Without the power a message is shown, and in either
                        // failing case the screen returns -1 and closes, as after a plain save.
                        if (sendCard) {
                            String puserId = response.getJSONObject("retData").getString("puserId");
                            boolean hasPower = MyApplication.placeHasPower("send_vip_card");
                            boolean canSend = false;
                            if (hasPower) {
                                canSend = true;
                            } else {
                                showMsg("无发卡权限");
                            }
                            if (!StringUtil.isEmpty(puserId) && canSend) {
                                canSend = true;
                            } else {
                                canSend = false;
                            }
                            if (!canSend) {
                                setResult(-1);
                                finish();
                                return;
                            }
                            // A new ViperBean carrying only puserId and trueName goes to the card
                            // type list, and this screen stays open after starting it.
                            ViperBean viperBean = new ViperBean();
                            viperBean.puserId = puserId;
                            viperBean.trueName = edUserName.getText().toString();
                            Intent intent = new Intent(ViperMsgActivity.this, CardTypeListActivity.class);
                            intent.putExtra("isSelectAndGoSend", true);
                            intent.putExtra("viper", viperBean);
                            startActivity(intent);
                        } else {
                            setResult(-1);
                            finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取顾问列表
     */
    private void getPlaceUserAdviserList(boolean showPicker) {
        // The keyword is empty; showPicker true means the request came from a row tap, so the
        // picker opens once the data arrives.
        Map params = new HashMap();
        params.put("keyword", "");
        NetTools.shared().post(this, "place.getCoachList", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                // The server list is parsed first, so the sentinel appended below always ends up
                // as the last picker row.
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        guwenBeans = (List<StaffBean>) JSON.parseArray(response.getString("retData"), StaffBean.class);
                        // The sentinel entry has id "0" and the name "无归属"; showGuwen treats
                        // picking it as clearing the adviser.
                        StaffBean staffBean = new StaffBean();
                        staffBean.trueName = "无归属";
                        staffBean.id = "0";
                        guwenBeans.add(staffBean);
                        if (showPicker) {
                            showGuwen();
                        }
                    }
                }
            }
        });
    }

    /**
     * 删除会员或访客
     */
    private void removePlaceUser() {
        Map params = new HashMap();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", viperBean.puserId);
        // rmType is "3" for visitors and "2" otherwise; this value is the only request field that
        // differs between the two flows.
        params.put("rmType", isGuest.equals(VISITOR) ? "3" : "2");
        NetTools.shared().post(this, "placeUser.removePlaceUser", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // On success, the matching list screen starts with
                        // FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above it, this one
                        // included, when that screen is already in the task.
                        if (isGuest.equals(VISITOR)) {
                            Intent intent = new Intent(ViperMsgActivity.this, NewVisitorActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ViperMsgActivity.this, ViperListActivityKT.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取用户渠道来源
     */
    private void getPlaceUserChannelList(boolean showPicker) {
        // Sends no params; with showPicker false the list is only kept for later taps.
        NetTools.shared().post(this, "placeUser.getPlaceUserChannelList", null, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        // Each load replaces the whole list, and showChannel and getParamsMap read
                        // it directly.
                        channelBeans = (List<ChannelBean>) JSON.parseArray(response.getString("retData"), ChannelBean.class);
                        if (showPicker) {
                            showChannel();
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks which places a mobile already belongs to and shows or hides the warning banner;
     * failures and non-200 codes leave the banner as it was.
     */
    private void getUserPlaceList(String msg) {
        Map params = new HashMap();
        params.put("mobile", msg);
        NetTools.shared().post(this, "placeUser.checkPlaceUser", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        List<PlaceBean> beans = JSON.parseArray(response.getString("retData"), PlaceBean.class);
                        if (beans != null && beans.size() > 0) {
                            // Each place name gets a trailing space; for example, places A and B
                            // give "用户同时在 A B 存在".
                            String placeNames = "";
                            for (PlaceBean bean : beans) {
                                placeNames += bean.placeName + " ";
                            }
                            String text = "用户同时在 " + placeNames + "存在";
                            tvMsg.setText(text);
                            layoutMsg.setVisibility(View.VISIBLE);
                        } else {
                            layoutMsg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on first use and reused; its rows are rebuilt from channelBeans on every show.
     */
    PickerWindow channelPicker;

    /**
     * 展示来源选择
     */
    private void showChannel() {
        if (channelPicker == null) {
            channelPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int position) {
                    tvSource.setText(text);
                }
            });
        }
        ArrayList<String> s = new ArrayList<>();
        // Called only once the list is loaded; the rows follow channelBeans order, and only the
        // chosen name is stored, which getParamsMap maps back to an id.
        for (ChannelBean bean : channelBeans) {
            s.add(bean.channelName);
        }
        channelPicker.showData(s);
    }

    /**
     * 显示顾问选择列表
     */
    private void showGuwen() {
        // The picked position indexes guwenBeans directly, so the rows built below must keep the
        // list's order.
        if (guwenPicker == null) {
            guwenPicker = new PickerWindow(this, new PickerWindow.OnTextSelectedListener() {
                @Override
                public void onTextSelected(String text, int position) {
                    mStaffBean = guwenBeans.get(position);
                    // Picking the "无归属" entry still stores it in mStaffBean but clears the name,
                    // which makes getParamsMap send no adviserId.
                    if (mStaffBean.id.equals("0")) {
                        tvGuwen.setText("");
                        return;
                    }
                    tvGuwen.setText(mStaffBean.trueName);
                }
            });
        }
        ArrayList<String> s = new ArrayList<>();
        for (StaffBean bean : guwenBeans) {
            s.add(bean.trueName);
        }
        guwenPicker.showData(s);
    }

    private void deleteMemberFaceData() {
        Map params = new HashMap();
        // Face data is removed by mobile; on retCode "200" the flag and label flip locally, so the
        // next tap on the face row goes straight to enrollment.
        params.put("userMobile", viperBean.userMobile);
        NetTools.shared().post(this, "place.accesscontrol.userRemoveFace", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(int sCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    viperBean.faceVerify = false;
                    tvFaceStatus.setText("未录入");
                }
            }
        });
    }

    /**
     * Sends an empty request and hides the face row when either "orgOpen" or "deviceOpen" is "0";
     * until the reply arrives, the row keeps its layout visibility.
     */
    private void getAccesscontrolDetail() {
        Map params = new HashMap();
        NetTools.shared().post(this, "place.accesscontrol.detail", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(int sCode, JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    JSONObject data = response.getJSONObject("retData");
                    String orgOpen = data.getString("orgOpen");
                    String deviceOpen = data.getString("deviceOpen");
                    if (orgOpen.equals("0") || deviceOpen.equals("0")) {
                        layoutUserFace.setVisibility(View.GONE);
                    } else {
                        layoutUserFace.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Sends the role code chosen by the caller for this record; on success it moves with
     * FLAG_ACTIVITY_CLEAR_TOP to the list matching the record's current flow, as removePlaceUser
     * does.
     */
    private void setRole(String role) {
        Map params = new HashMap();
        params.put("puserId", viperBean.puserId);
        params.put("userRole", role);
        NetTools.shared().post(this, "placeUser.setRole", params, null, true, new FastResponseHandler() {
            @Override
            public void onFailure(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(int sCode, com.alibaba.fastjson.JSONObject response) {
                if (response.getString("retCode").equals("200")) {
                    if (response.containsKey("retData")) {
                        if (isGuest.equals(VISITOR)) {
                            Intent intent = new Intent(ViperMsgActivity.this, NewVisitorActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(ViperMsgActivity.this, ViperListActivityKT.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }
}
