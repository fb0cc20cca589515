/*
 * Binds the views of the layout_more_set layout to typed fields so callers reach each child view
 * without calling findViewById themselves. The inflate overloads build the view tree and pass its
 * root to bind. bind looks up every required child by id and, if all are found, hands them to the
 * private constructor, which stores them in final fields. If any child is absent, bind throws
 * instead of returning a partly filled binding, so a returned instance always has every field set.
 * getRoot returns the top LinearLayout, which callers add to a window or parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.InterceptableLinearLayout;
import com.pritatec.mlmanager.customview.MEditText;

/**
 * Implements ViewBinding, so generic code can ask any binding for its root view through getRoot
 * without knowing the concrete layout.
 */
public final class LayoutMoreSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the same object passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first of eleven MEditText fields; like every field here it is final and assigned once in
   * the constructor, so it keeps pointing at the view found in the bind call that made this
   * binding.
   */
  @NonNull
  public final MEditText edFkhzdkksj;

  @NonNull
  public final MEditText edLimitBookTime;

  @NonNull
  public final MEditText edLimitDay;

  @NonNull
  public final MEditText edLimitMonth;

  @NonNull
  public final MEditText edLimitTotalDay;

  @NonNull
  public final MEditText edLimitWeek;

  @NonNull
  public final MEditText edMrykjgsjxz;

  @NonNull
  public final MEditText edReserveAdvanceDay;

  @NonNull
  public final MEditText edReserveCancelLimitNum;

  @NonNull
  public final MEditText edReserveNumNotFinish;

  @NonNull
  public final MEditText edSingleLessonPeople;

  /**
   * Child views are typed by the class bind used for their lookup, so a layout change that swaps a
   * widget's class must be matched here and in bind.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView kljqjts;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * Typed as the app's own InterceptableLinearLayout rather than a plain LinearLayout, so callers
   * can use whatever members that custom class adds without casting.
   */
  @NonNull
  public final InterceptableLinearLayout layoutMoreContent;

  @NonNull
  public final RelativeLayout layoutQingjia;

  @NonNull
  public final LinearLayout layoutQjxx;

  @NonNull
  public final RelativeLayout layoutReserveCancelLimitNum;

  @NonNull
  public final RelativeLayout layoutReserveCancelOption;

  @NonNull
  public final LinearLayout layoutStopCard;

  @NonNull
  public final LinearLayout layoutStopDetail;

  @NonNull
  public final RelativeLayout layoutStopOption;

  @NonNull
  public final RelativeLayout layoutUasebleTime;

  @NonNull
  public final LinearLayout layoutValidTime;

  @NonNull
  public final RelativeLayout rlLimitTotalDay;

  /**
   * tip0 through tip9 are ten separate TextView fields, each tied to its own id from tip_0 to
   * tip_9 in bind; there is no array, so adding a tip means adding a field, a constructor
   * parameter, an assignment and a lookup.
   */
  @NonNull
  public final TextView tip0;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView tip4;

  @NonNull
  public final TextView tip5;

  @NonNull
  public final TextView tip6;

  @NonNull
  public final TextView tip7;

  @NonNull
  public final TextView tip8;

  @NonNull
  public final TextView tip9;

  @NonNull
  public final TextView tipBook;

  @NonNull
  public final TextView tvKljqjts;

  @NonNull
  public final TextView tvKysj;

  @NonNull
  public final TextView tvQjcs;

  @NonNull
  public final TextView tvQjxx;

  @NonNull
  public final TextView tvReserveCancelLimitTerm;

  @NonNull
  public final TextView tvStopDay;

  @NonNull
  public final TextView tvStopNum;

  @NonNull
  public final TextView tvStopOption;

  @NonNull
  public final TextView tvUsableDateDetial;

  @NonNull
  public final TextView tvUsableTimeDetial;

  private LayoutMoreSetBinding(@NonNull LinearLayout rootView, @NonNull MEditText edFkhzdkksj,
      @NonNull MEditText edLimitBookTime, @NonNull MEditText edLimitDay,
      @NonNull MEditText edLimitMonth, @NonNull MEditText edLimitTotalDay,
      @NonNull MEditText edLimitWeek, @NonNull MEditText edMrykjgsjxz,
      @NonNull MEditText edReserveAdvanceDay, @NonNull MEditText edReserveCancelLimitNum,
      @NonNull MEditText edReserveNumNotFinish, @NonNull MEditText edSingleLessonPeople,
      @NonNull ImageView ivArrow, @NonNull TextView kljqjts, @NonNull LinearLayout layoutMore,
      @NonNull InterceptableLinearLayout layoutMoreContent,
      @NonNull RelativeLayout layoutQingjia, @NonNull LinearLayout layoutQjxx,
      @NonNull RelativeLayout layoutReserveCancelLimitNum,
      @NonNull RelativeLayout layoutReserveCancelOption, @NonNull LinearLayout layoutStopCard,
      @NonNull LinearLayout layoutStopDetail, @NonNull RelativeLayout layoutStopOption,
      @NonNull RelativeLayout layoutUasebleTime, @NonNull LinearLayout layoutValidTime,
      @NonNull RelativeLayout rlLimitTotalDay, @NonNull TextView tip0, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull TextView tip4, @NonNull TextView tip5,
      @NonNull TextView tip6, @NonNull TextView tip7, @NonNull TextView tip8, @NonNull TextView tip9,
      @NonNull TextView tipBook, @NonNull TextView tvKljqjts, @NonNull TextView tvKysj,
      @NonNull TextView tvQjcs, @NonNull TextView tvQjxx,
      @NonNull TextView tvReserveCancelLimitTerm, @NonNull TextView tvStopDay,
      @NonNull TextView tvStopNum, @NonNull TextView tvStopOption,
      @NonNull TextView tvUsableDateDetial, @NonNull TextView tvUsableTimeDetial) {
    // The assignments only store references; they neither check nor copy the views, so the binding
    // and the live view tree share the same objects.
    this.rootView = rootView;
    this.edFkhzdkksj = edFkhzdkksj;
    this.edLimitBookTime = edLimitBookTime;
    this.edLimitDay = edLimitDay;
    this.edLimitMonth = edLimitMonth;
    this.edLimitTotalDay = edLimitTotalDay;
    this.edLimitWeek = edLimitWeek;
    this.edMrykjgsjxz = edMrykjgsjxz;
    this.edReserveAdvanceDay = edReserveAdvanceDay;
    this.edReserveCancelLimitNum = edReserveCancelLimitNum;
    this.edReserveNumNotFinish = edReserveNumNotFinish;
    this.edSingleLessonPeople = edSingleLessonPeople;
    this.ivArrow = ivArrow;
    this.kljqjts = kljqjts;
    this.layoutMore = layoutMore;
    this.layoutMoreContent = layoutMoreContent;
    this.layoutQingjia = layoutQingjia;
    this.layoutQjxx = layoutQjxx;
    this.layoutReserveCancelLimitNum = layoutReserveCancelLimitNum;
    this.layoutReserveCancelOption = layoutReserveCancelOption;
    this.layoutStopCard = layoutStopCard;
    this.layoutStopDetail = layoutStopDetail;
    this.layoutStopOption = layoutStopOption;
    this.layoutUasebleTime = layoutUasebleTime;
    this.layoutValidTime = layoutValidTime;
    this.rlLimitTotalDay = rlLimitTotalDay;
    this.tip0 = tip0;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.tip6 = tip6;
    this.tip7 = tip7;
    this.tip8 = tip8;
    this.tip9 = tip9;
    this.tipBook = tipBook;
    this.tvKljqjts = tvKljqjts;
    this.tvKysj = tvKysj;
    this.tvQjcs = tvQjcs;
    this.tvQjxx = tvQjxx;
    this.tvReserveCancelLimitTerm = tvReserveCancelLimitTerm;
    this.tvStopDay = tvStopDay;
    this.tvStopNum = tvStopNum;
    this.tvStopOption = tvStopOption;
    this.tvUsableDateDetial = tvUsableDateDetial;
    this.tvUsableTimeDetial = tvUsableTimeDetial;
  }

  /**
   * Returns the stored root with no lookup, so repeated calls are cheap and always give the same
   * view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the result is not attached anywhere, and the caller must add
   * getRoot to a container or set it as content.
   */
  @NonNull
  public static LayoutMoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false here means the root's own layout parameters from the XML are not
    // resolved against any parent, because no parent exists to create them.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it; with
   * false, parent may be null and is only used during inflation.
   */
  @NonNull
  public static LayoutMoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // rather than the inflated layout's own root, and bind needs that root; attaching is done by
    // hand below instead.
    View root = inflater.inflate(R.layout.layout_more_set, parent, false);
    // Attaching after inflation gives the same end result as letting the inflater attach, while
    // keeping root pointed at the inflated view for the bind call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a required child is missing the exception comes after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * The view passed in must be the root of a layout_more_set tree and must be a LinearLayout,
   * since it is cast before the constructor call; a different class fails with ClassCastException
   * at that cast, after all lookups have passed.
   */
  @NonNull
  public static LayoutMoreSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup
    // and its id is reported in the exception below.
    int id;
    // The labeled block lets every failed lookup jump straight to the shared error code after it,
    // skipping the return; id always holds the id of the lookup that was last tried, which is the
    // missing one when a break happens.
    missingId: {
      // id is set before each lookup rather than passed inline so that, on a break, the error code
      // still knows which id failed.
      id = R.id.ed_fkhzdkksj;
      // findChildViewById returns null when no view with this id exists under rootView; the result
      // is assigned to the declared type, so a view with the right id but an incompatible class
      // would fail with a ClassCastException here, not with the missing-view error.
      MEditText edFkhzdkksj = ViewBindings.findChildViewById(rootView, id);
      // Any null ends the lookups at once; later ids are not checked, so only the first missing
      // view appears in the error even if several are absent.
      if (edFkhzdkksj == null) {
        break missingId;
      }

      id = R.id.ed_limit_book_time;
      MEditText edLimitBookTime = ViewBindings.findChildViewById(rootView, id);
      if (edLimitBookTime == null) {
        break missingId;
      }

      id = R.id.ed_limit_day;
      MEditText edLimitDay = ViewBindings.findChildViewById(rootView, id);
      if (edLimitDay == null) {
        break missingId;
      }

      id = R.id.ed_limit_month;
      MEditText edLimitMonth = ViewBindings.findChildViewById(rootView, id);
      if (edLimitMonth == null) {
        break missingId;
      }

      id = R.id.ed_limit_total_day;
      MEditText edLimitTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (edLimitTotalDay == null) {
        break missingId;
      }

      id = R.id.ed_limit_week;
      MEditText edLimitWeek = ViewBindings.findChildViewById(rootView, id);
      if (edLimitWeek == null) {
        break missingId;
      }

      id = R.id.ed_mrykjgsjxz;
      MEditText edMrykjgsjxz = ViewBindings.findChildViewById(rootView, id);
      if (edMrykjgsjxz == null) {
        break missingId;
      }

      id = R.id.ed_reserveAdvanceDay;
      MEditText edReserveAdvanceDay = ViewBindings.findChildViewById(rootView, id);
      if (edReserveAdvanceDay == null) {
        break missingId;
      }

      id = R.id.ed_reserveCancelLimitNum;
      MEditText edReserveCancelLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (edReserveCancelLimitNum == null) {
        break missingId;
      }

      id = R.id.ed_reserveNumNotFinish;
      MEditText edReserveNumNotFinish = ViewBindings.findChildViewById(rootView, id);
      if (edReserveNumNotFinish == null) {
        break missingId;
      }

      id = R.id.ed_single_lesson_people;
      MEditText edSingleLessonPeople = ViewBindings.findChildViewById(rootView, id);
      if (edSingleLessonPeople == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.kljqjts;
      TextView kljqjts = ViewBindings.findChildViewById(rootView, id);
      if (kljqjts == null) {
        break missingId;
      }

      // Lookup order follows the field order; it matters only for which id gets reported. For
      // example, if layout_more and tip_3 were both missing, the break happens here and the error
      // names layout_more, since tip_3 is never reached.
      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      // The lookup result is assigned straight to InterceptableLinearLayout, so the layout must
      // declare this view with that exact class or a subclass.
      id = R.id.layout_more_content;
      InterceptableLinearLayout layoutMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreContent == null) {
        break missingId;
      }

      id = R.id.layout_qingjia;
      RelativeLayout layoutQingjia = ViewBindings.findChildViewById(rootView, id);
      if (layoutQingjia == null) {
        break missingId;
      }

      id = R.id.layout_qjxx;
      LinearLayout layoutQjxx = ViewBindings.findChildViewById(rootView, id);
      if (layoutQjxx == null) {
        break missingId;
      }

      id = R.id.layout_reserveCancelLimitNum;
      RelativeLayout layoutReserveCancelLimitNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutReserveCancelLimitNum == null) {
        break missingId;
      }

      id = R.id.layout_reserve_cancel_option;
      RelativeLayout layoutReserveCancelOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutReserveCancelOption == null) {
        break missingId;
      }

      id = R.id.layout_stop_card;
      LinearLayout layoutStopCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopCard == null) {
        break missingId;
      }

      id = R.id.layout_stop_detail;
      LinearLayout layoutStopDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopDetail == null) {
        break missingId;
      }

      id = R.id.layout_stop_option;
      RelativeLayout layoutStopOption = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopOption == null) {
        break missingId;
      }

      id = R.id.layout_uaseble_time;
      RelativeLayout layoutUasebleTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutUasebleTime == null) {
        break missingId;
      }

      id = R.id.layout_valid_time;
      LinearLayout layoutValidTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutValidTime == null) {
        break missingId;
      }

      id = R.id.rl_limit_total_day;
      RelativeLayout rlLimitTotalDay = ViewBindings.findChildViewById(rootView, id);
      if (rlLimitTotalDay == null) {
        break missingId;
      }

      // The ten tip lookups run in ascending order from tip_0 to tip_9, so when several tips are
      // missing the lowest-numbered one is the one reported.
      id = R.id.tip_0;
      TextView tip0 = ViewBindings.findChildViewById(rootView, id);
      if (tip0 == null) {
        break missingId;
      }

      id = R.id.tip_1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip_3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip_4;
      TextView tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tip_5;
      TextView tip5 = ViewBindings.findChildViewById(rootView, id);
      if (tip5 == null) {
        break missingId;
      }

      id = R.id.tip_6;
      TextView tip6 = ViewBindings.findChildViewById(rootView, id);
      if (tip6 == null) {
        break missingId;
      }

      id = R.id.tip_7;
      TextView tip7 = ViewBindings.findChildViewById(rootView, id);
      if (tip7 == null) {
        break missingId;
      }

      id = R.id.tip_8;
      TextView tip8 = ViewBindings.findChildViewById(rootView, id);
      if (tip8 == null) {
        break missingId;
      }

      id = R.id.tip_9;
      TextView tip9 = ViewBindings.findChildViewById(rootView, id);
      if (tip9 == null) {
        break missingId;
      }

      id = R.id.tip_book;
      TextView tipBook = ViewBindings.findChildViewById(rootView, id);
      if (tipBook == null) {
        break missingId;
      }

      id = R.id.tv_kljqjts;
      TextView tvKljqjts = ViewBindings.findChildViewById(rootView, id);
      if (tvKljqjts == null) {
        break missingId;
      }

      id = R.id.tv_kysj;
      TextView tvKysj = ViewBindings.findChildViewById(rootView, id);
      if (tvKysj == null) {
        break missingId;
      }

      id = R.id.tv_qjcs;
      TextView tvQjcs = ViewBindings.findChildViewById(rootView, id);
      if (tvQjcs == null) {
        break missingId;
      }

      id = R.id.tv_qjxx;
      TextView tvQjxx = ViewBindings.findChildViewById(rootView, id);
      if (tvQjxx == null) {
        break missingId;
      }

      id = R.id.tv_reserveCancelLimitTerm;
      TextView tvReserveCancelLimitTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCancelLimitTerm == null) {
        break missingId;
      }

      id = R.id.tv_stop_day;
      TextView tvStopDay = ViewBindings.findChildViewById(rootView, id);
      if (tvStopDay == null) {
        break missingId;
      }

      id = R.id.tv_stop_num;
      TextView tvStopNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStopNum == null) {
        break missingId;
      }

      id = R.id.tv_stop_option;
      TextView tvStopOption = ViewBindings.findChildViewById(rootView, id);
      if (tvStopOption == null) {
        break missingId;
      }

      id = R.id.tv_usable_date_detial;
      TextView tvUsableDateDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvUsableDateDetial == null) {
        break missingId;
      }

      // This is the final lookup; passing it means every required child was found, and control
      // falls through to the constructor call.
      id = R.id.tv_usable_time_detial;
      TextView tvUsableTimeDetial = ViewBindings.findChildViewById(rootView, id);
      if (tvUsableTimeDetial == null) {
        break missingId;
      }

      // Reached only when no break ran, so all locals are non-null here; the arguments must stay
      // in the same order as the constructor parameters, because several share a type and a swap
      // would compile but bind the wrong views.
      return new LayoutMoreSetBinding((LinearLayout) rootView, edFkhzdkksj, edLimitBookTime,
          edLimitDay, edLimitMonth, edLimitTotalDay, edLimitWeek, edMrykjgsjxz,
          edReserveAdvanceDay, edReserveCancelLimitNum, edReserveNumNotFinish,
          edSingleLessonPeople, ivArrow, kljqjts, layoutMore, layoutMoreContent, layoutQingjia,
          layoutQjxx, layoutReserveCancelLimitNum, layoutReserveCancelOption, layoutStopCard,
          layoutStopDetail, layoutStopOption, layoutUasebleTime, layoutValidTime, rlLimitTotalDay,
          tip0, tip1, tip2, tip3, tip4, tip5, tip6, tip7, tip8, tip9, tipBook, tvKljqjts, tvKysj,
          tvQjcs, tvQjxx, tvReserveCancelLimitTerm, tvStopDay, tvStopNum, tvStopOption,
          tvUsableDateDetial, tvUsableTimeDetial);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view by its XML id rather than by an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so bind never gives callers a
    // binding with absent views; the message is the fixed prefix followed by the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
