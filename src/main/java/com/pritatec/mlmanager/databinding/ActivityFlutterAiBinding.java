/*
 * Binds a layout whose root is a DrawerLayout and exposes fifteen views as public final fields.
 * These are the root itself as drawerLayout, plus fourteen descendants that include an EditText, a
 * FrameLayout, two ImageViews, a RecyclerView and several QMUI layout views. Both inflate
 * overloads end in bind, which resolves every descendant by id and only then calls the private
 * constructor, so no field is ever null. The root is taken by a cast instead of a lookup, which
 * makes drawerLayout and getRoot() the same object.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class ActivityFlutterAiBinding implements ViewBinding {
  /**
   * Both this and drawerLayout are set from the single view passed to bind.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final QMUIRelativeLayout btnSend;

  @NonNull
  public final QMUIRelativeLayout btnStopSend;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final FrameLayout flutterContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final QMUIRoundLinearLayout llBottomBar;

  @NonNull
  public final QMUILinearLayout llGotoBottom;

  @NonNull
  public final QMUILinearLayout llNewSession;

  /**
   * llNewSession2 is a plain LinearLayout while llNewSession is a QMUILinearLayout, so the two
   * fields are not interchangeable in code.
   */
  @NonNull
  public final LinearLayout llNewSession2;

  /**
   * Typed as a LinearLayout; the only RecyclerView in this binding is rvSessionList.
   */
  @NonNull
  public final LinearLayout rvLeftDrawer;

  @NonNull
  public final RecyclerView rvSessionList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The root arrives twice, as rootView and as drawerLayout, and bind passes the same view for
   * both.
   */
  private ActivityFlutterAiBinding(@NonNull DrawerLayout rootView,
      @NonNull QMUIRelativeLayout btnSend, @NonNull QMUIRelativeLayout btnStopSend,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etMsg,
      @NonNull FrameLayout flutterContainer, @NonNull ImageView ivClose, @NonNull ImageView ivMenu,
      @NonNull LinearLayout layoutTitleBar, @NonNull QMUIRoundLinearLayout llBottomBar,
      @NonNull QMUILinearLayout llGotoBottom, @NonNull QMUILinearLayout llNewSession,
      @NonNull LinearLayout llNewSession2, @NonNull LinearLayout rvLeftDrawer,
      @NonNull RecyclerView rvSessionList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnStopSend = btnStopSend;
    this.drawerLayout = drawerLayout;
    this.etMsg = etMsg;
    this.flutterContainer = flutterContainer;
    this.ivClose = ivClose;
    this.ivMenu = ivMenu;
    this.layoutTitleBar = layoutTitleBar;
    this.llBottomBar = llBottomBar;
    this.llGotoBottom = llGotoBottom;
    this.llNewSession = llNewSession;
    this.llNewSession2 = llNewSession2;
    this.rvLeftDrawer = rvLeftDrawer;
    this.rvSessionList = rvSessionList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlutterAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back detached, with no LayoutParams derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlutterAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the DrawerLayout root, which bind casts. When a
    // parent is given, it still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_flutter_ai, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlutterAiBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below. Lookups run in the order listed, so the first
    // absent id among them is the one reported.
    missingId: {
      id = R.id.btnSend;
      QMUIRelativeLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnStopSend;
      QMUIRelativeLayout btnStopSend = ViewBindings.findChildViewById(rootView, id);
      if (btnStopSend == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be fetched by its own
      // id and is cast directly instead. The cast throws ClassCastException if the root is not a
      // DrawerLayout. id is not updated here because no break follows.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etMsg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.flutterContainer;
      FrameLayout flutterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flutterContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.layoutTitleBar;
      LinearLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      QMUIRoundLinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.llGotoBottom;
      QMUILinearLayout llGotoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llGotoBottom == null) {
        break missingId;
      }

      id = R.id.llNewSession;
      QMUILinearLayout llNewSession = ViewBindings.findChildViewById(rootView, id);
      if (llNewSession == null) {
        break missingId;
      }

      id = R.id.llNewSession2;
      LinearLayout llNewSession2 = ViewBindings.findChildViewById(rootView, id);
      if (llNewSession2 == null) {
        break missingId;
      }

      id = R.id.rvLeftDrawer;
      LinearLayout rvLeftDrawer = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftDrawer == null) {
        break missingId;
      }

      id = R.id.rvSessionList;
      RecyclerView rvSessionList = ViewBindings.findChildViewById(rootView, id);
      if (rvSessionList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have succeeded.
      return new ActivityFlutterAiBinding((DrawerLayout) rootView, btnSend, btnStopSend,
          drawerLayout, etMsg, flutterContainer, ivClose, ivMenu, layoutTitleBar, llBottomBar,
          llGotoBottom, llNewSession, llNewSession2, rvLeftDrawer, rvSessionList, tvTitle);
    }
    // For example, a missing etMsg leaves id at R.id.etMsg, and the message ends with the
    // package:id/etMsg resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
