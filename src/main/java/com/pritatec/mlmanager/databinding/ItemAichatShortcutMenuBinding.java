/*
 * Binds the item_aichat_shortcut_menu layout: a QMUILinearLayout root with one TextView exposed as
 * tvMsg. Both inflate overloads inflate the layout and pass its root to bind, which finds tvMsg by
 * id and builds the binding, or throws a NullPointerException naming tv_msg when it is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemAichatShortcutMenuBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private ItemAichatShortcutMenuBinding(@NonNull QMUILinearLayout rootView,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAichatShortcutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAichatShortcutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the QMUILinearLayout root, not parent.
    // Attachment, when requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_aichat_shortcut_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAichatShortcutMenuBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id set to tv_msg, so the message below names that resource.
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a QMUILinearLayout.
      return new ItemAichatShortcutMenuBinding((QMUILinearLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
