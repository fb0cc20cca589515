/*
 * Binds an editable two-level list of SKU attributes: each parent ProductSkuBean row has a name
 * field and a nested list of ChildBean rows. Typed text is written straight into the bound bean,
 * so the adapter's data always holds the edited values. Delete icons remove a row, and the add
 * button appends an empty child to the parent's childList and rebinds everything.
 */
package com.pritatec.mlmanager.module.superShop.product;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.base.ProductSkuBean;
import com.pritatec.mlmanager.customview.MEditText;

public class ProductSkuAdapter extends BaseQuickAdapter<ProductSkuBean, BaseViewHolder> {

    public ProductSkuAdapter() {
        super(R.layout.item_product_sku_parent);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductSkuBean model) {
        // The listener reads the bean from this tag on each change, so a recycled row writes to
        // the bean bound now, not the one it was first bound to.
        helper.setTag(R.id.et_suk_name, model);
        helper.setText(R.id.et_suk_name, model.attrName);
        MEditText editText = helper.getView(R.id.et_suk_name);
        editText.setOnTextChangedListener(new MEditText.OnTextChangedListener() {
            @Override
            public void onTextChanged(EditText editText, String oldContent, String newContent) {
                ProductSkuBean productSkuBean = (ProductSkuBean) editText.getTag();
                productSkuBean.attrName = newContent;
            }
        });

        // The position is read at click time, so it stays right after earlier rows were removed.
        helper.getView(R.id.iv_parent_delete).setOnClickListener(v -> {
            remove(helper.getLayoutPosition());
        });

        RecyclerView recyclerView = helper.getView(R.id.rv_child_sku);
        // A nested adapter is created once per recycled row view and reused on later binds, only
        // receiving the new childList.
        ProductSukChildAdapter productSukChildAdapter = (ProductSukChildAdapter) recyclerView.getAdapter();
        if (productSukChildAdapter == null) {
            productSukChildAdapter = new ProductSukChildAdapter();
            recyclerView.setAdapter(productSukChildAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        }
        productSukChildAdapter.setNewData(model.childList);

        helper.getView(R.id.layout_add_child_sku).setOnClickListener(v -> {
            // The new child goes into the model's list; notifyDataSetChanged on the parent rebinds
            // this row, whose setNewData then shows it.
            model.childList.add(new ProductSkuBean.ChildBean());
            notifyDataSetChanged();
        });
    }

    public static class ProductSukChildAdapter extends BaseQuickAdapter<ProductSkuBean.ChildBean, BaseViewHolder> {

        public ProductSukChildAdapter() {
            super(R.layout.item_product_sku_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductSkuBean.ChildBean model) {
            // Same tag pattern as the parent: the listener looks up whichever ChildBean is bound
            // at the time of the edit.
            helper.setTag(R.id.et_suk_name, model);
            helper.setText(R.id.et_suk_name, model.attrName);
            MEditText editText = helper.getView(R.id.et_suk_name);
            editText.setOnTextChangedListener(new MEditText.OnTextChangedListener() {
                @Override
                public void onTextChanged(EditText editText, String oldContent, String newContent) {
                    ProductSkuBean.ChildBean childBean = (ProductSkuBean.ChildBean) editText.getTag();
                    childBean.attrName = newContent;
                }
            });

            helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                remove(helper.getLayoutPosition());
            });
        }
    }
}
