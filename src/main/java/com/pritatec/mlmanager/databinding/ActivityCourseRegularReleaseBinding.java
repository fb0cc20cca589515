/*
 * Binds the activity_course_regular_release layout: five LinearLayouts, a SwitchCompat and three
 * TextViews, under a LinearLayout root. inflate creates the tree and hands its root to bind. bind
 * resolves nine children by id in a fixed order. It either returns a holder whose fields are all
 * non-null or throws a NullPointerException carrying the resource name of the first missing id.
 * The fields are final and set only by the private constructor, so a holder keeps the views it was
 * bound with.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityCourseRegularReleaseBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout, which matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout lyMsg;

  @NonNull
  public final SwitchCompat switchApple;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeek;

  private ActivityCourseRegularReleaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutSetting,
      @NonNull LinearLayout layoutTime, @NonNull LinearLayout layoutWeek,
      @NonNull LinearLayout lyMsg, @NonNull SwitchCompat switchApple, @NonNull TextView tvMsg,
      @NonNull TextView tvTime, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutSetting = layoutSetting;
    this.layoutTime = layoutTime;
    this.layoutWeek = layoutWeek;
    this.lyMsg = lyMsg;
    this.switchApple = switchApple;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseRegularReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and must be
    // added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseRegularReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root, not parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_course_regular_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseRegularReleaseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Resource ids mix snake_case and camelCase names, so each lookup must use the exact id name
      // even though every field uses camelCase.
      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layout_week;
      LinearLayout layoutWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.ly_msg;
      LinearLayout lyMsg = ViewBindings.findChildViewById(rootView, id);
      if (lyMsg == null) {
        break missingId;
      }

      // If every view before switch_apple exists but it does not, id ends as R.id.switch_apple and
      // the message names that id.
      id = R.id.switch_apple;
      SwitchCompat switchApple = ViewBindings.findChildViewById(rootView, id);
      if (switchApple == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // All nine lookups have succeeded here. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityCourseRegularReleaseBinding((LinearLayout) rootView, layoutContent,
          layoutSetting, layoutTime, layoutWeek, lyMsg, switchApple, tvMsg, tvTime, tvWeek);
    }
    // Reached only through a break, so id names the view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
