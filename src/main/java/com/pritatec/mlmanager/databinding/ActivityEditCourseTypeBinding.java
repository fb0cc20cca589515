/*
 * Binds the course type editing layout, a name field plus a RadioGroup and three RadioButtons for
 * display options, to final typed fields. inflate creates the layout and passes its root to bind,
 * which looks up the five children in order and throws, naming the first id it cannot find.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityEditCourseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etCourseTypeName;

  @NonNull
  public final RadioButton rbDisplayAll;

  @NonNull
  public final RadioButton rbDisplayApp;

  @NonNull
  public final RadioButton rbHideAll;

  /**
   * getCheckedRadioButtonId on this group returns -1 when no button is checked, and otherwise the
   * checked button's id.
   */
  @NonNull
  public final RadioGroup rgDisplay;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ActivityEditCourseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etCourseTypeName, @NonNull RadioButton rbDisplayAll,
      @NonNull RadioButton rbDisplayApp, @NonNull RadioButton rbHideAll,
      @NonNull RadioGroup rgDisplay) {
    this.rootView = rootView;
    this.etCourseTypeName = etCourseTypeName;
    this.rbDisplayAll = rbDisplayAll;
    this.rbDisplayApp = rbDisplayApp;
    this.rbHideAll = rbHideAll;
    this.rgDisplay = rgDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCourseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCourseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view as this layout's root; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_course_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCourseTypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.etCourseTypeName;
      MEditText etCourseTypeName = ViewBindings.findChildViewById(rootView, id);
      if (etCourseTypeName == null) {
        break missingId;
      }

      id = R.id.rbDisplayAll;
      RadioButton rbDisplayAll = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayAll == null) {
        break missingId;
      }

      id = R.id.rbDisplayApp;
      RadioButton rbDisplayApp = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayApp == null) {
        break missingId;
      }

      id = R.id.rbHideAll;
      RadioButton rbHideAll = ViewBindings.findChildViewById(rootView, id);
      if (rbHideAll == null) {
        break missingId;
      }

      // The group is fetched after the buttons, so a layout missing both a button and the group
      // reports the button.
      id = R.id.rgDisplay;
      RadioGroup rgDisplay = ViewBindings.findChildViewById(rootView, id);
      if (rgDisplay == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException.
      return new ActivityEditCourseTypeBinding((LinearLayout) rootView, etCourseTypeName,
          rbDisplayAll, rbDisplayApp, rbHideAll, rgDisplay);
    }
    // With rbHideAll absent, three lookups pass and the message names rbHideAll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
