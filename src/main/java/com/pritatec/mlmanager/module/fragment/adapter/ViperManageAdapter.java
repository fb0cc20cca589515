/*
 * Binds the member-overview grid tiles built by ViperManageFragment: label name, count, icon and
 * VIP badge.
 */
package com.pritatec.mlmanager.module.fragment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.HashMap;

public class ViperManageAdapter extends BaseQuickAdapter<MExpandItem, BaseViewHolder> {

    /**
     * Maps a label key to a drawable name; both outflow keys share one icon, and any key not
     * listed keeps the layout's default image.
     */
    HashMap<String, String> imageDic = new HashMap<String, String>() {
        {
            put("member_num", "viper_tag_all");
            put("guest_num", "viper_tag_visiter");
            put("open_card", "viper_tag_card");
            put("birthday_day_30", "viper_tag_birthday");
            put("month_user_num", "viper_tag_new");
            put("reserve_day_30", "viper_tag_book");
            put("outflow_month_3", "viper_tag_lose");
            put("outflow_month", "viper_tag_lose");

            put("store_card", "viper_tag_card_money");
            put("num_card", "viper_tag_card_times");
            put("over_card", "viper_tag_card_date");
            put("member_all_card", "viper_tag_all_card");
            put("return_visit_3", "viper_tag_callback");

        }
    };

    public ViperManageAdapter(Context context) {
        super(R.layout.item_manage_vip);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        // Any exception while binding is swallowed, leaving that tile partly filled instead of
        // crashing the list.
        try {
            ViperBean.LabelBean labelBean = (ViperBean.LabelBean) item.getData();
            helper.setText(R.id.tv_type, labelBean.name);
            // Without the viper permission the count is masked as "-", while the name and icon
            // still show.
            if (MyApplication.placeHasPower("viper")) {
                helper.setText(R.id.tv_count, labelBean.num);
            } else {
                helper.setText(R.id.tv_count, "-");
            }
            String imageBean = imageDic.get(labelBean.key);
            if (!StringUtil.isEmpty(imageBean)) {
                // Looks up the drawable id by name, so each map value must match a drawable
                // resource name.
                int iconImageRes = mContext.getResources().getIdentifier(imageBean, "drawable", mContext.getPackageName());
                helper.setImageResource(R.id.iv_icon, iconImageRes);
            }

            // The VIP badge shows only when the label's vip flag is "1", the same flag the
            // fragment uses to gate taps.
            helper.setGone(R.id.tv_vip, labelBean.vip.equals("1"));
        } catch (Exception e) {

        }

    }
}
