/*
 * Creates, edits or deletes a note type, which is a title plus a list of sub-item labels, each
 * with a name. An existing type arrives as the "data" extra and switches to edit mode; otherwise a
 * blank NoteBean is filled in. The adapter shows noteBean.labels itself, so adding, renaming and
 * removing rows change that list directly, with names entered in InputActivity and returned
 * through onActivityResult. Saving posts the title and label names to a create-or-update endpoint;
 * deleting asks for confirmation first, and either request finishes with RESULT_OK on success.
 */
package com.pritatec.mlmanager.module.home.vip.jourinal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.NoteBean;
import com.pritatec.mlmanager.customview.SwipeMenuLayout;
import com.pritatec.mlmanager.module.InputActivity;
import com.pritatec.mlmanager.module.home.vip.adapter.NoteEditTypeAdapter;
import com.pritatec.mlmanager.utils.StringUtil;
import com.pritatec.mlmanager.utils.net.FastResponseHandler;
import com.pritatec.mlmanager.utils.net.NetTools;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NoteTypeAddActivity extends BaseActivity {
    RecyclerView mRecycleView;
    TextView tvFoot;
    NoteBean noteBean;

    /**
     * Label whose name is being edited in InputActivity; the result of request 10 is written into
     * it.
     */
    NoteBean.NoteLabelBean selectBean;
    private NoteEditTypeAdapter mAdapter;
    /**
     * The one row whose swipe menu is open, so opening another row can close it first.
     */
    SwipeMenuLayout rightEditLayout;
    private EditText edValue;

    boolean isEditStatus = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_type_edit);

        init();
    }

    private void init() {
        NoteBean clickType = (NoteBean) getIntent().getSerializableExtra("data");

        mRecycleView = findViewById(R.id.choose_place_recycler);
        edValue = findViewById(R.id.ed_value);

        if (clickType == null) {
            isEditStatus = false;
            noteBean = new NoteBean();

            initTitleAndRightText("新增类别", "保存");
        } else {
            isEditStatus = true;
            noteBean = clickType;
            // Edit mode shows delete on the left of the title bar and save on the right, with the
            // current title prefilled.
            initTitleAndText(clickType.title, "删除", "保存");

            edValue.setText(noteBean.title);
        }


        mRecycleView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new NoteEditTypeAdapter();
        mAdapter.bindToRecyclerView(mRecycleView);

        View footerView = getLayoutInflater().inflate(R.layout.layout_footer_add_coach, null);
        mAdapter.addFooterView(footerView);

        tvFoot = footerView.findViewById(R.id.tv_add);
        tvFoot.setText("+ 新增子类目");
        // The footer adds a new label through request 30.
        mAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpAddOrEditQuestion(null);
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on a RelativeLayout child toggles the swipe menu of its row: the
                // previously open menu is closed, and this row's menu opens if it is not already
                // expanded.
                if (view instanceof RelativeLayout) {
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                        rightEditLayout = null;
                    }
                    SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) view.getParent();
                    if (!swipeMenuLayout.isExpand) {
                        rightEditLayout = swipeMenuLayout;
                        rightEditLayout.smoothExpand();
                    }
                } else {
                    if (rightEditLayout != null) {
                        rightEditLayout.smoothClose();
                    }
                    // The delete button removes the label from the adapter's data, which is
                    // noteBean.labels; any other child opens the name editor for that label.
                    if (view.getId() == R.id.btn_del) {
                        adapter.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        selectBean = mAdapter.getItem(position);
                        jumpAddOrEditQuestion(selectBean);
                    }
                }
            }
        });

        mAdapter.setNewData(noteBean.labels);
    }

    private void jumpAddOrEditQuestion(NoteBean.NoteLabelBean itemEntity) {
        Intent intent = new Intent(this, InputActivity.class);


        // Passes a limit of 16 to InputActivity; request 10 edits an existing name, request 30
        // adds a new label.
        intent.putExtra("limit", 16);

        if (itemEntity != null) {

            intent.putExtra("title", "编辑类目");
            intent.putExtra("content", itemEntity.name);

            pushNextWithResult(intent, 10);
        } else {
            intent.putExtra("title", "新增类目");

            pushNextWithResult(intent, 30);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled input changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }

        String inputStr = data.getStringExtra("inputStr");
        if (requestCode == 10 && resultCode == RESULT_OK) {

            // Renames the label in place; selectBean is the same object held in the adapter's
            // list.
            selectBean.name = inputStr;

            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 30 && resultCode == RESULT_OK) {

            NoteBean.NoteLabelBean itemEntity = new NoteBean.NoteLabelBean();
            itemEntity.name = inputStr;
            // Appending to noteBean.labels adds the row, because the adapter was given this list
            // in init.
            noteBean.labels.add(itemEntity);
            mAdapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onLeftTextClick(View v) {
        super.onLeftTextClick(v);

        // Deletion is confirmed in a dialog at 0.7 width before any request is made.
        new CircleDialog.Builder()
                .setTitle("提示")
                .setWidth(0.7f)
                .setText("是否删除本条数据")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDelProduct();
                    }
                })
                .setNegative("取消", null)
                .show(getSupportFragmentManager());

    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);


        requestEditNote();
    }


    private void requestEditNote() {

        String value = edValue.getText().toString();
        // A type needs a non-empty title and at least one label before it is sent.
        if (StringUtil.isEmpty(value)) {
            showMsg("请输入类型名称");
            return;
        }

        if (noteBean.labels.size() == 0) {
            showMsg("请添加子类目");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // notesId and notesKey come from noteBean, so an edited type carries its own ids to the
        // create-or-update endpoint.
        params.put("notesId", noteBean.notesId);
        params.put("title", value);
        params.put("notesKey", noteBean.notesKey);

        ArrayList<Map<String, String>> labelList = new ArrayList<>();

        // Only label names are sent, as a JSON array of objects with a single name key; label
        // values are not part of a type.
        for (NoteBean.NoteLabelBean item : noteBean.labels) {
            Map<String, String> params1 = new HashMap<>();
            params1.put("name", item.name);

            labelList.add(params1);
        }

        params.put("labels", JSONArray.parseArray(JSON.toJSONString(labelList)).toJSONString());

        NetTools.shared().post(this, "place.notesCreateOrUpdate", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObj) {
                if (responseObj.getString("retCode").equals("200")) {
                    NoteTypeAddActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });

    }

    private void requestDelProduct() {

        // A type without a notesId cannot be removed; it only shows a message.
        if (StringUtil.isEmpty(noteBean.notesId)) {
            showMsg("系统默认类型，不可删除");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("notesId", noteBean.notesId);

        NetTools.shared().post(this, "place.notesRemove", params, null, true, new FastResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject responseObj) {
                if (responseObj.getString("retCode").equals("200")) {
                    NoteTypeAddActivity.this.setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
            }
        });
    }
}
