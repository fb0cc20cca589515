/*
 * Wraps an inflated layout rooted at a LinearLayout and exposes nine of its descendants: an
 * EditText, three nested LinearLayouts, a RadioGroup, two RadioButtons and two TextViews. inflate
 * builds the tree and hands it to bind. bind resolves the nine ids one by one and calls the
 * private constructor only when all of them exist, so each public field is non-null for the life
 * of the binding. A missing view aborts the chain and produces a NullPointerException naming it.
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

public final class ActivityDouyinVerifyCodeBinding implements ViewBinding {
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
   * Held as a separate field from rbInputCode and rbScanCode. The binding itself sets no listener
   * and no checked state on any of them.
   */
  @NonNull
  public final RadioGroup rgCodeType;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvScanCode;

  /**
   * Private, so bind is the only way to create an instance. The non-null guarantee on all nine
   * fields comes from bind's checks.
   */
  private ActivityDouyinVerifyCodeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDouyinVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is this layout's own root, not
    // parent. Attaching is left to addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_douyin_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinVerifyCodeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // The nine lookups run in field order. For example, if rbScanCode and tvScanCode are both
    // absent, the sixth check breaks first and the error names rbScanCode.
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

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ActivityDouyinVerifyCodeBinding((LinearLayout) rootView, etInputCode,
          layoutInputCode, layoutScanCode, layoutSelectMember, rbInputCode, rbScanCode, rgCodeType,
          tvMemberName, tvScanCode);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
