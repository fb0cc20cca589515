/*
 * Binds the item_evaluate_score layout: a LinearLayout root holding a nested LinearLayout, a
 * MaterialRatingBar and two TextViews, each of which bind must find before the private constructor
 * runs, with both inflate overloads ending in bind.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemEvaluateScoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView tvCompoundScore;

  @NonNull
  public final TextView tvName;

  /**
   * Private; instances come only from bind, so every field is non-null and fixed for the binding's
   * life.
   */
  private ItemEvaluateScoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout0,
      @NonNull MaterialRatingBar ratingBar, @NonNull TextView tvCompoundScore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layout0 = layout0;
    this.ratingBar = ratingBar;
    this.tvCompoundScore = tvCompoundScore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params; callers add getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_evaluate_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateScoreBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The order layout_0, ratingBar, tvCompoundScore, tv_name decides which id is reported: with
      // only ratingBar missing, layout_0 is found, the break leaves id at ratingBar, and the
      // message names package:id/ratingBar.
      id = R.id.layout_0;
      LinearLayout layout0 = ViewBindings.findChildViewById(rootView, id);
      if (layout0 == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The result is cast to the variable's type, so a view with this id that is not a
      // MaterialRatingBar fails with ClassCastException, not the missing-view message.
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvCompoundScore;
      TextView tvCompoundScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundScore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemEvaluateScoreBinding((LinearLayout) rootView, layout0, ratingBar,
          tvCompoundScore, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is left half-built; no binding exists unless all four views were found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
