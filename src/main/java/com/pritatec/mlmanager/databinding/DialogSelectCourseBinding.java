/*
 * Wraps the course-selection dialog layout so callers reach its close icon, type filter row,
 * refresh container, list, remove label and search bar through typed final fields. Both inflate
 * overloads build the tree from R.layout.dialog_select_course and pass it to bind, which resolves
 * every child by id and is the only caller of the private constructor. A tree inflated elsewhere
 * can also go straight to bind. Either way the caller gets a fully populated instance or an
 * exception, never an instance with a null field.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogSelectCourseBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutFilterType;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final TextView tvCourseType;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  private DialogSelectCourseBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutFilterType,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCourseList,
      @NonNull TextView tvCourseType, @NonNull TextView tvRemove,
      @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutFilterType = layoutFilterType;
    this.refreshLayout = refreshLayout;
    this.rvCourseList = rvCourseList;
    this.tvCourseType = tvCourseType;
    this.tvRemove = tvRemove;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the XML root's layout parameters are not applied and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so parent only supplies layout
    // parameters and attachment happens through addView below; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCourseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutFilterType;
      LinearLayout layoutFilterType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterType == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.tvCourseType;
      TextView tvCourseType = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseType == null) {
        break missingId;
      }

      // The field tvRemove is looked up under the id tv_remove, so the Java name and the layout id
      // differ and a rename on either side must keep this line in step.
      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a root of another class fails here with
      // ClassCastException rather than with the missing-view message.
      return new DialogSelectCourseBinding((QMUIRoundLinearLayout) rootView, ivClose,
          layoutFilterType, refreshLayout, rvCourseList, tvCourseType, tvRemove, viewSearchBar);
    }
    // id still holds the id that failed; if both ivClose and viewSearchBar are absent, ivClose is
    // checked first and its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
