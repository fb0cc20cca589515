/*
 * Wraps the activity_statistics_main layout. inflate builds the view tree and passes its root to
 * bind. bind looks up the scroll view and nine TextViews by id and hands them to the private
 * constructor, so every public field points at a view inside that one tree. The root
 * RelativeLayout is stored twice: as rootView, which getRoot returns, and as home. bind throws as
 * soon as a required id is absent, so a caller gets either a fully populated object or an
 * exception.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

/**
 * The fields hold references to live views, not snapshots, so setting text through tvTotalIncome
 * and the others changes what the inflated screen shows.
 */
public final class ActivityStatisticsMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a looked-up child: bind assigns the cast root itself here, so home and rootView are the
   * same instance.
   */
  @NonNull
  public final RelativeLayout home;

  /**
   * Found by R.id.srollView; the field keeps that exact spelling, so the id in the layout file
   * must match it letter for letter.
   */
  @NonNull
  public final NestedScrollView srollView;

  @NonNull
  public final TextView tvCurrentMonthCardConsume;

  @NonNull
  public final TextView tvCurrentMonthIncome;

  @NonNull
  public final TextView tvCurrentYearCardConsume;

  @NonNull
  public final TextView tvCurrentYearIncome;

  @NonNull
  public final TextView tvLastMonthCardConsume;

  @NonNull
  public final TextView tvLastMonthIncome;

  @NonNull
  public final TextView tvTotalCardConsume;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final TextView tvTotalRemainder;

  private ActivityStatisticsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout home, @NonNull NestedScrollView srollView,
      @NonNull TextView tvCurrentMonthCardConsume, @NonNull TextView tvCurrentMonthIncome,
      @NonNull TextView tvCurrentYearCardConsume, @NonNull TextView tvCurrentYearIncome,
      @NonNull TextView tvLastMonthCardConsume, @NonNull TextView tvLastMonthIncome,
      @NonNull TextView tvTotalCardConsume, @NonNull TextView tvTotalIncome,
      @NonNull TextView tvTotalRemainder) {
    this.rootView = rootView;
    this.home = home;
    this.srollView = srollView;
    this.tvCurrentMonthCardConsume = tvCurrentMonthCardConsume;
    this.tvCurrentMonthIncome = tvCurrentMonthIncome;
    this.tvCurrentYearCardConsume = tvCurrentYearCardConsume;
    this.tvCurrentYearIncome = tvCurrentYearIncome;
    this.tvLastMonthCardConsume = tvLastMonthCardConsume;
    this.tvLastMonthIncome = tvLastMonthIncome;
    this.tvTotalCardConsume = tvTotalCardConsume;
    this.tvTotalIncome = tvTotalIncome;
    this.tvTotalRemainder = tvTotalRemainder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent. parent is still used to build the root's layout params, and attaching is done on the
    // next lines instead.
    View root = inflater.inflate(R.layout.activity_statistics_main, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the id being searched.
    // The code after the block can therefore name the first missing view in lookup order.
    missingId: {
      // The root is cast, not searched for. A root that is not a RelativeLayout fails here with
      // ClassCastException, before any id is recorded.
      RelativeLayout home = (RelativeLayout) rootView;

      id = R.id.srollView;
      // findChildViewById returns null when no descendant has the id. A view that has the id but
      // another type fails with ClassCastException at this assignment instead.
      NestedScrollView srollView = ViewBindings.findChildViewById(rootView, id);
      if (srollView == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonthCardConsume;
      TextView tvCurrentMonthCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonthCardConsume == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonthIncome;
      TextView tvCurrentMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonthIncome == null) {
        break missingId;
      }

      id = R.id.tvCurrentYearCardConsume;
      TextView tvCurrentYearCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYearCardConsume == null) {
        break missingId;
      }

      id = R.id.tvCurrentYearIncome;
      TextView tvCurrentYearIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentYearIncome == null) {
        break missingId;
      }

      id = R.id.tvLastMonthCardConsume;
      TextView tvLastMonthCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthCardConsume == null) {
        break missingId;
      }

      id = R.id.tvLastMonthIncome;
      TextView tvLastMonthIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMonthIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalCardConsume;
      TextView tvTotalCardConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCardConsume == null) {
        break missingId;
      }

      id = R.id.tvTotalIncome;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalRemainder;
      TextView tvTotalRemainder = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRemainder == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; rootView is cast again, which makes rootView
      // and home the same object.
      return new ActivityStatisticsMainBinding((RelativeLayout) rootView, home, srollView,
          tvCurrentMonthCardConsume, tvCurrentMonthIncome, tvCurrentYearCardConsume,
          tvCurrentYearIncome, tvLastMonthCardConsume, tvLastMonthIncome, tvTotalCardConsume,
          tvTotalIncome, tvTotalRemainder);
    }
    // Turns the numeric id back into its full name, of the form package:id/entry; a missing
    // tvTotalIncome yields a name ending in id/tvTotalIncome.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException carrying that name; bind never
    // returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
