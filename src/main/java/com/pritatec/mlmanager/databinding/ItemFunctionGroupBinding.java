/*
 * Holds typed references to the views of one inflated item_function_group tree: a search layout, a
 * child-menu RecyclerView and a group-name label. Both inflate overloads build the tree and pass
 * it to bind. bind looks up each required child by ID, then either returns a binding or throws an
 * exception that names the first child it could not find.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemFunctionGroupBinding implements ViewBinding {
  /**
   * Typed as QMUILinearLayout because bind casts the incoming root to that type, so getRoot can
   * return it without a further cast.
   */
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutSearch;

  @NonNull
  public final RecyclerView rvChildMenu;

  @NonNull
  public final TextView tvGroupName;

  private ItemFunctionGroupBinding(@NonNull QMUILinearLayout rootView,
      @NonNull RelativeLayout layoutSearch, @NonNull RecyclerView rvChildMenu,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.rvChildMenu = rvChildMenu;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params here;
    // attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_function_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and the block is left, id
    // still holds that view's ID; for example, if layout_search is found but rv_child_menu is not,
    // the exception names rv_child_menu.
    missingId: {
      id = R.id.layout_search;
      RelativeLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rv_child_menu;
      RecyclerView rvChildMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvChildMenu == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a QMUILinearLayout.
      return new ItemFunctionGroupBinding((QMUILinearLayout) rootView, layoutSearch, rvChildMenu,
          tvGroupName);
    }
    // getResourceName turns the int ID into its full resource name, so the message ends with
    // something like ":id/tv_group_name" rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
