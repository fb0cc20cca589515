/*
 * Wraps the item_common_filter_course_type layout, whose LinearLayout root holds a single required
 * QMUIRoundButton, building the binding either by inflating the layout or by binding an existing
 * view.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCommonFilterCourseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnCourseType;

  private ItemCommonFilterCourseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnCourseType) {
    this.rootView = rootView;
    this.btnCourseType = btnCourseType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonFilterCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view without a parent and unattached, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonFilterCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_common_filter_course_type, parent, false);
    // Because the view is added before bind runs, a missing button throws after root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonFilterCourseTypeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btnCourseType;
      // The search looks beneath rootView, so a view with the same id outside this item is never
      // picked up.
      QMUIRoundButton btnCourseType = ViewBindings.findChildViewById(rootView, id);
      if (btnCourseType == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemCommonFilterCourseTypeBinding((LinearLayout) rootView, btnCourseType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
