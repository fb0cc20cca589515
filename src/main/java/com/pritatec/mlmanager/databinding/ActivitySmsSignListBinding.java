/*
 * Binds the activity_sms_sign_list layout to six typed fields under a LinearLayout root, including
 * the project's ViewSearchBar, a SmartRefreshLayout and a RecyclerView. inflate creates the view
 * tree and passes the root to bind. bind looks up each child in declaration order and stops at the
 * first missing one, throwing a NullPointerException that names it. Only when all six are present
 * does the private constructor run, and instances hold no state beyond these references.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySmsSignListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addNew;

  @NonNull
  public final LinearLayout layoutFilterType;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLabelList;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  /**
   * Private, so every instance comes from bind with all six children already checked for null.
   */
  private ActivitySmsSignListBinding(@NonNull LinearLayout rootView, @NonNull ImageView addNew,
      @NonNull LinearLayout layoutFilterType, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvLabelList, @NonNull TextView tvStatus,
      @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.layoutFilterType = layoutFilterType;
    this.refreshLayout = refreshLayout;
    this.rvLabelList = rvLabelList;
    this.tvStatus = tvStatus;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsSignListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsSignListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; bind depends on that for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.activity_sms_sign_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and requires a non-null parent, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsSignListBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // The order is add_new, layoutFilterType, refreshLayout, rvLabelList, tvStatus,
      // viewSearchBar. For example, if refreshLayout were absent, the first two would be found, id
      // would stay at R.id.refreshLayout, and the last three would never be looked up.
      id = R.id.add_new;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.layoutFilterType;
      LinearLayout layoutFilterType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterType == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvLabelList;
      RecyclerView rvLabelList = ViewBindings.findChildViewById(rootView, id);
      if (rvLabelList == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot declares; any other root type throws
      // ClassCastException.
      return new ActivitySmsSignListBinding((LinearLayout) rootView, addNew, layoutFilterType,
          refreshLayout, rvLabelList, tvStatus, viewSearchBar);
    }
    // Turns the int id of the first missing view into its resource name, so the exception message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
