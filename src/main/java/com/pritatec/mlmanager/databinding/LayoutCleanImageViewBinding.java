/*
 * Wraps R.layout.layout_clean_image_view, whose root is a RelativeLayout, and exposes only that
 * root. inflate builds the layout and hands it to bind, which resolves no child views, so the only
 * failures are a null view or a root that is not a RelativeLayout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class LayoutCleanImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutCleanImageViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull


  public static LayoutCleanImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static LayoutCleanImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_clean_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static LayoutCleanImageViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is of any type other than RelativeLayout.
    return new LayoutCleanImageViewBinding((RelativeLayout) rootView);
  }
}
