/*
 * Wraps the date-selector layout so callers reach its children through typed fields instead of
 * repeated lookups. The layout is a LinearLayout root holding a name label, start and end date
 * buttons and a divider view. An instance comes either from inflate, which builds the layout and
 * then hands it to bind, or from bind on a view inflated elsewhere. bind resolves every child once
 * and fails fast if any is absent, so a returned binding never holds a null child.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MTextView;

public final class ViewDateSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView btnEndDate;

  @NonNull
  public final MTextView btnStartDate;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvName;

  private ViewDateSelectorBinding(@NonNull LinearLayout rootView, @NonNull MTextView btnEndDate,
      @NonNull MTextView btnStartDate, @NonNull View line1, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.line1 = line1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params, so layout_*
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is what bind needs. A non-null parent still supplies layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_date_selector, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id naming the
    // first child not found. Children are checked in the order written and the first miss ends the
    // search.
    missingId: {
      id = R.id.btnEndDate;
      MTextView btnEndDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEndDate == null) {
        break missingId;
      }

      id = R.id.btnStartDate;
      MTextView btnStartDate = ViewBindings.findChildViewById(rootView, id);
      if (btnStartDate == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ViewDateSelectorBinding((LinearLayout) rootView, btnEndDate, btnStartDate, line1,
          tvName);
    }
    // Only reached through a break. getResourceName turns the numeric ID into its full name, for
    // example com.pritatec.mlmanager:id/btnStartDate, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
