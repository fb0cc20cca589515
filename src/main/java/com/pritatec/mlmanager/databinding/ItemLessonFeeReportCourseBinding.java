/*
 * Maps an inflated item_lesson_fee_report_course tree to three TextViews: tvAmountTuan,
 * tvCountTuan and tvName. The inflate overloads create the tree and pass it to bind. bind resolves
 * the views in declaration order and only returns a binding when all of them exist. A missing view
 * stops the lookups and produces an exception naming that view's resource.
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

public final class ItemLessonFeeReportCourseBinding implements ViewBinding {
  /**
   * The LinearLayout root is held privately and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmountTuan;

  @NonNull
  public final TextView tvCountTuan;

  @NonNull
  public final TextView tvName;

  private ItemLessonFeeReportCourseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmountTuan, @NonNull TextView tvCountTuan, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvAmountTuan = tvAmountTuan;
    this.tvCountTuan = tvCountTuan;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonFeeReportCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root keeps whatever layout params the
    // inflater gives it without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonFeeReportCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this step; attaching is a separate addView
    // call, which makes a non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.item_lesson_fee_report_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonFeeReportCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; for example, if tv_amount_tuan and tv_count_tuan are found but
    // tv_name is not, the block exits with id equal to R.id.tv_name.
    missingId: {
      id = R.id.tv_amount_tuan;
      TextView tvAmountTuan = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountTuan == null) {
        break missingId;
      }

      id = R.id.tv_count_tuan;
      TextView tvCountTuan = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTuan == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All three views are non-null at this point, which keeps the constructor's @NonNull
      // contract; the cast fails if the root is not a LinearLayout.
      return new ItemLessonFeeReportCourseBinding((LinearLayout) rootView, tvAmountTuan,
          tvCountTuan, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
