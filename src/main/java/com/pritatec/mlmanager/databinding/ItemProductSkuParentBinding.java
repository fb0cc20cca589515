/*
 * Binds the item_product_sku_parent layout: an MEditText, a delete ImageView, a LinearLayout for
 * adding child entries and a RecyclerView. inflate creates the tree and delegates to bind, which
 * resolves the four required children in order and throws, naming the first one that is missing.
 * Every field is final and is set once, in the private constructor.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ItemProductSkuParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etSukName;

  @NonNull
  public final ImageView ivParentDelete;

  @NonNull
  public final LinearLayout layoutAddChildSku;

  /**
   * Exposed only as a found view; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvChildSku;

  private ItemProductSkuParentBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etSukName, @NonNull ImageView ivParentDelete,
      @NonNull LinearLayout layoutAddChildSku, @NonNull RecyclerView rvChildSku) {
    this.rootView = rootView;
    this.etSukName = etSukName;
    this.ivParentDelete = ivParentDelete;
    this.layoutAddChildSku = layoutAddChildSku;
    this.rvChildSku = rvChildSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSkuParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is built without container layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSkuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_sku_parent, parent, false);
    // Attachment is done here, not by the inflater, so the binding's root is the inflated layout
    // root in both cases. If the inflater attached the view itself, it would return the parent
    // instead of that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSkuParentBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.et_suk_name;
      MEditText etSukName = ViewBindings.findChildViewById(rootView, id);
      if (etSukName == null) {
        break missingId;
      }

      id = R.id.iv_parent_delete;
      ImageView ivParentDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivParentDelete == null) {
        break missingId;
      }

      // Checked third. If both earlier views exist but this one does not, the thrown message names
      // layout_add_child_sku.
      id = R.id.layout_add_child_sku;
      LinearLayout layoutAddChildSku = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddChildSku == null) {
        break missingId;
      }

      id = R.id.rv_child_sku;
      RecyclerView rvChildSku = ViewBindings.findChildViewById(rootView, id);
      if (rvChildSku == null) {
        break missingId;
      }

      return new ItemProductSkuParentBinding((LinearLayout) rootView, etSukName, ivParentDelete,
          layoutAddChildSku, rvChildSku);
    }
    // getResourceName turns the numeric id into its package-qualified type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
