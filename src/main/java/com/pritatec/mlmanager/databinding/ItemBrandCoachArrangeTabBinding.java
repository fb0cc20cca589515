/*
 * Binds the item_brand_coach_arrange_tab layout: a LinearLayout root holding a name TextView and a
 * View looked up under view_index. inflate builds the tree and hands its root to bind. bind looks
 * up both children in order and either throws, naming the first one missing, or wraps them
 * together with the root.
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

public final class ItemBrandCoachArrangeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Declared as plain View, so any widget class placed under view_index passes the lookup without
   * a cast failure.
   */
  @NonNull
  public final View viewIndex;

  private ItemBrandCoachArrangeTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull View viewIndex) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.viewIndex = viewIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrandCoachArrangeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrandCoachArrangeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root. Attaching happens
    // through addView below when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_brand_coach_arrange_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrandCoachArrangeTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_index;
      View viewIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewIndex == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemBrandCoachArrangeTabBinding((LinearLayout) rootView, tvName, viewIndex);
    }
    // If tv_name is found but view_index is not, id equals R.id.view_index at this point, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
