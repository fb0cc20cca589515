/*
 * Holds typed references to the views of the activity_combine_group_setting layout: three
 * MEditText fields, a QMUILinearLayout, two RecyclerViews and two TextViews. inflate builds the
 * view tree and hands its root to bind. bind resolves the eight children in a fixed order and
 * either returns a complete holder or throws a NullPointerException carrying the resource name of
 * the first id it could not find. Every view field is final and non-null once construction
 * succeeds, so callers can use them without checks.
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
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityCombineGroupSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared type matches the cast in bind, so the layout's root element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etGroupAmount;

  @NonNull
  public final MEditText etGroupName;

  @NonNull
  public final MEditText etLimtValue;

  @NonNull
  public final QMUILinearLayout llLimtType;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final RecyclerView rvPlaceList;

  @NonNull
  public final TextView tvLimtType;

  @NonNull
  public final TextView tvLimtUnit;

  private ActivityCombineGroupSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etGroupAmount, @NonNull MEditText etGroupName,
      @NonNull MEditText etLimtValue, @NonNull QMUILinearLayout llLimtType,
      @NonNull RecyclerView rvCourseList, @NonNull RecyclerView rvPlaceList,
      @NonNull TextView tvLimtType, @NonNull TextView tvLimtUnit) {
    this.rootView = rootView;
    this.etGroupAmount = etGroupAmount;
    this.etGroupName = etGroupName;
    this.etLimtValue = etLimtValue;
    this.llLimtType = llLimtType;
    this.rvCourseList = rvCourseList;
    this.rvPlaceList = rvPlaceList;
    this.tvLimtType = tvLimtType;
    this.tvLimtUnit = tvLimtUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCombineGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCombineGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params. The view is not attached
    // here, so the returned view is the layout's root and not parent.
    View root = inflater.inflate(R.layout.activity_combine_group_setting, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps bind working on the layout root. A true attachToParent
      // with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCombineGroupSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The lookup order decides which missing view gets reported. With etGroupAmount and
      // etGroupName present and etLimtValue absent, id ends as R.id.etLimtValue.
      id = R.id.etGroupAmount;
      MEditText etGroupAmount = ViewBindings.findChildViewById(rootView, id);
      if (etGroupAmount == null) {
        break missingId;
      }

      id = R.id.etGroupName;
      MEditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.etLimtValue;
      MEditText etLimtValue = ViewBindings.findChildViewById(rootView, id);
      if (etLimtValue == null) {
        break missingId;
      }

      id = R.id.llLimtType;
      QMUILinearLayout llLimtType = ViewBindings.findChildViewById(rootView, id);
      if (llLimtType == null) {
        break missingId;
      }

      id = R.id.rvCourseList;
      RecyclerView rvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseList == null) {
        break missingId;
      }

      id = R.id.rvPlaceList;
      RecyclerView rvPlaceList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlaceList == null) {
        break missingId;
      }

      id = R.id.tvLimtType;
      TextView tvLimtType = ViewBindings.findChildViewById(rootView, id);
      if (tvLimtType == null) {
        break missingId;
      }

      id = R.id.tvLimtUnit;
      TextView tvLimtUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimtUnit == null) {
        break missingId;
      }

      return new ActivityCombineGroupSettingBinding((LinearLayout) rootView, etGroupAmount,
          etGroupName, etLimtValue, llLimtType, rvCourseList, rvPlaceList, tvLimtType, tvLimtUnit);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
