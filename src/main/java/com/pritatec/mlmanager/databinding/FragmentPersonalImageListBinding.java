/*
 * Binds the fragment_personal_image_list layout, whose root is a FrameLayout holding one
 * RecyclerView. inflate builds the tree, adds it to a parent only when asked, and passes it to
 * bind. bind fetches rvUserImages by id and returns a new binding, or throws NullPointerException
 * carrying the resource name of the absent view.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

/**
 * A view binding for a fragment layout.
 */
public final class FragmentPersonalImageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvUserImages;

  private FragmentPersonalImageListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvUserImages) {
    this.rootView = rootView;
    this.rvUserImages = rvUserImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params. A true attachToParent adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalImageListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup happens before the root is cast, so a missing RecyclerView is reported first.
    // Even when rvUserImages is found, a root that is not a FrameLayout still fails with
    // ClassCastException.
    missingId: {
      id = R.id.rvUserImages;
      RecyclerView rvUserImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUserImages == null) {
        break missingId;
      }

      // The cast is done here, after the child has been found.
      return new FragmentPersonalImageListBinding((FrameLayout) rootView, rvUserImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
