/*
 * Binds the fragment_find_tab layout, a LinearLayout root, to an ImageView, a MagicIndicator and
 * an MViewPager found by id. Both inflate overloads end in bind. bind resolves the three children
 * in a fixed order and throws on the first one it cannot find; otherwise it builds the holder.
 * Because instances come only from bind, every public field is non-null.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentFindTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMyControl;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Declared as the custom MViewPager. The lookup's result type is inferred from this declaration,
   * so a view of another class under the viewPager id makes bind throw ClassCastException.
   */
  @NonNull
  public final MViewPager viewPager;

  private FragmentFindTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMyControl,
      @NonNull MagicIndicator magicIndicator, @NonNull MViewPager viewPager) {
    this.rootView = rootView;
    this.ivMyControl = ivMyControl;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are dropped and the returned root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_find_tab, parent, false);
    // attachToParent true needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindTabBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups is ivMyControl, magicIndicator, then viewPager. id is updated before
    // each one, so a missing magicIndicator stops the search and is the view named in the
    // exception.
    missingId: {
      id = R.id.ivMyControl;
      ImageView ivMyControl = ViewBindings.findChildViewById(rootView, id);
      if (ivMyControl == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Cast last, after all children are found; a non-LinearLayout root throws ClassCastException
      // here.
      return new FragmentFindTabBinding((LinearLayout) rootView, ivMyControl, magicIndicator,
          viewPager);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a missing indicator
    // ends in id/magicIndicator, and that name is wrapped into a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
