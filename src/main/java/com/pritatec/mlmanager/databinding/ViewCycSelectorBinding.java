/*
 * Wraps a selector layout under a LinearLayout root: two MTextView controls (btnStartDate,
 * btnEndDate), a RecyclerView rvDateType, a TextView tvName and a plain View line1. Inflation
 * builds the tree and calls bind, which resolves the five children by id. The binding is
 * constructed only when all five are present. A missing child stops bind with a
 * NullPointerException naming the first one absent in lookup order.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MTextView;

public final class ViewCycSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView btnEndDate;

  @NonNull
  public final MTextView btnStartDate;

  /**
   * Typed as a plain View, so a view of any class with id line1 satisfies the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final RecyclerView rvDateType;

  @NonNull
  public final TextView tvName;

  private ViewCycSelectorBinding(@NonNull LinearLayout rootView, @NonNull MTextView btnEndDate,
      @NonNull MTextView btnStartDate, @NonNull View line1, @NonNull RecyclerView rvDateType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnEndDate = btnEndDate;
    this.btnStartDate = btnStartDate;
    this.line1 = line1;
    this.rvDateType = rvDateType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCycSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCycSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does that when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_cyc_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCycSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: btnEndDate, btnStartDate, line1, rvDateType, tvName. That order
      // decides which id is reported when several are absent; with both date views missing,
      // btnEndDate is named.
      id = R.id.btnEndDate;
      // A view with this id that is not an MTextView fails the assignment with ClassCastException,
      // not the missing-view error.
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

      id = R.id.rvDateType;
      RecyclerView rvDateType = ViewBindings.findChildViewById(rootView, id);
      if (rvDateType == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeeded. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ViewCycSelectorBinding((LinearLayout) rootView, btnEndDate, btnStartDate, line1,
          rvDateType, tvName);
    }
    // For example, a missing label gives "Missing required view with ID:
    // com.pritatec.mlmanager:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
