/*
 * Binds the dialog_select_viper_card layout, which holds three radio buttons and a radio group,
 * filter rows for status and type with their labels, a remove label, a search bar and a card list.
 * inflate loads the layout and passes the tree to bind, which looks up thirteen children in a
 * fixed order and builds the binding only once all are found. The radio buttons and the group are
 * separate fields, so a caller can read rgTab's checked id or address each button directly.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectViperCardBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete rounded type; the other fields are public and final, so
   * each is set once in the constructor.
   */
  @NonNull
  private final QMUIRoundLinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutFilter;

  @NonNull
  public final LinearLayout layoutFilterStatus;

  @NonNull
  public final LinearLayout layoutFilterType;

  @NonNull
  public final RadioButton rbExperienceCard;

  @NonNull
  public final RadioButton rbMeal;

  @NonNull
  public final RadioButton rbViperCard;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final RecyclerView rvCardList;

  @NonNull
  public final TextView tvCardStatus;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final ViewSearchBar viewSearchBar;

  /**
   * Adding a view to this binding means adding a field, a parameter here and a lookup in bind, and
   * passing it in the constructor call at the end of bind.
   */
  private DialogSelectViperCardBinding(@NonNull QMUIRoundLinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutFilter,
      @NonNull LinearLayout layoutFilterStatus, @NonNull LinearLayout layoutFilterType,
      @NonNull RadioButton rbExperienceCard, @NonNull RadioButton rbMeal,
      @NonNull RadioButton rbViperCard, @NonNull RadioGroup rgTab, @NonNull RecyclerView rvCardList,
      @NonNull TextView tvCardStatus, @NonNull TextView tvCardType, @NonNull TextView tvRemove,
      @NonNull ViewSearchBar viewSearchBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutFilter = layoutFilter;
    this.layoutFilterStatus = layoutFilterStatus;
    this.layoutFilterType = layoutFilterType;
    this.rbExperienceCard = rbExperienceCard;
    this.rbMeal = rbMeal;
    this.rbViperCard = rbViperCard;
    this.rgTab = rgTab;
    this.rvCardList = rvCardList;
    this.tvCardStatus = tvCardStatus;
    this.tvCardType = tvCardType;
    this.tvRemove = tvRemove;
    this.viewSearchBar = viewSearchBar;
  }

  @Override
  @NonNull
  public QMUIRoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectViperCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters on the XML root are not applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectViperCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag means the inflater never attaches; when attachment is asked for it happens
    // through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_viper_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectViperCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutFilter;
      LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilter == null) {
        break missingId;
      }

      id = R.id.layoutFilterStatus;
      LinearLayout layoutFilterStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterStatus == null) {
        break missingId;
      }

      id = R.id.layoutFilterType;
      LinearLayout layoutFilterType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterType == null) {
        break missingId;
      }

      // The three radio buttons use underscore ids such as rb_experience_card while their fields
      // are camel case, and these lookups depend on those exact ids.
      id = R.id.rb_experience_card;
      RadioButton rbExperienceCard = ViewBindings.findChildViewById(rootView, id);
      if (rbExperienceCard == null) {
        break missingId;
      }

      id = R.id.rb_meal;
      RadioButton rbMeal = ViewBindings.findChildViewById(rootView, id);
      if (rbMeal == null) {
        break missingId;
      }

      id = R.id.rb_viper_card;
      RadioButton rbViperCard = ViewBindings.findChildViewById(rootView, id);
      if (rbViperCard == null) {
        break missingId;
      }

      id = R.id.rg_tab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.rvCardList;
      RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCardList == null) {
        break missingId;
      }

      id = R.id.tvCardStatus;
      TextView tvCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCardStatus == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // tvRemove is found under tv_remove, the same id name the course dialog binding uses; each
      // lookup searches only within this root, so the two never meet.
      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.viewSearchBar;
      ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root of another class then fails with
      // ClassCastException instead of the missing-view message.
      return new DialogSelectViperCardBinding((QMUIRoundLinearLayout) rootView, ivClose,
          layoutFilter, layoutFilterStatus, layoutFilterType, rbExperienceCard, rbMeal, rbViperCard,
          rgTab, rvCardList, tvCardStatus, tvCardType, tvRemove, viewSearchBar);
    }
    // id names the first failure in lookup order; if rg_tab and viewSearchBar are both missing,
    // bind breaks at rg_tab, eighth in order, and reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
