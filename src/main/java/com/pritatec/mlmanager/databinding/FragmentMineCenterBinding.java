/*
 * Binds the fragment_mine_center layout, whose root is a RelativeLayout, to 24 child views of
 * mixed types. These include image views, containers, a refresh layout, a RecyclerView and text
 * views, plus the custom CircularImage and MLinearLayout and a QMUIFrameLayout. inflate builds the
 * tree and passes its root to bind. bind looks up each child by id in the order the fields are
 * declared and stops at the first miss. Only when all 24 are present does it cast the root and
 * call the private constructor, so every field of a returned instance is non-null and is never
 * reassigned.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MLinearLayout;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIFrameLayout flAdContainer;

  @NonNull
  public final ImageView ivGoLogin;

  @NonNull
  public final ImageView ivMiliAuth;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CircularImage ivUserHead;

  @NonNull
  public final RelativeLayout layoutApp;

  @NonNull
  public final RelativeLayout layoutCourse;

  @NonNull
  public final LinearLayout layoutIntimate;

  @NonNull
  public final MLinearLayout layoutInvite;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final RelativeLayout layoutMyCard;

  @NonNull
  public final RelativeLayout layoutPresale;

  @NonNull
  public final LinearLayout layoutScanLogin;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final RelativeLayout layoutUser;

  @NonNull
  public final RelativeLayout llMyCoupon;

  @NonNull
  public final RelativeLayout llMyVideo;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMyClassRecords;

  @NonNull
  public final TextView tvAuthDay;

  @NonNull
  public final TextView tvIntimate;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so bind is the only way to create an instance. bind passes the 24 views in
   * declaration order, and each is stored unchanged.
   */
  private FragmentMineCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIFrameLayout flAdContainer, @NonNull ImageView ivGoLogin,
      @NonNull ImageView ivMiliAuth, @NonNull ImageView ivRight, @NonNull ImageView ivShare,
      @NonNull CircularImage ivUserHead, @NonNull RelativeLayout layoutApp,
      @NonNull RelativeLayout layoutCourse, @NonNull LinearLayout layoutIntimate,
      @NonNull MLinearLayout layoutInvite, @NonNull RelativeLayout layoutLogout,
      @NonNull RelativeLayout layoutMyCard, @NonNull RelativeLayout layoutPresale,
      @NonNull LinearLayout layoutScanLogin, @NonNull LinearLayout layoutSetting,
      @NonNull RelativeLayout layoutShare, @NonNull RelativeLayout layoutUser,
      @NonNull RelativeLayout llMyCoupon, @NonNull RelativeLayout llMyVideo,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvMyClassRecords,
      @NonNull TextView tvAuthDay, @NonNull TextView tvIntimate, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flAdContainer = flAdContainer;
    this.ivGoLogin = ivGoLogin;
    this.ivMiliAuth = ivMiliAuth;
    this.ivRight = ivRight;
    this.ivShare = ivShare;
    this.ivUserHead = ivUserHead;
    this.layoutApp = layoutApp;
    this.layoutCourse = layoutCourse;
    this.layoutIntimate = layoutIntimate;
    this.layoutInvite = layoutInvite;
    this.layoutLogout = layoutLogout;
    this.layoutMyCard = layoutMyCard;
    this.layoutPresale = layoutPresale;
    this.layoutScanLogin = layoutScanLogin;
    this.layoutSetting = layoutSetting;
    this.layoutShare = layoutShare;
    this.layoutUser = layoutUser;
    this.llMyCoupon = llMyCoupon;
    this.llMyVideo = llMyVideo;
    this.refreshLayout = refreshLayout;
    this.rvMyClassRecords = rvMyClassRecords;
    this.tvAuthDay = tvAuthDay;
    this.tvIntimate = tvIntimate;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind cast. A fragment returns this from its view
    // creation step, and the child fields stay valid only while this tree is in use.
    return rootView;
  }

  @NonNull
  public static FragmentMineCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only to build the root's LayoutParams; attachment is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_mine_center, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, so a null parent with true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineCenterBinding bind(@NonNull View rootView) {
    int id;
    // All 24 lookups share one id variable and one exit. Each step writes id before searching, so
    // a break reports the first missing view in declaration order. If both ivShare and tvUserName
    // are absent, the message names ivShare and the later lookups are never attempted.
    missingId: {
      id = R.id.flAdContainer;
      QMUIFrameLayout flAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.ivGoLogin;
      ImageView ivGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivGoLogin == null) {
        break missingId;
      }

      id = R.id.ivMiliAuth;
      ImageView ivMiliAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivMiliAuth == null) {
        break missingId;
      }

      // The layout uses the snake_case name iv_right here, while the field is ivRight.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivUserHead;
      // The lookup's type parameter comes from the declared CircularImage, so a view of another
      // class under this id throws ClassCastException instead of returning null.
      CircularImage ivUserHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = R.id.layoutApp;
      RelativeLayout layoutApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.layoutCourse;
      RelativeLayout layoutCourse = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourse == null) {
        break missingId;
      }

      id = R.id.layoutIntimate;
      LinearLayout layoutIntimate = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntimate == null) {
        break missingId;
      }

      id = R.id.layoutInvite;
      MLinearLayout layoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvite == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layoutMyCard;
      RelativeLayout layoutMyCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCard == null) {
        break missingId;
      }

      id = R.id.layoutPresale;
      RelativeLayout layoutPresale = ViewBindings.findChildViewById(rootView, id);
      if (layoutPresale == null) {
        break missingId;
      }

      id = R.id.layoutScanLogin;
      LinearLayout layoutScanLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanLogin == null) {
        break missingId;
      }

      id = R.id.layoutSetting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutUser;
      RelativeLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.llMyCoupon;
      RelativeLayout llMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llMyCoupon == null) {
        break missingId;
      }

      id = R.id.llMyVideo;
      RelativeLayout llMyVideo = ViewBindings.findChildViewById(rootView, id);
      if (llMyVideo == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Looked up as a descendant of the root, because in this layout the refresh layout is not
      // the root view.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvMyClassRecords;
      RecyclerView rvMyClassRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvMyClassRecords == null) {
        break missingId;
      }

      id = R.id.tvAuthDay;
      TextView tvAuthDay = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthDay == null) {
        break missingId;
      }

      id = R.id.tvIntimate;
      TextView tvIntimate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimate == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A root that is not a
      // RelativeLayout throws ClassCastException at this point, not the missing-view exception.
      return new FragmentMineCenterBinding((RelativeLayout) rootView, flAdContainer, ivGoLogin,
          ivMiliAuth, ivRight, ivShare, ivUserHead, layoutApp, layoutCourse, layoutIntimate,
          layoutInvite, layoutLogout, layoutMyCard, layoutPresale, layoutScanLogin, layoutSetting,
          layoutShare, layoutUser, llMyCoupon, llMyVideo, refreshLayout, rvMyClassRecords, tvAuthDay,
          tvIntimate, tvUserName);
    }
    // getResourceName maps the stored id to a name of the form package:id/entry. A missing
    // tvAuthDay yields a name ending in id/tvAuthDay, which is then thrown inside a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
