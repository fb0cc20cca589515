/*
 * Gives typed access to the views of the activity_login_new layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to bind,
 * and bind can also wrap a tree that was inflated elsewhere. bind finds sixteen child views by id
 * in a fixed order, checks each for null, and only then calls the private constructor. All fields
 * are final and set once, so an instance keeps pointing at the views of the tree it was built
 * from.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.CountDownButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * The private constructor means instances come only from bind; getRoot returns the RelativeLayout
 * that bind was given.
 */
public final class ActivityLoginNewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the given view, so the root must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIRoundButton btnLogin;

  /**
   * Declared as the app's CountDownButton, so the view under btn_send_sms must be that class or a
   * subclass; any other class makes bind fail with ClassCastException when it assigns the lookup
   * result.
   */
  @NonNull
  public final CountDownButton btnSendSms;

  @NonNull
  public final QMUIRoundButton btnSign;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etSms;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final RelativeLayout layoutSms;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView login;

  @NonNull
  public final LinearLayout topLogin;

  @NonNull
  public final TextView tvSwitchModel;

  @NonNull
  public final TextView tvUserService;

  @NonNull
  public final TextView tvUserService2;

  /**
   * Only stores its arguments; every null check happens in bind before this runs.
   */
  private ActivityLoginNewBinding(@NonNull RelativeLayout rootView, @NonNull QMUIRoundButton btnLogin,
      @NonNull CountDownButton btnSendSms, @NonNull QMUIRoundButton btnSign,
      @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull EditText etSms,
      @NonNull ImageView ivAgree, @NonNull LinearLayout layoutInput,
      @NonNull LinearLayout layoutPwd, @NonNull RelativeLayout layoutSms,
      @NonNull LinearLayout llBottom, @NonNull TextView login, @NonNull LinearLayout topLogin,
      @NonNull TextView tvSwitchModel, @NonNull TextView tvUserService,
      @NonNull TextView tvUserService2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendSms = btnSendSms;
    this.btnSign = btnSign;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etSms = etSms;
    this.ivAgree = ivAgree;
    this.layoutInput = layoutInput;
    this.layoutPwd = layoutPwd;
    this.layoutSms = layoutSms;
    this.llBottom = llBottom;
    this.login = login;
    this.topLogin = topLogin;
    this.tvSwitchModel = tvSwitchModel;
    this.tvUserService = tvUserService;
    this.tvUserService2 = tvUserService2;
  }

  /**
   * Returns the same object bind received, narrowed to RelativeLayout; this is the view a caller
   * puts on screen or adds to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout_ attributes have no
   * parent to resolve against.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent but keeps the inflated
    // root as the return value, so bind always gets the layout's own root and not parent;
    // attaching is done just below.
    View root = inflater.inflate(R.layout.activity_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in field order; the first one not found stops the search, so later
   * ids are never checked and only that one is reported.
   */
  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only the return
    // inside it leaves bind normally.
    missingId: {
      id = R.id.btn_login;
      QMUIRoundButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_send_sms;
      CountDownButton btnSendSms = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSms == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      QMUIRoundButton btnSign = ViewBindings.findChildViewById(rootView, id);
      if (btnSign == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.etSms;
      EditText etSms = ViewBindings.findChildViewById(rootView, id);
      if (etSms == null) {
        break missingId;
      }

      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layout_sms;
      RelativeLayout layoutSms = ViewBindings.findChildViewById(rootView, id);
      if (layoutSms == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.login;
      TextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.topLogin;
      LinearLayout topLogin = ViewBindings.findChildViewById(rootView, id);
      if (topLogin == null) {
        break missingId;
      }

      id = R.id.tvSwitchModel;
      TextView tvSwitchModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchModel == null) {
        break missingId;
      }

      id = R.id.tv_user_service;
      TextView tvUserService = ViewBindings.findChildViewById(rootView, id);
      if (tvUserService == null) {
        break missingId;
      }

      id = R.id.tv_user_service2;
      TextView tvUserService2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserService2 == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the root cast comes after them, so a
      // missing child is reported before a wrong root type.
      return new ActivityLoginNewBinding((RelativeLayout) rootView, btnLogin, btnSendSms, btnSign,
          etPhone, etPwd, etSms, ivAgree, layoutInput, layoutPwd, layoutSms, llBottom, login,
          topLogin, tvSwitchModel, tvUserService, tvUserService2);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing id instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is partly built on this path, because the constructor is not reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
