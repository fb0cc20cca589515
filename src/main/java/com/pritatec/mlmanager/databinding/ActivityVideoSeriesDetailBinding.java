/*
 * Binds the series-detail layout. Under a LinearLayout root it exposes a SmartRefreshLayout, a
 * RecyclerView for the videos, an ExpandableTextView and three TextViews. The no-parent inflate
 * delegates to the three-argument inflate, which inflates the layout, attaches it only on request
 * and passes the root to bind. bind checks six ids in a fixed order and returns a binding only
 * when every view exists; the first missing one ends the search and is named in a
 * NullPointerException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ExpandableTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityVideoSeriesDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvLikeNum;

  /**
   * Typed as the app's ExpandableTextView, so the lookup in bind must find a view of that class
   * under this id for the field to be usable without a cast.
   */
  @NonNull
  public final ExpandableTextView tvSeriesExplain;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvVideoCount;

  /**
   * Private; the single caller is bind, after all six lookups have returned non-null views.
   */
  private ActivityVideoSeriesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVideos,
      @NonNull TextView tvLikeNum, @NonNull ExpandableTextView tvSeriesExplain,
      @NonNull TextView tvSeriesName, @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvVideos = rvVideos;
    this.tvLikeNum = tvLikeNum;
    this.tvSeriesExplain = tvSeriesExplain;
    this.tvSeriesName = tvSeriesName;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, so the parent, when given, only supplies layout
    // params. attachToParent true then adds it explicitly; in that case parent must not be null.
    View root = inflater.inflate(R.layout.activity_video_series_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSeriesDetailBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being searched, so after a break it names the failed one. If
    // refresh_layout and rvVideos exist but tvLikeNum does not, the message names tvLikeNum and
    // the last three ids are never checked.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvLikeNum;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tvSeriesExplain;
      ExpandableTextView tvSeriesExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesExplain == null) {
        break missingId;
      }

      id = R.id.tvSeriesName;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.tvVideoCount;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; a different root raises
      // ClassCastException here rather than the missing-view error.
      return new ActivityVideoSeriesDetailBinding((LinearLayout) rootView, refreshLayout, rvVideos,
          tvLikeNum, tvSeriesExplain, tvSeriesName, tvVideoCount);
    }
    // Converts the remembered numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
