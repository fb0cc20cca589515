/*
 * Turns the acitvity_select_product layout into one object holding typed references to its root
 * and five child views. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and passes them all to the private constructor. Every field
 * is final and set once, so a binding always reflects the single tree it was built from. A child
 * that cannot be found stops binding with an exception that names its resource id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AcitvitySelectProductBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. bind searched this tree for the other
   * views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutFilterBar;

  @NonNull
  public final LinearLayout layoutFilterState;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListDatas;

  @NonNull
  public final TextView tvFilterState;

  private AcitvitySelectProductBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutFilterBar, @NonNull LinearLayout layoutFilterState,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvListDatas,
      @NonNull TextView tvFilterState) {
    this.rootView = rootView;
    this.layoutFilterBar = layoutFilterBar;
    this.layoutFilterState = layoutFilterState;
    this.refreshLayout = refreshLayout;
    this.rvListDatas = rvListDatas;
    this.tvFilterState = tvFilterState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitvitySelectProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitvitySelectProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false. The inflater can then build layout
    // params for the root that suit the parent's type, while attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.acitvity_select_product, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitvitySelectProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order, and the first null exits the block with id still holding that
    // view's id. If both layoutFilterBar and tvFilterState are absent, only layoutFilterBar is
    // reported.
    missingId: {
      id = R.id.layoutFilterBar;
      RelativeLayout layoutFilterBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterBar == null) {
        break missingId;
      }

      id = R.id.layoutFilterState;
      LinearLayout layoutFilterState = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterState == null) {
        break missingId;
      }

      // The resource id is refresh_layout while the field is refreshLayout. Renaming the id in the
      // layout must be matched here.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvListDatas;
      RecyclerView rvListDatas = ViewBindings.findChildViewById(rootView, id);
      if (rvListDatas == null) {
        break missingId;
      }

      id = R.id.tvFilterState;
      TextView tvFilterState = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterState == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, or it throws ClassCastException here.
      return new AcitvitySelectProductBinding((LinearLayout) rootView, layoutFilterBar,
          layoutFilterState, refreshLayout, rvListDatas, tvFilterState);
    }
    // getResourceName turns the int id into a package-qualified name of the form package:id/entry,
    // so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
