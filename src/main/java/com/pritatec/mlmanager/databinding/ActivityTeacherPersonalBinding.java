/*
 * Binds the activity_teacher_personal layout. inflate builds the view tree, and bind resolves
 * twelve child views by id in declaration order. The private constructor then stores them together
 * with the RelativeLayout root. The children include the AppBarLayout, CoordinatorLayout and
 * SmartRefreshLayout containers, the title bar with its back icon and title, the teacher's head
 * image, name and synopsis, a consult button, and a MagicIndicator beside an MViewPager. Any id
 * the layout lacks stops bind with an exception naming it, so a partly filled binding is never
 * returned.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ExpandableTextView;
import com.pritatec.mlmanager.customview.MViewPager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTeacherPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.app_bar_layout. The field uses the camel-case form, so a search of the layout
   * for appBarLayout will not find it; coordinatorLayout and refreshLayout follow the same
   * pattern.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final QMUIRoundButton btnConsult;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivTeacherHead;

  /**
   * A RelativeLayout child found by id, distinct from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the project's ExpandableTextView. The view with id tvUserSynopsis must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tvUserSynopsis;

  /**
   * Declared as MViewPager. The element with id viewPager must be that class or a subclass for the
   * lookup's cast to succeed.
   */
  @NonNull
  public final MViewPager viewPager;

  private ActivityTeacherPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull QMUIRoundButton btnConsult,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivTeacherHead, @NonNull RelativeLayout layoutTitleBar,
      @NonNull MagicIndicator magicIndicator, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvTeacherName, @NonNull TextView tvTitle,
      @NonNull ExpandableTextView tvUserSynopsis, @NonNull MViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnConsult = btnConsult;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivTeacherHead = ivTeacherHead;
    this.layoutTitleBar = layoutTitleBar;
    this.magicIndicator = magicIndicator;
    this.refreshLayout = refreshLayout;
    this.tvTeacherName = tvTeacherName;
    this.tvTitle = tvTitle;
    this.tvUserSynopsis = tvUserSynopsis;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root and not parent;
    // attaching is handled on the next lines.
    View root = inflater.inflate(R.layout.activity_teacher_personal, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, which the code after this block turns
    // into the exception message.
    missingId: {
      id = R.id.app_bar_layout;
      // Lookups run in field order, so when several views are missing, the one reported is the
      // first in this sequence: app_bar_layout before btnConsult, and so on.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnConsult;
      QMUIRoundButton btnConsult = ViewBindings.findChildViewById(rootView, id);
      if (btnConsult == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivTeacherHead;
      RoundedImageView ivTeacherHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherHead == null) {
        break missingId;
      }

      id = R.id.layoutTitleBar;
      RelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // Uses R.id.refresh_layout, unlike ActivityTaskStaffListBinding's R.id.refreshLayout for a
      // field of the same name.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserSynopsis;
      ExpandableTextView tvUserSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvUserSynopsis == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null; the root cast comes last, so a root
      // of the wrong type fails only after the children were found.
      return new ActivityTeacherPersonalBinding((RelativeLayout) rootView, appBarLayout, btnConsult,
          coordinatorLayout, ivBack, ivTeacherHead, layoutTitleBar, magicIndicator, refreshLayout,
          tvTeacherName, tvTitle, tvUserSynopsis, viewPager);
    }
    // Converts the failing id to a name like package:id/btnConsult for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
