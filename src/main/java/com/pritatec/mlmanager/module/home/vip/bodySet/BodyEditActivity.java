/*
 * Shows, creates, edits, publishes and deletes a member's body assessment report, laid out as a
 * form of grouped fields plus a photo grid. initView reads the intent extras to choose one of
 * three modes (ADD, EDIT, DISPLAY) and builds both adapters. requestGetDetail then loads either
 * the blank form steps or the saved report and flattens its groups into one adapter list of group
 * headers, typed field rows and a trailing spacer per group. Field taps, the picker and the score
 * helper write straight into the node beans held by that list, and saving reads them back from it
 * to build the request. The mode set in initView must be in place before the first load, and
 * imageArr is shared by the photo grid, the picker result handler and the save path.
 */
package com.pritatec.mlmanager.module.home.vip.bodySet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BodyAssessBean;
import com.pritatec.mlmanager.bean.BodyItemBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.customview.PickerCommonWindow;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NGImageInfo;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.NineGridView;
import com.pritatec.mlmanager.customview.com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.pritatec.mlmanager.module.MainActivity;
import com.pritatec.mlmanager.module.home.vip.bodySet.adapter.BodyEditImageAdapter;
import com.pritatec.mlmanager.module.home.vip.bodySet.adapter.BodyEditMutiAdapter;
import com.pritatec.mlmanager.utils.DeviceUtil;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.UIActionSheet;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BodyEditActivity extends BaseActivity {

    /**
     * Backing list of the editable photo grid: real images (a local path or an uploaded URL)
     * followed by at most one placeholder with isEmpty set. The placeholder is present only while
     * there are fewer than maxCount real images, and it acts as the add button.
     */
    ArrayList<GoodBean.GoodImageBean> imageArr = new ArrayList<GoodBean.GoodImageBean>();
    private LinearLayout layoutPic;
    /**
     * Upper limit of photos; with 9 real images the placeholder is dropped, so the grid never
     * shows more than 9 cells.
     */
    private int maxCount = 9;
    /**
     * Starts as an empty bean and is replaced by the "detail" extra in initView; its bodyAssessId
     * is read by every request outside ADD mode.
     */
    BodyAssessBean bodyAssessBean = new BodyAssessBean();
    /**
     * Member passed as the "viper" extra; it supplies puserId for saving and, in ADD mode, the
     * name and gender used to prefill the form.
     */
    ViperBean viperBean = new ViperBean();
    /**
     * Current mode, compared against ADD, EDIT and DISPLAY below and copied into both adapters so
     * their rows can render as editable or read-only.
     */
    int status = 0;
    int ADD = 0;
    int EDIT = 1;
    int DISPLAY = 2;

    private LinearLayout layoutPush;
    private PictureSelectorHelper pictureSelectorHelper;
    private NineGridView imageLayout;
    /**
     * Window decor view, measured on every layout pass to tell whether the soft keyboard is open.
     */
    View rootview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_edit);
        // initView must run first: it sets status and bodyAssessBean, which requestGetDetail uses
        // to choose the endpoint and the report id.
        initView();
        requestGetDetail();

        // The keyboard is taken as hidden when the part of the screen below the visible frame is
        // at most a quarter of the root height. For example, a 2000px root with r.bottom 1900
        // gives 100 <= 500 (hidden), while r.bottom 1200 gives 800 (open).
        rootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // ActivityIsPause comes from the base class; while it is set, layout passes are
                // ignored.
                if (ActivityIsPause) {
                    return;
                }
                Rect r = new Rect();
                rootview.getWindowVisibleDisplayFrame(r);
                int screenHeight = rootview.getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                if (keypadHeight <= screenHeight / 4) {
                    View view = null;
                    view = rootview.findFocus();
                    // With the keyboard hidden and focus still on a right-hand text area, the
                    // composite summary is rebuilt so it reflects what was just typed.
                    if (view == null) return;
                    if (view.getId() == R.id.ed_textarea_right) {
                        //重新计算长文本，进行赋值
                        updateEdValue();

                    }
                }
            }
        });
    }

    /**
     * Rebuilds the summary field of the composite group from the free-text answers. Every
     * non-empty textarea value outside the group keyed "last" is appended with a trailing
     * semicolon, so answers "tight" and "weak" give "tight;weak;". The result replaces the value
     * of the node keyed last_basic_situation.
     */
    void updateEdValue()
    {
        String value = "";
        List<MultiItemEntity> list = adater.getData();
        for(MultiItemEntity item : list)
        {
            if(item instanceof ChildItem)
            {
                ChildItem item1 = (ChildItem)item;
                BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean )item1.getData();
                // Rows with no node or no node type are skipped before their key is compared.
                if(node == null || StringUtil.isEmpty(node.type)) continue;
                // Nodes of the composite group itself are left out, so the summary never feeds
                // back into its own text.
                if(item1.key.equals("last")) continue;
                if(node.type.equals("textarea"))
                {
                    if(StringUtil.isNotEmpty(node.value))
                    value += node.value + ";";
                }
            }
        }
        // Second pass: only the first node keyed last_basic_situation is overwritten, and the list
        // is refreshed once before the loop stops.
        for(MultiItemEntity item : list)
        {
            if(!(item instanceof ChildItem)) continue;
            ChildItem item1 = (ChildItem)item;
            BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean )item1.getData();
            if(node == null || StringUtil.isEmpty(node.key)) continue;
            if(node.key.equals("last_basic_situation")) {
                node.value = value;
                adater.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Reads the extras, decides the mode, sets the title bar and wires the form list and, outside
     * DISPLAY, the photo grid; it does not load any data itself.
     */
    private void initView() {
        imageLayout = findViewById(R.id.imageLayout);
        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);
        Intent intent = getIntent();
        BodyAssessBean bodyBean = (BodyAssessBean) intent.getSerializableExtra("detail");
        viperBean = (ViperBean) intent.getSerializableExtra("viper");


        layoutPush = (LinearLayout) findViewById(R.id.layout_push);
        layoutPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushReport();
            }
        });
        layoutPic = (LinearLayout) findViewById(R.id.layout_pic);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView2);
        rootview = this.getWindow().getDecorView();
        // The read-only nine-image grid stays hidden until a DISPLAY load fills it; the edit modes
        // use mRecyclerView instead.
        imageLayout.setVisibility(View.GONE);
        imageLayout.setSingleImageSize((int) DeviceUtil.dp2px(80));
        //根据参数，判断当前页面是新增还是编辑
        if (bodyBean == null) {
            // Without a detail extra the page is a new report: save is offered, and publishing is
            // hidden because no report id exists yet.
            status = ADD;
            initTitleAndRightText("新增报告", "保存");
            layoutPush.setVisibility(View.GONE);
        } else {
            // With a detail extra the mode comes from the "status" extra, defaulting to 0. Any
            // value other than EDIT takes the read-only setup below, which offers publishing only
            // for a report whose status is "0" and puts edit and delete in a menu behind the
            // top-right button.
            status = getIntent().getIntExtra("status", 0);
            if (status == EDIT) {
                initTitleAndRightText("编辑报告", "保存");
                layoutPush.setVisibility(View.GONE);
            } else {
                initTitleLayout("评估报告");
                layoutPush.setVisibility(bodyBean.status.equals("0")?View.VISIBLE:View.GONE);
                ImageView imageView = findViewById(R.id.top_right_btn);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.menu_dot);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIActionSheet sheet = new UIActionSheet.Builder(BodyEditActivity.this)
                                .addOption("编辑报告", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClickListener() {
                                        // Opens a second copy of this screen in EDIT mode; its
                                        // result triggers a reload here.
                                        editBodySet();
                                    }
                                })
                                .addOption("删除报告", Color.parseColor("#333333"), new UIActionSheet.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClickListener() {
                                        new CircleDialog.Builder()
                                                .setTitle("提示")
                                                .setWidth(0.7f)
                                                .setText("是否删除此评估报告")
                                                .setPositive("确定", new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Deletion runs only after the confirm button of
                                                        // this dialog is pressed.
                                                        delBodySet();
                                                    }
                                                })
                                                .setNegative("取消", null)
                                                .show(getSupportFragmentManager());
                                    }
                                })
                                .create();
                        sheet.show();
                    }
                });
            }
            // Kept for the id used by the detail, publish, delete and edit requests.
            bodyAssessBean = bodyBean;
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The form adapter starts empty and is filled by requestGetDetail; status is copied so
        // rows know whether to accept input.
        adater = new BodyEditMutiAdapter(null);
        adater.bindToRecyclerView(recyclerView);
        adater.status = status;
        adater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In DISPLAY mode row taps change nothing.
                if (status == DISPLAY) return;
                Object obj = adapter.getData().get(position);
                if (obj instanceof ChildItem) {
                    ChildItem item = (ChildItem) obj;
                    BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) item.getData();

                    // A select row opens the bottom picker. Any other clickable child is expected
                    // to carry the chosen CommonBean as its tag; its value is stored on the node
                    // before the group score is recomputed.
                    if (view.getId() == R.id.layout_select) {
                        showSelectPicker(item);
                    } else  {
                        node.value = ((CommonBean)view.getTag()).value;
                        setGroupScore(item);
                    }
                    // The whole list is refreshed because the recomputed score lives on the group
                    // header row, not on the tapped row.
                    adapter.notifyDataSetChanged();

                }
            }
        });
        // The photo grid adapter is created only outside DISPLAY; the code paths that touch
        // mAdapter are guarded the same way.
        if (status != DISPLAY) {
            initImageAdapter();
        }
    }

    /**
     * Asks for confirmation, because publishing makes the report visible to the member, then calls
     * requestPush.
     */
    void pushReport() {
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("发布后，会员将看到此报告")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPush();
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());
    }

    /**
     * Sets up the editable photo grid as three equal columns, each cell spanning one column, and
     * handles delete and add taps on its cells.
     */
    void initImageAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BodyEditImageAdapter(null);
        mAdapter.status = status;
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return 1;
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Delete removes the tapped image, then removes the placeholder (if any) and
                // appends a fresh one while below maxCount. This keeps a single placeholder in
                // last place; for example, 9 real images and no placeholder become 8 images plus
                // one placeholder.
                if (view.getId() == R.id.iv_del) {
                    if (imageArr.size() > 0) {
                        imageArr.remove(position);
                        for (int i = 0; i < imageArr.size(); i++) {
                            GoodBean.GoodImageBean goodImageBean = imageArr.get(i);
                            if (goodImageBean.isEmpty) {
                                imageArr.remove(i);
                                break;
                            }
                        }
                        if (imageArr.size() < maxCount) {
                            GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                            bean.isEmpty = true;
                            imageArr.add(bean);
                        }
                        initImageData();
                    }
                }
                // Only the placeholder cell opens the picker. The limit passed is maxCount + 1 -
                // size because size still counts the placeholder: 3 images plus the placeholder
                // gives size 4 and a limit of 6, exactly the free slots.
                if (view.getId() == R.id.iv_icon) {
                    GoodBean.GoodImageBean obj = (GoodBean.GoodImageBean) adapter.getData().get(position);
                    if (obj.isEmpty) {
                        pictureSelectorHelper.choosePic(BodyEditActivity.this, maxCount + 1 - imageArr.size());
                    }
                }
            }
        });
    }

    /**
     * Hands imageArr itself to the adapter, so the grid shows whatever state the list is in at
     * that moment.
     */
    private void initImageData() {
        mAdapter.setNewData(imageArr);
    }

    /**
     * Relaunches this activity for the current report with status 1 (EDIT) under request code 10;
     * a RESULT_OK from it is handled in onActivityResult by reloading the detail.
     */
    void editBodySet() {
        Intent intent = new Intent(BodyEditActivity.this, BodyEditActivity.class);
        if (bodyAssessBean != null) {
            intent.putExtra("detail", bodyAssessBean);
            intent.putExtra("status", 1);
        }
        intent.putExtra("viper", viperBean);
        pushNextWithResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: the placeholder is removed first. Each chosen file is then appended using
        // its compressed path when one exists, otherwise its real path. A placeholder is re-added
        // only while under maxCount, so 3 images plus 6 picks leave 9 images and no add cell.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            //图片拾取的回调
            List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
            // When the returned list is null or empty, imageArr is left as it is.
            if (medias != null && medias.size() > 0) {
                for (int i = 0; i < imageArr.size(); i++) {
                    GoodBean.GoodImageBean goodImageBean = imageArr.get(i);
                    if (goodImageBean.isEmpty) {
                        imageArr.remove(i);
                        break;
                    }
                }
                for (LocalMedia media : medias) {
                    String realPath = media.getCompressPath();
                    if (TextUtils.isEmpty(realPath)) {
                        realPath = media.getRealPath();
                    }
                    GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                    bean.imagePath = realPath;
                    imageArr.add(bean);
                }
                if (imageArr.size() < maxCount) {
                    GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                    bean.isEmpty = true;
                    imageArr.add(bean);
                }
                mAdapter.setNewData(imageArr);
            }
        } else {
            // Any other request code, such as the edit screen started by editBodySet, reloads the
            // report when it returns RESULT_OK.
            if (resultCode == Activity.RESULT_OK) {
                requestGetDetail();
            }
        }
    }

    void delBodySet() {
        requestDelReport();
    }

    /**
     * Recomputes the score of the group that curItem belongs to. It finds the header whose key
     * matches the row key and collects all rows sharing that key. For each radio or select node
     * with a value, it adds the score of every option whose value matches. Two radio rows whose
     * chosen options score "2" and "3" give the header score "5".
     */
    void setGroupScore(ChildItem curItem) {
        BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) curItem.getData();
        // If no header matches, this empty bean has no key and the computed score is not written
        // anywhere.
        BodyItemBean group = new BodyItemBean();
        ArrayList<BodyItemBean.BodyNodesBean> nodeArr = new ArrayList<BodyItemBean.BodyNodesBean>();
        for (int i = 0; i < adater.getData().size(); i++) {
            MultiItemEntity obj = adater.getData().get(i);
            if (obj instanceof GroupItem) {
                GroupItem item2 = (GroupItem) obj;
                BodyItemBean dd = (BodyItemBean) item2.getData();
                if (dd.key.equals(curItem.key)) {
                    group = dd;
                }
            } else {
                // Any item that is not a header is cast to ChildItem; rows whose key differs from
                // curItem's are skipped.
                ChildItem item1 = (ChildItem) obj;
                BodyItemBean.BodyNodesBean elem = (BodyItemBean.BodyNodesBean) item1.getData();
                if (!curItem.key.equals(item1.key)) {
                    continue;
                }
                nodeArr.add(elem);
            }
        }
        if (!StringUtil.isEmpty(group.key)) {
            int score = 0;
            for (BodyItemBean.BodyNodesBean item1 : nodeArr) {
                if (StringUtil.isNotEmpty(item1.value)
                        && (item1.type.equals("radio")
                        || item1.type.equals("select"))) {
                    for (CommonBean bean : item1.options) {
                        // Option scores must be integer strings; a non-numeric score makes
                        // Integer.valueOf throw NumberFormatException.
                        if (bean.value.equals(item1.value) && StringUtil.isNotEmpty(bean.score)) {
                            score += Integer.valueOf(bean.score);
                        }
                    }
                }
            }
            // Stored as a string because the header bean and the save request carry scores as
            // text.
            group.score = "" + score;
        }
    }

    /**
     * Shows the shared picker window with copies holding only the name and value of the node's
     * options; a node without options opens nothing. The choice is written to the original node,
     * so the row and its group score update after the refresh.
     */
    private void showSelectPicker(ChildItem curItem) {
        final BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) curItem.getData();
        if (node.options == null) return;
        List<CommonBean> dataList = new ArrayList<CommonBean>();
        for (CommonBean p : node.options) {
            dataList.add(new CommonBean(p.name, p.value));
        }
        PickerCommonWindow.shared().showWindow(BodyEditActivity.this, dataList, new PickerCommonWindow.OnObjectSelectedListener() {
            @Override
            public void onObjectSelected(final CommonBean soap1, int index) {

                node.value = soap1.value;
                setGroupScore(curItem);
                adater.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        // Users who have not paid get the upgrade prompt, and nothing is sent.
        if (!MyApplication.isPaidUser()) {
            MyApplication.getInstance().showPaidUser("新增报告");
            return;
        }
        // Images are split into already-uploaded URLs and local paths. Local files are uploaded
        // first and their returned URLs appended after the existing ones, so the request lists old
        // images before new ones whatever the grid order.
        final ArrayList<String> imageUrlArr = new ArrayList<String>();
        final ArrayList<String> localArr = new ArrayList<String>();
        for (GoodBean.GoodImageBean imageBean : imageArr) {
            if (imageBean.isEmpty) continue;
            if (!StringUtil.isEmpty(imageBean.imagePath)) {
                localArr.add(imageBean.imagePath);
            } else {
                imageUrlArr.add(imageBean.imageUrl);
            }
        }
        if (localArr.size() > 0) {
            // Upload keys are key0, key1 and so on, kept in a LinkedHashMap so the entries follow
            // the order of localArr.
            final LinkedHashMap<String, String> dataParams = new LinkedHashMap<>();
            for (int i = 0; i < localArr.size(); i++) {
                dataParams.put("key" + i, localArr.get(i));
            }
            QNImage.shared().uploadImages(this, dataParams, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> obj) {
                    imageUrlArr.addAll(obj.values());

                    // The form is sent only from the upload success callback; if the upload never
                    // reports success, no save request is made.
                    requestEditDetail(imageUrlArr);
                }

            });
        } else {
            requestEditDetail(imageUrlArr);
        }
    }

    /**
     * Publishes the current report. On retCode "200" the caller gets RESULT_OK and this screen
     * closes; any other reply, or a failure, leaves it open without a message.
     */
    private void requestPush() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bodyAssessId", bodyAssessBean.bodyAssessId);
        NetTools.shared().post(BodyEditActivity.this, "place.getUserBodyAssessPublish", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJson) {
                if (responseJson.getString("retCode").equals("200")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Deletes the current report by id, with the same close-on-"200" handling as publishing, so
     * the starting screen receives RESULT_OK and can reload.
     */
    private void requestDelReport() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bodyAssessId", bodyAssessBean.bodyAssessId);
        NetTools.shared().post(BodyEditActivity.this, "place.getUserBodyAssessRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJson) {
                if (responseJson.getString("retCode").equals("200")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Validates the form and sends it as an add or an edit; the parameter is the final list of
     * image URLs and shadows the imageArr field. The adapter list is split into group beans and
     * rows. For each group, the values of its text, radio, select and textarea rows are gathered
     * into bodyData as {groupKey: {data: {nodeKey: value}, score: groupScore}}.
     */
    private void requestEditDetail(ArrayList<String> imageArr) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("puserId", viperBean.puserId);
        // An id is sent only for an existing report; in ADD mode the server creates the report.
        if (status != ADD) {
            params.put("bodyAssessId", bodyAssessBean.bodyAssessId);
        }
        //两个数组分别保存组和项
        ArrayList<BodyItemBean> groupArr = new ArrayList<BodyItemBean>();
        ArrayList<ChildItem> nodeArr = new ArrayList<ChildItem>();
        //解析adpater中的数据，放入两个数组中
        for (int i = 0; i < adater.getData().size(); i++) {
            MultiItemEntity obj = adater.getData().get(i);
            if (obj instanceof GroupItem) {
                groupArr.add((BodyItemBean) ((GroupItem) obj).getData());
            } else {
                nodeArr.add((ChildItem) obj);
            }
        }
        //循环分组，从子项中取值，进行判断是否填写！
        Map<String ,Object> curMap = new HashMap<String, Object>();
        for(BodyItemBean groupItem : groupArr) {
            String score = groupItem.score;
            String groupKey = groupItem.key;
            String groupTitle = groupItem.title;
            Map<String, Object> curGroup = new HashMap<String, Object>();
            Map<String, String> curData = new HashMap<String, String>();
            for(ChildItem obj : nodeArr) {
                if(obj.key.equals(groupKey)) {
                    BodyItemBean.BodyNodesBean node = (BodyItemBean.BodyNodesBean) obj.getData();
                    if(node == null) {
                        continue;
                    } else {
                        if(node.type.equals("text") || node.type.equals("radio")
                            || node.type.equals("select") || node.type.equals("textarea")) {
                            // The first required field left empty shows a message naming its group
                            // and field, then stops the whole save, so nothing is sent until every
                            // required field is filled.
                            if (node.required.equals("1") && StringUtil.isEmpty(node.value)) {
                                showMsg("请输入" + groupTitle + "—" + node.name);
                                return;
                            }
                            // Label rows and other node types are not sent; a node key repeated
                            // within one group keeps the last value.
                            curData.put(node.key, node.value);
                        }
                    }
                }
            }
            curGroup.put("data", curData);
            curGroup.put("score", score);
            curMap.put(groupKey, curGroup);
        }
        params.put("bodyData", JSON.toJSONString(curMap));
        // imageList is left out entirely when there are no images, rather than sent as an empty
        // array.
        if (imageArr.size() > 0) {
            params.put("imageList", JSONArray.parseArray(JSON.toJSONString(imageArr)).toJSONString());
        }
        String method = status == ADD ? "place.getUserBodyAssessAdd" : "place.getUserBodyAssessEdit";
        NetTools.shared().post(BodyEditActivity.this, method, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJson) {
                if (responseJson.getString("retCode").equals("200")) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Loads the form: the blank group definitions in ADD mode, otherwise the saved report. Each
     * group becomes a header followed by one row per node, typed by node kind: 1 text, 2 label, 3
     * radio, 4 textarea, 5 select. Every node of the composite group keyed "last" becomes type 6,
     * and a spacer row of type 99 follows; nodes of any other kind are dropped.
     */
    private void requestGetDetail() {

        Map<String, String> params = new HashMap<String, String>();
        //查看或编辑时带上报告id，新增时拉取组和项
        if (status != ADD) {
            params.put("bodyAssessId", bodyAssessBean.bodyAssessId);
        }
        String method = status == ADD ? "place.getUserBodyAssessSteps" : "place.getUserBodyAssessDetail";
        NetTools.shared().post(BodyEditActivity.this, method, params, null, false, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseJson) {
                if (responseJson.getString("retCode").equals("200")) {
                    //组装拿到的json数据，赋值给adapter，进行页面显示
                    if (responseJson.containsKey("retData")) {
                        String json = "";
                        //如果是新增，则数组拿到数据
                        if (status == ADD) {
                            json = responseJson.getString("retData");

                        } else {//如果是查看或者编辑，则从list中取出，并且解析
                            json = responseJson.getJSONObject("retData").getString("list");
                        }
                        // In ADD mode retData itself is the JSON array of groups; otherwise it is
                        // an object whose list field holds the same array as a string.
                        List<BodyItemBean> data = JSON.parseArray(json, BodyItemBean.class);
                        List<MultiItemEntity> results = new ArrayList<>();
                        //开始循环组，拼凑各分组数据
                        for (BodyItemBean group : data) {
                            GroupItem groupItem = new GroupItem();
                            groupItem.setData(group);
                            results.add(groupItem);
                            //取出子项，分别添加到数组中
                            for (BodyItemBean.BodyNodesBean node : group.nodes) {
                                //特殊处理，复合表单组
                                if (group.key.equals("last")) {//代表是复合组
                                    ChildItem childItem = new ChildItem();
                                    childItem.setData(node);
                                    childItem.type = 6;
                                    childItem.key = group.key;
                                    results.add(childItem);
                                } else {
                                    //循环子项，判断类型
                                    if (node.type.equals("text")) {
                                        ChildItem childItem = new ChildItem();
                                        // New reports prefill the member's name from viperBean.
                                        if(status == ADD) {//新增的情况下，从viper中取值
                                            if(node.key.equals("basic_info_name"))
                                                node.value = viperBean.trueName;
                                        }
                                        childItem.setData(node);
                                        childItem.type = 1;
                                        childItem.key = group.key;
                                        results.add(childItem);
                                    } else if (node.type.equals("label")) {
                                        ChildItem childItem = new ChildItem();
                                        childItem.setData(node);
                                        childItem.type = 2;
                                        childItem.key = group.key;
                                        results.add(childItem);
                                    } else if (node.type.equals("radio")) {
                                        ChildItem childItem = new ChildItem();
                                        if(status == ADD) {//新增的情况下，从viper中取值
                                            if(node.key.equals("basic_info_sex"))
                                            {
                                                // Sex is prefilled as "1" when the member's gender
                                                // is "1", and as "2" for any other gender value.
                                                if(viperBean.gender.equals("1"))
                                                    node.value = "1";
                                                else node.value = "2";
                                            }
                                        }
                                        childItem.setData(node);
                                        childItem.type = 3;
                                        childItem.key = group.key;
                                        results.add(childItem);
                                    } else if (node.type.equals("textarea")) {
                                        ChildItem childItem = new ChildItem();
                                        childItem.setData(node);
                                        childItem.type = 4;
                                        childItem.key = group.key;
                                        results.add(childItem);
                                    } else if (node.type.equals("select")) {
                                        ChildItem childItem = new ChildItem();
                                        childItem.setData(node);
                                        childItem.type = 5;
                                        childItem.key = group.key;
                                        results.add(childItem);
                                    }
                                }
                            }
                            //最后一个模拟一条空数据，进行占位操作
                            ChildItem childItem = new ChildItem();
                            // The spacer row gets neither a node nor a group key here.
                            childItem.type = 99;
                            results.add(childItem);
                        }
                        //数据添加完成，赋值给adapter
                        adater.setNewData(results);

                        // Cleared before refilling, because this runs again after an edit returns
                        // and would otherwise duplicate images.
                        imageArr.clear();
                        //如果是查看或者编辑，需要取retData中的图片进行拼凑
                        if (status != ADD) {
                            List<String> mainImageArr = JSON.parseArray(responseJson.getJSONObject("retData").getString("imageList"), String.class);
                            List<String> subImageArr = JSON.parseArray(responseJson.getJSONObject("retData").getString("imageAlbumList"), String.class);
                            // If either list is missing, both are treated as empty, because the
                            // loops below read them index by index in pairs.
                            if (mainImageArr == null || subImageArr == null) {
                                mainImageArr = new ArrayList<>();
                                subImageArr = new ArrayList<>();
                            }
                            if (status == DISPLAY) {
                                // In DISPLAY mode the photo section is hidden when there are no
                                // images. Otherwise a nine-image grid pairs each full image with
                                // the thumbnail at the same index in imageAlbumList.
                                layoutPic.setVisibility(mainImageArr.size() == 0 ? View.GONE : View.VISIBLE);
                                ArrayList<NGImageInfo> imageInfo = new ArrayList<>();
                                if (mainImageArr != null) {
                                    for (int i = 0; i < mainImageArr.size(); i++) {
                                        String mainImageStr = mainImageArr.get(i);
                                        // imageAlbumList must be at least as long as imageList, or
                                        // this get throws IndexOutOfBoundsException.
                                        String subImageStr = subImageArr.get(i);
                                        NGImageInfo nineGridBean = new NGImageInfo();
                                        nineGridBean.setThumbnailUrl(subImageStr);
                                        nineGridBean.setBigImageUrl(mainImageStr);
                                        imageInfo.add(nineGridBean);
                                    }
                                }
                                imageLayout.setAdapter(new NineGridViewClickAdapter(BodyEditActivity.this, imageInfo));
                                imageLayout.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                imageLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                layoutPic.setVisibility(View.VISIBLE);
                            }
                            // imageArr is filled in every non-ADD mode, so an edit keeps existing
                            // photos as URLs, which the save path sends without uploading them
                            // again.
                            if (mainImageArr != null && mainImageArr.size() > 0) {
                                for (int i = 0; i < mainImageArr.size(); i++) {
                                    String mainImageStr = mainImageArr.get(i);
                                    String subImageStr = subImageArr.get(i);

                                    GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                                    bean.imageUrl = mainImageStr;
                                    bean.imageSubUrl = subImageStr;
                                    imageArr.add(bean);
                                }
                            }
                        } else {
                            imageLayout.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            layoutPic.setVisibility(View.VISIBLE);

                        }
                        //非查看模式下补一个空位用于添加图片
                        if (status != DISPLAY) {
                            // mAdapter exists only outside DISPLAY, hence the guard above. A
                            // placeholder is added while under the limit, so a new-report load
                            // with 0 images gives a single add cell.
                            if (imageArr.size() < maxCount) {
                                GoodBean.GoodImageBean bean = new GoodBean.GoodImageBean();
                                bean.isEmpty = true;
                                imageArr.add(bean);
                            }
                            initImageData();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {

            }
        });
    }

    /**
     * Form list adapter, filled by requestGetDetail and read back by the score, summary and save
     * code.
     */
    private BodyEditMutiAdapter adater;
    private RecyclerView recyclerView;

    /**
     * Photo grid adapter, left null in DISPLAY mode because initImageAdapter is skipped there.
     */
    private BodyEditImageAdapter mAdapter;
    private RecyclerView mRecyclerView;


    /**
     * Starts the main screen with a fade transition and closes this one.
     */
    public void jumpMain() {
        Intent intent = new Intent(BodyEditActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        finish();
    }

}
