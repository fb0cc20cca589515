/*
 * Wraps R.layout.layout_banner_image_fresco, whose root is itself a single ImageView. inflate
 * builds it and passes it to bind, which does no child lookups and so can never report a missing
 * id; it only checks for null and casts.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class LayoutBannerImageFrescoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView myImageView;

  private LayoutBannerImageFrescoBinding(@NonNull ImageView rootView,
      @NonNull ImageView myImageView) {
    this.rootView = rootView;
    this.myImageView = myImageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull


  public static LayoutBannerImageFrescoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull


  public static LayoutBannerImageFrescoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_banner_image_fresco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull


  public static LayoutBannerImageFrescoBinding bind(@NonNull View rootView) {
    // Aside from a failed cast, this is the only failure bind has: a null rootView gives this
    // message instead of a missing-id one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // myImageView and rootView are the same object, so setting an image through either field shows
    // on the root.
    ImageView myImageView = (ImageView) rootView;

    return new LayoutBannerImageFrescoBinding((ImageView) rootView, myImageView);
  }
}
