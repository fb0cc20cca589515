/*
 * Inflates the activity_remote_door_opening layout and wraps its LinearLayout root without binding
 * any children, so bind has no lookups and only validates the root.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class ActivityRemoteDoorOpeningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityRemoteDoorOpeningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoteDoorOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoteDoorOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_door_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoteDoorOpeningBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so the explicit check fails fast with the
    // argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than LinearLayout throws ClassCastException here.
    return new ActivityRemoteDoorOpeningBinding((LinearLayout) rootView);
  }
}
