/*
 * Binds the item_ai_markwon layout: a HorizontalScrollView root holding a TableLayout exposed as
 * tableLayout. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * the table by id and either builds the binding or throws a NullPointerException naming
 * table_layout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ItemAiMarkwonBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final TableLayout tableLayout;

  private ItemAiMarkwonBinding(@NonNull HorizontalScrollView rootView,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiMarkwonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiMarkwonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the scroll view root, which bind casts.
    // Attachment, when requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ai_markwon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiMarkwonBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding table_layout, which the code below turns
    // into a resource name.
    missingId: {
      id = R.id.table_layout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HorizontalScrollView.
      return new ItemAiMarkwonBinding((HorizontalScrollView) rootView, tableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
