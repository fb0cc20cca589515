/*
 * Shows a list of CommonBean rows passed in the "data" extra and hands the user's choice back to
 * the caller through setResult with RESULT_OK. The "index" extra picks the mode. CHOOSE returns
 * the tapped bean at once. Any other value, such as MUTI_SELECT, toggles isSelected per row,
 * offers a select-all button, and returns every selected bean as an ArrayList when the right-hand
 * confirm text is tapped. Selection state lives on the beans themselves, and CommonListAdapter
 * reads it to draw each row's checkbox.
 */
package com.pritatec.mlmanager.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseCommonActivity extends BaseActivity {


    private CommonListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int STATUS_INDEX = 1;
    public static final int MUTI_SELECT = 0;
    public static final int CHOOSE = 1;
    private ArrayList<CommonBean> commonBeans = new ArrayList<>();
    String topTitle = "";
    ArrayList<String> selectedIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cocah_list);
        // The default of 1 means a caller that omits "index" gets single-choice mode; only exactly
        // 1 selects it, and every other value falls into the multi-select branch.
        STATUS_INDEX = getIntent().getIntExtra("index", 1);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            topTitle = title;
        }
        mAdapter = new CommonListAdapter(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Both modes read the "data" extra and load it into the adapter.
        ArrayList<CommonBean> list = (ArrayList<CommonBean>) getIntent().getSerializableExtra("data");
        // Without the extra, commonBeans stays an empty list and no data is loaded into the
        // adapter.
        if (list != null) {
            commonBeans = list;
        }
        if (STATUS_INDEX == CHOOSE) {
            //单选
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CommonBean> data = mAdapter.getData();

                    Intent intent = new Intent();
                    // The single bean goes back under the same "data" key the caller used for the
                    // list, so the caller must read a CommonBean here, not a list.
                    intent.putExtra("data", data.get(position));
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });

            initTitleLayout(topTitle);

            // An empty list skips setNewData, so the adapter keeps whatever data it already had.
            if (commonBeans.size() > 0) {
                mAdapter.setNewData(commonBeans);
            }

        } else {
            // Must be set before rows are drawn, since CommonListAdapter.convert only shows the
            // checkbox drawable and the isSelected state while this flag is true.
            mAdapter.setIsMuti(true);
            if (commonBeans.size() > 0) {
                mAdapter.setNewData(commonBeans);
            }
            initTitleAndRightText(topTitle + "(多选)", "确认");
            selectedIds = (ArrayList<String>) getIntent().getSerializableExtra("selectIds");
            //右侧按钮
            TextView tvRight0 = (TextView) findViewById(R.id.tv_right_0);
            // Select-all only sets every flag to true and redraws; tapping rows afterwards still
            // toggles them one by one, and nothing is returned until confirm.
            tvRight0.setText("全选");
            tvRight0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<CommonBean> data = mAdapter.getData();
                    for (CommonBean aData : data) {
                        aData.isSelected = true;
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CommonBean commonBean = (CommonBean) adapter.getData().get(position);
                    // Flips the flag on the bean itself and redraws the whole list, because
                    // convert reads isSelected to set each checkbox.
                    commonBean.isSelected = !commonBean.isSelected;
                    adapter.notifyDataSetChanged();
                }
            });

        }

    }

    /**
     * Collects every bean whose isSelected is true, in list order, and returns them as an
     * ArrayList under "data". For rows A, B, C with only A and C ticked, the result holds [A, C].
     * With none ticked, a prompt is shown and the screen stays open. With a null or empty list,
     * nothing happens.
     */
    @Override
    protected void onRightTextClick(View view) {
        List<CommonBean> data = mAdapter.getData();

        if (data != null && data.size() > 0) {
            ArrayList<CommonBean> selectedCoache = new ArrayList<>();
            for (CommonBean mbean : data) {
                if (mbean.isSelected) {
                    selectedCoache.add(mbean);
                }
            }

            if (selectedCoache.size() == 0) {
                showMsg("请至少选择一项");
            } else {
                Intent intent = new Intent();
                intent.putExtra("data", selectedCoache);
                setResult(RESULT_OK, intent);
                finish();
            }


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
