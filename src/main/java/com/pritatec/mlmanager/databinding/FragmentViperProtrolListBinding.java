/*
 * Binds the fragment_viper_protrol_list layout, a LinearLayout root with a SmartRefreshLayout and
 * a RecyclerView, both found by id. The inflate overloads inflate the layout, attach it if asked,
 * and delegate to bind. bind resolves refreshLayout and then rvProtrolList, and throws
 * NullPointerException naming the first one that is absent. Here refreshLayout is a child view,
 * separate from the LinearLayout that getRoot returns.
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
public final class FragmentViperProtrolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvProtrolList;

  private FragmentViperProtrolListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvProtrolList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvProtrolList = rvProtrolList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViperProtrolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViperProtrolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below. That call runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_viper_protrol_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViperProtrolListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The refresh layout is looked up by id here rather than cast from the root. It is checked
    // before rvProtrolList, so if both are absent, the exception names refreshLayout.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvProtrolList;
      RecyclerView rvProtrolList = ViewBindings.findChildViewById(rootView, id);
      if (rvProtrolList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. Any other root type
      // then fails with ClassCastException.
      return new FragmentViperProtrolListBinding((LinearLayout) rootView, refreshLayout,
          rvProtrolList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
