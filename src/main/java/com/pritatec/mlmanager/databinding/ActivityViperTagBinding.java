/*
 * Binds activity_viper_tag, a LinearLayout root with one required RecyclerView exposed as
 * choosePlaceRecycler. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the id if that RecyclerView is absent.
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

public final class ActivityViperTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView choosePlaceRecycler;

  private ActivityViperTagBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView choosePlaceRecycler) {
    this.rootView = rootView;
    this.choosePlaceRecycler = choosePlaceRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViperTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViperTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflate keeps the layout root as bind's argument; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_viper_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViperTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field name is derived from the snake_case id choose_place_recycler, so renaming the
      // XML id without renaming uses of the field breaks callers.
      id = R.id.choose_place_recycler;
      RecyclerView choosePlaceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (choosePlaceRecycler == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityViperTagBinding((LinearLayout) rootView, choosePlaceRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
