/*
 * Wraps a category item whose LinearLayout root holds one QMUIRoundButton, exposed as btnName.
 * inflate creates the views from the layout resource and hands them to bind. Bind requires that
 * button and otherwise throws a NullPointerException naming its id.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemVideoCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnName;

  private ItemVideoCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnName) {
    this.rootView = rootView;
    this.btnName = btnName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the item itself. parent, if given, only
    // supplies layout params until the optional addView below.
    View root = inflater.inflate(R.layout.item_video_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnName;
      QMUIRoundButton btnName = ViewBindings.findChildViewById(rootView, id);
      if (btnName == null) {
        break missingId;
      }

      return new ItemVideoCategoryBinding((LinearLayout) rootView, btnName);
    }
    // btnName is the only lookup here, so the message always names id/btnName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
