/*
 * Gives typed access to a layout with a RecyclerView and a SpringView under a LinearLayout root.
 * The inflate overloads create the tree and delegate to bind. bind finds both children by id,
 * recycler first, and only then builds the instance. A missing child raises a NullPointerException
 * naming that id.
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

public final class LayoutRecycleviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choosePlaceRecycler;

  @NonNull
  public final SpringView refreshSpring;

  private LayoutRecycleviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choosePlaceRecycler, @NonNull SpringView refreshSpring) {
    this.rootView = rootView;
    this.choosePlaceRecycler = choosePlaceRecycler;
    this.refreshSpring = refreshSpring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecycleviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. Whether the root joins it depends on
    // attachToParent below, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.layout_recycleview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecycleviewBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so the error path can name the child that was not found.
    int id;
    missingId: {
      id = R.id.choose_place_recycler;
      RecyclerView choosePlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choosePlaceRecycler == null) {
        break missingId;
      }

      // Reached only after the recycler was found. If both children are absent, only
      // choose_place_recycler is reported.
      id = R.id.refresh_spring;
      SpringView refreshSpring = ViewBindings.findChildViewById(rootView, id);
      if (refreshSpring == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new LayoutRecycleviewBinding((LinearLayout) rootView, choosePlaceRecycler,
          refreshSpring);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
