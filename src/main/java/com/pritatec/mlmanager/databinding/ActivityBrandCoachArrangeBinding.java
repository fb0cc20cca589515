/*
 * Wraps the activity_brand_coach_arrange layout, whose LinearLayoutCompat root holds a
 * MagicIndicator and a ViewPager2 that bind looks up by id. inflate expands the resource and
 * defers to bind, so both views are known to exist before an instance is returned. If either view
 * is missing, bind throws.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pritatec.mlmanager.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityBrandCoachArrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MagicIndicator tablayout;

  @NonNull
  public final ViewPager2 vpContainer;

  private ActivityBrandCoachArrangeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MagicIndicator tablayout, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrandCoachArrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrandCoachArrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the parent, if any, only supplies layout params, and the
    // check below adds the root when asked.
    View root = inflater.inflate(R.layout.activity_brand_coach_arrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrandCoachArrangeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.tablayout;
      MagicIndicator tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached once tablayout and vp_container are both found; the cast throws ClassCastException
      // if the root is not a LinearLayoutCompat, the type getRoot promises.
      return new ActivityBrandCoachArrangeBinding((LinearLayoutCompat) rootView, tablayout,
          vpContainer);
    }
    // id still holds whichever of the two lookups failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
