/*
 * Binds an inflated item_list_selector tree so callers get the QMUIRoundButton btnItem without
 * looking it up. Both inflate forms end in bind, which finds the button under the LinearLayout
 * root or throws naming its ID.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemListSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A QMUI round button; bind fails unless a view with ID btnItem is found under the root.
   */
  @NonNull
  public final QMUIRoundButton btnItem;

  private ItemListSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnItem) {
    this.rootView = rootView;
    this.btnItem = btnItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below by addView instead of by the inflater, so parent has to be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.item_list_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListSelectorBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a thrown exception always names btnItem.
    missingId: {
      id = R.id.btnItem;
      QMUIRoundButton btnItem = ViewBindings.findChildViewById(rootView, id);
      if (btnItem == null) {
        break missingId;
      }

      // Cast to LinearLayout; another root type throws ClassCastException.
      return new ItemListSelectorBinding((LinearLayout) rootView, btnItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
