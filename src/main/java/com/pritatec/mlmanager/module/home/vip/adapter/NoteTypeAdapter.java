/*
 * Shows each note type's title and shows its edit icon when the shared isEdit flag set by setKey
 * is true. Visible rows update only when they are bound again after the flag changes.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NoteBean;

public class NoteTypeAdapter extends BaseQuickAdapter<NoteBean, BaseViewHolder> {
    public NoteTypeAdapter() {
        super(R.layout.item_note_type);
    }

    private boolean isEdit=false;

    public void setKey(boolean edit) {
        this.isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteBean item) {
        helper.setText(R.id.tv_type,item.title);
        helper.setGone(R.id.iv_edit,isEdit);


    }


}
