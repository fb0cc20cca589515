/*
 * Binds the activity_accesscontrol_dev layout to a LinearLayout root, a QMUIRoundButton and three
 * TextViews. inflate builds the view tree, and bind finds each child by id before handing them to
 * the private constructor. All references are final. The first child missing from the tree ends
 * binding with an exception carrying its resource name.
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

public final class ActivityAccesscontrolDevBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnDeleteDev;

  @NonNull
  public final TextView tvDevCode;

  @NonNull
  public final TextView tvDevId;

  @NonNull
  public final TextView tvDevState;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAccesscontrolDevBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnDeleteDev, @NonNull TextView tvDevCode, @NonNull TextView tvDevId,
      @NonNull TextView tvDevState) {
    this.rootView = rootView;
    this.btnDeleteDev = btnDeleteDev;
    this.tvDevCode = tvDevCode;
    this.tvDevId = tvDevId;
    this.tvDevState = tvDevState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccesscontrolDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccesscontrolDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent while
    // leaving attachment to the addView call below. attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_accesscontrol_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccesscontrolDevBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup breaks out with id set to that view, so only the first absent view, in
    // the order btnDeleteDev, tvDevCode, tvDevId, tvDevState, appears in the error.
    missingId: {
      id = R.id.btnDeleteDev;
      QMUIRoundButton btnDeleteDev = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteDev == null) {
        break missingId;
      }

      id = R.id.tvDevCode;
      TextView tvDevCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDevCode == null) {
        break missingId;
      }

      id = R.id.tvDevId;
      TextView tvDevId = ViewBindings.findChildViewById(rootView, id);
      if (tvDevId == null) {
        break missingId;
      }

      id = R.id.tvDevState;
      TextView tvDevState = ViewBindings.findChildViewById(rootView, id);
      if (tvDevState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be one, or a
      // ClassCastException is thrown.
      return new ActivityAccesscontrolDevBinding((LinearLayout) rootView, btnDeleteDev, tvDevCode,
          tvDevId, tvDevState);
    }
    // The int id is mapped to its resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
