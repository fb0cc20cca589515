/*
 * Binds an inflated layout rooted at a LinearLayout to six of its child views: the MEditText
 * etKeyword, two MTextViews, two plain Views and a TextView. Both inflate overloads create the
 * tree and call bind. bind looks up the six ids in declaration order and builds the object only if
 * every one resolves; otherwise it throws a NullPointerException with the resource name of the
 * first missing id. The fields are public final and set once in the constructor, so callers read
 * them directly.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.pritatec.mlmanager.customview.MTextView;

public final class ActivityDouyinRecordFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etKeyword;

  /**
   * Typed only as View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View line1;

  /**
   * Like line1, any view class is accepted here.
   */
  @NonNull
  public final View lineViper;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MTextView tvSendDateEnd;

  @NonNull
  public final MTextView tvSendDateStart;

  private ActivityDouyinRecordFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText etKeyword, @NonNull View line1, @NonNull View lineViper,
      @NonNull TextView textView, @NonNull MTextView tvSendDateEnd,
      @NonNull MTextView tvSendDateStart) {
    this.rootView = rootView;
    this.etKeyword = etKeyword;
    this.line1 = line1;
    this.lineViper = lineViper;
    this.textView = textView;
    this.tvSendDateEnd = tvSendDateEnd;
    this.tvSendDateStart = tvSendDateStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouyinRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root is not attached and no parent is available to
    // build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_douyin_record_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinRecordFilterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.et_keyword;
      // findChildViewById is generic and takes the MEditText type from this assignment. A view of
      // another class under et_keyword fails here with ClassCastException instead of breaking to
      // the missing-view error.
      MEditText etKeyword = ViewBindings.findChildViewById(rootView, id);
      if (etKeyword == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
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

      id = R.id.tv_send_date_end;
      MTextView tvSendDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDateEnd == null) {
        break missingId;
      }

      id = R.id.tv_send_date_start;
      MTextView tvSendDateStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDateStart == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ActivityDouyinRecordFilterBinding((LinearLayout) rootView, etKeyword, line1,
          lineViper, textView, tvSendDateEnd, tvSendDateStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
