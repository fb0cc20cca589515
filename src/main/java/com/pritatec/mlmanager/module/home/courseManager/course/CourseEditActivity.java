/*
 * Creates or edits one course and saves it to the server. When the starting intent carries a
 * serialized "bean", onCreate fills the form through bindData and runs in edit mode; otherwise it
 * starts a blank course of the "courseType" extra. Taps open dialogs or child activities, and
 * onActivityResult copies their results into the shared fields coachIds, labels, aCardList and
 * courseBean. Saving runs in this order: onRightTextClick, then getCourseBean (copies the form and
 * validates it), then addCourse (permission check and optional schedule-sync prompt), then
 * buildRequestData (builds params and uploads a locally picked cover first), then
 * requestAddOrEditProductNext, which posts the add or edit call and finishes with RESULT_OK.
 */
package com.pritatec.mlmanager.module.home.courseManager.course;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.CourseBean;
import com.pritatec.mlmanager.bean.CourseTypeBean;
import com.pritatec.mlmanager.bean.EvaluateBean;
import com.pritatec.mlmanager.bean.LabelBean;
import com.pritatec.mlmanager.bean.StaffBean;
import com.pritatec.mlmanager.customview.MRelativeLayout;
import com.pritatec.mlmanager.customview.MTextView;
import com.pritatec.mlmanager.customview.SimpleTextChangedListener;
import com.pritatec.mlmanager.customview.StarLayout;
import com.pritatec.mlmanager.customview.VisibilityAnimatorLayout;
import com.pritatec.mlmanager.dialog.SelectCourseTypeDialog;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.cardType.CourseChooseCardActivity;
import com.pritatec.mlmanager.module.home.evaluate.EvaluateDetailActivityV2;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseEditActivity extends BaseActivity implements View.OnClickListener {
    /**
     * add 表示 classstatu的值
     */
    public int STATU_INDEX = 1;
    public static final int ADD = 1;
    public static final int EDIT = 2;

    /**
     * Result codes for the child activities, dispatched by the switch in onActivityResult; the
     * picture picker's code is checked before that switch.
     */
    public static final int REQUEST_CARD_CHOOSE = 13;
    public static final int REQUEST_COVER_CHOOSE = 110;
    public static final int REQUEST_COACH_CHOOSE = 10;
    public static final int REQUEST_LABEL_CHOOSE = 11;
    public static final int REQUEST_COLOR_CHOOSE = 12;
    public static final int REQUEST_BG_CHOOSE = 15;
    public static final int REQUEST_SUMMARY = 14;//课程简介
    private EditText edCoursePrice;
    private EditText edCourseTime;
    private EditText edPeopleLimit;
    private EditText edCancelTimeLimit;
    private EditText edPeopleCount;
    private EditText edCourseName;
    private VisibilityAnimatorLayout layoutCoursePrice;
    private ImageView ivCover, ivBg;
    private PictureSelectorHelper temp;
    private LinearLayout layoutTeacher;
    private TextView tvCourseTecaher;
    private GridLayout layoutCourseTag;
    private TextView edCourseSummary;//课程简介
    private TextView tvLabelTip;
    private TextView tvTitleQty, tvTitleTime;
    private MRelativeLayout layoutLabel;

    private View tvCourseColor;
    private RelativeLayout layoutOneToMany;
    private SwitchCompat switchOneToMany, switchCoursePrice;

    private StarLayout layoutStar;
    private TextView tvCard;
    private RelativeLayout layoutPeopleLimit, layoutCanceltimeLimit, layoutCourseBg,
            layoutPeopleNum, layoutHomeShow;
    private ImageView ivCoverDel, ivBgDel;
    private TextView tvPeopleLimit;
    private MTextView tvDel;
    private LinearLayout layoutType;
    private MRelativeLayout layoutEva, layoutColor, layoutLimit;
    private RelativeLayout layoutCourseCover;
    private TextView tvCourseType, edCourseEva, tvHomeShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_edit);
        // initView runs while courseBean is still null; its click handlers only read courseBean
        // when they fire, by which point the lines below have set it.
        initView();
        courseBean =(CourseBean) this.getIntent().getSerializableExtra("bean");
        if (courseBean != null) {
            isEdit = true;
            bindData(courseBean);
            // The change watchers are attached only in edit mode and only after bindData, so the
            // setText calls that load the course do not mark the form changed; isChangeData later
            // decides whether the schedule-sync prompt appears.
            edCourseTime.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            edPeopleCount.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            tvPeopleLimit.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            edPeopleLimit.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            edCancelTimeLimit.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            edCoursePrice.addTextChangedListener(new SimpleTextChangedListener() {
                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    isChangeData = true;
                }
            });
            // Added after bindData has set the stored difficulty, so only a user change to the
            // stars counts as an edit.
            starLayout.setOnChangeLevelListener(new StarLayout.OnChangeLevelListener() {
                @Override
                public void onChangeLevel(int level) {
                    isChangeData = true;
                }
            });
            initTitleAndRightText("编辑课程", "保存");
            STATU_INDEX = CourseEditActivity.EDIT;
            // Seeds the card list from the stored course, so saving without reopening the card
            // chooser keeps the existing cards; courseBean.cardList must be non-null here.
            aCardList.addAll(courseBean.cardList);
            // courseBean.courseType must be non-null. A course of the coach type hides labels,
            // background and color and offers the one-to-many switch instead.
            if (courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH)) {
                layoutLabel.setVisibility(View.GONE);
                layoutCourseBg.setVisibility(View.GONE);
                layoutColor.setVisibility(View.GONE);
                layoutOneToMany.setVisibility(View.VISIBLE);
                
                try {
                    // A stored capacity above 1 marks a one-to-many course, e.g. "4" turns the
                    // switch on and "1" leaves it off; a non-numeric value throws, is printed, and
                    // leaves the switch off. setChecked fires the switch listener in initView,
                    // which runs the VIP check.
                    int num = Integer.valueOf(courseBean.peopleNum);
                    if (num > 1) {
                        switchOneToMany.setChecked(true);
                    }
               
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Applies the row visibility that matches the switch state.
                setSwitchOneToMany();
            } else {
                layoutLabel.setVisibility(View.VISIBLE);
                layoutPeopleNum.setVisibility(View.VISIBLE);
                layoutLimit.setVisibility(View.VISIBLE);
                layoutOneToMany.setVisibility(View.GONE);
            }
            Log.e("", "onCreate: ");
            // The type of an existing course is fixed: tapping the row only shows a message, and
            // the selector arrow is hidden.
            layoutType.setOnClickListener(v -> {
                showMsg("不能修改课程类型");
            });
            findViewById(R.id.iv_type).setVisibility(View.GONE);
        } else {
            initTitleAndRightText("新增课程", "保存");
            // The lookup's callback compares each type against courseBean.courseType when the
            // response arrives; that field is set a few lines below.
            getCourseTypeList();
            if (courseBean == null) {
                courseBean = new CourseBean();
            }

            String type = this.getIntent().getStringExtra("courseType");
          
            // A missing or empty "courseType" extra falls back to "1".
            if (StringUtil.isEmpty(type)) {
                type = "1";
            }
    
            courseBean.courseType = type;
            // New courses start as shown on the home page, using the same "1"/"0" values that
            // showHomeShowDialog writes.
            courseBean.isHomeShow = "1";
            if (type.equals(MyApplication.COURSE_TYPE_COACH)) {
                layoutLabel.setVisibility(View.GONE);
                layoutOneToMany.setVisibility(View.VISIBLE);
                setSwitchOneToMany();
                layoutCourseBg.setVisibility(View.GONE);
                layoutColor.setVisibility(View.GONE);
            } else {
                layoutPeopleNum.setVisibility(View.VISIBLE);
                layoutLimit.setVisibility(View.VISIBLE);
                layoutOneToMany.setVisibility(View.GONE);
            }
            // A new course has no id yet, so evaluations and deletion are hidden; the type row
            // stays selectable through onClick.
            layoutEva.setVisibility(View.GONE);
            tvDel.setVisibility(View.GONE);
            layoutType.setOnClickListener(this);
        }
    }

    /**
     * Fetches the displayed course types and shows the title of the first one whose type equals
     * courseBean.courseType; if nothing matches, or retCode is not "200", the type label is left
     * unchanged.
     */
    private void getCourseTypeList() {

        Map<String, String> params = new HashMap<>();
        params.put("isDisplay", "1");

        NetTools.shared().post(CourseEditActivity.this, "course.getCourseTypeList", params, null, true,
                new FastResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            List<CourseTypeBean> list = CourseTypeBean.arrayFromData(response.getString("retData"));
                            for (CourseTypeBean bean : list) {
                                if (bean.type.equals(courseBean.courseType)) {
                                    tvCourseType.setText(bean.title);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        // Only the failure path stops the loading indicator here.
                        stopLoading();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void initView() {

        tvDel = findViewById(R.id.tv_del);
        // The delete button is hidden in add mode, so removeCourse only runs for a course that
        // already has an id.
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("删除此课程？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                removeCourse();
                            }
                        })
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
            }
        });
        layoutEva = findViewById(R.id.layout_eva);
        edCourseEva = findViewById(R.id.ed_course_eva);
        // Picker helper for the cover; the chosen picture comes back through REQUEST_CODE_PICK_PIC
        // in onActivityResult.
        temp = PictureSelectorHelper.getInstance(this);
        layoutHomeShow = findViewById(R.id.layout_home_show);
        layoutCourseCover = findViewById(R.id.layout_course_cover);
        ivCover = findViewById(R.id.iv_cover);
        ivCoverDel = findViewById(R.id.iv_cover_del);
        ivCoverDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the local picked path and the stored URL, so buildRequestData skips
                // the upload and sends an empty listImgUrl.
                ivCover.setImageResource(R.drawable.default_mili_5_2);
                ivCoverDel.setVisibility(View.GONE);
                courseBean.coverImagePath = "";
                courseBean.listImgUrl = "";
                isChangeData = true;
            }
        });
        tvHomeShow = findViewById(R.id.tv_home_show);
        //课程背景
        layoutCourseBg = findViewById(R.id.layout_course_bg);
        layoutLimit = findViewById(R.id.layout_limit);
        layoutLimit.setOnClickListener(this);
        tvPeopleLimit = findViewById(R.id.tv_people_limit);
        layoutPeopleLimit = findViewById(R.id.layout_people_limit);
        edPeopleLimit = findViewById(R.id.ed_people_limit);
        layoutCanceltimeLimit = findViewById(R.id.layout_canceltime_limit);
        edCancelTimeLimit = findViewById(R.id.ed_cancel_time_limit);
        layoutPeopleNum = findViewById(R.id.layout_people_num);
        edCourseName = findViewById(R.id.ed_course_name);
        tvCourseType = findViewById(R.id.tv_course_type);
        layoutType = findViewById(R.id.layout_type);
        tvCourseTecaher = findViewById(R.id.tv_course_tecaher);
        layoutTeacher = findViewById(R.id.layout_teacher);
        layoutTeacher.setOnClickListener(this);
        layoutCourseTag = findViewById(R.id.layout_course_tag);
        tvLabelTip = findViewById(R.id.tv_label_tip);
        layoutLabel = findViewById(R.id.layout_label);
        layoutLabel.setOnClickListener(this);
        tvTitleTime = findViewById(R.id.tv_title_time);
        edCourseTime = findViewById(R.id.ed_course_time);
        tvTitleQty = findViewById(R.id.tv_title_qty);
        edPeopleCount = findViewById(R.id.ed_people_count);
        tvCourseColor = findViewById(R.id.tv_course_color);
        layoutColor = findViewById(R.id.layout_color);
        layoutColor.setOnClickListener(this);
        layoutStar = findViewById(R.id.layout_star);
        edCourseSummary = findViewById(R.id.ed_course_summary);
        // layoutSummary is declared with the later fields; tapping it opens the text input screen
        // for the summary.
        layoutSummary = findViewById(R.id.layout_summary);
        layoutSummary.setOnClickListener(this);
        // starLayout and layoutStar refer to the same view; starLayout is the one that the save
        // and change tracking use.
        starLayout = findViewById(R.id.layout_star);
        // New courses default to difficulty 3; bindData overwrites this with the stored level.
        starLayout.setLevel(3);
        tvCard = findViewById(R.id.tv_card);
        layoutOneToMany = findViewById(R.id.layout_one_to_many);
        switchOneToMany = findViewById(R.id.switch_one_to_many);
        // In a shop where MyApplication.isVipShop() is false, any toggle shows the VIP prompt and
        // forces the switch off. Otherwise the change is recorded and the capacity and limit rows
        // are updated to match.
        switchOneToMany.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!MyApplication.isVipShop()) {
                MyApplication.app.showVipMsg("一对多私教设置");
                switchOneToMany.setChecked(false);
                return;
            }
            isChangeData = true;
            setSwitchOneToMany();
        });
        findViewById(R.id.layout_card).setOnClickListener(this);
        ivBg = findViewById(R.id.iv_bg);
        ivBgDel = findViewById(R.id.iv_bg_del);
        // Clearing the background sends an empty bgImgUrl on save.
        ivBgDel.setOnClickListener(v -> {
            ivBg.setImageResource(R.drawable.default_mili_5_2);
            ivBgDel.setVisibility(View.GONE);
            isChangeData = true;
            courseBean.bgImgUrl = "";
        });
        layoutCourseBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpCourseBgVC();
            }
        });
        layoutHomeShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomeShowDialog();
            }
        });
        layoutCourseCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picture picker for the cover with the arguments 1, 16 and 9.
                temp.chooseClipPic(CourseEditActivity.this, 1, 16, 9);
            }
        });
        layoutEva.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the evaluation detail for this course, passing its id and name and
                // flagging the request as a course.
                Intent intent = new Intent(CourseEditActivity.this, EvaluateDetailActivityV2.class);
                EvaluateBean bean = new EvaluateBean();
                bean.isCourse = true;
                bean.diaplayTitle = courseBean.courseName;
                bean.requestId = courseBean.id;
                intent.putExtra("detail", bean);
                pushNext(intent);
            }
        });

        switchCoursePrice = findViewById(R.id.switch_course_price);
        layoutCoursePrice = findViewById(R.id.layout_course_price);
        edCoursePrice = findViewById(R.id.ed_course_price);
        
        switchCoursePrice.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Ignores changes that were not made by a press, such as bindData's setChecked, so
            // loading a course neither triggers the VIP prompt nor marks the form changed.
            if (!buttonView.isPressed()) return;
            // A shop that is not VIP may turn the price switch off but not on.
            if (!MyApplication.isVipShop() && isChecked) {
                MyApplication.app.showVipMsg(
                        getString(R.string.noCardReservationPrice));
                switchCoursePrice.setChecked(false);
                return;
            }
            if (switchCoursePrice.isChecked()) {
                // Expands the price row to a 50dp height; turning the switch off hides it again.
                layoutCoursePrice.setVisible(true, SizeUtils.dp2px(50));
            } else {
                layoutCoursePrice.setGone(true);
            }
            isChangeData = true;
        });
        
    }

    /**
     * Sets the capacity and limit rows for the one-to-many switch. When it is on, the two limit
     * detail rows appear only while the limit label reads "限制". When it is off, all four rows are
     * hidden, whatever the limit choice is.
     */
    private void setSwitchOneToMany() {
        if (switchOneToMany.isChecked()) {
            layoutPeopleNum.setVisibility(View.VISIBLE);
            layoutLimit.setVisibility(View.VISIBLE);
            if (tvPeopleLimit.getText().toString().equals("限制")) {
                layoutPeopleLimit.setVisibility(View.VISIBLE);
                layoutCanceltimeLimit.setVisibility(View.VISIBLE);
            } else {
                layoutPeopleLimit.setVisibility(View.GONE);
                layoutCanceltimeLimit.setVisibility(View.GONE);
            }
        } else {
            layoutPeopleNum.setVisibility(View.GONE);
            layoutLimit.setVisibility(View.GONE);
            layoutPeopleLimit.setVisibility(View.GONE);
            layoutCanceltimeLimit.setVisibility(View.GONE);
        }
    }

    /**
     * The chosen background URL returns in the "bg" extra under REQUEST_BG_CHOOSE.
     */
    private void jumpCourseBgVC() {
        Intent intent = new Intent(this, CourseImageListActivity.class);
        startActivityForResult(intent, REQUEST_BG_CHOOSE);
    }

    /**
     * A bottom sheet for home-page display: position 0 ("展示") stores isHomeShow "1" and position 1
     * stores "0". The choice is written straight into courseBean and does not set isChangeData.
     */
    private void showHomeShowDialog() {
        String[] strings = new String[]{"展示", "不展示"};
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.anim_bottom_enter_exit;
                    }
                })
                .setItems(strings, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvHomeShow.setText(strings[position]);
                        if (strings[position].equals("展示")) {
                            courseBean.isHomeShow = "1";
                        } else {
                            courseBean.isHomeShow = "0";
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
                })
                .show(getSupportFragmentManager());

    }

    /**
     * Label ids in the order chosen; serialized to JSON as labelIds on save.
     */
    private ArrayList<String> labels = new ArrayList<>();
    /**
     * Employee ids of the chosen coaches; filled by bindData or the coach chooser and sent as
     * coachData.
     */
    private ArrayList<String> coachIds = new ArrayList<>();
    /**
     * Cards that support this course; replaced wholesale by the card chooser result.
     */
    private ArrayList<CourseBean.CardListBean> aCardList = new ArrayList<>();
    private MRelativeLayout layoutSummary;
    StarLayout starLayout;
    /**
     * Working copy of the course; getCourseBean writes the form into it and buildRequestData reads
     * it back when building the request.
     */
    private CourseBean courseBean;
    private boolean isEdit = false;
    /**
     * Set by the watchers and by the image, switch and color actions; only consulted when isEdit
     * is true.
     */
    private boolean isChangeData = false;

    @Override
    protected void onRightTextClick(View view) {
        // Save aborts whenever validation fails. With no supporting cards, the user must confirm
        // before addCourse runs; the early return keeps addCourse from running twice.
        if (getCourseBean()) {
            if (courseBean.cardList.size() == 0) {
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("课程未添加支持卡,是否继续保存？")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addCourse();

                            }
                        })
                        .setNegative("取消", null)
                        .show(getSupportFragmentManager());
                return;
            }

            addCourse();
        }
    }

    @Override
    public void onClick(View v) {
        // Only reachable in add mode, because edit mode replaces the type row's listener.
        if (v.getId() == R.id.layout_type) {

            new SelectCourseTypeDialog(this, true, false, false, new SelectCourseTypeDialog.SelectCourseTypeDialogDelegate() {
                @Override
                public void onClickSelectCourseType(CourseTypeBean bean) {
                    tvCourseType.setText(bean.title);
                    courseBean.courseType = bean.type;
                    // Choosing a non-coach type shows the group fields (capacity, labels, limit,
                    // background, color) and restores the limit detail rows from the current limit
                    // label. Choosing the coach type hides those fields and leaves capacity and
                    // limit to the one-to-many switch.
                    if (!bean.type.equals(MyApplication.COURSE_TYPE_COACH)) {
                        layoutPeopleNum.setVisibility(View.VISIBLE);
                        layoutLabel.setVisibility(View.VISIBLE);
                        layoutLimit.setVisibility(View.VISIBLE);
                        layoutCourseTag.setVisibility(View.VISIBLE);
                        layoutCourseBg.setVisibility(View.VISIBLE);
                        layoutColor.setVisibility(View.VISIBLE);
                        layoutOneToMany.setVisibility(View.GONE);

                        if (tvPeopleLimit.getText().toString().equals("限制")) {
                            layoutPeopleLimit.setVisibility(View.VISIBLE);
                            layoutCanceltimeLimit.setVisibility(View.VISIBLE);
                        } else {
                            layoutPeopleLimit.setVisibility(View.GONE);
                            layoutCanceltimeLimit.setVisibility(View.GONE);
                        }
                    } else {
                        layoutLabel.setVisibility(View.GONE);
                        layoutCourseTag.setVisibility(View.GONE);
                        layoutCourseBg.setVisibility(View.GONE);
                        layoutColor.setVisibility(View.GONE);
                        layoutOneToMany.setVisibility(View.VISIBLE);
                        setSwitchOneToMany();
                    }
                }
            }).showDialog();

        } else if (v.getId() == R.id.layout_limit) {
            showLimitType();

        } else if (v.getId() == R.id.layout_teacher) {
            Intent intent = new Intent(this, CoachListActivity.class);
            // Passes the current coach ids so the chooser can preselect them.
            if (coachIds != null && coachIds.size() > 0) {
                intent.putExtra("selectedCoachIds", coachIds);
            }
            startActivityForResult(intent, REQUEST_COACH_CHOOSE);

        } else if (v.getId() == R.id.layout_label) {
            Intent intent = new Intent(this, LabelsActivity.class);
            ArrayList<String> selectedLabelIds = new ArrayList<>();
            selectedLabelIds.addAll(labels);
            // The current label ids go to the label screen under "labels".
            intent.putExtra("labels", labels);
            startActivityForResult(intent, REQUEST_LABEL_CHOOSE);

        } else if (v.getId() == R.id.layout_color) {
            Intent intent = new Intent(this, CourseColorsActivity.class);
            startActivityForResult(intent, REQUEST_COLOR_CHOOSE);
            isChangeData = true;
            
        } else if (v.getId() == R.id.layout_card) {
            Intent intent = new Intent(this, CourseChooseCardActivity.class);
            // In edit mode the chooser receives the current cards to preselect; in add mode it
            // gets only the ADD status.
            if (STATU_INDEX == EDIT) {
                intent.putExtra("status", CourseEditActivity.EDIT);
                intent.putExtra("cardList", aCardList);
            } else {
                intent.putExtra("status", CourseEditActivity.ADD);
            }
            startActivityForResult(intent, REQUEST_CARD_CHOOSE);

        } else if (v.getId() == R.id.layout_summary) {
            Intent intent = new Intent(this, InputActivity.class);
            intent.putExtra("title", "课程简介");
            intent.putExtra("content", edCourseSummary.getText().toString());
            // Opens the shared text input screen with the current summary and a limit of 800; the
            // text returns as "inputStr".
            intent.putExtra("limit", 800);
            startActivityForResult(intent, REQUEST_SUMMARY);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the current selections stay.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
                List<LocalMedia> mediaList = PictureSelector.obtainSelectorList(data);
                if (mediaList != null && mediaList.size() > 0) {
                    LocalMedia media = mediaList.get(0);
                    // Uses the compressed file when one exists, else the original path. The path
                    // is stored as coverImagePath and uploaded only when the form is saved.
                    String path1 = media.getCompressPath();
                    if (TextUtils.isEmpty(path1)) {
                        path1 = media.getRealPath();
                    }
                    courseBean.coverImagePath = (path1);
                    ImageLoaderManager.loadImage(this, path1, ivCover);
                    if (!StringUtil.isEmpty(path1)) {
                        ivCoverDel.setVisibility(View.VISIBLE);
                        isChangeData = true;
                    }
                }

                return;
            }
            switch (requestCode) {
                case REQUEST_COACH_CHOOSE:
                    String tag;
                    // The ids are cleared before the result is checked, so an empty or missing
                    // list leaves no coaches and getCourseBean then refuses to save.
                    coachIds.clear();
                    ArrayList<StaffBean> staffBeans = (ArrayList<StaffBean>) data.getSerializableExtra("coachList");
                    if (staffBeans != null && staffBeans.size() > 0) {
                        // Builds the coach names one per line and the matching ids, e.g. two staff
                        // A and B give "A\nB" and [idA, idB].
                        tag = staffBeans.get(0).trueName;
                        coachIds.add(staffBeans.get(0).employeId);
                        if (staffBeans.size() > 1) {
                            for (int i = 1; i < staffBeans.size(); i++) {
                                tag += "\n" + staffBeans.get(i).trueName;
                                coachIds.add(staffBeans.get(i).employeId);
                            }
                        }
                        tvCourseTecaher.setText(tag);
                    }

                    break;

                case REQUEST_LABEL_CHOOSE:
                    ArrayList<LabelBean.ChildListBean> labelList = (ArrayList<LabelBean.ChildListBean>) data.getSerializableExtra("beans");
                    // Rebuilds the tag views and the label ids from scratch, so deselected labels
                    // disappear; the hint is hidden even when the list is empty.
                    layoutCourseTag.removeAllViews();
                    labels.clear();
                    if (labelList != null && labelList.size() > 0) {
                        for (LabelBean.ChildListBean bean : labelList) {
                            RelativeLayout layout_label = (RelativeLayout) getLayoutInflater().inflate(
                                    R.layout.textview_tag, null);
                            TextView tvLabel = layout_label.findViewById(R.id.tv_label);
                            tvLabel.setText(bean.lableName);
                            layoutCourseTag.addView(layout_label);
                            labels.add(bean.id);
                        }

                    }
                    findViewById(R.id.tv_label_tip).setVisibility(View.GONE);
                    break;

                case REQUEST_COLOR_CHOOSE:
                    // The color arrives without "#" and is stored as the tag without it, whereas
                    // bindData stores the tag with "#"; getCourseBean reads the tag as
                    // courseColor.
                    String color = data.getStringExtra("color");
                    if (!StringUtil.isEmpty(color)) {
                        tvCourseColor.setBackgroundColor(Color.parseColor("#" + color));
                        tvCourseColor.setTag(color);
                        findViewById(R.id.tv_color_tip).setVisibility(View.GONE);
                    }
                    break;


                case REQUEST_CARD_CHOOSE:
                    // Replaces the whole card list with the chooser's result and lists the card
                    // names one per line, without the stop-sale suffix that bindData adds.
                    aCardList = (ArrayList<CourseBean.CardListBean>) data.getSerializableExtra("cardList");
                    if (aCardList != null && aCardList.size() > 0) {
                        String cards = aCardList.get(0).cardName;
                        if (aCardList.size() > 1) {
                            for (int i = 1; i < aCardList.size(); i++) {
                                cards += "\n" + aCardList.get(i).cardName;
                            }

                        }
                        tvCard.setText(cards);
                    }
                    break;
                case REQUEST_SUMMARY:
                    String content = data.getStringExtra("inputStr");
                    edCourseSummary.setText(content);
                    break;

                case REQUEST_BG_CHOOSE:
                    // An empty result leaves the current background unchanged.
                    String bg = data.getStringExtra("bg");
                    if (!StringUtil.isEmpty(bg)) {
                        courseBean.bgImgUrl = bg;
                        ImageLoaderManager.loadImage(CourseEditActivity.this, bg, ivBg);
                        isChangeData = true;
                        ivBgDel.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * A bottom sheet for the attendance limit. The label text it sets ("限制" or "不限制") is what
     * setSwitchOneToMany, getCourseBean and buildRequestData later check, and it also shows or
     * hides the two limit input rows.
     */
    private void showLimitType() {
        String[] strings = new String[]{"限制", "不限制"};
        new CircleDialog.Builder()
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        params.animStyle = R.style.anim_bottom_enter_exit;
                    }
                })
                .setItems(strings, new OnLvItemClickListener() {
                    @Override
                    public boolean onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tvPeopleLimit.setText(strings[position].equals("限制") ? "限制" : "不限制");
                        layoutCanceltimeLimit.setVisibility(strings[position].equals("限制") ? View.VISIBLE : View.GONE);
                        layoutPeopleLimit.setVisibility(strings[position].equals("限制") ? View.VISIBLE : View.GONE);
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


    /**
     * Copies every form field into courseBean first, then validates them in order and returns
     * false at the first failure after showing its message. A true result means the course has a
     * name, at least one coach and a lesson time, plus any price, capacity, color and limit fields
     * that the current options require.
     */
    private boolean getCourseBean() {
        courseBean.courseName = (edCourseName.getText().toString());
        courseBean.labelIds = JSON.toJSONString(labels);
        courseBean.lessonTime = edCourseTime.getText().toString();
        courseBean.peopleNum = edPeopleCount.getText().toString();
        courseBean.courseDifficult = "" + starLayout.getLevel();
        courseBean.courseColor = (String) tvCourseColor.getTag();
        courseBean.coachData = JSON.toJSONString(coachIds);
        courseBean.courseExplain = edCourseSummary.getText().toString();
        courseBean.cardList = aCardList;
        if (StringUtil.isEmpty(courseBean.courseName)) {
            showMsg("请填写课程名称");
            return false;
        }
        if (coachIds.isEmpty()) {
            showMsg("请选择教练");
            return false;
        }
        // With the price switch on, the price is required and must be at least 0.01, e.g. "0.005"
        // is rejected and "9.9" accepted. With it off, an empty price is sent.
        if (switchCoursePrice.isChecked()) {
            String priceString = edCoursePrice.getText().toString().trim();
            if (StringUtil.isEmpty(priceString)) {
                showMsg("请填写" + getString(R.string.noCardReservationPrice));
                return false;
            }
            if (StringUtil.priceStringToDouble(priceString) < 0.01) {
                showMsg(getString(R.string.noCardReservationPrice) + "不能低于0.01元");
                return false;
            }
            courseBean.coursePrice = priceString;
        } else {
            courseBean.coursePrice = "";
        }
        
        if (StringUtil.isEmpty(courseBean.lessonTime)) {
            showMsg("请填写课程时长");
            return false;
        }

        // Capacity is required for every type except the coach type.
        if (!courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH) && StringUtil.isEmpty(courseBean.peopleNum)) {
            showMsg("请填写容纳人数");
            return false;
        }

        // A one-to-many course needs more than one seat, e.g. "1" is rejected and "2" accepted; a
        // value that is not an integer passes this check.
        if (switchOneToMany.isChecked()) {
            if (StringUtil.isEmpty(courseBean.peopleNum)) {
                showMsg("请填写容纳人数");
                return false;
            } else {
                try {
                    int num = Integer.valueOf(courseBean.peopleNum);
                    if (num <= 1) {
                        showMsg("容纳人数必须大于1");
                        return false;
                    }
                } catch (Exception e) {
                }
            }
        }

        // Only non-coach courses need a color.
        if (!courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH) && StringUtil.isEmpty(courseBean.courseColor)) {
            showMsg("请选择课程颜色");
            return false;
        }
        // The limit inputs are required when the limit is on, except for a coach course without
        // one-to-many, where buildRequestData sends zeros instead.
        if (tvPeopleLimit.getText().toString().equals("限制")) {
            if (courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH) && !switchOneToMany.isChecked()) {

            } else {
                if (StringUtil.isEmpty(edPeopleLimit.getText().toString())) {
                    showMsg("请输入预约人数到几人开课");
                    return false;
                }
                if (StringUtil.isEmpty(edCancelTimeLimit.getText().toString())) {
                    showMsg("请输入人数不足提前多久取消");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Deletes the course by id for the current place. On retCode "200" it returns to the course
     * list with CLEAR_TOP, removing the activities above that list from the stack; on any other
     * outcome it does nothing visible.
     */
    private void removeCourse() {
        Map<String, String> params = new HashMap<>();
        params.put("placeId", MyApplication.getPlaceId());
        params.put("courseId", courseBean.id);

        NetTools.shared().post(this, "course.removeCourse", params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            Intent intent = new Intent(CourseEditActivity.this, AllCourseActivityKT.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                    }
                });
    }

    /**
     * True only for an existing course that the user changed; a new course never gets the
     * schedule-sync prompt.
     */
    private boolean isChangeSyncData() {
        if (!isEdit) return false;
        return isChangeData;
    }

    /**
     * Requires the place's "course" permission. For an edited course with changes, the user
     * decides whether the change is also applied to the existing schedule, and either answer
     * saves.
     */
    private void addCourse() {
        if (MyApplication.placeHasPower("course")) {

            if (isChangeSyncData()) {
                new CircleDialog.Builder()
                        .setTitle("提示")
                        .setWidth(0.7f)
                        .setText("是否将修改后的内容同步至排课表?")
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //是否把课程改变同步到 排课表上
                                buildRequestData(true);

                            }
                        })
                        .setNegative("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                buildRequestData(false);
                            }
                        })
                        .show(getSupportFragmentManager());
            } else {
                buildRequestData(false);
            }
        } else {
            showAlert("无编辑课程权限");
        }

    }

    /**
     * Builds the request from courseBean, which getCourseBean filled just before. isSyncSchedule
     * is added only when it is true, and courseId only for an existing course, which also selects
     * the edit endpoint later.
     */
    private void buildRequestData(boolean isSyncSchedule) {
        Map<String, String> params = new HashMap<>();
        if (isSyncSchedule) {
            params.put("isSyncSchedule", "1");
        }
        if (!StringUtil.isEmpty(courseBean.id)) {
            params.put("courseId", courseBean.id);
        }
        params.put("placeId", MyApplication.getPlaceId());
        params.put("puserId", MyApplication.getUserId_2());
        params.put("courseName", courseBean.courseName);
        params.put("courseType", courseBean.courseType);
        params.put("labelIds", courseBean.labelIds);
        params.put("coursePrice", courseBean.coursePrice);//价格
        params.put("lessonTime", courseBean.lessonTime);
        // Capacity is sent for group courses and one-to-many coach courses, and omitted for
        // one-to-one coach courses.
        if (!courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH) || switchOneToMany.isChecked()) {
            params.put("peopleNum", courseBean.peopleNum);
        }
        params.put("courseDifficult", courseBean.courseDifficult);
        params.put("courseColor", courseBean.courseColor);
        params.put("courseExplain", courseBean.courseExplain);//简介
        params.put("cardData", JSON.toJSONString(courseBean.cardList));
        params.put("coachData", courseBean.coachData);
        params.put("bgImgUrl", courseBean.bgImgUrl);
        // Because && binds tighter than ||, the limit is sent as all zeros either for a coach
        // course without one-to-many or whenever the limit is set to unlimited. Otherwise option
        // "1" is sent with the typed count and minutes.
        if (courseBean.courseType.equals(MyApplication.COURSE_TYPE_COACH) && !switchOneToMany.isChecked()
                || tvPeopleLimit.getText().toString().equals("不限制")) {
            params.put("peopleLimitOption", "0");
            params.put("peopleLimitNum", "0");
            params.put("peopleLimitCancel", "0");
        } else {
            String limitNum = edPeopleLimit.getText().toString();
            String limitMin = edCancelTimeLimit.getText().toString();
            params.put("peopleLimitOption", "1");
            params.put("peopleLimitNum", limitNum);
            params.put("peopleLimitCancel", limitMin);
        }
        params.put("isHomeShow", courseBean.isHomeShow);
        // A newly picked local cover is uploaded first, and the returned map is merged into params
        // before posting. Otherwise the existing listImgUrl is sent, which is empty after the
        // cover was deleted.
        if (!StringUtil.isEmpty(courseBean.coverImagePath)) {
            Map<String, String> p = new HashMap<>();
            p.put("listImgUrl", courseBean.coverImagePath);
            QNImage.shared().uploadImages(this, p, true, new QNImageHandler() {
                @Override
                public void success(Map<String, String> imageMap) {

                    params.putAll(imageMap);
                    requestAddOrEditProductNext(params);

                }
            });
        } else {
            params.put("listImgUrl", courseBean.listImgUrl);
            requestAddOrEditProductNext(params);
        }

    }

    /**
     * Posts to course.addCourse when the course has no id and to course.editCourse otherwise. On
     * retCode "200" it returns RESULT_OK with the course type and closes; on any other code or a
     * failure the screen stays open.
     */
    private void requestAddOrEditProductNext(Map params) {
        NetTools.shared().post(CourseEditActivity.this, StringUtil.isEmpty(courseBean.id) ? "course.addCourse" : "course.editCourse", params, null, true,
                new FastResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (response.getString("retCode").equals("200")) {
                            Intent intent = new Intent();
                            intent.putExtra("courseType", courseBean.courseType);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                    }
                });
    }

    /**
     * Fills the form from a stored course and seeds coachIds and labels, which save reads back. It
     * expects courseType, peopleLimitOption and isHomeShow to be non-null.
     */
    private void bindData(CourseBean bean) {
        if (bean == null) return;
        edCourseName.setText(bean.courseName);
        // Compares against the literal "2" rather than the type constant used elsewhere.
        layoutLimit.setVisibility(bean.courseType.equals("2") ? View.GONE : View.VISIBLE);
        layoutCourseTag.setVisibility(bean.courseType.equals("2") ? View.GONE : View.VISIBLE);
        // The limit rows show only for option "1", while the label reads "不限制" only for "0", so
        // any other value shows "限制" with the rows hidden.
        layoutCanceltimeLimit.setVisibility(bean.peopleLimitOption.equals("1") ? View.VISIBLE : View.GONE);
        layoutPeopleLimit.setVisibility(bean.peopleLimitOption.equals("1") ? View.VISIBLE : View.GONE);
        tvPeopleLimit.setText(bean.peopleLimitOption.equals("0") ? "不限制" : "限制");
        tvHomeShow.setText(bean.isHomeShow.equals("1") ? "展示" : "不展示");
        edPeopleLimit.setText(bean.peopleLimitNum);
        edCancelTimeLimit.setText(bean.peopleLimitCancel);
        ImageLoaderManager.loadImage(this, bean.bgImgUrl, ivBg);
        if (!StringUtil.isEmpty(bean.bgImgUrl)) {
            ivBgDel.setVisibility(View.VISIBLE);
        }
        ImageLoaderManager.loadImage(this, bean.listImgUrl, ivCover);
        if (!StringUtil.isEmpty(bean.listImgUrl)) {
            ivCoverDel.setVisibility(View.VISIBLE);
        }
        tvCourseType.setText(bean.courseTypeStr);
        String coursePrice = bean.coursePrice;
        edCoursePrice.setText(coursePrice);
        // The price switch starts on only for a stored non-empty price in a VIP shop. Because this
        // is not a press, the switch listener returns without changing anything.
        if (ObjectUtils.isNotEmpty(coursePrice) && MyApplication.isVipShop()) {
            switchCoursePrice.setChecked(true);
            layoutCoursePrice.setVisibility(View.VISIBLE);
        } else {
            switchCoursePrice.setChecked(false);
            layoutCoursePrice.setVisibility(View.GONE);
        }
        edCourseTime.setText(bean.lessonTime);

        // Coach names go one per line and their ids go into coachIds, so saving without reopening
        // the coach chooser keeps them.
        List<CourseBean.CoachListBean> coachListBeans = bean.coachList;
        if (coachListBeans != null && coachListBeans.size() > 0) {
            String teacherNames = coachListBeans.get(0).trueName;
            coachIds.add(coachListBeans.get(0).employeId);
            if (coachListBeans.size() > 1) {
                for (int i = 1; i < coachListBeans.size(); i++) {
                    teacherNames += "\n" + coachListBeans.get(i).trueName;
                    coachIds.add(coachListBeans.get(i).employeId);
                }
            }
            tvCourseTecaher.setText(teacherNames);
        }

        try {

            // The color hint is hidden before parsing, so it stays hidden even when the stored
            // color is null or unparseable; the exception is swallowed and the color view keeps
            // its default.
            String color = bean.courseColor;
            findViewById(R.id.tv_color_tip).setVisibility(View.GONE);
            // Adds "#" when missing, e.g. "ff8800" becomes "#ff8800", and keeps that form as the
            // tag.
            if (!color.startsWith("#")) {
                color = "#" + color;
            }
            tvCourseColor.setBackgroundColor(Color.parseColor(color));
            tvCourseColor.setTag(color);
        } catch (Exception e) {

        }
        edPeopleCount.setText(bean.peopleNum);
        edCourseSummary.setText(bean.courseExplain);
        // Inflates one tag view per stored label and records its id.
        if (bean.lableList != null && bean.lableList.size() > 0) {
            findViewById(R.id.tv_label_tip).setVisibility(View.GONE);
            for (CourseBean.LableListBean lableListBean : bean.lableList) {
                RelativeLayout layout_label = (RelativeLayout) getLayoutInflater().inflate(
                        R.layout.textview_tag, null);
                TextView tvLabel = layout_label.findViewById(R.id.tv_label);
                tvLabel.setText(lableListBean.lableName);
                layoutCourseTag.addView(layout_label);
                labels.add(lableListBean.id);
            }
        }
        // Sets the stored difficulty on the stars through StringUtil.toInt.
        starLayout.setLevel(StringUtil.toInt(bean.courseDifficult));
        if (bean.cardList != null && bean.cardList.size() > 0) {
            if (bean.cardList != null && bean.cardList.size() > 0) {
                // Cards whose status is not "1" get the stop-sale suffix, e.g. X with status "1"
                // and Y with status "0" show as "X\nY(停售)".
                String cards = bean.cardList.get(0).status.equals("1") ? "" : "(停售)";
                cards = bean.cardList.get(0).cardName + cards;
                if (bean.cardList.size() > 1) {
                    for (int i = 1; i < bean.cardList.size(); i++) {
                        String cardTag = bean.cardList.get(i).status.equals("1") ? "" : "(停售)";
                        cards += "\n" + bean.cardList.get(i).cardName + cardTag;
                    }
                }
                tvCard.setText(cards);
            }
        }
    }

}
