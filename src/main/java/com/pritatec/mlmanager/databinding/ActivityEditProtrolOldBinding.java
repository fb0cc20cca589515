/*
 * Turns a layout whose root is a LinearLayout into an object that holds ten of its descendant
 * views as public final fields, among them two EditTexts, an MEditText, a RecyclerView, a
 * NestedScrollView and a WebView. Both inflate overloads build the view tree and pass it to bind.
 * bind is the only caller of the private constructor, so every instance has all ten fields set.
 * The root and the fields never change after construction, and the class keeps no other state.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityEditProtrolOldBinding implements ViewBinding {
  /**
   * The exact view given to bind, cast to LinearLayout; getRoot hands back this reference.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAddOption;

  @NonNull
  public final EditText edContent;

  @NonNull
  public final MEditText edSign;

  @NonNull
  public final LinearLayout layoutChange;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvOptionData;

  @NonNull
  public final EditText tvTitle;

  @NonNull
  public final WebView webView;

  /**
   * Stores its arguments without checking them, because bind has already rejected any null before
   * calling here.
   */
  private ActivityEditProtrolOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAddOption, @NonNull EditText edContent, @NonNull MEditText edSign,
      @NonNull LinearLayout layoutChange, @NonNull LinearLayout layoutSign,
      @NonNull LinearLayout layoutTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView rvOptionData, @NonNull EditText tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnAddOption = btnAddOption;
    this.edContent = edContent;
    this.edSign = edSign;
    this.layoutChange = layoutChange;
    this.layoutSign = layoutSign;
    this.layoutTop = layoutTop;
    this.nestedScrollView = nestedScrollView;
    this.rvOptionData = rvOptionData;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProtrolOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root from its layout_
    // attributes, and the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProtrolOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind then
    // casts that root. The parent is still passed so that its LayoutParams type is used for the
    // root.
    View root = inflater.inflate(R.layout.activity_edit_protrol_old, parent, false);
    if (attachToParent) {
      // The root is added here by hand, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProtrolOldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // findChildViewById searches the children of rootView and their descendants. A null result
    // breaks past the return to the throw, with id still holding the id of the failed lookup.
    // Lookups run in this fixed order, so if ed_content and tv_title are both absent, the message
    // names only ed_content.
    missingId: {
      id = R.id.btn_add_option;
      LinearLayout btnAddOption = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOption == null) {
        break missingId;
      }

      id = R.id.ed_content;
      EditText edContent = ViewBindings.findChildViewById(rootView, id);
      if (edContent == null) {
        break missingId;
      }

      id = R.id.ed_sign;
      MEditText edSign = ViewBindings.findChildViewById(rootView, id);
      if (edSign == null) {
        break missingId;
      }

      id = R.id.layout_change;
      LinearLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
      if (layoutChange == null) {
        break missingId;
      }

      id = R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvOptionData;
      RecyclerView rvOptionData = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      EditText tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityEditProtrolOldBinding((LinearLayout) rootView, btnAddOption, edContent,
          edSign, layoutChange, layoutSign, layoutTop, nestedScrollView, rvOptionData, tvTitle,
          webView);
    }
    // getResourceName gives a name of the form package:id/entry, so a missing ed_sign is reported
    // by that name and not by its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
