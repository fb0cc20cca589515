/*
 * Binds the fragment_course_fee layout, whose root is a LinearLayout, to its refresh layout and
 * its RecyclerView, both found by id. inflate creates the view tree and hands the root to bind.
 * bind resolves the two children in a fixed order and throws on the first one it cannot find;
 * otherwise it returns an instance holding them.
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

public final class FragmentCourseFeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCourse;

  private FragmentCourseFeeBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater ignores the root's layout_ attributes. A caller
    // that adds the root somewhere later must supply its LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course_fee, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseFeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourse;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout, for example a
      // root taken from another layout.
      return new FragmentCourseFeeBinding((LinearLayout) rootView, refreshLayout, rvCourse);
    }
    // getResourceName turns the int id into a name of the form package:type/entry; a missing list
    // gives a name ending in id/rvCourse. The failure is raised as a NullPointerException carrying
    // that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
