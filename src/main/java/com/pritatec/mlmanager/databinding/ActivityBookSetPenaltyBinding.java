/*
 * Wraps the activity_book_set_penalty layout in an object exposing eleven required child views
 * under a LinearLayout root. Among them are two RadioButtons, two MEditText fields, a
 * SegmentedGroup and a SwitchCompat. inflate expands the resource and hands its root to bind,
 * which checks each child by id in a fixed order and only then calls the private constructor.
 * Callers read the views from the public fields. A layout lacking any of them makes bind throw
 * instead of returning a partial binding.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.MRelativeLayout;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class ActivityBookSetPenaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowStart;

  @NonNull
  public final RadioButton buttonFreeze;

  @NonNull
  public final RadioButton buttonReduceDay;

  @NonNull
  public final MEditText edDay;

  @NonNull
  public final MEditText edNum;

  @NonNull
  public final MRelativeLayout layoutTerm;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SegmentedGroup segmentedTpye;

  @NonNull
  public final SwitchCompat switchStatus;

  @NonNull
  public final TextView tvDayLabel;

  @NonNull
  public final TextView tvTerm;

  private ActivityBookSetPenaltyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowStart, @NonNull RadioButton buttonFreeze,
      @NonNull RadioButton buttonReduceDay, @NonNull MEditText edDay, @NonNull MEditText edNum,
      @NonNull MRelativeLayout layoutTerm, @NonNull LinearLayout llContent,
      @NonNull SegmentedGroup segmentedTpye, @NonNull SwitchCompat switchStatus,
      @NonNull TextView tvDayLabel, @NonNull TextView tvTerm) {
    this.rootView = rootView;
    this.arrowStart = arrowStart;
    this.buttonFreeze = buttonFreeze;
    this.buttonReduceDay = buttonReduceDay;
    this.edDay = edDay;
    this.edNum = edNum;
    this.layoutTerm = layoutTerm;
    this.llContent = llContent;
    this.segmentedTpye = segmentedTpye;
    this.switchStatus = switchStatus;
    this.tvDayLabel = tvDayLabel;
    this.tvTerm = tvTerm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookSetPenaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller then places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookSetPenaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the optional parent only supplies layout
    // params for the root, and attaching is handled by the check below.
    View root = inflater.inflate(R.layout.activity_book_set_penalty, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws NullPointerException before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookSetPenaltyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // Lookups start at arrow_start and end at tvTerm. If only edNum were missing, the four
      // earlier lookups would succeed and the break would leave id equal to R.id.edNum, so the
      // exception message names edNum.
      id = R.id.arrow_start;
      ImageView arrowStart = ViewBindings.findChildViewById(rootView, id);
      if (arrowStart == null) {
        break missingId;
      }

      id = R.id.buttonFreeze;
      RadioButton buttonFreeze = ViewBindings.findChildViewById(rootView, id);
      if (buttonFreeze == null) {
        break missingId;
      }

      id = R.id.buttonReduceDay;
      RadioButton buttonReduceDay = ViewBindings.findChildViewById(rootView, id);
      if (buttonReduceDay == null) {
        break missingId;
      }

      id = R.id.edDay;
      MEditText edDay = ViewBindings.findChildViewById(rootView, id);
      if (edDay == null) {
        break missingId;
      }

      id = R.id.edNum;
      MEditText edNum = ViewBindings.findChildViewById(rootView, id);
      if (edNum == null) {
        break missingId;
      }

      id = R.id.layoutTerm;
      MRelativeLayout layoutTerm = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerm == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.segmentedTpye;
      SegmentedGroup segmentedTpye = ViewBindings.findChildViewById(rootView, id);
      if (segmentedTpye == null) {
        break missingId;
      }

      id = R.id.switchStatus;
      SwitchCompat switchStatus = ViewBindings.findChildViewById(rootView, id);
      if (switchStatus == null) {
        break missingId;
      }

      id = R.id.tvDayLabel;
      TextView tvDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDayLabel == null) {
        break missingId;
      }

      id = R.id.tvTerm;
      TextView tvTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvTerm == null) {
        break missingId;
      }

      // All eleven children exist here; the cast still throws ClassCastException if the root given
      // to bind is not a LinearLayout.
      return new ActivityBookSetPenaltyBinding((LinearLayout) rootView, arrowStart, buttonFreeze,
          buttonReduceDay, edDay, edNum, layoutTerm, llContent, segmentedTpye, switchStatus,
          tvDayLabel, tvTerm);
    }
    // Converts the failed id into its package:type/entry resource name so the NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
