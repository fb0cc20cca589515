/*
 * Brand management list with three row kinds: brand headers (GroupItem wrapping a BrandBean),
 * place rows (ChildItem wrapping a PlaceBean) and an add-place row. Place rows show the user's
 * role, highlight the place whose id matches MyApplication.getPlaceId, dim disabled places and
 * flag closed ones. Headers show the brand name, ID, logo, VIP badge and an edit button. They
 * register child click ids so that the hosting screen handles taps on them.
 */
package com.pritatec.mlmanager.module.home.brand.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.BrandBean;
import com.pritatec.mlmanager.bean.ChildItem;
import com.pritatec.mlmanager.bean.GroupItem;
import com.pritatec.mlmanager.bean.PlaceBean;
import com.pritatec.mlmanager.utils.ImageLoaderManager;
import com.pritatec.mlmanager.utils.StringUtil;

import java.util.List;

public class BrandmanagerMutiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_MSG = 0;
    public static final int TYPE_LEVEL_PLACE = 1;
    public static final int TYPE_LEVEL_ADD = 2;

    public List<BrandBean> brandBeans;
    public BrandmanagerMutiAdapter(List data) {
        super(data);
        addItemType(TYPE_LEVEL_MSG, R.layout.item_choose_place_header);
        addItemType(TYPE_LEVEL_PLACE, R.layout.item_choose_place);
        addItemType(TYPE_LEVEL_ADD, R.layout.item_add_place);
    }

    public void setBrandBeans(List<BrandBean> brandBeans) {
        this.brandBeans = brandBeans;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_PLACE:
                if (item instanceof ChildItem) {
                    ChildItem childItem = (ChildItem) item;
                    PlaceBean placeBean = (PlaceBean) childItem.getData();
                    helper.setText(R.id.tv_place_name, placeBean.placeName);
                    // Role precedence is founder, then manager, then custom. Example: isFounder
                    // "1" and isManage "1" shows "创建者". When neither flag is set, roleName is
                    // shown, or "自定义" if roleName is empty.
                    if (placeBean.isFounder.equals("1")) {
                        helper.setText(R.id.tv_sub, "创建者");
                    } else if (placeBean.isManage.equals("1")) {
                        helper.setText(R.id.tv_sub, "管理员");
                    } else {
                        helper.setText(R.id.tv_sub, StringUtil.isEmpty(placeBean.roleName) ? "自定义" : placeBean.roleName);
                    }
                    // equals is called on the current place id, so a null placeBean.placeId simply
                    // yields false, while a null current id throws.
                    if (MyApplication.getPlaceId().equals(placeBean.placeId)) {
                        helper.setBackgroundRes(R.id.layout_place, R.drawable.corner_8_theme);
                    } else {
                        helper.setBackgroundRes(R.id.layout_place, R.drawable.corner8_white);
                    }
                    RelativeLayout layout = helper.getView(R.id.layout_place);
                    // A status of "0" draws the row at half opacity and any other value draws it
                    // fully opaque; the alpha is set every time because rows are recycled.
                    layout.setAlpha((float) (placeBean.status.equals("0") ? 0.5 : 1.0));
                    // btn_status is visible only when closed is "1".
                    helper.setGone(R.id.btn_status, placeBean.closed.equals("1"));
                }
                break;
            case TYPE_LEVEL_MSG:
                if (item instanceof GroupItem) {
                    GroupItem groupItem = (GroupItem) item;
                    BrandBean brandBean = (BrandBean) groupItem.getData();
                    helper.setText(R.id.tv_brand_name, brandBean.brandName);
                    helper.setText(R.id.tv_id, "ID:" + brandBean.displayId);
                    ImageView brandView = helper.getView(R.id.iv_brand);
                    ImageView ivBg = helper.getView(R.id.iv_bg);
                    TextView tvVip = helper.getView(R.id.tv_vip);
                    TextView tvName = helper.getView(R.id.tv_brand_name);

                    // The edit button appears for founders and managers only, and the VIP badge
                    // only when brandLevel is "2".
                    helper.setGone(R.id.tv_edit, brandBean.isFounder.equals("1") || brandBean.isManage.equals("1"));
                    helper.setGone(R.id.tv_vip, brandBean.brandLevel.equals("2"));
                    // Taps on these child views go to the adapter's item-child click listener
                    // rather than the whole-row click, and the host tells them apart by view id.
                    helper.addOnClickListener(R.id.view_brand, R.id.iv_brand, R.id.tv_edit);

                    ImageLoaderManager.loadImage(mContext, brandBean.logoImage, brandView);
                }
                break;
            // The add-place row uses a fixed layout and binds no data.
            case TYPE_LEVEL_ADD:
                ChildItem childItem = (ChildItem) item;
                break;
        }
    }
}
