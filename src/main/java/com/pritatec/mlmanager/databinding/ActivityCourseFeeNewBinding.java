/*
 * Maps the activity_course_fee_new layout to typed fields: an ImageView, a MagicIndicator and a
 * ViewPager inside a RelativeLayout root. inflate creates the tree and passes its root to bind.
 * bind finds the three children by id and builds the holder, or throws a NullPointerException
 * naming the first id it could not find. The layout_12 field refers to the same object as the
 * root.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityCourseFeeNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNew;

  /**
   * Holds the same object as rootView; bind sets it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout layout_12;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCourseFeeNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addNew,
      @NonNull RelativeLayout layout_12, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.layout_12 = layout_12;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseFeeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseFeeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_course_fee_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseFeeNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.add_new;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      // The root is used directly rather than searched for, because findChildViewById only
      // searches below rootView and would not match the root itself. No null check is needed.
      RelativeLayout layout_12 = (RelativeLayout) rootView;

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // If add_new and magicIndicator exist but view_pager does not, id ends as R.id.view_pager
      // and the message names it.
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCourseFeeNewBinding((RelativeLayout) rootView, addNew, layout_12,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
