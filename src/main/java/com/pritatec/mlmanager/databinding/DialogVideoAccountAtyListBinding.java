/*
 * Binds the dialog_video_account_aty_list layout, exposing a close icon, a refresh container, a
 * list and a title as final fields. inflate loads the layout and passes the tree to bind, which
 * resolves the four children in order before calling the private constructor.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogVideoAccountAtyListBinding implements ViewBinding {
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAtyList;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoAccountAtyListBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAtyList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.refreshLayout = refreshLayout;
    this.rvAtyList = rvAtyList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoAccountAtyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root stays detached and ignores the XML root's layout
    // parameters until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoAccountAtyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters; attachment is left to addView, so the
    // view returned here is the inflated root itself and bind searches beneath it.
    View root = inflater.inflate(R.layout.dialog_video_account_aty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoAccountAtyListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Here the field refreshLayout comes from the id refresh_layout, whereas the course and
      // member bindings look up refreshLayout; this lookup must match this layout's spelling.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvAtyList;
      RecyclerView rvAtyList = ViewBindings.findChildViewById(rootView, id);
      if (rvAtyList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no field of the new binding is null.
      return new DialogVideoAccountAtyListBinding((QMUIRoundLinearLayout) rootView, ivClose,
          refreshLayout, rvAtyList, tvTitle);
    }
    // If only the title is missing, the first three lookups pass and id is R.id.tvTitle when this
    // line runs, so the message names tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
