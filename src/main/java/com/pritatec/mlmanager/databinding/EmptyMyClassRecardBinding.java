/*
 * Binds the empty_my_class_recard layout, whose one required child is the tvEmptyClass text view.
 * inflate builds the tree, adds it to a parent only when asked, and hands the root to bind. bind
 * resolves the one id and throws if it is absent.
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

public final class EmptyMyClassRecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEmptyClass;

  private EmptyMyClassRecardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEmptyClass) {
    this.rootView = rootView;
    this.tvEmptyClass = tvEmptyClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyMyClassRecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyMyClassRecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is this layout. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.empty_my_class_recard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyMyClassRecardBinding bind(@NonNull View rootView) {
    // The resource id is tv_empty_class while the field is tvEmptyClass. The lookup goes by this
    // id, so renaming it in the layout means changing this line.
    int id = R.id.tv_empty_class;
    TextView tvEmptyClass = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyClass == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, and it must be a LinearLayout or the cast throws
    // ClassCastException.
    return new EmptyMyClassRecardBinding((LinearLayout) rootView, tvEmptyClass);
  }
}
