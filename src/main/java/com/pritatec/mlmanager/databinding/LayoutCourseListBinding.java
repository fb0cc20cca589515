/*
 * Gives typed access to R.layout.layout_course_list, a LinearLayout root holding a RecyclerView, a
 * SpringView and a ViewSearchBar. Either inflate overload builds the tree and passes its root to
 * bind, and bind may also be called on an existing view. bind finds the three children in a fixed
 * order and throws at the first missing one, so every field of a returned binding is set.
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

import com.liaoinstan.springview.widget.SpringView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewSearchBar;

public final class LayoutCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choosePlaceRecycler;

  @NonNull
  public final SpringView refreshSpring;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  private LayoutCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choosePlaceRecycler, @NonNull SpringView refreshSpring,
      @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.choosePlaceRecycler = choosePlaceRecycler;
    this.refreshSpring = refreshSpring;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static LayoutCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static LayoutCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root LayoutParams from parent while bind's input
    // stays the layout's own root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static LayoutCourseListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id naming it.
    int id;
    missingId: {
      // The lookups use snake_case ids while the fields carry camelCase names, so searching the
      // layout for a field name will not find its id.
      id = R.id.choose_place_recycler;
      RecyclerView choosePlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choosePlaceRecycler == null) {
        break missingId;
      }

      id = R.id.refresh_spring;
      SpringView refreshSpring = ViewBindings.findChildViewById(rootView, id);
      if (refreshSpring == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      // A view under this id of any class other than ViewSearchBar fails the assignment with
      // ClassCastException.
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      return new LayoutCourseListBinding((LinearLayout) rootView, choosePlaceRecycler, refreshSpring,
          viewSearchBar);
    }
    // If both choose_place_recycler and refresh_spring are absent, only the first is reported,
    // since the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
