/*
 * Holds typed references into an inflated layout: a LinearLayout root with the ImageView topClose,
 * the TextView topTitle and the WebView webView. Callers obtain it through inflate or bind. bind
 * checks top_close, top_title and webView in that order and builds the object only if all three
 * resolve, so callers can use the public fields without null checks.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityDouyinLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView topClose;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final WebView webView;

  private ActivityDouyinLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView topClose,
      @NonNull TextView topTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topClose = topClose;
    this.topTitle = topTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDouyinLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, and the caller must
    // add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDouyinLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be generated from it. Attaching is
    // done separately so that bind receives the new root, not parent.
    View root = inflater.inflate(R.layout.activity_douyin_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDouyinLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.top_close;
      ImageView topClose = ViewBindings.findChildViewById(rootView, id);
      if (topClose == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityDouyinLoginBinding((LinearLayout) rootView, topClose, topTitle, webView);
    }
    // Reached only through a break, so id holds the first id that did not resolve. For example, if
    // topClose and topTitle exist but webView does not, the message ends with the resource name
    // for R.id.webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
