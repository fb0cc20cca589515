/*
 * Wraps the activity_book_private_multi_add layout in an object whose public fields hold its
 * eighteen required child views under a LinearLayout root. Both inflate overloads expand the
 * layout resource and pass its root to bind. bind resolves every child by id before calling the
 * private constructor, so a returned binding never has a null field. Each call builds a fresh view
 * tree or wraps the tree it is given, and no state is shared between instances. A missing child,
 * or a root of another type, makes bind throw rather than return.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityBookPrivateMultiAddBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and reached through getRoot, which narrows the ViewBinding
   * return type from View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is assigned once in the constructor from a lookup that bind has already
   * checked for null, and is never reassigned.
   */
  @NonNull
  public final Button btnBook;

  @NonNull
  public final ImageView ivRoom;

  @NonNull
  public final RelativeLayout layoutCard;

  @NonNull
  public final LinearLayout layoutCourse;

  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final RelativeLayout layoutRoom;

  @NonNull
  public final RelativeLayout layoutVip;

  @NonNull
  public final RecyclerView rvViperCaedList;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvCoachName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvKoujian;

  @NonNull
  public final TextView tvPeopleNum;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvViper;

  /**
   * Private, so bind is the only way to build an instance; the constructor just stores the
   * references and makes no checks of its own.
   */
  private ActivityBookPrivateMultiAddBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBook, @NonNull ImageView ivRoom, @NonNull RelativeLayout layoutCard,
      @NonNull LinearLayout layoutCourse, @NonNull RelativeLayout layoutRemark,
      @NonNull RelativeLayout layoutRoom, @NonNull RelativeLayout layoutVip,
      @NonNull RecyclerView rvViperCaedList, @NonNull TextView tvCard, @NonNull TextView tvCardType,
      @NonNull TextView tvCoachName, @NonNull TextView tvCourseName, @NonNull TextView tvKoujian,
      @NonNull TextView tvPeopleNum, @NonNull TextView tvRemark, @NonNull TextView tvReserveTime,
      @NonNull TextView tvRoom, @NonNull TextView tvViper) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.ivRoom = ivRoom;
    this.layoutCard = layoutCard;
    this.layoutCourse = layoutCourse;
    this.layoutRemark = layoutRemark;
    this.layoutRoom = layoutRoom;
    this.layoutVip = layoutVip;
    this.rvViperCaedList = rvViperCaedList;
    this.tvCard = tvCard;
    this.tvCardType = tvCardType;
    this.tvCoachName = tvCoachName;
    this.tvCourseName = tvCourseName;
    this.tvKoujian = tvKoujian;
    this.tvPeopleNum = tvPeopleNum;
    this.tvRemark = tvRemark;
    this.tvReserveTime = tvReserveTime;
    this.tvRoom = tvRoom;
    this.tvViper = tvViper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookPrivateMultiAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the root gets no layout params from a container
    // and the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookPrivateMultiAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only supplies layout params for the root,
    // so the returned view is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_book_private_multi_add, parent, false);
    // Attaching is done by hand afterwards; passing true with a null parent throws
    // NullPointerException at addView, so true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child still throws even though its root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBookPrivateMultiAddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. If layout_card were absent,
      // btn_book and iv_room would be found and id would hold R.id.layout_card at the break. The
      // message would then name layout_card even if later children were missing too.
      id = R.id.btn_book;
      Button btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.iv_room;
      ImageView ivRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivRoom == null) {
        break missingId;
      }

      id = R.id.layout_card;
      RelativeLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.layout_course;
      LinearLayout layoutCourse = ViewBindings.findChildViewById(rootView, id);
      if (layoutCourse == null) {
        break missingId;
      }

      id = R.id.layout_remark;
      RelativeLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.layout_room;
      RelativeLayout layoutRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layout_vip;
      RelativeLayout layoutVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.rv_viper_caed_list;
      RecyclerView rvViperCaedList = ViewBindings.findChildViewById(rootView, id);
      if (rvViperCaedList == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_coach_name;
      TextView tvCoachName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoachName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_koujian;
      TextView tvKoujian = ViewBindings.findChildViewById(rootView, id);
      if (tvKoujian == null) {
        break missingId;
      }

      id = R.id.tv_people_num;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_room;
      TextView tvRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoom == null) {
        break missingId;
      }

      id = R.id.tv_viper;
      TextView tvViper = ViewBindings.findChildViewById(rootView, id);
      if (tvViper == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException if
      // the root handed to bind is not a LinearLayout.
      return new ActivityBookPrivateMultiAddBinding((LinearLayout) rootView, btnBook, ivRoom,
          layoutCard, layoutCourse, layoutRemark, layoutRoom, layoutVip, rvViperCaedList, tvCard,
          tvCardType, tvCoachName, tvCourseName, tvKoujian, tvPeopleNum, tvRemark, tvReserveTime,
          tvRoom, tvViper);
    }
    // Runs only after a break, with id still holding the failed lookup; getResourceName turns it
    // into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
