/*
 * Binds a date-and-time picker layout with six WheelView fields (year, month, day, hour, min,
 * second), text views named cancel, sure, title and message, and an inner LinearLayout. Callers
 * inflate through either overload or pass an existing root to bind. bind resolves all eleven
 * children by id before constructing the instance, so every field is non-null afterwards. The
 * first child missing, in bind's order, ends the call with a NullPointerException naming it.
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

import com.contrarywind.view.WheelView;
import com.pritatec.mlmanager.R;

public final class LayoutTimePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final WheelView day;

  @NonNull
  public final WheelView hour;

  @NonNull
  public final TextView message;

  @NonNull
  public final WheelView min;

  @NonNull
  public final WheelView month;

  @NonNull
  public final WheelView second;

  @NonNull
  public final TextView sure;

  /**
   * Found by id like the other children, so it is a separate view from the root returned by
   * getRoot().
   */
  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final TextView title;

  @NonNull
  public final WheelView year;

  private LayoutTimePicker2Binding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull WheelView day, @NonNull WheelView hour, @NonNull TextView message,
      @NonNull WheelView min, @NonNull WheelView month, @NonNull WheelView second,
      @NonNull TextView sure, @NonNull LinearLayout timepicker, @NonNull TextView title,
      @NonNull WheelView year) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.day = day;
    this.hour = hour;
    this.message = message;
    this.min = min;
    this.month = month;
    this.second = second;
    this.sure = sure;
    this.timepicker = timepicker;
    this.title = title;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is created detached and without container layout params.
   */
  @NonNull
  public static LayoutTimePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only through addView below, so it is never added twice. A null parent
    // with attachToParent true makes that call throw.
    View root = inflater.inflate(R.layout.layout_time_picker_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimePicker2Binding bind(@NonNull View rootView) {
    // Lookups follow the alphabetical order of the field names, not screen order. With day and
    // year both missing, day is the one reported.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.day;
      // A view with this id that is not a WheelView causes a ClassCastException on assignment, not
      // the missing-view error.
      WheelView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.hour;
      WheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.month;
      WheelView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.second;
      WheelView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      WheelView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only if all eleven lookups found a view. The root must be a LinearLayout for this
      // cast.
      return new LayoutTimePicker2Binding((LinearLayout) rootView, cancel, day, hour, message, min,
          month, second, sure, timepicker, title, year);
    }
    // getResourceName gives the full name, for example "com.pritatec.mlmanager:id/year" when the year
    // wheel is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the resource name, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
