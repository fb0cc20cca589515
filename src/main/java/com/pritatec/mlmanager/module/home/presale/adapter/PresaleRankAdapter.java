/*
 * Binds a ranking list in which a TOP item holds a list of the leading entries for a podium
 * layout, and each CENTER item holds one later entry shown with its rank number. Items are
 * MExpandItem, and their data is cast according to the item type.
 */
package com.pritatec.mlmanager.module.home.presale.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CommonBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.utils.ImageLoaderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售排行
 */
public class PresaleRankAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    {
        addItemType(TOP, R.layout.item_presale_rank);
        addItemType(CENTER, R.layout.item_course_rank);
    }

    public String orderStatus = "";

    Context mContext;

    public static final int TOP = 0;
    public static final int CENTER = 1;
    public static final int BOTTOM = 2;
    public static final int BOTTOM_OPERATE = 3;

    public PresaleRankAdapter(Context context, List<MExpandItem> data) {
        super(data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {

        if (item.getItemType() == TOP) {//排行前三名
            ArrayList<CommonBean> dataList = (ArrayList<CommonBean>) item.getData();
            // Each of the three podium slots is filled only when the list is long enough, so a
            // list of two entries leaves the third slot's views unset.
            if (dataList.size() > 0) {
                CommonBean bean = dataList.get(0);
                ImageLoaderManager.loadImage(mContext, bean.avatarUrl, (ImageView) helper.getView(R.id.iv_user_first));
                helper.setText(R.id.tv_name_first, bean.trueName);
                helper.setText(R.id.tv_value_first, bean.value);
            }
            if (dataList.size() > 1) {
                CommonBean bean = dataList.get(1);
                ImageLoaderManager.loadImage(mContext, bean.avatarUrl, (ImageView) helper.getView(R.id.iv_user_second));
                helper.setText(R.id.tv_name_second, bean.trueName);
                helper.setText(R.id.tv_value_second, bean.value);
            }
            if (dataList.size() > 2) {
                CommonBean bean = dataList.get(2);
                ImageLoaderManager.loadImage(mContext, bean.avatarUrl, (ImageView) helper.getView(R.id.iv_user_third));
                helper.setText(R.id.tv_name_third, bean.trueName);
                helper.setText(R.id.tv_value_third, bean.value);
            }

        } else if (item.getItemType() == CENTER) {
            CommonBean bean = (CommonBean) item.getData();
            // The rank shown is the adapter position plus 3. With the podium item at position 0,
            // the first CENTER row at position 1 shows 4. Any extra row placed before the podium
            // would shift every number.
            helper.setText(R.id.tv_num, (helper.getAdapterPosition() +3)+"");
            helper.setText(R.id.tv_name, bean.trueName);
            helper.setText(R.id.tv_right2, bean.value);
        }
    }


}
