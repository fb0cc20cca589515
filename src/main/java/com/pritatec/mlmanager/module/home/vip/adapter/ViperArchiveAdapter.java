/*
 * Binds member follow-up entries: trackType "6" shows as a plain record row, and every other type
 * as a timeline entry coloured by its trackColor.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.StringUtil;

public class ViperArchiveAdapter extends BaseQuickAdapter<ViperBean.ArchiveBean, BaseViewHolder> {

    public ViperArchiveAdapter() {
        super(R.layout.item_viper_archive);
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean.ArchiveBean item) {
        int position = helper.getAdapterPosition();
        helper.setGone(R.id.layout_record, item.trackType.equals("6"));
        helper.setGone(R.id.layout_normal, !item.trackType.equals("6"));
        if (item.trackType.equals("6")) {
            helper.setText(R.id.tv_record, item.title);
            helper.setText(R.id.tv_record_time, item.createDate);
        } else {
            ShadowLayout view_point = helper.getView(R.id.view_point);
            view_point.setmBackGround(new ColorDrawable(Color.parseColor(item.trackColor)));
            // The connecting lines become invisible but keep their space at the ends: with three
            // rows, row 0 has no top line, row 2 no bottom line, and row 1 has both.
            helper.setVisible(R.id.line_top, position != 0);
            helper.setVisible(R.id.line_bottom, position != getData().size() - 1);
            helper.setTextColor(R.id.tv_type, Color.parseColor(item.trackColor));
            helper.setText(R.id.tv_type, item.trackStr);
            helper.setText(R.id.tv_time, item.createDate);
            helper.setText(R.id.tv_title, item.title);

            // Empty content hides the content box and leaves the title as bound.
            if (StringUtil.isEmpty(item.content)) {
                helper.setGone(R.id.layout_bg, false);
            } else {
                helper.setGone(R.id.layout_bg, true);
                // The "#br#" marker in content becomes a line break; the title then shows only
                // when it is non-empty.
                helper.setText(R.id.tv_content, item.content.replace("#br#", "\n"));
                helper.setGone(R.id.tv_title, !StringUtil.isEmpty(item.title));
            }
        }
        // The more button shows only for trackType "0", in either layout.
        helper.setGone(R.id.iv_more, item.trackType.equals("0"));
        helper.addOnClickListener(R.id.iv_more);
    }
}
