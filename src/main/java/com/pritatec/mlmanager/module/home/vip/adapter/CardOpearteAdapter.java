/*
 * Shows each card operation as a labelled icon tile. The icon comes from a fixed mapping of the
 * operation key to a selector drawable, and the tile's selected state is set when usable is "1".
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardOperateBean;

public class CardOpearteAdapter extends BaseQuickAdapter<CardOperateBean, BaseViewHolder> {
    public CardOpearteAdapter() {
        super(R.layout.item_card_operate);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardOperateBean item) {

        helper.setText(R.id.tv_name, item.name);

        helper.setImageResource(R.id.img, getImgId(item.key));

        // ViewGroup.setSelected passes the state down to the child views, so the icon's selector
        // follows it too. Any usable value other than "1" clears it.
        helper.getView(R.id.layout_op).setSelected(item.usable.equals("1"));

    }


    /**
     * Several keys share a drawable, for example "card_deduct_num" and "card_deduct_fee" map to
     * the same selector. A key that is not listed returns 0.
     */
    private int getImgId(String key) {
        int resId = 0;
        switch (key) {
            case "card_deduct_num":
                resId =R.drawable.selector_card_koufeiguanli;
                break;
            case "card_deduct_fee":
                resId =R.drawable.selector_card_koufeiguanli;
                break;
            case "card_continue":
                resId =R.drawable.selector_card_xuka;
                break;
            case "card_stop":
                resId =R.drawable.selector_card_tingka;
                break;
            case  "card_open":
                resId =R.drawable.selector_card_jiechutingka;
                break;
            case "card_transfer":
                resId =R.drawable.selector_card_zhuanka;
                break;
            case "card_give_back":
                resId =R.drawable.selector_card_cancel;
                break;
            case "card_upgrade":
                resId =R.drawable.selector_card_kashengji;
                break;
            case "leave":
                resId =R.drawable.selector_card_qingjia;
                break;
            case "edit":
                resId =R.drawable.selector_card_bianji;
                break;
            case "remove":
                resId =R.drawable.selector_card_shanchu;
                break;
            case "leave_destroy":
                resId =R.drawable.selector_card_xiaojia;
                break;
            case "leave_cancel":
                resId =R.drawable.selector_card_quxiaoqingjia;
                break;
            case "leave_lengthen":
                resId =R.drawable.selector_card_yanchangqingjia;
                break;
        }

        return resId;
    }
}
