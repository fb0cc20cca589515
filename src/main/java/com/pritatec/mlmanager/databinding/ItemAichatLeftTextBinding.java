/*
 * Binds the item_aichat_left_text layout: a LinearLayout root holding an AppCompatTextView exposed
 * as tvResponse. Both inflate overloads inflate the layout and pass its root to bind, which finds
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

public final class ItemAichatLeftTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvResponse;

  private ItemAichatLeftTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvResponse) {
    this.rootView = rootView;
    this.tvResponse = tvResponse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAichatLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAichatLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the LinearLayout root rather than parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_aichat_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAichatLeftTextBinding bind(@NonNull View rootView) {
    int id;
    // If tv_response is not found, the break skips the constructor and the code below reports that
    // id by resource name in a NullPointerException.
    missingId: {
      id = R.id.tv_response;
      AppCompatTextView tvResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemAichatLeftTextBinding((LinearLayout) rootView, tvResponse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
