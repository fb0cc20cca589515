/*
 * Gives typed access to the activity_mall_product layout: an image view, a SmartTabLayout, a
 * ViewPager and the root RelativeLayout. The inflate overloads build the tree from that layout and
 * hand its root to bind. bind looks up the three child ids in order and throws on the first one
 * that is missing. The root is exposed twice, through getRoot and through the public field
 * layout_12, which bind takes straight from the root and does not search for.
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class ActivityMallProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddProduct;

  /**
   * Always the same object as rootView, so any change made through it also changes the view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout_12;

  @NonNull
  public final SmartTabLayout smartTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMallProductBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAddProduct, @NonNull RelativeLayout layout_12,
      @NonNull SmartTabLayout smartTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivAddProduct = ivAddProduct;
    this.layout_12 = layout_12;
    this.smartTabLayout = smartTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMallProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params and keeps
    // the inflated root as the return value; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mall_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMallProductBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.ivAddProduct;
      ImageView ivAddProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivAddProduct == null) {
        break missingId;
      }

      // The root fills this field with no id lookup or null check; a root that is not a
      // RelativeLayout fails here with ClassCastException, before the smartTabLayout and viewPager
      // lookups run.
      RelativeLayout layout_12 = (RelativeLayout) rootView;

      id = R.id.smartTabLayout;
      SmartTabLayout smartTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartTabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMallProductBinding((RelativeLayout) rootView, ivAddProduct, layout_12,
          smartTabLayout, viewPager);
    }
    // Names the id recorded at the failed step, which is one of ivAddProduct, smartTabLayout or
    // viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
