/*
 * Binds the verify-code layout, exposing its input-code EditText, three LinearLayout sections, a
 * RadioGroup with two RadioButtons and two TextViews as public final fields. inflate(inflater)
 * forwards to the three-argument inflate with no parent. That overload inflates the layout,
 * optionally attaches it, and hands the root to bind. bind looks up the nine children in a fixed
 * order and builds the object only when every one is present. Otherwise it throws, naming the
 * first missing resource.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityVideoAccountVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final LinearLayout layoutInputCode;

  @NonNull
  public final LinearLayout layoutScanCode;

  @NonNull
  public final LinearLayout layoutSelectMember;

  @NonNull
  public final RadioButton rbInputCode;

  @NonNull
  public final RadioButton rbScanCode;

  /**
   * The group and both of its buttons are kept as separate fields, so a caller can read either the
   * group as a whole or a single button directly.
   */
  @NonNull
  public final RadioGroup rgCodeType;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvScanCode;

  /**
   * All ten arguments come from bind's lookups, so every public field is non-null once the object
   * exists.
   */
  private ActivityVideoAccountVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInputCode, @NonNull LinearLayout layoutInputCode,
      @NonNull LinearLayout layoutScanCode, @NonNull LinearLayout layoutSelectMember,
      @NonNull RadioButton rbInputCode, @NonNull RadioButton rbScanCode,
      @NonNull RadioGroup rgCodeType, @NonNull TextView tvMemberName, @NonNull TextView tvScanCode) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.layoutInputCode = layoutInputCode;
    this.layoutScanCode = layoutScanCode;
    this.layoutSelectMember = layoutSelectMember;
    this.rbInputCode = rbInputCode;
    this.rbScanCode = rbScanCode;
    this.rgCodeType = rgCodeType;
    this.tvMemberName = tvMemberName;
    this.tvScanCode = tvScanCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAccountVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container; use the
    // three-argument form when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAccountVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the parent's layout params while
    // letting bind run on the root view itself, not on the parent. A true attachToParent with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_video_account_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAccountVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A failed lookup breaks to the throw below instead of returning, and id is
    // reassigned before every lookup. If etInputCode and the three layouts are found but
    // rbInputCode is not, id is R.id.rbInputCode when the block exits, and later lookups are
    // skipped.
    missingId: {
      id = R.id.etInputCode;
      EditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.layoutInputCode;
      LinearLayout layoutInputCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputCode == null) {
        break missingId;
      }

      id = R.id.layoutScanCode;
      LinearLayout layoutScanCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanCode == null) {
        break missingId;
      }

      id = R.id.layoutSelectMember;
      LinearLayout layoutSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectMember == null) {
        break missingId;
      }

      id = R.id.rbInputCode;
      RadioButton rbInputCode = ViewBindings.findChildViewById(rootView, id);
      if (rbInputCode == null) {
        break missingId;
      }

      id = R.id.rbScanCode;
      RadioButton rbScanCode = ViewBindings.findChildViewById(rootView, id);
      if (rbScanCode == null) {
        break missingId;
      }

      id = R.id.rgCodeType;
      RadioGroup rgCodeType = ViewBindings.findChildViewById(rootView, id);
      if (rgCodeType == null) {
        break missingId;
      }

      id = R.id.tvMemberName;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tvScanCode;
      TextView tvScanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCode == null) {
        break missingId;
      }

      // Reached only if all nine lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ActivityVideoAccountVerifyCodeBinding((LinearLayout) rootView, etInputCode,
          layoutInputCode, layoutScanCode, layoutSelectMember, rbInputCode, rbScanCode, rgCodeType,
          tvMemberName, tvScanCode);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message. If the id is not a known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
