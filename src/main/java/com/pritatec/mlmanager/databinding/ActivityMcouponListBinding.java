/*
 * Binds the activity_mcoupon_list layout, a RelativeLayout root holding an image view, a
 * SmartRefreshLayout and a RecyclerView, to typed final fields. The inflate overloads create the
 * tree and pass its root to bind. bind finds the three children by id in order and throws a
 * NullPointerException naming the first id that is absent. Otherwise it builds the instance
 * through the private constructor.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMcouponListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvListDatas;

  private ActivityMcouponListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnAdd,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvListDatas) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.refreshLayout = refreshLayout;
    this.rvListDatas = rvListDatas;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMcouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMcouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so layout params come from parent while the returned
    // view stays the layout's root; attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mcoupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMcouponListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in the order btnAdd, refresh_layout, rvListDatas; when several are missing,
      // only the first of these appears in the exception.
      id = R.id.btnAdd;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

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

      // The cast to RelativeLayout runs only after all three lookups succeed; a root of another
      // class throws ClassCastException here.
      return new ActivityMcouponListBinding((RelativeLayout) rootView, btnAdd, refreshLayout,
          rvListDatas);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
