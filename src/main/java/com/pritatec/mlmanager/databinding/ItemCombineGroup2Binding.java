/*
 * Binds the item_combine_group_2 layout: a LinearLayout root holding a round button and a
 * course-name TextView. inflate builds the tree and always passes its root to bind. bind looks up
 * the button first, then the text, throws a NullPointerException naming the first one missing, and
 * otherwise wraps both with the root.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ItemCombineGroup2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as QMUIRoundButton. A view of another class under btnTypeNmae makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final QMUIRoundButton btnTypeNmae;

  @NonNull
  public final TextView tvCourseName;

  private ItemCombineGroup2Binding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnTypeNmae, @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.btnTypeNmae = btnTypeNmae;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCombineGroup2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCombineGroup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_combine_group_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCombineGroup2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnTypeNmae;
      QMUIRoundButton btnTypeNmae = ViewBindings.findChildViewById(rootView, id);
      if (btnTypeNmae == null) {
        break missingId;
      }

      id = R.id.tvCourseName;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ItemCombineGroup2Binding((LinearLayout) rootView, btnTypeNmae, tvCourseName);
    }
    // If the button is found but tvCourseName is not, id is R.id.tvCourseName here, and the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
