/*
 * Holds final, typed references to the views of the classroom editing layout, including its input
 * fields, the seat switch and a TimetableRecyclerView for the seat list. inflate builds the layout
 * and passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * fetches the ten children in field order and throws on the first absent id, so a returned binding
 * never holds a null view.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.TimetableRecyclerView;

public final class ActivityEditClassRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etColumnNum;

  @NonNull
  public final MEditText etPeopleNum;

  @NonNull
  public final MEditText etRoomName;

  @NonNull
  public final MEditText etRowNum;

  /**
   * Ids in this layout mix camelCase, as in etColumnNum, with underscores, as in
   * layout_switch_course_price; each field name follows its id either way.
   */
  @NonNull
  public final RelativeLayout layoutSwitchCoursePrice;

  @NonNull
  public final LinearLayout llSelectSeat;

  /**
   * Typed as the app's own TimetableRecyclerView, so the layout must declare that class at
   * rvSeatList for the cast in bind to succeed.
   */
  @NonNull
  public final TimetableRecyclerView rvSeatList;

  /**
   * The androidx SwitchCompat type means a platform Switch at switchOpenSeat would fail the cast
   * in bind.
   */
  @NonNull
  public final SwitchCompat switchOpenSeat;

  @NonNull
  public final TextView tvCoursePrice;

  @NonNull
  public final TextView tvTitleTime;

  private ActivityEditClassRoomBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etColumnNum, @NonNull MEditText etPeopleNum, @NonNull MEditText etRoomName,
      @NonNull MEditText etRowNum, @NonNull RelativeLayout layoutSwitchCoursePrice,
      @NonNull LinearLayout llSelectSeat, @NonNull TimetableRecyclerView rvSeatList,
      @NonNull SwitchCompat switchOpenSeat, @NonNull TextView tvCoursePrice,
      @NonNull TextView tvTitleTime) {
    this.rootView = rootView;
    this.etColumnNum = etColumnNum;
    this.etPeopleNum = etPeopleNum;
    this.etRoomName = etRoomName;
    this.etRowNum = etRowNum;
    this.layoutSwitchCoursePrice = layoutSwitchCoursePrice;
    this.llSelectSeat = llSelectSeat;
    this.rvSeatList = rvSeatList;
    this.switchOpenSeat = switchOpenSeat;
    this.tvCoursePrice = tvCoursePrice;
    this.tvTitleTime = tvTitleTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditClassRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Unparented inflation, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditClassRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is this layout's root rather than the parent;
    // it is added by hand next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_class_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditClassRoomBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etColumnNum;
      MEditText etColumnNum = ViewBindings.findChildViewById(rootView, id);
      if (etColumnNum == null) {
        break missingId;
      }

      id = R.id.etPeopleNum;
      MEditText etPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (etPeopleNum == null) {
        break missingId;
      }

      id = R.id.etRoomName;
      MEditText etRoomName = ViewBindings.findChildViewById(rootView, id);
      if (etRoomName == null) {
        break missingId;
      }

      id = R.id.etRowNum;
      MEditText etRowNum = ViewBindings.findChildViewById(rootView, id);
      if (etRowNum == null) {
        break missingId;
      }

      id = R.id.layout_switch_course_price;
      RelativeLayout layoutSwitchCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwitchCoursePrice == null) {
        break missingId;
      }

      id = R.id.llSelectSeat;
      LinearLayout llSelectSeat = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSeat == null) {
        break missingId;
      }

      id = R.id.rvSeatList;
      // Lookup order matters only for the error: the first missing id in this sequence is the one
      // reported, even if later ones are missing too.
      TimetableRecyclerView rvSeatList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeatList == null) {
        break missingId;
      }

      id = R.id.switchOpenSeat;
      SwitchCompat switchOpenSeat = ViewBindings.findChildViewById(rootView, id);
      if (switchOpenSeat == null) {
        break missingId;
      }

      id = R.id.tv_course_price;
      TextView tvCoursePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCoursePrice == null) {
        break missingId;
      }

      id = R.id.tv_title_time;
      TextView tvTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTime == null) {
        break missingId;
      }

      // The root is cast only after every child is found, and it must be a LinearLayout.
      return new ActivityEditClassRoomBinding((LinearLayout) rootView, etColumnNum, etPeopleNum,
          etRoomName, etRowNum, layoutSwitchCoursePrice, llSelectSeat, rvSeatList, switchOpenSeat,
          tvCoursePrice, tvTitleTime);
    }
    // Example: with rvSeatList absent, six lookups pass, id stays R.id.rvSeatList, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
