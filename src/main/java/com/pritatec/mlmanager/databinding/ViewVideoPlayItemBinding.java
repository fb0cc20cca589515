/*
 * Gives typed access to the views of the view_video_play_item layout, so callers do not repeat
 * lookups by id. Either inflate overload builds the view tree and passes its root to bind. bind,
 * which can also take a view inflated elsewhere, finds each required child by id and builds the
 * instance through the private constructor. All fields are final and set once, so a layout change
 * that drops, renames or retypes one of these ids fails inside bind rather than when a field is
 * first used. getRoot and flRootView return the same RelativeLayout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ExpandableTextView;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ViewVideoPlayItemBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind also publishes this same object as
   * flRootView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnConsultH;

  @NonNull
  public final QMUIRoundButton btnConsultV;

  @NonNull
  public final QMUILinearLayout btnSwitchLandscapeV;

  /**
   * Not found by id: bind casts the root view itself into this field. Layout changes made through
   * flRootView therefore show through getRoot as well.
   */
  @NonNull
  public final RelativeLayout flRootView;

  @NonNull
  public final ImageView ivBackH;

  @NonNull
  public final ImageView ivBackV;

  @NonNull
  public final ImageView ivCommontH;

  @NonNull
  public final ImageView ivCommontV;

  @NonNull
  public final ImageView ivLiveH;

  @NonNull
  public final ImageView ivLiveV;

  /**
   * Bound from the snake_case id iv_play, unlike the camelCase ids around it. Renaming that id in
   * the layout means changing the lookup in bind too.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final QMUIRadiusImageView ivTeacherHeadH;

  @NonNull
  public final QMUIRadiusImageView ivTeacherHeadV;

  /**
   * Bound from the snake_case id iv_thumb, so the field name and the resource id differ in
   * spelling.
   */
  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layoutBottomH;

  @NonNull
  public final RelativeLayout layoutH;

  @NonNull
  public final RelativeLayout layoutV;

  @NonNull
  public final QMUILinearLayout llVideoSeriesH;

  @NonNull
  public final LinearLayout llVideoSeriesV;

  @NonNull
  public final QMUISlider pbTimeH;

  @NonNull
  public final TextView tvCommontCountH;

  @NonNull
  public final TextView tvCommontCountV;

  @NonNull
  public final TextView tvLikeCountH;

  @NonNull
  public final TextView tvLikeCountV;

  @NonNull
  public final TextView tvTeacherNameH;

  @NonNull
  public final TextView tvTeacherNameV;

  @NonNull
  public final TextView tvTimeH;

  /**
   * Uses the app's own ExpandableTextView class. The layout must declare this exact type (or a
   * subclass) at tvVideoContentH, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvVideoContentH;

  @NonNull
  public final ExpandableTextView tvVideoContentV;

  @NonNull
  public final TextView tvVideoSeriesNameV;

  @NonNull
  public final TextView tvVideoSeriesPositionH;

  @NonNull
  public final TextView tvVideoSeriesPositionV;

  /**
   * Private, so instances only come from bind, which has already rejected every missing view. The
   * constructor only stores references and does no checks of its own.
   */
  private ViewVideoPlayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRoundButton btnConsultH, @NonNull QMUIRoundButton btnConsultV,
      @NonNull QMUILinearLayout btnSwitchLandscapeV, @NonNull RelativeLayout flRootView,
      @NonNull ImageView ivBackH, @NonNull ImageView ivBackV, @NonNull ImageView ivCommontH,
      @NonNull ImageView ivCommontV, @NonNull ImageView ivLiveH, @NonNull ImageView ivLiveV,
      @NonNull ImageView ivPlay, @NonNull QMUIRadiusImageView ivTeacherHeadH,
      @NonNull QMUIRadiusImageView ivTeacherHeadV, @NonNull ImageView ivThumb,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layoutBottomH,
      @NonNull RelativeLayout layoutH, @NonNull RelativeLayout layoutV,
      @NonNull QMUILinearLayout llVideoSeriesH, @NonNull LinearLayout llVideoSeriesV,
      @NonNull QMUISlider pbTimeH, @NonNull TextView tvCommontCountH,
      @NonNull TextView tvCommontCountV, @NonNull TextView tvLikeCountH,
      @NonNull TextView tvLikeCountV, @NonNull TextView tvTeacherNameH,
      @NonNull TextView tvTeacherNameV, @NonNull TextView tvTimeH,
      @NonNull ExpandableTextView tvVideoContentH, @NonNull ExpandableTextView tvVideoContentV,
      @NonNull TextView tvVideoSeriesNameV, @NonNull TextView tvVideoSeriesPositionH,
      @NonNull TextView tvVideoSeriesPositionV) {
    this.rootView = rootView;
    this.btnConsultH = btnConsultH;
    this.btnConsultV = btnConsultV;
    this.btnSwitchLandscapeV = btnSwitchLandscapeV;
    this.flRootView = flRootView;
    this.ivBackH = ivBackH;
    this.ivBackV = ivBackV;
    this.ivCommontH = ivCommontH;
    this.ivCommontV = ivCommontV;
    this.ivLiveH = ivLiveH;
    this.ivLiveV = ivLiveV;
    this.ivPlay = ivPlay;
    this.ivTeacherHeadH = ivTeacherHeadH;
    this.ivTeacherHeadV = ivTeacherHeadV;
    this.ivThumb = ivThumb;
    this.layout2 = layout2;
    this.layoutBottomH = layoutBottomH;
    this.layoutH = layoutH;
    this.layoutV = layoutV;
    this.llVideoSeriesH = llVideoSeriesH;
    this.llVideoSeriesV = llVideoSeriesV;
    this.pbTimeH = pbTimeH;
    this.tvCommontCountH = tvCommontCountH;
    this.tvCommontCountV = tvCommontCountV;
    this.tvLikeCountH = tvLikeCountH;
    this.tvLikeCountV = tvLikeCountV;
    this.tvTeacherNameH = tvTeacherNameH;
    this.tvTeacherNameV = tvTeacherNameV;
    this.tvTimeH = tvTimeH;
    this.tvVideoContentH = tvVideoContentH;
    this.tvVideoContentV = tvVideoContentV;
    this.tvVideoSeriesNameV = tvVideoSeriesNameV;
    this.tvVideoSeriesPositionH = tvVideoSeriesPositionH;
    this.tvVideoSeriesPositionV = tvVideoSeriesPositionV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_* attributes then get no LayoutParams from a
   * container, so a caller adding it later should supply its own.
   */
  @NonNull
  public static ViewVideoPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent may be passed only to supply LayoutParams. When attachToParent is true, parent must
   * be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewVideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated root rather than the
    // parent. Attaching is done separately below, and bind then gets the layout's own root.
    View root = inflater.inflate(R.layout.view_video_play_item, parent, false);
    // addView runs before bind. If a required id is missing, the exception is thrown after the
    // view has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are found on the freshly inflated tree, so the returned binding and the attached
    // view share the same objects.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one that is missing. For
   * example, if tvTimeH were absent, every lookup through tvTeacherNameV would succeed, then the
   * search for R.id.tvTimeH would return null and control would jump to the throw.
   */
  @NonNull
  public static ViewVideoPlayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is left only by break or by the return at its end. Each step writes its id
    // into id before searching, so after a break, id always names the view that was not found.
    missingId: {
      id = R.id.btnConsultH;
      QMUIRoundButton btnConsultH = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultH == null) {
        break missingId;
      }

      id = R.id.btnConsultV;
      QMUIRoundButton btnConsultV = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultV == null) {
        break missingId;
      }

      id = R.id.btnSwitchLandscapeV;
      QMUILinearLayout btnSwitchLandscapeV = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchLandscapeV == null) {
        break missingId;
      }

      // The root is cast rather than found by id, because findChildViewById searches below
      // rootView, not rootView itself. A root that is not a RelativeLayout fails here with
      // ClassCastException, not the missing-id exception.
      RelativeLayout flRootView = (RelativeLayout) rootView;

      id = R.id.ivBackH;
      ImageView ivBackH = ViewBindings.findChildViewById(rootView, id);
      if (ivBackH == null) {
        break missingId;
      }

      id = R.id.ivBackV;
      ImageView ivBackV = ViewBindings.findChildViewById(rootView, id);
      if (ivBackV == null) {
        break missingId;
      }

      id = R.id.ivCommontH;
      ImageView ivCommontH = ViewBindings.findChildViewById(rootView, id);
      if (ivCommontH == null) {
        break missingId;
      }

      id = R.id.ivCommontV;
      ImageView ivCommontV = ViewBindings.findChildViewById(rootView, id);
      if (ivCommontV == null) {
        break missingId;
      }

      id = R.id.ivLiveH;
      ImageView ivLiveH = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveH == null) {
        break missingId;
      }

      id = R.id.ivLiveV;
      ImageView ivLiveV = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveV == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivTeacherHeadH;
      QMUIRadiusImageView ivTeacherHeadH = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHeadH == null) {
        break missingId;
      }

      id = R.id.ivTeacherHeadV;
      QMUIRadiusImageView ivTeacherHeadV = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHeadV == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutBottomH;
      LinearLayout layoutBottomH = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomH == null) {
        break missingId;
      }

      id = R.id.layoutH;
      RelativeLayout layoutH = ViewBindings.findChildViewById(rootView, id);
      if (layoutH == null) {
        break missingId;
      }

      id = R.id.layoutV;
      RelativeLayout layoutV = ViewBindings.findChildViewById(rootView, id);
      if (layoutV == null) {
        break missingId;
      }

      id = R.id.llVideoSeriesH;
      QMUILinearLayout llVideoSeriesH = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSeriesH == null) {
        break missingId;
      }

      id = R.id.llVideoSeriesV;
      LinearLayout llVideoSeriesV = ViewBindings.findChildViewById(rootView, id);
      if (llVideoSeriesV == null) {
        break missingId;
      }

      id = R.id.pbTimeH;
      QMUISlider pbTimeH = ViewBindings.findChildViewById(rootView, id);
      if (pbTimeH == null) {
        break missingId;
      }

      id = R.id.tvCommontCountH;
      TextView tvCommontCountH = ViewBindings.findChildViewById(rootView, id);
      if (tvCommontCountH == null) {
        break missingId;
      }

      id = R.id.tvCommontCountV;
      TextView tvCommontCountV = ViewBindings.findChildViewById(rootView, id);
      if (tvCommontCountV == null) {
        break missingId;
      }

      id = R.id.tvLikeCountH;
      TextView tvLikeCountH = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountH == null) {
        break missingId;
      }

      id = R.id.tvLikeCountV;
      TextView tvLikeCountV = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCountV == null) {
        break missingId;
      }

      id = R.id.tvTeacherNameH;
      TextView tvTeacherNameH = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherNameH == null) {
        break missingId;
      }

      id = R.id.tvTeacherNameV;
      TextView tvTeacherNameV = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherNameV == null) {
        break missingId;
      }

      id = R.id.tvTimeH;
      TextView tvTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeH == null) {
        break missingId;
      }

      id = R.id.tvVideoContentH;
      ExpandableTextView tvVideoContentH = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentH == null) {
        break missingId;
      }

      id = R.id.tvVideoContentV;
      ExpandableTextView tvVideoContentV = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoContentV == null) {
        break missingId;
      }

      id = R.id.tvVideoSeriesNameV;
      TextView tvVideoSeriesNameV = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSeriesNameV == null) {
        break missingId;
      }

      id = R.id.tvVideoSeriesPositionH;
      TextView tvVideoSeriesPositionH = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSeriesPositionH == null) {
        break missingId;
      }

      id = R.id.tvVideoSeriesPositionV;
      TextView tvVideoSeriesPositionV = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSeriesPositionV == null) {
        break missingId;
      }

      // Casts the same root again for the private rootView field. The argument order must match
      // the constructor's parameter order, since many parameters share a type and a swap would
      // compile silently.
      return new ViewVideoPlayItemBinding((RelativeLayout) rootView, btnConsultH, btnConsultV,
          btnSwitchLandscapeV, flRootView, ivBackH, ivBackV, ivCommontH, ivCommontV, ivLiveH,
          ivLiveV, ivPlay, ivTeacherHeadH, ivTeacherHeadV, ivThumb, layout2, layoutBottomH, layoutH,
          layoutV, llVideoSeriesH, llVideoSeriesV, pbTimeH, tvCommontCountH, tvCommontCountV,
          tvLikeCountH, tvLikeCountV, tvTeacherNameH, tvTeacherNameV, tvTimeH, tvVideoContentH,
          tvVideoContentV, tvVideoSeriesNameV, tvVideoSeriesPositionH, tvVideoSeriesPositionV);
    }
    // Reached only through a break. getResourceName gives the full name in package:type/entry
    // form, so the message identifies the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code that wants to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
