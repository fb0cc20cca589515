/*
 * Binds the fragment_protrol_recharge layout, a SmartRefreshLayout root holding one RecyclerView
 * named rvDateList. Inflation flows through the inflate overloads into bind. bind fetches
 * rvDateList by id, returns a new binding when it is found, and otherwise throws a
 * NullPointerException naming that id. Since the root is cast, not searched for, refreshLayout and
 * rootView refer to the same view instance.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
public final class FragmentProtrolRechargeBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvDateList;

  private FragmentProtrolRechargeBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvDateList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvDateList = rvDateList;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtrolRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtrolRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here. A true attachToParent makes the code add it by
    // hand, and parent must then be non-null or addView cannot be called.
    View root = inflater.inflate(R.layout.fragment_protrol_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtrolRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // The labelled block gives every failed lookup a single exit to the error path. id identifies
    // the view that could not be found.
    missingId: {
      id = R.id.rvDateList;
      RecyclerView rvDateList = ViewBindings.findChildViewById(rootView, id);
      if (rvDateList == null) {
        break missingId;
      }

      return new FragmentProtrolRechargeBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvDateList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
