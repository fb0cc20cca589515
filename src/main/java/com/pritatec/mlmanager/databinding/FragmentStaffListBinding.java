/*
 * Binds the fragment_staff_list layout: a LinearLayout root with a SmartRefreshLayout and two
 * RecyclerViews found by id. inflate creates the tree and passes it to bind. bind looks up
 * refresh_layout, rv_list and rv_managerList in that order and builds the binding only if all
 * three exist. Otherwise it throws NullPointerException naming the first one missing.
 * refreshLayout is a child view, distinct from the root that getRoot returns.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * A view binding for a fragment layout.
 */
public final class FragmentStaffListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvManagerList;

  private FragmentStaffListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull RecyclerView rvManagerList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.rvManagerList = rvManagerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStaffListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView below
    // attaches the root, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_staff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStaffListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first overwrites id, then breaks on null. For example, if refresh_layout and
    // rv_list exist but rv_managerList does not, id is R.id.rv_managerList at the break, and the
    // message names it.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.rv_managerList;
      RecyclerView rvManagerList = ViewBindings.findChildViewById(rootView, id);
      if (rvManagerList == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. If the root is not a
      // LinearLayout, ClassCastException is thrown here rather than a missing-view error.
      return new FragmentStaffListBinding((LinearLayout) rootView, refreshLayout, rvList,
          rvManagerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
