/*
 * Binds the activity_video_account_add_setting layout: four LinearLayout containers and four
 * TextViews, each found by id under a LinearLayout root. The fields come in pairs by name, such as
 * layoutOpenDate with tvOpenDate. bind looks up all four containers before any text view, and that
 * order decides which id a failure reports. A caller gets either all eight views or an exception.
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

public final class ActivityVideoAccountAddSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child container found by id, never the root itself, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout layoutOpenDate;

  @NonNull
  public final LinearLayout layoutOpenOption;

  @NonNull
  public final LinearLayout layoutSelectAty;

  @NonNull
  public final LinearLayout layoutSelectCard;

  /**
   * The TextView paired by name with layoutOpenDate; it is looked up separately and may sit
   * anywhere under the root.
   */
  @NonNull
  public final TextView tvOpenDate;

  @NonNull
  public final TextView tvOpenOption;

  @NonNull
  public final TextView tvSelectAty;

  @NonNull
  public final TextView tvSelectCard;

  private ActivityVideoAccountAddSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOpenDate, @NonNull LinearLayout layoutOpenOption,
      @NonNull LinearLayout layoutSelectAty, @NonNull LinearLayout layoutSelectCard,
      @NonNull TextView tvOpenDate, @NonNull TextView tvOpenOption, @NonNull TextView tvSelectAty,
      @NonNull TextView tvSelectCard) {
    this.rootView = rootView;
    this.layoutOpenDate = layoutOpenDate;
    this.layoutOpenOption = layoutOpenOption;
    this.layoutSelectAty = layoutSelectAty;
    this.layoutSelectCard = layoutSelectCard;
    this.tvOpenDate = tvOpenDate;
    this.tvOpenOption = tvOpenOption;
    this.tvSelectAty = tvSelectAty;
    this.tvSelectCard = tvSelectCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAccountAddSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent: no container layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAccountAddSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root; parent only shapes
    // its layout params here.
    View root = inflater.inflate(R.layout.activity_video_account_add_setting, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAccountAddSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each break keeps id at the failing lookup, so the message after this block names the first
    // missing view.
    missingId: {
      // Containers are looked up first. If both layoutSelectCard and tvOpenDate are missing, the
      // error names layoutSelectCard.
      id = R.id.layoutOpenDate;
      LinearLayout layoutOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenDate == null) {
        break missingId;
      }

      id = R.id.layoutOpenOption;
      LinearLayout layoutOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpenOption == null) {
        break missingId;
      }

      id = R.id.layoutSelectAty;
      LinearLayout layoutSelectAty = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAty == null) {
        break missingId;
      }

      id = R.id.layoutSelectCard;
      LinearLayout layoutSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCard == null) {
        break missingId;
      }

      id = R.id.tvOpenDate;
      // A view with this id that is not a TextView fails here with ClassCastException, not with
      // the missing-id error.
      TextView tvOpenDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenDate == null) {
        break missingId;
      }

      id = R.id.tvOpenOption;
      TextView tvOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOption == null) {
        break missingId;
      }

      id = R.id.tvSelectAty;
      TextView tvSelectAty = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAty == null) {
        break missingId;
      }

      id = R.id.tvSelectCard;
      TextView tvSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCard == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout for this cast
      // to pass.
      return new ActivityVideoAccountAddSettingBinding((LinearLayout) rootView, layoutOpenDate,
          layoutOpenOption, layoutSelectAty, layoutSelectCard, tvOpenDate, tvOpenOption, tvSelectAty,
          tvSelectCard);
    }
    // Produces a name like package:id/tvSelectCard, which is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
