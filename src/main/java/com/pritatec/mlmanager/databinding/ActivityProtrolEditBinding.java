/*
 * Inflates the activity_protrol_edit layout and binds nine child views under a LinearLayout root:
 * an MEditText, an ImageView, three LinearLayouts, a QMUILinearLayout, a TextView, an EditText and
 * a WebView. bind looks them up one by one in field order and throws, naming the first absent id.
 * The root object is stored twice: privately as root, which getRoot returns, and publicly as
 * rootView.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivityProtrolEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MEditText edSign;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final QMUILinearLayout llOption;

  /**
   * Set from the root itself rather than from a child lookup, so it is never absent and adds no
   * failure case to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvOptionSize;

  /**
   * Declared as EditText although its id is tv_title, so the view in the layout must be an
   * EditText or a subclass.
   */
  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityProtrolEditBinding(@NonNull LinearLayout root, @NonNull MEditText edSign,
      @NonNull ImageView ivType, @NonNull LinearLayout layoutChange,
      @NonNull LinearLayout layoutSign, @NonNull LinearLayout layoutTop,
      @NonNull QMUILinearLayout llOption, @NonNull LinearLayout rootView,
      @NonNull TextView tvOptionSize, @NonNull EditText tvTitle, @NonNull WebView webView) {
    this.root = root;
    this.edSign = edSign;
    this.ivType = ivType;
    this.layoutChange = layoutChange;
    this.layoutSign = layoutSign;
    this.layoutTop = layoutTop;
    this.llOption = llOption;
    this.rootView = rootView;
    this.tvOptionSize = tvOptionSize;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityProtrolEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtrolEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; whether the root joins parent depends on attachToParent
    // alone.
    View root = inflater.inflate(R.layout.activity_protrol_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtrolEditBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run before the root cast and three after; a missing tv_title, for example,
    // breaks out with id equal to R.id.tv_title, and webView is never searched.
    missingId: {
      id = R.id.ed_sign;
      MEditText edSign = ViewBindings.findChildViewById(rootView, id);
      if (edSign == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.llOption;
      QMUILinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
      if (llOption == null) {
        break missingId;
      }

      // The cast happens before all children are known, so a non-LinearLayout root throws
      // ClassCastException here even when later ids would be missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvOptionSize;
      TextView tvOptionSize = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionSize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so root and rootView_ receive the same
      // object.
      return new ActivityProtrolEditBinding((LinearLayout) rootView, edSign, ivType, layoutChange,
          layoutSign, layoutTop, llOption, rootView_, tvOptionSize, tvTitle, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
