/*
 * Binds the adapter_node_code_block layout, a HorizontalScrollView root with one TextView inside,
 * to typed fields. inflate builds the tree and passes it to bind. bind finds the TextView by id,
 * throws naming the id if it is absent, and otherwise casts the root to HorizontalScrollView and
 * stores both views.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class AdapterNodeCodeBlockBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;

    @NonNull
    public final TextView textView;

    private AdapterNodeCodeBlockBinding(@NonNull HorizontalScrollView rootView,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNodeCodeBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params here; the root is added to the parent only by
        // the explicit addView when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_node_code_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNodeCodeBlockBinding bind(@NonNull View rootView) {
        // Unlike AdapterNodeBinding, the text sits below the root, so it must be found by id
        // rather than cast from the root.
        int id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Both the child and the root are checked by type: a missing text_view raises
        // NullPointerException above, and a root that is not a HorizontalScrollView raises
        // ClassCastException here.
        return new AdapterNodeCodeBlockBinding((HorizontalScrollView) rootView, textView);
    }
}
