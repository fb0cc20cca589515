/*
 * Shows a titled, single-column list of the serializable "array" extra passed by the caller, drawn
 * by NormalAdapter; a fixed default title is used when no title extra is given.
 */
package com.pritatec.mlmanager.module.home.report;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.module.home.report.adapter.NormalAdapter;

import java.util.ArrayList;

/**
 * 普通类型的列表
 */

public class NormalListActivity extends BaseActivity {

    private RecyclerView recyclerNormal;
    private NormalAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal_list);
        String title = getIntent().getStringExtra("title");
        // The raw list goes to the adapter as it is; an absent extra yields null.
        ArrayList list = (ArrayList) getIntent().getSerializableExtra("array");

        if (title != null) {
            initTitleLayout(title);
        } else {
            initTitleLayout("咪哩约课");
        }

        recyclerNormal = findViewById(R.id.recycler_normal);
        recyclerNormal.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NormalAdapter();
        mAdapter.bindToRecyclerView(recyclerNormal);
        mAdapter.setNewData(list);

    }


}
