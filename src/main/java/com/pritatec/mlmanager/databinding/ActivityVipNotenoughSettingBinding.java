/*
 * Binds the not-enough-balance settings layout. Under a LinearLayout root it exposes two fields of
 * the app's MEditText type and a TextView label for each. inflate(inflater) forwards to the
 * three-argument inflate with no parent, which inflates the layout, attaches it only when asked,
 * and hands the root to bind. bind checks the four ids in order and builds the object only if all
 * are present. The first missing id ends the search and appears in the NullPointerException.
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
import com.pritatec.mlmanager.customview.MEditText;

public final class ActivityVipNotenoughSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as MEditText rather than EditText, so the view found under ed_hint_count must be of
   * that class for this field to be usable.
   */
  @NonNull
  public final MEditText edHintCount;

  @NonNull
  public final MEditText edHintMoney;

  @NonNull
  public final TextView tvHintCountLabel;

  @NonNull
  public final TextView tvHintMoneyLabel;

  /**
   * Private; bind is the only caller and passes it four views it has already checked, so no field
   * is null.
   */
  private ActivityVipNotenoughSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MEditText edHintCount, @NonNull MEditText edHintMoney,
      @NonNull TextView tvHintCountLabel, @NonNull TextView tvHintMoneyLabel) {
    this.rootView = rootView;
    this.edHintCount = edHintCount;
    this.edHintMoney = edHintMoney;
    this.tvHintCountLabel = tvHintCountLabel;
    this.tvHintMoneyLabel = tvHintMoneyLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipNotenoughSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipNotenoughSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout params while leaving attachment to the
    // explicit addView below. Passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_vip_notenough_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipNotenoughSettingBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports the exact view that failed. For
    // example, if both edit fields exist but tv_hint_count_label does not, the message names
    // tv_hint_count_label and the money label is never checked.
    missingId: {
      id = R.id.ed_hint_count;
      MEditText edHintCount = ViewBindings.findChildViewById(rootView, id);
      if (edHintCount == null) {
        break missingId;
      }

      id = R.id.ed_hint_money;
      MEditText edHintMoney = ViewBindings.findChildViewById(rootView, id);
      if (edHintMoney == null) {
        break missingId;
      }

      id = R.id.tv_hint_count_label;
      TextView tvHintCountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint_money_label;
      TextView tvHintMoneyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintMoneyLabel == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a LinearLayout root, or a
      // ClassCastException is thrown.
      return new ActivityVipNotenoughSettingBinding((LinearLayout) rootView, edHintCount,
          edHintMoney, tvHintCountLabel, tvHintMoneyLabel);
    }
    // getResourceName throws Resources.NotFoundException if the id is not a known resource.
    // Otherwise its result becomes the readable part of the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
