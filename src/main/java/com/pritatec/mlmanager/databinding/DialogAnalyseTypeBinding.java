/*
 * Binds dialog_analyse_type, whose root is a QMUIRoundLinearLayout holding four LinearLayout
 * children that are reachable as typed fields. inflate builds the view tree and passes it to bind.
 * bind resolves the four ids in declaration order and builds the binding only when all of them
 * exist; otherwise it throws and names the first id it could not find.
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogAnalyseTypeBinding implements ViewBinding {
  /**
   * The field keeps the layout's own root type, so getRoot returns a QMUIRoundLinearLayout and
   * callers need no cast.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final LinearLayout llAnalyseActivity;

  @NonNull
  public final LinearLayout llAnalyseCard;

  @NonNull
  public final LinearLayout llAnalyseCoach;

  @NonNull
  public final LinearLayout llAnalyseUser;

  private DialogAnalyseTypeBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull LinearLayout llAnalyseActivity, @NonNull LinearLayout llAnalyseCard,
      @NonNull LinearLayout llAnalyseCoach, @NonNull LinearLayout llAnalyseUser) {
    this.rootView = rootView;
    this.llAnalyseActivity = llAnalyseActivity;
    this.llAnalyseCard = llAnalyseCard;
    this.llAnalyseCoach = llAnalyseCoach;
    this.llAnalyseUser = llAnalyseUser;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout params but is not attached yet; attaching depends on the
    // flag below.
    View root = inflater.inflate(R.layout.dialog_analyse_type, parent, false);
    if (attachToParent) {
      // This line throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyseTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // If ll_analyse_activity and ll_analyse_card resolve but ll_analyse_coach does not, control
    // leaves the block with id at R.id.ll_analyse_coach, and ll_analyse_user is never looked up.
    missingId: {
      id = R.id.ll_analyse_activity;
      LinearLayout llAnalyseActivity = ViewBindings.findChildViewById(rootView, id);
      if (llAnalyseActivity == null) {
        break missingId;
      }

      id = R.id.ll_analyse_card;
      LinearLayout llAnalyseCard = ViewBindings.findChildViewById(rootView, id);
      if (llAnalyseCard == null) {
        break missingId;
      }

      id = R.id.ll_analyse_coach;
      LinearLayout llAnalyseCoach = ViewBindings.findChildViewById(rootView, id);
      if (llAnalyseCoach == null) {
        break missingId;
      }

      id = R.id.ll_analyse_user;
      LinearLayout llAnalyseUser = ViewBindings.findChildViewById(rootView, id);
      if (llAnalyseUser == null) {
        break missingId;
      }

      // The layout root must be a QMUIRoundLinearLayout, or this cast fails with
      // ClassCastException.
      return new DialogAnalyseTypeBinding((QMUIRoundLinearLayout) rootView, llAnalyseActivity,
          llAnalyseCard, llAnalyseCoach, llAnalyseUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
