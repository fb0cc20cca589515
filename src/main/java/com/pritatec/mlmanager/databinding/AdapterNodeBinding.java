/*
 * Binds the adapter_node layout, whose root is itself an AppCompatTextView with no children to
 * look up. bind checks for null, then uses the same view as both the root and the textView field.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class AdapterNodeBinding implements ViewBinding {
    /**
     * Holds the same object as textView; the layout has no separate container.
     */
    @NonNull
    private final AppCompatTextView rootView;

    /**
     * Root view of Node
     */
    @NonNull
    public final AppCompatTextView textView;

    private AdapterNodeBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the node view is attached only through the
        // addView call below.
        View root = inflater.inflate(R.layout.adapter_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNodeBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, this explicit check is the only guard; a null root raises
        // NullPointerException with the message "rootView" instead of failing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast rather than searched, so a layout whose root is not an
        // AppCompatTextView throws ClassCastException here.
        AppCompatTextView textView = (AppCompatTextView) rootView;

        return new AdapterNodeBinding((AppCompatTextView) rootView, textView);
    }
}
