/*
 * Binds the VIP card detail layout: a LinearLayout root with an included header, a ViewPager and a
 * SmartTabLayout. The included header is not kept as a plain view; bind wraps it in its own
 * HeaderVipDetialBinding. The outer binding therefore exposes the header's children through that
 * nested object. The inflate overloads end in bind, which checks three ids in order and throws
 * with the name of the first one missing.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityVipCardDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View, so the header's children are reached through this field's own
   * fields.
   */
  @NonNull
  public final HeaderVipDetialBinding includeViperDetail;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final SmartTabLayout viewpagertab;

  private ActivityVipCardDetialBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderVipDetialBinding includeViperDetail, @NonNull ViewPager viewPager,
      @NonNull SmartTabLayout viewpagertab) {
    this.rootView = rootView;
    this.includeViperDetail = includeViperDetail;
    this.viewPager = viewPager;
    this.viewpagertab = viewpagertab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCardDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCardDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params. When attachToParent is true
    // the root is added explicitly, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_vip_card_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCardDetialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.includeViperDetail;
      // The include is found as a plain View first, since the nested binding needs the included
      // root to bind against.
      View includeViperDetail = ViewBindings.findChildViewById(rootView, id);
      if (includeViperDetail == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the pager and tab ids
      // are checked, so its own lookups run first.
      HeaderVipDetialBinding binding_includeViperDetail = HeaderVipDetialBinding.bind(includeViperDetail);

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

      // Reached only when the include, pager and tab strip were all found. The cast requires a
      // LinearLayout root.
      return new ActivityVipCardDetialBinding((LinearLayout) rootView, binding_includeViperDetail,
          viewPager, viewpagertab);
    }
    // id still holds whichever of the three ids failed last, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
