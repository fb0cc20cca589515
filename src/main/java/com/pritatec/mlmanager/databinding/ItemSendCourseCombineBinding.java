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

/**
 * A view binding class for the layout file `item_send_course_combine.xml`.
 */
public final class ItemSendCourseCombineBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at `R.id.etAmount` in the layout file.
   */
  @NonNull
  public final MEditText etAmount;

  /**
   * The view at `R.id.etBalance` in the layout file.
   */
  @NonNull
  public final MEditText etBalance;

  /**
   * The view at `R.id.tvBalanceUnit` in the layout file.
   */
  @NonNull
  public final TextView tvBalanceUnit;

  /**
   * The view at `R.id.tvGroupName` in the layout file.
   */
  @NonNull
  public final TextView tvGroupName;

  /**
   * Takes views already resolved by bind(), so no argument is ever null.
   */
  private ItemSendCourseCombineBinding(
      @NonNull LinearLayout rootView,
      @NonNull MEditText etAmount,
      @NonNull MEditText etBalance,
      @NonNull TextView tvBalanceUnit,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.etBalance = etBalance;
    this.tvBalanceUnit = tvBalanceUnit;
    this.tvGroupName = tvGroupName;
  }

  /**
   * @return The root view of the associated layout file.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates an instance of {@link ItemSendCourseCombineBinding} from the layout file using the
   * provided layoutInflater.
   *
   * @param inflater The LayoutInflater used to inflate this viewBinding.
   * @return A new instance of {@link ItemSendCourseCombineBinding} for this layout file.
   * @throws NullPointerException if a required view is missing from the layout.
   */
  @NonNull
  public static ItemSendCourseCombineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates an instance of {@link ItemSendCourseCombineBinding} from the layout file using the
   * provided layoutInflater. If attachToParent is true, this binding is attached to the provided
   * parent ViewGroup.
   *
   * @param inflater The LayoutInflater used to inflate this viewBinding.
   * @param parent The ViewGroup used to attach this viewBinding if attachToParent is true.
   * @param attachToParent Whether to attach this viewBinding to the parent or not.
   * @return A new instance of {@link ItemSendCourseCombineBinding} for this layout file.
   * @throws NullPointerException if a required view is missing from the layout.
   */
  @NonNull
  public static ItemSendCourseCombineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.item_send_course_combine, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views in a root layout by identifiers.
   *
   * @param rootView The root view to bind. This is used to bind the individual views.
   * @return A new instance of {@link ItemSendCourseCombineBinding} for this layout file.
   * @throws NullPointerException if a required view is missing from the layout.
   */
  @NonNull
  public static ItemSendCourseCombineBinding bind(@NonNull View rootView) {
    int id;
    // The last id assigned before a break identifies the missing view named in the thrown
    // exception.
    missingId: {
      id = R.id.etAmount;
      MEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etBalance;
      MEditText etBalance = ViewBindings.findChildViewById(rootView, id);
      if (etBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceUnit;
      TextView tvBalanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceUnit == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSendCourseCombineBinding((LinearLayout) rootView, etAmount, etBalance,
          tvBalanceUnit, tvGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
