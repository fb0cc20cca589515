/*
 * Wraps the top navigation bar layout so callers get its views as typed, non-null fields instead
 * of repeated id lookups. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up each required child by id, casts the root, and passes everything to the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * id in lookup order, so a caller never receives a partly filled binding.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class LayoutNavigationTopBinding implements ViewBinding {
  /**
   * getRoot returns this object, and layoutTopTitle holds the same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutBg;

  @NonNull
  public final LinearLayout layoutTextRight;

  /**
   * Unlike the other public fields, this one is not found by id; bind stores the root view itself
   * here.
   */
  @NonNull
  public final RelativeLayout layoutTopTitle;

  @NonNull
  public final RadioButton rbtnLeft;

  @NonNull
  public final RadioButton rbtnRight;

  @NonNull
  public final RadioGroup rgroup;

  @NonNull
  public final TextView rightTitleTextView;

  @NonNull
  public final ImageView topBackBtn;

  @NonNull
  public final ImageView topRightBtn;

  @NonNull
  public final ImageView topRightBtn2;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView tvRight0;

  private LayoutNavigationTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutBg, @NonNull LinearLayout layoutTextRight,
      @NonNull RelativeLayout layoutTopTitle, @NonNull RadioButton rbtnLeft,
      @NonNull RadioButton rbtnRight, @NonNull RadioGroup rgroup,
      @NonNull TextView rightTitleTextView, @NonNull ImageView topBackBtn,
      @NonNull ImageView topRightBtn, @NonNull ImageView topRightBtn2,
      @NonNull TextView topTitle, @NonNull TextView tvRight0) {
    this.rootView = rootView;
    this.layoutBg = layoutBg;
    this.layoutTextRight = layoutTextRight;
    this.layoutTopTitle = layoutTopTitle;
    this.rbtnLeft = rbtnLeft;
    this.rbtnRight = rbtnRight;
    this.rgroup = rgroup;
    this.rightTitleTextView = rightTitleTextView;
    this.topBackBtn = topBackBtn;
    this.topRightBtn = topRightBtn;
    this.topRightBtn2 = topRightBtn2;
    this.topTitle = topTitle;
    this.tvRight0 = tvRight0;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a parent to show it.
   */
  @NonNull
  public static LayoutNavigationTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true. Passing parent only lets
    // the inflater build fitting layout params, and attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.layout_navigation_top, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationTopBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed and can be turned into a name for the message.
    int id;
    missingId: {
      id = R.id.layout_bg;
      // Each id is stored before its lookup. findChildViewById returns null when no view has that
      // id, which breaks out to the error path. If the view found is of another class, assigning
      // it to the typed variable throws ClassCastException.
      RelativeLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_text_right;
      LinearLayout layoutTextRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextRight == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Otherwise this cast throws ClassCastException
      // before the remaining children are checked.
      RelativeLayout layoutTopTitle = (RelativeLayout) rootView;

      id = R.id.rbtn_left;
      RadioButton rbtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLeft == null) {
        break missingId;
      }

      id = R.id.rbtn_right;
      RadioButton rbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (rbtnRight == null) {
        break missingId;
      }

      id = R.id.rgroup;
      RadioGroup rgroup = ViewBindings.findChildViewById(rootView, id);
      if (rgroup == null) {
        break missingId;
      }

      id = R.id.right_title_text_view;
      TextView rightTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTitleTextView == null) {
        break missingId;
      }

      id = R.id.top_back_btn;
      ImageView topBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBackBtn == null) {
        break missingId;
      }

      id = R.id.top_right_btn;
      ImageView topRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (topRightBtn == null) {
        break missingId;
      }

      id = R.id.top_right_btn_2;
      ImageView topRightBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (topRightBtn2 == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_right_0;
      TextView tvRight0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight0 == null) {
        break missingId;
      }

      // Reached only when all eleven id lookups found a view. The root is cast again for the
      // private rootView field.
      return new LayoutNavigationTopBinding((RelativeLayout) rootView, layoutBg, layoutTextRight,
          layoutTopTitle, rbtnLeft, rbtnRight, rgroup, rightTitleTextView, topBackBtn, topRightBtn,
          topRightBtn2, topTitle, tvRight0);
    }
    // For example, a missing top_title gives "Missing required view with ID:
    // com.pritatec.mlmanager:id/top_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in a fixed order. If both rbtn_left and top_title are absent, the first break
    // leaves id at rbtn_left, and only that one is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
