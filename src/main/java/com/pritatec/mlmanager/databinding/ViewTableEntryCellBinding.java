/*
 * Wraps a table entry cell layout whose root is a single AppCompatTextView. The binding therefore
 * has no child fields, and getRoot is the whole cell. bind only checks for null and casts, with no
 * IDs to look up.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class ViewTableEntryCellBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ViewTableEntryCellBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableEntryCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTableEntryCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the text view root itself, which bind casts.
    View root = inflater.inflate(R.layout.view_table_entry_cell, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTableEntryCellBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check rejects a null root, and the message is
    // just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new ViewTableEntryCellBinding((AppCompatTextView) rootView);
  }
}
