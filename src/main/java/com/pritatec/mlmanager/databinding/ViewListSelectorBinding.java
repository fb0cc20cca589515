/*
 * Binds the list-selector layout, a LinearLayout root holding a name label, a RecyclerView for
 * filter entries and a range section. The range section is its own LinearLayout with a range label
 * and min and max MEditText inputs. inflate produces the view tree and bind resolves all six
 * children by ID. The order is max, min, range container, list, name, then range name, so a
 * failure reports the earliest missing one. A returned binding therefore has every field non-null.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;

public final class ViewListSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText etMaxRange;

  @NonNull
  public final MEditText etMinRange;

  /**
   * A container nested inside the root, distinct from the root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout llRangeData;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRangeName;

  private ViewListSelectorBinding(@NonNull LinearLayout rootView, @NonNull MEditText etMaxRange,
      @NonNull MEditText etMinRange, @NonNull LinearLayout llRangeData,
      @NonNull RecyclerView rvFilter, @NonNull TextView tvName, @NonNull TextView tvRangeName) {
    this.rootView = rootView;
    this.etMaxRange = etMaxRange;
    this.etMinRange = etMinRange;
    this.llRangeData = llRangeData;
    this.rvFilter = rvFilter;
    this.tvName = tvName;
    this.tvRangeName = tvRangeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root; attaching, if requested, happens
    // next.
    View root = inflater.inflate(R.layout.view_list_selector, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the code after this block can name the view that was not
    // found. Example: if etMaxRange and etMinRange are found but llRangeData is not, id holds
    // R.id.llRangeData at the break and the message names llRangeData.
    missingId: {
      id = R.id.etMaxRange;
      MEditText etMaxRange = ViewBindings.findChildViewById(rootView, id);
      if (etMaxRange == null) {
        break missingId;
      }

      id = R.id.etMinRange;
      MEditText etMinRange = ViewBindings.findChildViewById(rootView, id);
      if (etMinRange == null) {
        break missingId;
      }

      id = R.id.llRangeData;
      LinearLayout llRangeData = ViewBindings.findChildViewById(rootView, id);
      if (llRangeData == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRangeName;
      TextView tvRangeName = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeName == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ViewListSelectorBinding((LinearLayout) rootView, etMaxRange, etMinRange,
          llRangeData, rvFilter, tvName, tvRangeName);
    }
    // Reached only by a break; turns the recorded ID into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
