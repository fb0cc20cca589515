/*
 * Lists the prizes of a blind-box or lucky-draw setup; the type passed to the constructor chooses
 * which. Blind-box rows show each prize's probNum as a percentage exactly as entered. Lucky-draw
 * rows show probNum as a share of the sum over all listed prizes. Both kinds show stock and image
 * and route delete taps to the child-click listener.
 */
package com.pritatec.mlmanager.module.home.luckDraw.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.ActivityBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

/**
 * 首页-营销-幸运抽奖-奖品设置
 */

public class LuckPrizeSetAdapter extends BaseQuickAdapter<ActivityBean.PrizeBean, BaseViewHolder> {

    public static final int TYPE_BLINDBOX = 1;
    public static final int TYPE_LUCK_DRAW = 2;

    private int type;

    public LuckPrizeSetAdapter(int type) {
        super(R.layout.item_prize);
        this.type = type;
    }

    /**
     * Sums probNum over the current data; each value must parse as a float or Float.valueOf throws
     * NumberFormatException.
     */
    float getTotalPro() {
        float num = 0;
        for (ActivityBean.PrizeBean itemBean : getData()) {
            num += Float.valueOf(itemBean.probNum);
        }
        return num;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityBean.PrizeBean item) {
        if (type == TYPE_BLINDBOX) {
            helper.setText(R.id.tv_name, item.title);
            helper.setText(R.id.tv_header_title, "奖品" + (helper.getAdapterPosition() + 1));
            helper.setText(R.id.tv_prob, item.probNum + "%");
        } else if (type == TYPE_LUCK_DRAW) {
            helper.setText(R.id.tv_name, item.prizeName);
            helper.setText(R.id.tv_header_title, "奖品" + helper.getAdapterPosition());
            if (getTotalPro() == 0){
                helper.setText(R.id.tv_prob, item.probNum + "%");
            }else {
                // Example: probNum values 1 and 3 sum to 4, so the first row shows 1 / 4 * 100 =
                // 25.00%; the zero-sum branch above avoids dividing by zero.
                helper.setText(R.id.tv_prob, String.format("%.2f", Float.valueOf(item.probNum) / getTotalPro() * 100f) + "%");
            }
        }
        helper.setText(R.id.tv_count, "x" + item.stockNum);
        ImageLoaderManager.loadImage(mContext, item.imageUrl, (ImageView) helper.getView(R.id.icon),R.drawable.default_mili);
        helper.addOnClickListener(R.id.tv_del);
    }
}
