/*
 * Binds the activity_set_product_stack layout, holding its LinearLayout root, an ImageView and a
 * RecyclerView. inflate creates the view tree and hands the root to bind. bind requires both
 * children, builds the binding when they exist, and throws naming the first absent id when one is
 * missing.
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

public final class ActivitySetProductStackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNew;

  @NonNull
  public final RecyclerView rvSku;

  private ActivitySetProductStackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addNew, @NonNull RecyclerView rvSku) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.rvSku = rvSku;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetProductStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetProductStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root and not the parent. The root is added
    // to the parent afterwards only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_set_product_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetProductStackBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // The ids are add_new and rv_sku, which map to the fields addNew and rvSku. If add_new is
      // found but rv_sku is not, id stays at R.id.rv_sku for the exception message.
      id = R.id.add_new;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.rv_sku;
      RecyclerView rvSku = ViewBindings.findChildViewById(rootView, id);
      if (rvSku == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other type throws ClassCastException.
      return new ActivitySetProductStackBinding((LinearLayout) rootView, addNew, rvSku);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
