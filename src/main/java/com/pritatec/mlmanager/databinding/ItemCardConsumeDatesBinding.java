/*
 * Binds the item_card_consume_dates layout, a FrameLayout root with one date TextView. inflate
 * builds the tree and passes its root to bind, which looks up tvDate and either throws, naming the
 * id, or builds the instance around the root and that view.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemCardConsumeDatesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDate;

  private ItemCardConsumeDatesBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardConsumeDatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardConsumeDatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. Attaching then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_card_consume_dates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardConsumeDatesBinding bind(@NonNull View rootView) {
    // With a single child there is no labelled block: the one id is checked directly and the
    // exception is thrown in place.
    int id = R.id.tvDate;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      // The message carries the full resource name from getResourceName, ending in "id/tvDate".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a FrameLayout and throws ClassCastException
    // otherwise.
    return new ItemCardConsumeDatesBinding((FrameLayout) rootView, tvDate);
  }
}
