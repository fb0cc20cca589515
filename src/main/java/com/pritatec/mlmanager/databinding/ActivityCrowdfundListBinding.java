/*
 * Gives typed access to the activity_crowdfund_list layout: an ImageView plus an included layout
 * that is wrapped in its own LayoutRecycleviewBinding. inflate passes the inflated root to bind,
 * which finds both views by id and builds the nested binding from the included view. A missing id
 * makes bind throw a NullPointerException naming that resource.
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

public final class ActivityCrowdfundListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addNew;

  /**
   * A nested binding, not a view: its fields reach the views inside the included layout, and its
   * own getRoot returns the included view.
   */
  @NonNull
  public final LayoutRecycleviewBinding includeRecycleView;

  private ActivityCrowdfundListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addNew, @NonNull LayoutRecycleviewBinding includeRecycleView) {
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
  public static ActivityCrowdfundListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrowdfundListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_crowdfund_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrowdfundListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      id = R.id.add_new;
      ImageView addNew = ViewBindings.findChildViewById(rootView, id);
      if (addNew == null) {
        break missingId;
      }

      id = R.id.include_recycle_view;
      // Found as a plain View because only its id is needed here; the type check on the included
      // layout happens in LayoutRecycleviewBinding.bind.
      View includeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (includeRecycleView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind passes straight out of this method, so this outer
      // binding is never built around an included layout that failed to bind.
      LayoutRecycleviewBinding binding_includeRecycleView = LayoutRecycleviewBinding.bind(includeRecycleView);

      return new ActivityCrowdfundListBinding((RelativeLayout) rootView, addNew,
          binding_includeRecycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
