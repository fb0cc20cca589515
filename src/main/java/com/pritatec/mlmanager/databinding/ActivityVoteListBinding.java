/*
 * Binds activity_vote_list, a RelativeLayout root with an add_new image and an included layout.
 * The included layout is not exposed as a raw view but as its own LayoutRecycleviewBinding. bind
 * finds the include's root by id, binds it with LayoutRecycleviewBinding.bind and stores the
 * result; if either id is absent, it throws with that id's resource name.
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

import com.pritatec.mlmanager.R;

public final class ActivityVoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNew;

  @NonNull
  public final LayoutRecycleviewBinding includeRecycleView;

  private ActivityVoteListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addNew,
      @NonNull LayoutRecycleviewBinding includeRecycleView) {
    this.rootView = rootView;
    this.addNew = addNew;
    this.includeRecycleView = includeRecycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vote_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.include_recycle_view;
      // Looked up as a plain View because it is the root of an included layout; its typed children
      // come from the nested binding below.
      View includeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (includeRecycleView == null) {
        break missingId;
      }
      // Runs only after the include was found. The field holds this nested binding, so callers
      // reach the included views through includeRecycleView rather than through this class.
      LayoutRecycleviewBinding binding_includeRecycleView = LayoutRecycleviewBinding.bind(includeRecycleView);

      // Requires the layout root to be a RelativeLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityVoteListBinding((RelativeLayout) rootView, addNew,
          binding_includeRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
