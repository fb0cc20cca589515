/*
 * Binds the dialog_ai_cs_guide layout to three typed child views plus its outer LinearLayout. Two
 * roots must be kept apart here. root is the inflated top view that getRoot returns, while the
 * public field rootView is a RelativeLayout found inside it under R.id.rootView. As in the other
 * bindings, inflate always ends in bind, which throws if any of the three ids is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class DialogAiCsGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivLogo;

  /**
   * This child RelativeLayout is found by the id rootView; it is not the view getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView topTitle;

  private DialogAiCsGuideBinding(@NonNull LinearLayout root, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout rootView, @NonNull TextView topTitle) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.rootView = rootView;
    this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAiCsGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiCsGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_cs_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiCsGuideBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rootView;
      // The local is named rootView_ because rootView is the parameter being searched. The lookup
      // searches below that view, so the result is a descendant and not the root itself.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      // The first argument is the searched parameter, cast to LinearLayout, and becomes root;
      // rootView_ fills the public rootView field.
      return new DialogAiCsGuideBinding((LinearLayout) rootView, ivLogo, rootView_, topTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
