/*
 * Binds the item_ai_chat layout: a LinearLayoutCompat root holding a LinearLayout exposed as
 * blocksContainer. Both inflate overloads inflate the layout and pass its root to bind, which
 * finds the container and either builds the binding or throws if the container is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout blocksContainer;

  private ItemAiChatBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout blocksContainer) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root rather than parent. Attachment,
    // when requested, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiChatBinding bind(@NonNull View rootView) {
    int id;
    // If blocksContainer is not found, the break skips the constructor and the code below reports
    // the id by name in a NullPointerException.
    missingId: {
      id = R.id.blocksContainer;
      LinearLayout blocksContainer = ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayoutCompat.
      return new ItemAiChatBinding((LinearLayoutCompat) rootView, blocksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
