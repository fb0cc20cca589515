/*
 * Wraps an inflated item_product_sku_child layout and gives typed references to its MEditText and
 * its delete ImageView. The inflate overloads build the view tree from the layout and pass it to
 * bind. bind can also be called on a tree inflated elsewhere; it looks up each required child by
 * id in a fixed order and throws on the first one that is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ItemProductSkuChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etSukName;

  @NonNull
  public final ImageView ivDelete;

  private ItemProductSkuChildBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etSukName, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.etSukName = etSukName;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSkuChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSkuChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params for the
    // root. Attachment is done by hand below, so the returned root is always the layout's own
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_sku_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSkuChildBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error can name the first missing one.
    int id;
    missingId: {
      id = R.id.et_suk_name;
      MEditText etSukName = ViewBindings.findChildViewById(rootView, id);
      if (etSukName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // This cast holds only if the layout's root is a LinearLayout; any other root throws
      // ClassCastException here.
      return new ItemProductSkuChildBinding((LinearLayout) rootView, etSukName, ivDelete);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if et_suk_name is found but iv_delete is not, the message names iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
