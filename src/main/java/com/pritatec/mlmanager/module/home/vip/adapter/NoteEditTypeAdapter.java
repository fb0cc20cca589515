/*
 * Lists note labels by name in swipe-menu rows, and registers the menu layout and its delete and
 * edit buttons as child-click targets for the host to handle.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NoteBean;

public class NoteEditTypeAdapter extends BaseQuickAdapter<NoteBean.NoteLabelBean, BaseViewHolder> {
    public NoteEditTypeAdapter() {
        super(R.layout.item_eva_set_center);
    }

    private boolean isEdit=false;

    public void setKey(boolean edit) {
        this.isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean.NoteLabelBean item) {

        helper.setText(R.id.tv_name, item.name);

        helper.addOnClickListener(R.id.menulayout).addOnClickListener(R.id.btn_del).addOnClickListener(R.id.btn_edit);


    }


}
