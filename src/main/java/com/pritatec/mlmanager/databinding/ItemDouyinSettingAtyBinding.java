/*
 * Binds a row layout whose LinearLayout root holds an MButton, a nested LinearLayout and four
 * TextViews; bind finds all six beneath the root in a fixed order and builds the binding only if
 * each is present, and both inflate overloads end in bind.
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

public final class ItemDouyinSettingAtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnDel;

  @NonNull
  public final LinearLayout menulayout;

  @NonNull
  public final TextView tvAtyID;

  @NonNull
  public final TextView tvAtyName;

  @NonNull
  public final TextView tvBindCard;

  @NonNull
  public final TextView tvBindDate;

  /**
   * Four TextView arguments of the same type follow one another, so their order here and in bind
   * must stay aligned.
   */
  private ItemDouyinSettingAtyBinding(@NonNull LinearLayout rootView, @NonNull MButton btnDel,
      @NonNull LinearLayout menulayout, @NonNull TextView tvAtyID, @NonNull TextView tvAtyName,
      @NonNull TextView tvBindCard, @NonNull TextView tvBindDate) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.menulayout = menulayout;
    this.tvAtyID = tvAtyID;
    this.tvAtyName = tvAtyName;
    this.tvBindCard = tvBindCard;
    this.tvBindDate = tvBindDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDouyinSettingAtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDouyinSettingAtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that, with attachToParent true, addView below is the only add;
    // inflating with attach true would add the view already.
    View root = inflater.inflate(R.layout.item_douyin_setting_aty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDouyinSettingAtyBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // btn_del is checked first; if it and tvBindDate are both missing, the message names
      // package:id/btn_del and the rest are never searched.
      id = R.id.btn_del;
      MButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      // menulayout is found below rootView, so it is a nested container and never the root itself.
      id = R.id.menulayout;
      LinearLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.tvAtyID;
      TextView tvAtyID = ViewBindings.findChildViewById(rootView, id);
      if (tvAtyID == null) {
        break missingId;
      }

      id = R.id.tvAtyName;
      TextView tvAtyName = ViewBindings.findChildViewById(rootView, id);
      if (tvAtyName == null) {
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

      // The cast needs a LinearLayout root; the lookups would pass on any ViewGroup holding the
      // six ids.
      return new ItemDouyinSettingAtyBinding((LinearLayout) rootView, btnDel, menulayout, tvAtyID,
          tvAtyName, tvBindCard, tvBindDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
