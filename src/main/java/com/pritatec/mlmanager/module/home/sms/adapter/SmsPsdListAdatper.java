/*
 * Lists NewsBean SMS templates with their title and content, showing a type label and a right
 * arrow according to tplType and a flag set at construction.
 */
package com.pritatec.mlmanager.module.home.sms.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.NewsBean;

public class SmsPsdListAdatper extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime. When it is false, the right arrow is never shown.
     */
    boolean isCanGoDetail;

    public SmsPsdListAdatper(boolean isCanGoDetail) {
        super(R.layout.item_sms_psd_list);
        this.isCanGoDetail = isCanGoDetail;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_title, item.title);

        // In BaseViewHolder, setGone shows the view when the flag is true and hides it otherwise.
        // So tv_type appears only when tplType is "0".
        helper.setGone(R.id.tv_type, item.tplType.equals("0"));
        // The arrow appears only when tplType is "1" and detail navigation is allowed.
        helper.setGone(R.id.iv_right, item.tplType.equals("1") && isCanGoDetail);
    }
}
