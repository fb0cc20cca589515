/*
 * Binds the fragment_course_list layout to a RecyclerView, a refresh layout and a ViewSearchBar
 * inside a LinearLayout root. The inflate overloads create the tree and delegate to bind. bind
 * checks the three ids in order and reports the first missing one by resource name. The resulting
 * holder is built only through bind, so none of its fields is ever null.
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
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choosePlaceRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  private FragmentCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choosePlaceRecycler, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.choosePlaceRecycler = choosePlaceRecycler;
    this.refreshLayout = refreshLayout;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_list, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseListBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is recycler, refresh layout, then search bar, and only the first miss is
    // reported. If both refresh_layout and viewSearchBar are absent, the message names
    // refresh_layout.
    missingId: {
      id = R.id.choose_place_recycler;
      RecyclerView choosePlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choosePlaceRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails here with ClassCastException, after
      // all three lookups have succeeded.
      return new FragmentCourseListBinding((LinearLayout) rootView, choosePlaceRecycler,
          refreshLayout, viewSearchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
