/*
 * Binds the search bar layout, whose RelativeLayout root also serves as the search background. The
 * root holds a container LinearLayout, an MEditText for the query, a clear icon and a text view.
 * inflate builds the tree and defers to bind. bind finds four children by ID and reuses the root
 * for the fifth field. If a child is missing, bind throws NullPointerException with that ID's
 * resource name.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

/**
 * 搜索栏
 */
public final class ViewSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MEditText edSearch;

  @NonNull
  public final ImageView ivSearchClean;

  @NonNull
  public final LinearLayout layoutSearch;

  /**
   * Refers to the same object as rootView; this field and getRoot both return the root
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutSearchBg;

  @NonNull
  public final TextView tvSearch;

  private ViewSearchBarBinding(@NonNull RelativeLayout rootView, @NonNull MEditText edSearch,
      @NonNull ImageView ivSearchClean, @NonNull LinearLayout layoutSearch,
      @NonNull RelativeLayout layoutSearchBg, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivSearchClean = ivSearchClean;
    this.layoutSearch = layoutSearch;
    this.layoutSearchBg = layoutSearchBg;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the RelativeLayout root, not the parent.
    View root = inflater.inflate(R.layout.view_search_bar, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBarBinding bind(@NonNull View rootView) {
    int id;
    // IDs in this layout use underscores, so R.id.ed_search backs edSearch. id is written before
    // each lookup so a break still names the missing view.
    missingId: {
      id = R.id.ed_search;
      MEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_search_clean;
      ImageView ivSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClean == null) {
        break missingId;
      }

      id = R.id.layout_search;
      LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      // The background layout is the root itself, so there is no lookup or null check and id is
      // not updated. A wrong root type shows up here as ClassCastException, not as the missing-ID
      // message.
      RelativeLayout layoutSearchBg = (RelativeLayout) rootView;

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // rootView is cast again, so getRoot and layoutSearchBg return the same view.
      return new ViewSearchBarBinding((RelativeLayout) rootView, edSearch, ivSearchClean,
          layoutSearch, layoutSearchBg, tvSearch);
    }
    // Only reached through a break; the resource name of the missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
