/*
 * Wraps a view tree rooted at a LinearLayout and exposes thirteen of its descendants as public
 * final fields: a SmartRefreshLayout, two RecyclerViews, a RadioGroup, four RadioButtons, four
 * TextViews and a LinearLayout. An instance comes only from the two inflate overloads or from
 * bind. inflate builds the tree and always finishes in bind, which resolves every id before the
 * private constructor runs. A missing view stops construction with a NullPointerException that
 * names that view, so a returned binding never holds a null field.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityEvaluateDetailV2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutReviewList;

  /**
   * radio0 to radio3 are found by id anywhere under the root; bind does not check that they are
   * children of rgDate.
   */
  @NonNull
  public final RadioButton radio0;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final TextView ratio;

  /**
   * A SmartRefreshLayout from an external library, found under the id refresh_layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgDate;

  @NonNull
  public final RecyclerView rvReviewList;

  @NonNull
  public final RecyclerView rvScoreList;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCommented;

  @NonNull
  public final TextView tvCompoundScore;

  /**
   * Private, so bind is the only path to an instance; each argument is assigned straight to its
   * field.
   */
  private ActivityEvaluateDetailV2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReviewList, @NonNull RadioButton radio0,
      @NonNull RadioButton radio1, @NonNull RadioButton radio2, @NonNull RadioButton radio3,
      @NonNull TextView ratio, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RadioGroup rgDate, @NonNull RecyclerView rvReviewList,
      @NonNull RecyclerView rvScoreList, @NonNull TextView tvAmount, @NonNull TextView tvCommented,
      @NonNull TextView tvCompoundScore) {
    this.rootView = rootView;
    this.layoutReviewList = layoutReviewList;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.ratio = ratio;
    this.refreshLayout = refreshLayout;
    this.rgDate = rgDate;
    this.rvReviewList = rvReviewList;
    this.rvScoreList = rvScoreList;
    this.tvAmount = tvAmount;
    this.tvCommented = tvCommented;
    this.tvCompoundScore = tvCompoundScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the caller must add
    // getRoot() to a container or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDetailV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate's return value equal to the layout root rather than parent. The parent
    // argument still lets the inflater derive the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_evaluate_detail_v2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating, so parent must not be null when attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDetailV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each break leaves this labeled block early and falls through to the throw. For example, if
    // radio_2 is absent, the views already found for layoutReviewList, radio_0 and radio_1 are
    // dropped and the exception names radio_2.
    missingId: {
      id = R.id.layoutReviewList;
      // findChildViewById looks only through rootView's children and their subtrees, so an id set
      // on rootView itself would not be found.
      LinearLayout layoutReviewList = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviewList == null) {
        break missingId;
      }

      id = R.id.radio_0;
      RadioButton radio0 = ViewBindings.findChildViewById(rootView, id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio_1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio_3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.ratio;
      TextView ratio = ViewBindings.findChildViewById(rootView, id);
      if (ratio == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rgDate;
      RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
      if (rgDate == null) {
        break missingId;
      }

      id = R.id.rvReviewList;
      RecyclerView rvReviewList = ViewBindings.findChildViewById(rootView, id);
      if (rvReviewList == null) {
        break missingId;
      }

      id = R.id.rvScoreList;
      RecyclerView rvScoreList = ViewBindings.findChildViewById(rootView, id);
      if (rvScoreList == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCommented;
      TextView tvCommented = ViewBindings.findChildViewById(rootView, id);
      if (tvCommented == null) {
        break missingId;
      }

      id = R.id.tvCompoundScore;
      TextView tvCompoundScore = ViewBindings.findChildViewById(rootView, id);
      if (tvCompoundScore == null) {
        break missingId;
      }

      // All thirteen lookups succeeded; casting rootView throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityEvaluateDetailV2Binding((LinearLayout) rootView, layoutReviewList, radio0,
          radio1, radio2, radio3, ratio, refreshLayout, rgDate, rvReviewList, rvScoreList, tvAmount,
          tvCommented, tvCompoundScore);
    }
    // id still holds the value that failed, so getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
