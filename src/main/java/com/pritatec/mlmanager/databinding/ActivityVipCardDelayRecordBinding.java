/*
 * Binds the VIP card delay-record layout, a RelativeLayout root holding a ViewPager and a
 * SmartTabLayout, as typed fields. Either inflate overload ends in bind, which looks up both
 * children. A missing child makes bind throw a NullPointerException naming it instead of returning
 * a partially filled binding.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityVipCardDelayRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  /**
   * Only bind calls this, after both lookups succeed, so neither public field is ever null.
   */
  private ActivityVipCardDelayRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager viewPager, @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCardDelayRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCardDelayRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, if any, provides layout params only. A true
    // attachToParent then adds the root explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_card_delay_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCardDelayRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the view that failed, for example
    // R.id.viewpagertab when only the pager was found.
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewpagertab;
      SmartTabLayout viewpagertab = ViewBindings.findChildViewById(rootView, id);
      if (viewpagertab == null) {
        break missingId;
      }

      // This root is cast to RelativeLayout, unlike the LinearLayout roots elsewhere. A layout
      // whose root is another type raises ClassCastException.
      return new ActivityVipCardDelayRecordBinding((RelativeLayout) rootView, viewPager, viewpagertab);
    }
    // The resource name of the failed id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
