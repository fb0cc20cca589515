/*
 * Gives typed access to the twelve child views of the activity_send_mcoupon layout: a
 * QMUIRoundButton, four LinearLayouts, two RadioButtons, a RadioGroup, two RecyclerViews and two
 * TextViews. Callers either inflate the layout through one of the inflate overloads or wrap an
 * already inflated view with bind. Both paths end in bind, which resolves each id in declaration
 * order and never builds a partial binding. Because every field is final and bind checks each for
 * null first, code holding an instance can use any field without a null check.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivitySendMcouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIRoundButton btnSave;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llSelectGroup;

  @NonNull
  public final LinearLayout llSelectMember;

  /**
   * rbMember and rbMemberGroup are bound as separate fields from rgSendModel; the binding records
   * no link between them.
   */
  @NonNull
  public final RadioButton rbMember;

  @NonNull
  public final RadioButton rbMemberGroup;

  @NonNull
  public final RadioGroup rgSendModel;

  /**
   * The binding sets no adapter or layout manager on either RecyclerView field.
   */
  @NonNull
  public final RecyclerView rvGroupList;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMemberNum;

  /**
   * Takes thirteen arguments, the root plus the twelve children in field order. Being private, it
   * is reached only through bind.
   */
  private ActivitySendMcouponBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIRoundButton btnSave, @NonNull LinearLayout llGroup,
      @NonNull LinearLayout llMember, @NonNull LinearLayout llSelectGroup,
      @NonNull LinearLayout llSelectMember, @NonNull RadioButton rbMember,
      @NonNull RadioButton rbMemberGroup, @NonNull RadioGroup rgSendModel,
      @NonNull RecyclerView rvGroupList, @NonNull RecyclerView rvMemberList,
      @NonNull TextView tvGroupNum, @NonNull TextView tvMemberNum) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.llGroup = llGroup;
    this.llMember = llMember;
    this.llSelectGroup = llSelectGroup;
    this.llSelectMember = llSelectMember;
    this.rbMember = rbMember;
    this.rbMemberGroup = rbMemberGroup;
    this.rgSendModel = rgSendModel;
    this.rvGroupList = rvGroupList;
    this.rvMemberList = rvMemberList;
    this.tvGroupNum = tvGroupNum;
    this.tvMemberNum = tvMemberNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendMcouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendMcouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the layout root rather than the parent; bind must
    // receive the root to find its children and to cast it.
    View root = inflater.inflate(R.layout.activity_send_mcoupon, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendMcouponBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // The twelve lookups run top to bottom. If the layout lacked rvGroupList, the eight earlier
      // lookups would succeed, id would be left at R.id.rvGroupList and the exception would name
      // it, while rvMemberList and the views after it would never be looked up.
      id = R.id.btnSave;
      QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.llGroup;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.llMember;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.llSelectGroup;
      LinearLayout llSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (llSelectGroup == null) {
        break missingId;
      }

      id = R.id.llSelectMember;
      LinearLayout llSelectMember = ViewBindings.findChildViewById(rootView, id);
      if (llSelectMember == null) {
        break missingId;
      }

      id = R.id.rbMember;
      RadioButton rbMember = ViewBindings.findChildViewById(rootView, id);
      if (rbMember == null) {
        break missingId;
      }

      id = R.id.rbMemberGroup;
      RadioButton rbMemberGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbMemberGroup == null) {
        break missingId;
      }

      id = R.id.rgSendModel;
      RadioGroup rgSendModel = ViewBindings.findChildViewById(rootView, id);
      if (rgSendModel == null) {
        break missingId;
      }

      id = R.id.rvGroupList;
      RecyclerView rvGroupList = ViewBindings.findChildViewById(rootView, id);
      if (rvGroupList == null) {
        break missingId;
      }

      id = R.id.rvMemberList;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tvGroupNum;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tvMemberNum;
      TextView tvMemberNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNum == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type throws ClassCastException
      // before any binding is returned.
      return new ActivitySendMcouponBinding((LinearLayout) rootView, btnSave, llGroup, llMember,
          llSelectGroup, llSelectMember, rbMember, rbMemberGroup, rgSendModel, rvGroupList,
          rvMemberList, tvGroupNum, tvMemberNum);
    }
    // getResourceName maps the int id back to its package:type/entry name; for an id unknown to
    // these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
