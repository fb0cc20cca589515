/*
 * Gives typed access to the views of the activity_collect_tasks_filter layout: three check boxes,
 * a keyword MEditText, a View named lineViper and a TextView. Callers either inflate the layout,
 * which then calls bind, or call bind on a root they already have. bind looks each child up by id
 * and builds the holder only when all six are found; otherwise it throws a NullPointerException
 * naming the first missing id. The root and each view field are set once in the private
 * constructor and never change.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityCollectTasksFilterBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox boxTypeAll;

  @NonNull
  public final CheckBox boxTypeCollect;

  @NonNull
  public final CheckBox boxTypeComplete;

  @NonNull
  public final MEditText etKeyword;

  @NonNull
  public final View lineViper;

  @NonNull
  public final TextView textView;

  private ActivityCollectTasksFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox boxTypeAll, @NonNull CheckBox boxTypeCollect,
      @NonNull CheckBox boxTypeComplete, @NonNull MEditText etKeyword, @NonNull View lineViper,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.boxTypeAll = boxTypeAll;
    this.boxTypeCollect = boxTypeCollect;
    this.boxTypeComplete = boxTypeComplete;
    this.etKeyword = etKeyword;
    this.lineViper = lineViper;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectTasksFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectTasksFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root,
    // which bind needs. Attaching is done by hand below, so when attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_collect_tasks_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectTasksFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.box_type_all;
      CheckBox boxTypeAll = ViewBindings.findChildViewById(rootView, id);
      if (boxTypeAll == null) {
        break missingId;
      }

      id = R.id.box_type_collect;
      CheckBox boxTypeCollect = ViewBindings.findChildViewById(rootView, id);
      if (boxTypeCollect == null) {
        break missingId;
      }

      id = R.id.box_type_complete;
      CheckBox boxTypeComplete = ViewBindings.findChildViewById(rootView, id);
      if (boxTypeComplete == null) {
        break missingId;
      }

      id = R.id.et_keyword;
      MEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.line_viper;
      View lineViper = ViewBindings.findChildViewById(rootView, id);
      if (lineViper == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityCollectTasksFilterBinding((LinearLayout) rootView, boxTypeAll,
          boxTypeCollect, boxTypeComplete, etKeyword, lineViper, textView);
    }
    // id still holds the last id tried. For example, if box_type_all is found but box_type_collect
    // is not, the message names box_type_collect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
