/*
 * Shows card rows grouped by card type (types 1 to 4, each with its own layout), where each row
 * can be selected and given a per-lesson fee or count. Each type's group can have a top row
 * (isTop) that carries the select-all toggle and the bulk-set control. Its isSelectAll flag is
 * re-derived from every row of that type when data is replaced or a row is toggled. Every routed
 * child tap goes through onItemChildClick, which flips one row, flips the whole group, or opens an
 * input dialog that writes into the row's CardNameBean.feeValue and then refreshes the list.
 */
package com.pritatec.mlmanager.module.home.courseManager.adapter;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.bean.CardNameBean;
import com.pritatec.mlmanager.bean.MExpandItem;
import com.pritatec.mlmanager.customview.DecimalDigitsInputDialog;
import com.pritatec.mlmanager.utils.StringUtil;
import com.mylhyl.circledialog.CircleDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CardMutiAdapter extends BaseMultiItemQuickAdapter<MExpandItem, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "CardMutiAdapter";

    CircleDialog dialog;

    /**
     * Registers a layout per item type and makes the adapter its own child-click listener, so
     * every view added with addOnClickListener in convert is handled by onItemChildClick.
     */
    public CardMutiAdapter(List<MExpandItem> data) {
        super(data);
        addItemType(1, R.layout.item_card_cishu);
        addItemType(2, R.layout.item_card_qixian);
        addItemType(3, R.layout.item_card_chuzhi);
        addItemType(4, R.layout.item_card_chuzhi);
        this.setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MExpandItem item) {
        // Each item's data must be a CardNameBean; any other payload fails this cast.
        CardNameBean bean = (CardNameBean) item.getData();
        helper.setText(R.id.tv_card_name, bean.cardName);
        // The select-all area, the icon and the room view are visible only on a group's top row
        // and gone on the others.
        helper.setGone(R.id.layout_all, item.isTop);
        helper.setGone(R.id.img, item.isTop);
        helper.setGone(R.id.room, item.isTop);
        helper.getView(R.id.layout_all).setSelected(item.isSelectAll);
        helper.getView(R.id.layout_left).setSelected(item.isSelected);
        // These four ids are the only ones routed to onItemChildClick; the amount field falls into
        // its final else branch.
        helper.addOnClickListener(R.id.layout_left, R.id.ed_amout, R.id.layout_all, R.id.tv_set_all);

        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_type, "次数卡");
                helper.setText(R.id.ed_amout, bean.feeValue);
                // A selected row with an empty fee gets a red frame so the missing value stands
                // out; otherwise the frame is gray. Types 3 and 4 repeat the same rule.
                if (item.isSelected && StringUtil.isEmpty(bean.feeValue)) {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_red_2px);
                } else {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_gray_2px);
                }
                helper.setImageResource(R.id.img, R.drawable.card_type_1);
                break;
            // Type 2 sets neither the amount text nor its frame.
            case 2:
                helper.setText(R.id.tv_type, "期限卡");
                helper.setImageResource(R.id.img, R.drawable.card_type_2);
                break;
            case 3:
                helper.setText(R.id.ed_amout, bean.feeValue);
                helper.setText(R.id.tv_type, "储值卡");
                if (item.isSelected && StringUtil.isEmpty(bean.feeValue)) {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_red_2px);
                } else {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_gray_2px);
                }
                helper.setImageResource(R.id.img, R.drawable.card_type_3);
                break;
            case 4:
                helper.setText(R.id.ed_amout, bean.feeValue);
                helper.setText(R.id.tv_type, "支付卡");
                if (item.isSelected && StringUtil.isEmpty(bean.feeValue)) {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_red_2px);
                } else {
                    helper.setBackgroundRes(R.id.ed_amout, R.drawable.shape_roundconer_frame_gray_2px);
                }
                helper.setImageResource(R.id.img, R.drawable.card_type_4);
                break;
        }
    }

    @Override
    public void setNewData(List<MExpandItem> data) {
        super.setNewData(data);
        for (int i = 1; i <= 4; i++) {
            boolean f = isSelectAllCard(i);
            MExpandItem t = getTopCardNameBean(i);
            if (t != null) {
                t.isSelectAll = f;
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's new selection is the opposite of the view's current selected state, which
        // convert copied from item.isSelected.
        if (view.getId() == R.id.layout_left) {
            this.getData().get(position).isSelected = !view.isSelected();
            this.notifyItemChanged(position);
            // The item's type field is used as the item-type key for the group lookups below.
            int curType = this.getData().get(position).type;
            boolean f = isSelectAllCard(curType);
            MExpandItem t = getTopCardNameBean(curType);
            if (t != null) {
                t.isSelectAll = f;
            }
            // A full refresh is needed because the group's top row can sit at another position
            // than the tapped row.
            this.notifyDataSetChanged();
        } else if (view.getId() == R.id.layout_all) {
            // Select-all flips the whole group: if every row is selected, all are cleared;
            // otherwise all become selected, e.g. 2 of 3 selected leads to all 3 selected.
            int curType = this.getData().get(position).type;
            boolean f = isSelectAllCard(curType);
            selectAllCard(curType, !f);
            MExpandItem t = getTopCardNameBean(curType);
            if (t != null) {
                t.isSelectAll = !f;
            }
            notifyDataSetChanged();
        } else if (view.getId() == R.id.tv_set_all) {
            int curType = this.getData().get(position).type;
            String title = "";
            String des = "";
            // Type 1 asks for a count per lesson; every other type asks for an amount.
            if (curType == 1) {
                title = "批量设置每节课扣次";
                des = "请输入次数";
            } else {
                title = "批量设置每节课收费";
                des = "请输入金额";
            }
            DecimalDigitsInputDialog dialog = new DecimalDigitsInputDialog(mContext, title, des, "");
            dialog.setSubmitCall(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    // The submitted value goes only to selected rows of this type; unselected rows
                    // keep their own value.
                    for (MExpandItem item : getData()) {
                        if (item.getItemType() == curType) {
                            if (item.isSelected) {
                                ((CardNameBean) item.getData()).feeValue = s;
                            }
                        }
                    }
                    notifyDataSetChanged();
                    return null;
                }
            });
            dialog.showDialog();
        } else {
            // Any other routed view, here the amount field, opens the single-row input dialog.
            showDialog(position);
        }
    }

    /**
     * Returns false on the first unselected row of that type; with no rows of that type it returns
     * true.
     */
    private boolean isSelectAllCard(int f) {
        for (MExpandItem item : getData()) {
            if (item.getItemType() == f) {
                if (!item.isSelected) return false;
            }
        }
        return true;
    }

    private void selectAllCard(int t, boolean f) {
        for (MExpandItem item : getData()) {
            if (item.getItemType() == t) {
                item.isSelected = f;
            }
        }
    }

    /**
     * Returns the first row of that type flagged isTop, or null when there is none.
     */
    private MExpandItem getTopCardNameBean(int t) {
        for (MExpandItem item : getData()) {
            if (item.getItemType() == t) {
                if (item.isTop) return item;
            }
        }
        return null;
    }

    /**
     * Prefills the dialog with the row's current fee; card type "1" asks for a count, others for
     * an amount.
     */
    private void showDialog(int position) {
        CardNameBean bean = (CardNameBean) this.getData().get(position).getData();
        String title = "";
        String des = "";
        if (bean.cardType.equals("1")) {
            title = "请输入每节课扣次";
            des = "请输入次数";
        } else {
            title = "请输入每节课收费";
            des = "请输入金额";
        }
        DecimalDigitsInputDialog dialog = new DecimalDigitsInputDialog(mContext, title, des, bean.feeValue);
        dialog.setSubmitCall(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // The callback writes into the same bean captured when the dialog opened, then
                // redraws only that position.
                bean.feeValue = s;
                CardMutiAdapter.this.notifyItemChanged(position);
                return null;
            }
        });
        dialog.showDialog();
    }

    /**
     * Hides the soft keyboard for the window holding the given view; does nothing if the input
     * service is unavailable.
     */
    public void hintKeyBoard(View v) {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
