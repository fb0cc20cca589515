/*
 * Lists phone contacts under index headers: type 0 rows show a header string, and type 1 rows show
 * a PhoneBean's name and number with an add button. In search mode the current key is highlighted
 * in both texts.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.PhoneBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class PhoneListAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {

    private boolean isSearchMode = false;
    private String key = "";

    public PhoneListAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_pycode);
        addItemType(1, R.layout.item_phone);
    }

    /**
     * Switching mode redraws the whole list at once.
     */
    public void setSearchMode(boolean f){
        isSearchMode = f;
        notifyDataSetChanged();
    }

    /**
     * Only stores the key; it shows on the next bind, so set it before setSearchMode or refresh
     * afterwards.
     */
    public void setKey(String key){
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        // Header rows carry a String as data, contact rows a PhoneBean.
        if (helper.getItemViewType()==0){
            helper.setText(R.id.tv_code, (String) item.getData());
        }else {
            PhoneBean bean = (PhoneBean) item.getData();
            helper.setText(R.id.tv_name, bean.getName());
            helper.setText(R.id.tv_point, bean.getTelPhone());
            // The add button is routed to the item-child click listener.
            helper.addOnClickListener(R.id.btn_add);
            if (isSearchMode){
                // Name and number both go through StringUtil.setSignedTxtSpan with the key and the
                // same highlight color.
                StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_name),0, Color.parseColor("#FF5722"),0,key);
                StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_point),0, Color.parseColor("#FF5722"),0,key);
            }
        }
    }
}
