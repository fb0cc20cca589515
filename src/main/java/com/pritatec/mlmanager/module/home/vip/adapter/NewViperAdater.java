/*
 * Renders new-member rows with the name, the mobile in full or masked depending on the
 * "phone_protect" power, the creation date, an avatar through ImageLoaderManager with a default
 * image, and a gender icon. The phone and message icons are registered as child-click targets, and
 * the visited marker is hidden in every row.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.LogUtils;
import com.pritatec.mlmanager.utils.StringUtil;

public class NewViperAdater extends BaseQuickAdapter<ViperBean, BaseViewHolder> {
    private Context context;

    public NewViperAdater(Context context) {
        super(R.layout.item_remind_no_book_class);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ViperBean item) {

        if (ObjectUtils.isNotEmpty(item.nickName)) {
            // SpanUtils colours only the appended nickname part grey, and create() applies the
            // built text to the view.
            SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                    .append(item.trueName)
                    .append("(" + item.nickName + ")").setForegroundColor(Color.parseColor("#c7c7c7"))
                    .create();
        } else {
            helper.setText(R.id.tv_name, item.trueName);
        }

        if (MyApplication.placeHasPower("phone_protect")) {
            helper.setText(R.id.tv_title, item.userMobile);
        } else {
            helper.setText(R.id.tv_title, StringUtil.protectPhone(item.userMobile));
        }

        helper.setText(R.id.tv_sub_title, String.format("创建日期:%s",
                item.memorialDate));

        ImageLoaderManager.loadImage(context, item.avatarUrl, (ImageView) helper.getView(R.id.iv_icon), R.drawable.default_mili);

        // The adapter position counts header rows, so with one header the last data row's position
        // equals getData().size() and setGone(..., false) hides its divider.
        final int postion = helper.getAdapterPosition();
        LogUtils.d(String.format("postion == %d", postion));
        helper.setGone(R.id.bottom_line, postion == getData().size() ? false : true);

        // Gender "1" selects the boy icon, and any other value selects the girl icon. The gender
        // must be non-null here.
        int sexImgRes = item.gender.equals("1") ? R.drawable.boy : R.drawable.girl;
        helper.setImageResource(R.id.iv_sex, sexImgRes);
        helper.addOnClickListener(R.id.remind_iv_phone);
        helper.addOnClickListener(R.id.remind_iv_msg);
        helper.setGone(R.id.remind_iv_visited, false);
    }


}
