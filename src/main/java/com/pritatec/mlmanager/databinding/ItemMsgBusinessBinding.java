/*
 * Binds an inflated item_msg_business tree to four TextViews: tvCourseName, tvGroupCancel,
 * tvGroupNum and tvGroupSign. The inflate overloads create the tree and pass it to bind. bind
 * looks up the IDs in a fixed order, returns a binding once all four are found, and throws with
 * the first missing view's resource name otherwise.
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

import com.pritatec.mlmanager.R;

public final class ItemMsgBusinessBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, guaranteed by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvGroupCancel;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvGroupSign;

  private ItemMsgBusinessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCourseName,
      @NonNull TextView tvGroupCancel, @NonNull TextView tvGroupNum,
      @NonNull TextView tvGroupSign) {
    this.rootView = rootView;
    this.tvCourseName = tvCourseName;
    this.tvGroupCancel = tvGroupCancel;
    this.tvGroupNum = tvGroupNum;
    this.tvGroupSign = tvGroupSign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; attachToParent true then calls addView,
    // so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_msg_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgBusinessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_course_name, tv_group_cancel, tv_group_num, tv_group_sign; if
    // the first two are found but tv_group_num is absent, id is left as R.id.tv_group_num and
    // tv_group_sign is skipped.
    missingId: {
      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_group_cancel;
      TextView tvGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupCancel == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_group_sign;
      TextView tvGroupSign = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSign == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemMsgBusinessBinding((LinearLayout) rootView, tvCourseName, tvGroupCancel,
          tvGroupNum, tvGroupSign);
    }
    // Runs only after a break, so id always holds the failing ID, which getResourceName expands
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
