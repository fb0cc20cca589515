/*
 * Binds the item_room_seat_row layout, whose root LinearLayout is itself the only view exposed.
 * inflate creates the tree and calls bind, which looks up no children and wraps the root twice.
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

public final class ItemRoomSeatRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout llRowList;

  private ItemRoomSeatRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRowList) {
    this.rootView = rootView;
    this.llRowList = llRowList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSeatRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSeatRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_seat_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSeatRowBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so the root is checked explicitly
    // and the exception names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens here; the row list is the root itself, so the layout's root must be a
    // LinearLayout.
    LinearLayout llRowList = (LinearLayout) rootView;

    return new ItemRoomSeatRowBinding((LinearLayout) rootView, llRowList);
  }
}
