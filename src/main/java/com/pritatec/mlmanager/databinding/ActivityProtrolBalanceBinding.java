/*
 * Inflates the activity_protrol_balance layout and binds five children under a LinearLayout root:
 * an ImageView, a LinearLayout, a MagicIndicator, a TextView and a ViewPager. bind fetches them in
 * the order iv_type, llRecharge, magicIndicator, tvCount, viewPager and returns a holder only
 * after all five are found. The first missing one halts the search, and its resource name is put
 * into the thrown NullPointerException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pritatec.mlmanager.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityProtrolBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llRecharge;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCount;

  /**
   * Typed as the androidx ViewPager, so the view under id viewPager must be that class or a
   * subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityProtrolBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivType,
      @NonNull LinearLayout llRecharge, @NonNull MagicIndicator magicIndicator,
      @NonNull TextView tvCount, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivType = ivType;
    this.llRecharge = llRecharge;
    this.magicIndicator = magicIndicator;
    this.tvCount = tvCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtrolBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtrolBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below keeps parent's layout params on the root while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.activity_protrol_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtrolBalanceBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout lacking tvCount breaks out after three successful lookups with id equal to
    // R.id.tvCount, and viewPager is never searched.
    missingId: {
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.llRecharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast succeeds only for a LinearLayout; any other root class throws
      // ClassCastException.
      return new ActivityProtrolBalanceBinding((LinearLayout) rootView, ivType, llRecharge,
          magicIndicator, tvCount, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
