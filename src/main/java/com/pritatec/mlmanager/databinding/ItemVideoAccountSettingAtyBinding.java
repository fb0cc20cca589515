/*
 * Binds an item row with a delete button, a menu layout and five text labels under a LinearLayout
 * root, exposing each as a final field. Callers inflate the row, optionally attaching it to a
 * parent, and bind then resolves the seven children by id in declaration order. The binding exists
 * only when all are found; a missing one raises a NullPointerException with that id's resource
 * name.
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
import com.pritatec.mlmanager.customview.MButton;

public final class ItemVideoAccountSettingAtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnDel;

  @NonNull
  public final LinearLayout menulayout;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final TextView tvBindDate;

  @NonNull
  public final TextView tvOpenOption;

  @NonNull
  public final TextView tvSkuID;

  @NonNull
  public final TextView tvSkuName;

  private ItemVideoAccountSettingAtyBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnDel, @NonNull LinearLayout menulayout, @NonNull TextView tvBindCard,
      @NonNull TextView tvBindDate, @NonNull TextView tvOpenOption, @NonNull TextView tvSkuID,
      @NonNull TextView tvSkuName) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.menulayout = menulayout;
    this.tvBindCard = tvBindCard;
    this.tvBindDate = tvBindDate;
    this.tvOpenOption = tvOpenOption;
    this.tvSkuID = tvSkuID;
    this.tvSkuName = tvSkuName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAccountSettingAtyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAccountSettingAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching is a separate addView step below, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_video_account_setting_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAccountSettingAtyBinding bind(@NonNull View rootView) {
    int id;
    // A break from inside this labeled block skips the constructor call and lands on the exception
    // code, with id set to the lookup that returned null.
    missingId: {
      id = R.id.btn_del;
      MButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.menulayout;
      LinearLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.tvBindCard;
      TextView tvBindCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBindCard == null) {
        break missingId;
      }

      id = R.id.tvBindDate;
      TextView tvBindDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDate == null) {
        break missingId;
      }

      id = R.id.tvOpenOption;
      TextView tvOpenOption = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenOption == null) {
        break missingId;
      }

      id = R.id.tvSkuID;
      TextView tvSkuID = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuID == null) {
        break missingId;
      }

      id = R.id.tvSkuName;
      TextView tvSkuName = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuName == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast to LinearLayout throws
      // ClassCastException if the layout root is another type.
      return new ItemVideoAccountSettingAtyBinding((LinearLayout) rootView, btnDel, menulayout,
          tvBindCard, tvBindDate, tvOpenOption, tvSkuID, tvSkuName);
    }
    // Example: a layout lacking menulayout passes the btn_del check, breaks at menulayout, and the
    // message names id/menulayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
