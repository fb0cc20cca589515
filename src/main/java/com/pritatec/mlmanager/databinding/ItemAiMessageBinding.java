/*
 * Binds the item_ai_message layout, whose root is itself the RecyclerView exposed as
 * blockRecyclerView, so no child lookup is done. Both inflate overloads inflate the layout and
 * hand its root to bind, which only casts and wraps it.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class ItemAiMessageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as the private rootView field and getRoot().
   */
  @NonNull
  public final RecyclerView blockRecyclerView;

  private ItemAiMessageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView blockRecyclerView) {
    this.rootView = rootView;
    this.blockRecyclerView = blockRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the RecyclerView root rather than parent. A true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ai_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMessageBinding bind(@NonNull View rootView) {
    // With no child lookup there is no missing-id path, so a null root is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both constructor arguments come from this same cast, so a root of any other type fails here
    // with ClassCastException.
    RecyclerView blockRecyclerView = (RecyclerView) rootView;
    return new ItemAiMessageBinding((RecyclerView) rootView, blockRecyclerView);
  }
}
