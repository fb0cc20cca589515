/*
 * Binds a row layout whose LinearLayout root holds a nested LinearLayout and three TextViews;
 * every inflate path ends in bind, which returns a binding only once all four are found.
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

public final class ItemDouyinAtyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container distinct from the root; tvAtyAmount is still searched from rootView, whether or
   * not it sits inside this container.
   */
  @NonNull
  public final LinearLayout llAtyAmount;

  @NonNull
  public final TextView tvAtyAmount;

  @NonNull
  public final TextView tvAtyID;

  @NonNull
  public final TextView tvAtyName;

  private ItemDouyinAtyListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAtyAmount, @NonNull TextView tvAtyAmount, @NonNull TextView tvAtyID,
      @NonNull TextView tvAtyName) {
    this.rootView = rootView;
    this.llAtyAmount = llAtyAmount;
    this.tvAtyAmount = tvAtyAmount;
    this.tvAtyID = tvAtyID;
    this.tvAtyName = tvAtyName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDouyinAtyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDouyinAtyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is resolved through the inflater's context; parent only shapes the
    // layout params because attach is false here.
    View root = inflater.inflate(R.layout.item_douyin_aty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDouyinAtyListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Ids are checked in the order llAtyAmount, tvAtyAmount, tvAtyID, tvAtyName; if tvAtyID is
      // absent the first two are found, the break leaves id at tvAtyID, and the message names
      // package:id/tvAtyID.
      id = R.id.llAtyAmount;
      LinearLayout llAtyAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAtyAmount == null) {
        break missingId;
      }

      id = R.id.tvAtyAmount;
      TextView tvAtyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAtyAmount == null) {
        break missingId;
      }

      id = R.id.tvAtyID;
      TextView tvAtyID = ViewBindings.findChildViewById(rootView, id);
      if (tvAtyID == null) {
        break missingId;
      }

      id = R.id.tvAtyName;
      TextView tvAtyName = ViewBindings.findChildViewById(rootView, id);
      if (tvAtyName == null) {
        break missingId;
      }

      return new ItemDouyinAtyListBinding((LinearLayout) rootView, llAtyAmount, tvAtyAmount,
          tvAtyID, tvAtyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException instead of returning null, keeping the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
