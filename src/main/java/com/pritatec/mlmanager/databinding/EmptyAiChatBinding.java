/*
 * Binds the empty-state layout of the AI chat screen, which has one required child, the
 * rvAiForeword list. inflate builds the tree unattached, optionally adds it to the parent, and
 * passes the root to bind. bind looks up that single id and throws if it is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class EmptyAiChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvAiForeword;

  private EmptyAiChatBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvAiForeword) {
    this.rootView = rootView;
    this.rvAiForeword = rvAiForeword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned root is this layout. Attaching with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyAiChatBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block; the null check throws directly with
    // that id's resource name.
    int id = R.id.rvAiForeword;
    RecyclerView rvAiForeword = ViewBindings.findChildViewById(rootView, id);
    if (rvAiForeword == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
    return new EmptyAiChatBinding((LinearLayout) rootView, rvAiForeword);
  }
}
