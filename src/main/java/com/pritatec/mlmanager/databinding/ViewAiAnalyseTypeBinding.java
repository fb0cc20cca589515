/*
 * Gives typed access to a RelativeLayout layout holding two RelativeLayout children, btnShowDialog
 * and btnUnShowDialog. Both inflate overloads end in bind, which looks the children up in that
 * order. bind constructs the binding only when both exist. When one is absent, bind throws a
 * NullPointerException naming that id; if both are absent, only btnShowDialog is named.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ViewAiAnalyseTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnShowDialog;

  @NonNull
  public final RelativeLayout btnUnShowDialog;

  private ViewAiAnalyseTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnShowDialog, @NonNull RelativeLayout btnUnShowDialog) {
    this.rootView = rootView;
    this.btnShowDialog = btnShowDialog;
    this.btnUnShowDialog = btnUnShowDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation; addView below does it, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_ai_analyse_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAnalyseTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the one that failed.
      id = R.id.btnShowDialog;
      RelativeLayout btnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialog == null) {
        break missingId;
      }

      id = R.id.btnUnShowDialog;
      RelativeLayout btnUnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnUnShowDialog == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, or a ClassCastException is thrown.
      return new ViewAiAnalyseTypeBinding((RelativeLayout) rootView, btnShowDialog,
          btnUnShowDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
