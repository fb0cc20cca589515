/*
 * Binds the adapter_node_table_block layout to typed fields. The root is a
 * MarkdownTableHorizontalScrollView, and the TableLayout inside it is found by id. inflate creates
 * the tree and hands it to bind. bind builds the holder only when the table is found; otherwise it
 * throws a NullPointerException naming table_layout.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.module.ai.widget.MarkdownTableHorizontalScrollView;

public final class AdapterNodeTableBlockBinding implements ViewBinding {
    /**
     * Typed as the app's own MarkdownTableHorizontalScrollView, so getRoot returns that class
     * directly and callers need no cast.
     */
    @NonNull
    private final MarkdownTableHorizontalScrollView rootView;

    /**TableLayout
     * TableView
     */
    @NonNull
    public final TableLayout tableLayout;

    private AdapterNodeTableBlockBinding(@NonNull MarkdownTableHorizontalScrollView rootView,
            @NonNull TableLayout tableLayout) {
        this.rootView = rootView;
        this.tableLayout = tableLayout;
    }

    @Override
    @NonNull
    public MarkdownTableHorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterNodeTableBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the root is attached to it only by the explicit
        // addView when requested.
        View root = inflater.inflate(R.layout.adapter_node_table_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterNodeTableBlockBinding bind(@NonNull View rootView) {
        // The table is the only required child, so a single null check replaces the chain of
        // lookups used in layouts with several views.
        int id = R.id.table_layout;
        TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
        if (tableLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a MarkdownTableHorizontalScrollView; a layout with a different root
        // type fails this cast with ClassCastException.
        return new AdapterNodeTableBlockBinding((MarkdownTableHorizontalScrollView) rootView,
                tableLayout);
    }
}
