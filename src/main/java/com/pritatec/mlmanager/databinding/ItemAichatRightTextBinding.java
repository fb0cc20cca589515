/*
 * View binding for the item_aichat_right_text layout, whose root is a LinearLayout holding one
 * AppCompatTextView. Both inflate overloads end in bind, which looks up the tv_questions child and
 * wraps it with the root. If the child is absent, bind throws a NullPointerException naming the
 * missing ID.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemAichatRightTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuestions;

  private ItemAichatRightTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvQuestions) {
    this.rootView = rootView;
    this.tvQuestions = tvQuestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAichatRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAichatRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false and added by hand afterwards, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_aichat_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAichatRightTextBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out to the shared error path below, while
    // success returns from inside it.
    missingId: {
      id = R.id.tv_questions;
      AppCompatTextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type raises
      // ClassCastException.
      return new ItemAichatRightTextBinding((LinearLayout) rootView, tvQuestions);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
