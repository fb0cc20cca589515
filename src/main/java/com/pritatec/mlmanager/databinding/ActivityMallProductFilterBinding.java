/*
 * Binds the activity_mall_product_filter layout, whose root is a LinearLayout, to typed fields:
 * three check boxes, a MEditText, a plain View and a TextView. Inflation goes through the two
 * inflate overloads into bind. bind resolves the six ids in field order and calls the private
 * constructor only after every one is found. The first missing id stops bind with a
 * NullPointerException that names it, and a view whose class does not match its field's type fails
 * with ClassCastException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityMallProductFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbStatusAll;

  @NonNull
  public final CheckBox cbStatusDown;

  @NonNull
  public final CheckBox cbStatusUp;

  /**
   * Declared as the app's MEditText, so the view under et_keyword must be that class; a plain
   * EditText there would make bind throw ClassCastException.
   */
  @NonNull
  public final MEditText etKeyword;

  /**
   * Typed as plain View, so any view class under line_viper is accepted.
   */
  @NonNull
  public final View lineViper;

  @NonNull
  public final TextView textView;

  private ActivityMallProductFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbStatusAll, @NonNull CheckBox cbStatusDown, @NonNull CheckBox cbStatusUp,
      @NonNull MEditText etKeyword, @NonNull View lineViper, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cbStatusAll = cbStatusAll;
    this.cbStatusDown = cbStatusDown;
    this.cbStatusUp = cbStatusUp;
    this.etKeyword = etKeyword;
    this.lineViper = lineViper;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds with no parent and does not attach, leaving the caller to place getRoot() in a
   * container or window.
   */
  @NonNull
  public static ActivityMallProductFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallProductFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take parent's layout params and still
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_mall_product_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallProductFilterBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // If several ids are missing, only the first in this order (cbStatusAll, cbStatusDown,
      // cbStatusUp, et_keyword, line_viper, textView) appears in the message.
      id = R.id.cbStatusAll;
      CheckBox cbStatusAll = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusAll == null) {
        break missingId;
      }

      id = R.id.cbStatusDown;
      CheckBox cbStatusDown = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusDown == null) {
        break missingId;
      }

      id = R.id.cbStatusUp;
      CheckBox cbStatusUp = ViewBindings.findChildViewById(rootView, id);
      if (cbStatusUp == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      MEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.line_viper;
      View lineViper = ViewBindings.findChildViewById(rootView, id);
      if (lineViper == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeed, so a wrong root
      // type shows up only when every child is present.
      return new ActivityMallProductFilterBinding((LinearLayout) rootView, cbStatusAll,
          cbStatusDown, cbStatusUp, etKeyword, lineViper, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
