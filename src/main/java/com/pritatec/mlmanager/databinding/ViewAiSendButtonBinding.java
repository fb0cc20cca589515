/*
 * Binds a layout with two QMUIRelativeLayout children, btnSend and btnStopSend, under a
 * RelativeLayout root. The inflate overloads produce the view tree and delegate to bind. bind
 * finds both children by id, btnSend first, and passes them with the cast root to the private
 * constructor. An absent child ends bind with a NullPointerException naming the first missing id.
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
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;

public final class ViewAiSendButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRelativeLayout btnSend;

  @NonNull
  public final QMUIRelativeLayout btnStopSend;

  private ViewAiSendButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRelativeLayout btnSend, @NonNull QMUIRelativeLayout btnStopSend) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnStopSend = btnStopSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiSendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiSendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The root joins it through addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_ai_send_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiSendButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSend;
      // Null when no view has this id, which skips straight to the error path. A view of another
      // class throws ClassCastException instead.
      QMUIRelativeLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnStopSend;
      QMUIRelativeLayout btnStopSend = ViewBindings.findChildViewById(rootView, id);
      if (btnStopSend == null) {
        break missingId;
      }

      // Reached only when both buttons were found. The root must be a RelativeLayout.
      return new ViewAiSendButtonBinding((RelativeLayout) rootView, btnSend, btnStopSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
