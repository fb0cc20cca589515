/*
 * Binds the item_room_seat layout, whose only required child is the tvPoint TextView under a
 * LinearLayout root. inflate builds the tree and calls bind, which returns the binding or throws
 * naming the missing id.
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

public final class ItemRoomSeatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPoint;

  private ItemRoomSeatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPoint) {
    this.rootView = rootView;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_room_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomSeatBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; the check is done inline against R.id.tvPoint
    // directly.
    TextView tvPoint = ViewBindings.findChildViewById(rootView, R.id.tvPoint);
    if (tvPoint == null) {
      // The message carries the full resource name, so a missing tvPoint is reported by its
      // package-qualified id rather than a bare number.
      String missingId =
          rootView.getResources().getResourceName(R.id.tvPoint);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemRoomSeatBinding((LinearLayout) rootView, tvPoint);
  }
}
