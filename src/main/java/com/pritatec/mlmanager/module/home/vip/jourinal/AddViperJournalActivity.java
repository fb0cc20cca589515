/*
 * Lets the user write a journal entry for one reservation, either a new one or an existing record
 * passed in the intent. An entry has a note type whose labelled fields are filled in, free text
 * and up to nine images. The image grid and the save path share imageArr, which holds already
 * uploaded URLs, newly picked local paths and, while there is room, one trailing placeholder tile
 * that opens the picker. Choosing a type comes back through onActivityResult and rebuilds the
 * field rows. Saving reads those rows back by index, uploads any local images first, then posts
 * the entry to the add or edit endpoint.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.GoodBean;
import com.pritatec.mlmanager.bean.JournalRecordBean;
import com.pritatec.mlmanager.bean.NoteBean;
import com.pritatec.mlmanager.module.mine.JournalEditImageAdapter;
import com.pritatec.mlmanager.utils.PictureSelectorHelper;
import com.pritatec.mlmanager.utils.QNImage;
import com.pritatec.mlmanager.utils.QNImageHandler;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddViperJournalActivity extends BaseActivity {

    /**
     * Grid contents in display order: entries with isEmpty set are the add tile, entries with
     * imageUrl are already remote, and entries with imagePath are local files still to upload.
     */
    ArrayList<GoodBean.GoodImageBean> imageArr = new ArrayList<>();
    private JournalEditImageAdapter mAdapter;
    private EditText tvContent;
    private PictureSelectorHelper pictureSelectorHelper;
    /**
     * Upper bound on grid entries including the add tile; once nine real images are held, no add
     * tile is appended.
     */
    private int maxCount = 9;
    private RelativeLayout layoutChoose;

    private TextView tvType;
    /**
     * Type being recorded; its labels list must line up index for index with the rows inside
     * layoutType.
     */
    private NoteBean selectNote;
    /**
     * Reservation the entry belongs to, sent with every save.
     */
    private String reserveId = "";
    /**
     * Non-null only in edit mode; it switches the save endpoint and supplies reserveNotesId.
     */
    private JournalRecordBean mJournalRecordBean;
    private RecyclerView mRecyclerView;
    private LinearLayout layoutType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viper_journal_add);
        initView();

        /**
         * 如果有值，是编辑模式
         */
        mJournalRecordBean = (JournalRecordBean) getIntent().getSerializableExtra("JournalRecordBean");
        if (mJournalRecordBean == null) {
            initTitleAndRightText("新增日记", "保存");
            // In add mode the reservation id must come as the "id" extra; an empty one shows an
            // alert and skips the rest of setup.
            reserveId = getIntent().getStringExtra("id");
            if (StringUtil.isEmpty(reserveId)) {
                showAlert("reserveId 异常");
                return;
            }
        } else {
            initTitleAndRightText("编辑日记", "保存");
            reserveId = mJournalRecordBean.reserveId;

            // Edit mode rebuilds a NoteBean from the record, so the field rows and the save path
            // behave the same as after choosing a type.
            selectNote = new NoteBean();
            selectNote.title = mJournalRecordBean.notesTitle;
            if (ObjectUtils.isNotEmpty(mJournalRecordBean.notesContent)) {
                for (JournalRecordBean.NoteLabelBean item : mJournalRecordBean.notesContent) {
                    NoteBean.NoteLabelBean label = new NoteBean.NoteLabelBean();
                    label.name = item.name;
                    label.value = item.value;
                    selectNote.labels.add(label);
                }
            }
            tvType.setText(selectNote.title);
            addTypeView(selectNote.labels);
            tvContent.setText(mJournalRecordBean.remark);

            ArrayList<String> imageList = mJournalRecordBean.imageList;

            // Stored images are already remote, so only imageUrl is set and saving will not upload
            // them again.
            if (imageList != null && imageList.size() > 0) {
                for (String url : imageList) {
                    GoodBean.GoodImageBean good = new GoodBean.GoodImageBean();
                    good.imageUrl = url;
                    imageArr.add(good);
                }
            }
        }

        pictureSelectorHelper = PictureSelectorHelper.getInstance(this);

        // Append the add tile after any existing images; an edit record that already holds nine
        // images gets none.
        if (imageArr.size() < maxCount) {
            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
            imageBean.isEmpty = true;
            imageArr.add(imageBean);
        }

        mAdapter.setNewData(imageArr);
    }

    private void initView() {
        layoutChoose = findViewById(R.id.layout_choose);
        layoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddViperJournalActivity.this, NoteTypeListActivity.class);
                pushNextWithResult(intent, 1000);
            }
        });
        tvType = findViewById(R.id.tv_type);
        layoutType = findViewById(R.id.layout_type);
        tvContent = findViewById(R.id.tv_content);
        mRecyclerView = findViewById(R.id.recyclerView);



        // Three columns with every cell one span wide, so images and the add tile lay out three
        // per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new JournalEditImageAdapter(null);
        mAdapter.bindToRecyclerView(mRecyclerView);


        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 1;
            }
        });
        // Long-press drag on layout_root reorders grid entries; the drag listener below takes no
        // extra action.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        mAdapter.enableDragItem(itemTouchHelper, R.id.layout_root, true);
        mAdapter.setOnItemDragListener(onItemDragListener);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting removes the tapped entry, then drops the add tile and appends a fresh
                // one, so the tile always ends up last. Example: nine images and no tile, delete
                // one, eight remain, there is no tile to drop, the size is below nine, so the tile
                // comes back.
                if (view.getId() == R.id.iv_del) {
                    if (imageArr.size() > 0) {
                        imageArr.remove(position);
                        for (int i = 0; i < imageArr.size(); i++) {
                            GoodBean.GoodImageBean imageBean = imageArr.get(i);
                            if (imageBean.isEmpty) {
                                imageArr.remove(i);
                                break;
                            }
                        }
                        if (imageArr.size() < maxCount) {
                            GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                            imageBean.isEmpty = true;
                            imageArr.add(imageBean);
                        }
                        mAdapter.setNewData(imageArr);
                    }
                }
                if (view.getId() == R.id.iv_icon) {
                    GoodBean.GoodImageBean imageBean = (GoodBean.GoodImageBean) adapter.getData().get(position);
                    if (imageBean.isEmpty) {
                        // Asks for only the free slots; imageArr counts the add tile, so with
                        // three images plus the tile the limit is 9 + 1 - 4 = 6.
                        pictureSelectorHelper.choosePic(AddViperJournalActivity.this, maxCount + 1 - imageArr.size());
                    }
                }
            }
        });
    }

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
        }
    };

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);

        // Saving needs a chosen type with at least one field row.
        if (selectNote == null || layoutType.getChildCount() == 0) {
            showMsg("请选择记录类型");
            return;
        }
        // Row i was built from label i by addTypeView, so each typed value is written back to the
        // label with the same index.
        for (int i = 0; i < layoutType.getChildCount(); i++) {
            EditText ed = layoutType.getChildAt(i).findViewById(R.id.ed_value);
            TextView tv = layoutType.getChildAt(i).findViewById(R.id.tv_type);
            String key = ed.getText().toString();

            selectNote.labels.get(i).value = key;
        }

        ArrayList<String> imageUrlArr = new ArrayList<>();
        ArrayList<String> imagePathArr = new ArrayList<>();
        // Splits real images: local paths still need uploading, the rest already have a URL; the
        // add tile is skipped.
        for (GoodBean.GoodImageBean item : imageArr) {
            if (item.isEmpty) {
                continue;
            }
            if (!StringUtil.isEmpty(item.imagePath)) {
                imagePathArr.add(item.imagePath);
            } else {
                imageUrlArr.add(item.imageUrl);
            }
        }

        // Text, newly picked images and already uploaded images all count here. The save is
        // refused only when all of them are empty.
        String content = tvContent.getText().toString();
        // Text, newly picked images and already uploaded images all count here. The save is
        // refused only when all of them are empty.
        if (StringUtil.isEmpty(content) && imagePathArr.size() == 0 && imageUrlArr.size() == 0) {
            showMsg("需上传照片或者文字");
            return;
        }
        // Local images are uploaded under keys key0, key1 and so on. The returned URLs are
        // appended after the URLs already held, so in the saved list older images come before
        // newly uploaded ones, whatever the grid order.
        if (imagePathArr.size() > 0) {
            Map<String, String> params = new LinkedHashMap<>();
            int index = 0;
            for (String value : imagePathArr) {
                params.put("key" + (index++), value);
            }

            QNImage.shared().uploadImages(this, params, false, new QNImageHandler() {
                @Override
                public void success(Map<String, String> result) {
                    Collection<String> real_path = result.values();
                    imageUrlArr.addAll(real_path);
                    upQuan(content, imageUrlArr, selectNote);
                }
            });
        } else {
            upQuan(content, imageUrlArr, selectNote);
        }
    }

    /**
     * Rebuilds one row per label, with the name in tv_type and the current value in ed_value, in
     * list order; onRightTextClick relies on this order.
     */
    void addTypeView(List<NoteBean.NoteLabelBean> list) {
        layoutType.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            NoteBean.NoteLabelBean label = list.get(i);
            View layoutView = getLayoutInflater().inflate(R.layout.item_viper_note_add, null);
            TextView tvType = layoutView.findViewById(R.id.tv_type);
            tvType.setText(label.name);
            EditText ed = layoutView.findViewById(R.id.ed_value);
            ed.setText(label.value);

            layoutType.addView(layoutView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty selection from the picker changes the grid.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_PICK_PIC) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList != null && selectList.size() > 0) {
                // Drop the add tile first so new images land after the existing ones, then re-add
                // it at the end if there is still room.
                for (int i = 0; i < imageArr.size(); i++) {
                    GoodBean.GoodImageBean imageBean = imageArr.get(i);
                    if (imageBean.isEmpty) {
                        imageArr.remove(i);
                        break;
                    }
                }

                for (LocalMedia media : selectList) {
                    // Prefer the compressed file, falling back to the real path when no compressed
                    // copy exists.
                    String compressPath = media.getCompressPath();
                    if (TextUtils.isEmpty(compressPath)) {
                        compressPath = media.getRealPath();
                    }

                    GoodBean.GoodImageBean good = new GoodBean.GoodImageBean();
                    good.imagePath = compressPath;

                    imageArr.add(good);
                }
                if (imageArr.size() < maxCount) {
                    GoodBean.GoodImageBean imageBean = new GoodBean.GoodImageBean();
                    imageBean.isEmpty = true;
                    imageArr.add(imageBean);
                }

                mAdapter.setNewData(imageArr);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            NoteBean clickType = (NoteBean) data.getSerializableExtra("data");
            if (clickType != null && clickType.labels != null) {
                selectNote = clickType;
                tvType.setText(clickType.title);

                addTypeView(clickType.labels);
            }
        }
    }

    /**
     * Posts the entry; labels and image URLs go as JSON array text, and imageList is left out when
     * there are no images.
     */
    private void upQuan(String content, ArrayList<String> imageUrlArr, NoteBean selectNote) {
        Map<String, String> params = new HashMap<>();
        params.put("remark", content);
        params.put("reserveId", reserveId);
        params.put("notesTitle", selectNote.title);
        // Serialising, reparsing and serialising again yields the labels as JSON array text for a
        // string parameter.
        params.put("notesContent", JSONArray.parseArray(JSON.toJSONString(selectNote.labels)).toJSONString());
        if (imageUrlArr.size() > 0) {
            params.put("imageList", JSONArray.parseArray(JSON.toJSONString(imageUrlArr)).toJSONString());
        }

        String methodn = "place.notesReserveAdd";
        // Edit mode targets the edit endpoint and identifies the record by reserveNotesId.
        if (mJournalRecordBean != null) {
            params.put("reserveNotesId", mJournalRecordBean.reserveNotesId);

            methodn = "place.notesReserveEdit";
        }

        NetTools.shared().post(AddViperJournalActivity.this, methodn, params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObj) {
                // Only retCode 200 closes the screen with RESULT_OK; any other code keeps the user
                // on this screen.
                if (responseObj.getString("retCode").equals("200")) {
                    AddViperJournalActivity.this.setResult(RESULT_OK);
                    AddViperJournalActivity.this.goPop();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });

    }


}
