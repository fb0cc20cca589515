/*
 * Wraps the inflated header_vip_detial layout, whose root is a LinearLayoutCompat, and exposes ten
 * child views plus the root itself (as rootView) as public final fields for callers to fill in.
 * Both inflate overloads inflate the layout and pass its root to bind, or a caller can hand an
 * already inflated view straight to bind. bind finds each child by id in a fixed order and builds
 * an instance only when all of them are found, so every field is non-null once the constructor
 * runs.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.CircularImage;
import com.pritatec.mlmanager.customview.MRelativeLayout;

public final class HeaderVipDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnPhone;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final CircularImage ivUser;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutDetial;

  @NonNull
  public final MRelativeLayout layoutPoint;

  /**
   * Not a child lookup: bind casts the layout root itself into this field, so it is the same
   * object as root and getRoot().
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private HeaderVipDetialBinding(@NonNull LinearLayoutCompat root, @NonNull ImageView btnMessage,
      @NonNull ImageView btnPhone, @NonNull ImageView ivSex, @NonNull CircularImage ivUser,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutDetial,
      @NonNull MRelativeLayout layoutPoint, @NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvMobile, @NonNull TextView tvName, @NonNull TextView tvPoint) {
    this.root = root;
    this.btnMessage = btnMessage;
    this.btnPhone = btnPhone;
    this.ivSex = ivSex;
    this.ivUser = ivUser;
    this.layoutContent = layoutContent;
    this.layoutDetial = layoutDetial;
    this.layoutPoint = layoutPoint;
    this.rootView = rootView;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static HeaderVipDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderVipDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because with attach set to true LayoutInflater returns the
    // parent instead of the layout root, and bind needs the layout root. Passing parent still lets
    // the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.header_vip_detial, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderVipDetialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found. For example, if both tv_name and tv_point are absent,
    // tv_name is the one reported.
    missingId: {
      id = R.id.btn_message;
      ImageView btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_phone;
      ImageView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircularImage ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_detial;
      RelativeLayout layoutDetial = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetial == null) {
        break missingId;
      }

      id = R.id.layout_point;
      MRelativeLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      // The root is cast before tv_mobile, tv_name and tv_point are looked up. A root that is not
      // a LinearLayoutCompat therefore fails here with ClassCastException, even if those views are
      // also absent.
      LinearLayoutCompat rootView1 = (LinearLayoutCompat) rootView;

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      return new HeaderVipDetialBinding((LinearLayoutCompat) rootView, btnMessage, btnPhone, ivSex,
          ivUser, layoutContent, layoutDetial, layoutPoint, rootView1, tvMobile, tvName, tvPoint);
    }
    // Reached only through a break. getResourceName turns the integer id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
