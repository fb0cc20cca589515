/*
 * Exposes the views of the activity_card_attorn layout as typed, non-null fields so callers need
 * no findViewById calls. Either inflate overload creates the layout and hands its root to bind.
 * bind looks up each of the six required children by ID and only then calls the private
 * constructor, so an instance either holds all six views or is not created at all. The root must
 * be a LinearLayout, and an instance keeps no state beyond these final references.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityCardAttornBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the view it was given here after
   * casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText edRemark;

  @NonNull
  public final RelativeLayout layoutSelectVipUser;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardNo;

  @NonNull
  public final TextView tvTagVipUser;

  private ActivityCardAttornBinding(@NonNull LinearLayout rootView, @NonNull MEditText edRemark,
      @NonNull RelativeLayout layoutSelectVipUser, @NonNull TextView tip,
      @NonNull TextView tvCardName, @NonNull TextView tvCardNo, @NonNull TextView tvTagVipUser) {
    this.rootView = rootView;
    this.edRemark = edRemark;
    this.layoutSelectVipUser = layoutSelectVipUser;
    this.tip = tip;
    this.tvCardName = tvCardName;
    this.tvCardNo = tvCardNo;
    this.tvTagVipUser = tvTagVipUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardAttornBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout params are not resolved against any container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardAttornBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so that addView below does the attaching; when attachToParent
    // is true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.activity_card_attorn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardAttornBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and breaks out, id
      // still holds the missing view's ID for the message below.
      id = R.id.ed_remark;
      MEditText edRemark = ViewBindings.findChildViewById(rootView, id);
      if (edRemark == null) {
        break missingId;
      }

      id = R.id.layoutSelectVipUser;
      RelativeLayout layoutSelectVipUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectVipUser == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNo;
      TextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tvTagVipUser;
      TextView tvTagVipUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTagVipUser == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityCardAttornBinding((LinearLayout) rootView, edRemark, layoutSelectVipUser,
          tip, tvCardName, tvCardNo, tvTagVipUser);
    }
    // getResourceName returns the full package:type/entry name, so a missing tvCardNo yields a
    // message ending in id/tvCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
