/*
 * Binds the item_ai_user_message layout: a LinearLayout root holding an AppCompatTextView exposed
 * as tvQuestions. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * the text view by id and either builds the binding or throws if it is absent.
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

public final class ItemAiUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvQuestions;

  private ItemAiUserMessageBinding(@NonNull LinearLayout rootView,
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
  public static ItemAiUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind casts. Attachment,
    // when requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_user_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiUserMessageBinding bind(@NonNull View rootView) {
    int id;
    // If tv_questions is not found, the break skips the constructor and the code below reports
    // that id by resource name in a NullPointerException.
    missingId: {
      id = R.id.tv_questions;
      AppCompatTextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAiUserMessageBinding((LinearLayout) rootView, tvQuestions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
