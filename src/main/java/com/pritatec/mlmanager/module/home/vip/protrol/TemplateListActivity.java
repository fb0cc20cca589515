/*
 * Shows a vertical list of ProtocolBean templates passed in through the "data" extra and returns
 * the tapped one to the caller. onCreate builds the RecyclerView and adapter before reading the
 * extra, so the list can go straight to the adapter. A tap puts the chosen bean into a result
 * Intent with RESULT_OK and closes the screen.
 */
package com.pritatec.mlmanager.module.home.vip.protrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.bean.ProtocolBean;
import com.pritatec.mlmanager.module.home.vip.protrol.adapter.TemplateListAdatper;

import java.util.ArrayList;

public class TemplateListActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TemplateListAdatper adater;
    ArrayList<ProtocolBean> displayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        initView();
        Intent intent = getIntent();
        // The extra must be a serializable ArrayList of ProtocolBean. When it is absent the
        // adapter gets no data and shows the empty view set up in initView.
        displayList = (ArrayList<ProtocolBean>) intent.getSerializableExtra("data");
        if (displayList != null) {
            adater.setNewData(displayList);
        }
    }

    private void initView() {
        initTitleLayout("请选择模版");
        recyclerView = findViewById(R.id.choose_place_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adater = new TemplateListAdatper();
        adater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's own data, which is the list handed over in
                // onCreate.
                ProtocolBean protocolBean = (ProtocolBean) adapter.getData().get(position);
                jumpDetailVC(protocolBean);
            }
        });

        // The empty-state view is inflated with a null parent and replaces the list while the
        // adapter has no items.
        View view = getLayoutInflater().inflate(R.layout.layout_empty, null);
        TextView textView = view.findViewById(R.id.tv_content);
        textView.setText("还没有模版～");
        adater.setEmptyView(view);
        adater.bindToRecyclerView(recyclerView);
    }

    void jumpDetailVC(ProtocolBean item) {
        Intent data = new Intent();
        data.putExtra("data", item);
        setResult(Activity.RESULT_OK, data);
        finish();

    }
}
