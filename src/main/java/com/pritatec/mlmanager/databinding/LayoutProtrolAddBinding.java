/*
 * Binds a layout whose LinearLayout root holds one required child LinearLayout, btn_add_option.
 * The inflate overloads build the tree and call bind, which checks for that child before
 * constructing the instance. If the child is absent, bind throws a NullPointerException naming its
 * id instead of returning a binding.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class LayoutProtrolAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddOption;

  private LayoutProtrolAddBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddOption) {
    this.rootView = rootView;
    this.btnAddOption = btnAddOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProtrolAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProtrolAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the root is added at most once. With attachToParent
    // true, a null parent makes that call throw.
    View root = inflater.inflate(R.layout.layout_protrol_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProtrolAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the error path below can name this id if the child is not found.
      id = R.id.btn_add_option;
      LinearLayout btnAddOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOption == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with ClassCastException.
      return new LayoutProtrolAddBinding((LinearLayout) rootView, btnAddOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
