/*
 * Inflates the AI main screen, whose layout root is a DrawerLayout, and keeps typed references to
 * seventeen public view fields, one of which is the root itself. Both inflate overloads feed bind,
 * which resolves the children one at a time in field order and throws a NullPointerException
 * naming the first id that yields no view. The root is not searched for by id: bind casts it and
 * stores the same object in both rootView and drawerLayout. Each typed lookup only matches if the
 * layout declares that view with the field's class or a subclass.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.ai.weiget.AiAnalyseTypeButton;
import com.pritatec.mlmanager.module.ai.weiget.AiSendButton;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityAiMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AiAnalyseTypeButton btnAnalyseType;

  @NonNull
  public final AiSendButton btnSendButton;

  /**
   * Not looked up by id; bind fills it with the cast root, so it is always identical to getRoot().
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivAiOrder;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  @NonNull
  public final QMUILinearLayout llBottomBar;

  @NonNull
  public final QMUILinearLayout llGotoBottom;

  @NonNull
  public final QMUILinearLayout llNewSession;

  @NonNull
  public final LinearLayout llNewSession2;

  @NonNull
  public final RecyclerView rvChat;

  /**
   * Resolved as a LinearLayout, so the layout must declare this id with LinearLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rvLeftDrawer;

  @NonNull
  public final RecyclerView rvSessionList;

  /**
   * Resolved as a QMUIRoundButton, so the layout element behind this id must be that widget class
   * for bind to succeed.
   */
  @NonNull
  public final QMUIRoundButton tvResidueDegree;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views exactly as given with no checks of its own, relying on bind to have resolved
   * every one to a non-null view.
   */
  private ActivityAiMainBinding(@NonNull DrawerLayout rootView,
      @NonNull AiAnalyseTypeButton btnAnalyseType, @NonNull AiSendButton btnSendButton,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText etMsg, @NonNull ImageView ivAiOrder,
      @NonNull ImageView ivClose, @NonNull ImageView ivMenu,
      @NonNull RelativeLayout layoutTitleBar, @NonNull QMUILinearLayout llBottomBar,
      @NonNull QMUILinearLayout llGotoBottom, @NonNull QMUILinearLayout llNewSession,
      @NonNull LinearLayout llNewSession2, @NonNull RecyclerView rvChat,
      @NonNull LinearLayout rvLeftDrawer, @NonNull RecyclerView rvSessionList,
      @NonNull QMUIRoundButton tvResidueDegree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAnalyseType = btnAnalyseType;
    this.btnSendButton = btnSendButton;
    this.drawerLayout = drawerLayout;
    this.etMsg = etMsg;
    this.ivAiOrder = ivAiOrder;
    this.ivClose = ivClose;
    this.ivMenu = ivMenu;
    this.layoutTitleBar = layoutTitleBar;
    this.llBottomBar = llBottomBar;
    this.llGotoBottom = llGotoBottom;
    this.llNewSession = llNewSession;
    this.llNewSession2 = llNewSession2;
    this.rvChat = rvChat;
    this.rvLeftDrawer = rvLeftDrawer;
    this.rvSessionList = rvSessionList;
    this.tvResidueDegree = tvResidueDegree;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the drawer itself, which bind must
    // cast; with true it would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.activity_ai_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, so callers must pass a parent whenever
      // they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btnAnalyseType;
      AiAnalyseTypeButton btnAnalyseType = ViewBindings.findChildViewById(rootView, id);
      if (btnAnalyseType == null) {
        break missingId;
      }

      id = R.id.btnSendButton;
      AiSendButton btnSendButton = ViewBindings.findChildViewById(rootView, id);
      if (btnSendButton == null) {
        break missingId;
      }

      // The root is the drawer, so it is cast instead of searched; a root of any other type throws
      // ClassCastException here, after the two button lookups but before the rest run.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.etMsg;
      EditText etMsg = ViewBindings.findChildViewById(rootView, id);
      if (etMsg == null) {
        break missingId;
      }

      id = R.id.ivAiOrder;
      ImageView ivAiOrder = ViewBindings.findChildViewById(rootView, id);
      if (ivAiOrder == null) {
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
      RelativeLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      QMUILinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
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

      id = R.id.tvResidueDegree;
      QMUIRoundButton tvResidueDegree = ViewBindings.findChildViewById(rootView, id);
      if (tvResidueDegree == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts rootView again; it is the same object already held in drawerLayout, so rootView and
      // drawerLayout end up equal.
      return new ActivityAiMainBinding((DrawerLayout) rootView, btnAnalyseType, btnSendButton,
          drawerLayout, etMsg, ivAiOrder, ivClose, ivMenu, layoutTitleBar, llBottomBar,
          llGotoBottom, llNewSession, llNewSession2, rvChat, rvLeftDrawer, rvSessionList,
          tvResidueDegree, tvTitle);
    }
    // Reached only via a break, so id is the last value assigned, the first lookup that failed in
    // the order above: for example ivClose when btnAnalyseType through ivAiOrder were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
