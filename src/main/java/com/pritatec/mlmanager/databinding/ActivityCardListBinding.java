/*
 * Binds activity_card_list, whose two fields are bindings for included layouts rather than plain
 * views. bind finds each include's root view by ID and then delegates to that layout's own bind. A
 * failure inside LayoutNavigationTopBinding or LayoutRecycleviewBinding therefore surfaces from
 * this call as well. The root must be a LinearLayout.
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

import com.pritatec.mlmanager.R;

public final class ActivityCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding; the included views are reached through it, for example
   * includeNavigationTop.getRoot() for the include's root view.
   */
  @NonNull
  public final LayoutNavigationTopBinding includeNavigationTop;

  @NonNull
  public final LayoutRecycleviewBinding includeRecycleView;

  private ActivityCardListBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutNavigationTopBinding includeNavigationTop,
      @NonNull LayoutRecycleviewBinding includeRecycleView) {
    this.rootView = rootView;
    this.includeNavigationTop = includeNavigationTop;
    this.includeRecycleView = includeRecycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.include_navigation_top;
      // Looked up as a plain View because the included layout decides its root type; the nested
      // binding class does the typed lookups.
      View includeNavigationTop = ViewBindings.findChildViewById(rootView, id);
      if (includeNavigationTop == null) {
        break missingId;
      }
      // Runs before the second include is checked, so a problem inside the navigation include is
      // reported before a missing include_recycle_view.
      LayoutNavigationTopBinding binding_includeNavigationTop = LayoutNavigationTopBinding.bind(includeNavigationTop);

      id = R.id.include_recycle_view;
      View includeRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (includeRecycleView == null) {
        break missingId;
      }
      LayoutRecycleviewBinding binding_includeRecycleView = LayoutRecycleviewBinding.bind(includeRecycleView);

      return new ActivityCardListBinding((LinearLayout) rootView, binding_includeNavigationTop,
          binding_includeRecycleView);
    }
    // Reached only through break; exceptions thrown by the nested bind calls propagate directly
    // instead of passing through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
