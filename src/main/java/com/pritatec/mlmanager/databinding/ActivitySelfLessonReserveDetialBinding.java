/*
 * Binds the activity_self_lesson_reserve_detial layout to three typed fields under a LinearLayout
 * root: a QMUILinearLayout, a RecyclerView and a TextView. Both inflate overloads end in bind,
 * which resolves each child by id and builds the instance, or throws naming the first missing
 * view. The fields never change after construction, and getRoot hands back the root view given to
 * bind.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ActivitySelfLessonReserveDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUILinearLayout llEnfoldment;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEnfoldment;

  private ActivitySelfLessonReserveDetialBinding(@NonNull LinearLayout rootView,
      @NonNull QMUILinearLayout llEnfoldment, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEnfoldment) {
    this.rootView = rootView;
    this.llEnfoldment = llEnfoldment;
    this.recyclerView = recyclerView;
    this.tvEnfoldment = tvEnfoldment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelfLessonReserveDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelfLessonReserveDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes the call return the inflated root itself, which bind needs.
    // Attaching happens afterwards, and only if requested, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_self_lesson_reserve_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelfLessonReserveDetialBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // Children are checked in the order llEnfoldment, recyclerView, tvEnfoldment. When two are
      // missing, only the first is reported, because the block is left at the first null.
      id = R.id.llEnfoldment;
      QMUILinearLayout llEnfoldment = ViewBindings.findChildViewById(rootView, id);
      if (llEnfoldment == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEnfoldment;
      TextView tvEnfoldment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnfoldment == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, matching the type getRoot declares;
      // otherwise it throws ClassCastException.
      return new ActivitySelfLessonReserveDetialBinding((LinearLayout) rootView, llEnfoldment,
          recyclerView, tvEnfoldment);
    }
    // Converts the int id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
