/*
 * Shows visitors as an index-grouped list: type 0 rows carry a String code, and type 1 rows carry
 * a ViperBean shown with name, avatar, gender icon and either points or phone. Search mode
 * switches the second line to the phone number and highlights the key from setKey in both name and
 * phone. setSearchMode refreshes the whole list but setKey does not, so setting the key before
 * switching mode lets that refresh use it.
 */
package com.pritatec.mlmanager.module.home.vip.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class VisitorListAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> {
    /**
     * False shows current points; true shows the phone number and turns on highlighting.
     */
    private boolean isSearchMode = false;
    private String key = "";

    public VisitorListAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(0, R.layout.item_pycode);
        addItemType(1, R.layout.item_vip);
    }

    public void setSearchMode(boolean isSearchMode) {
        this.isSearchMode = isSearchMode;
        notifyDataSetChanged();
    }

    public void setKey(String key){
        this.key = key;
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        // Dispatches on the holder's view type, which is the item type registered in the
        // constructor.
        if(helper.getItemViewType() == 0){
            helper.setText(R.id.tv_code,(String)item.getData());
        }else{
            ViperBean bean = (ViperBean) item.getData();
            if (ObjectUtils.isNotEmpty(bean.nickName)) {
                SpanUtils.with((TextView) helper.getView(R.id.tv_name))
                        .append(bean.trueName)
                        .append("(" + bean.nickName + ")")
                        .setForegroundColor(Color.parseColor("#c7c7c7"))
                        .create();
            } else {
                helper.setText(R.id.tv_name, bean.trueName);
            }
            // The phone is masked first unless the place has the phone_protect power, so the shown
            // text and its highlighting both use the masked string.
            String phone = bean.userMobile;
            if (!MyApplication.placeHasPower("phone_protect").booleanValue()) {
                phone = StringUtil.protectPhone(phone);
            }
            // In search mode the line reads 手机 followed by two spaces and the phone number;
            // otherwise it reads 当前积分： followed by the points.
            helper.setText(R.id.tv_point, isSearchMode ? "手机  " + phone : "当前积分："+bean.point);
            ImageLoaderManager.loadImage(mContext, bean.avatarUrl, (ImageView) helper.getView(R.id.iv_user));
            if (bean.gender.equals("1")) {
                helper.setImageResource(R.id.iv_male, R.drawable.icon_nan);
            }else {
                helper.setImageResource(R.id.iv_male, R.drawable.icon_nv);
            }

            // Outside search mode no highlight is added; both texts were just replaced above, so
            // spans from an earlier search-mode bind do not remain.
            if (isSearchMode) {
                StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_name), 0, Color.parseColor("#FF5722"), 0, key);
                StringUtil.setSignedTxtSpan((TextView) helper.getView(R.id.tv_point), 0, Color.parseColor("#FF5722"), 0, key);
            }
        }

    }
}
