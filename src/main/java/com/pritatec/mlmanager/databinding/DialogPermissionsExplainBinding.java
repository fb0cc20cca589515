/*
 * Binds a permissions explanation dialog layout: a QMUILinearLayout root with a QMUIRoundButton
 * and a RecyclerView. The inflate overloads build the tree and hand its root to bind, which checks
 * both children before it builds the binding. No other method creates an instance.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class DialogPermissionsExplainBinding implements ViewBinding {
    @NonNull
    private final QMUILinearLayout rootView;

    /**
     * Found under the id btn_dismiss, not btnDismiss.
     */
    @NonNull
    public final QMUIRoundButton btnDismiss;

    @NonNull
    public final RecyclerView rvPermissionsExplain;

    private DialogPermissionsExplainBinding(@NonNull QMUILinearLayout rootView,
            @NonNull QMUIRoundButton btnDismiss, @NonNull RecyclerView rvPermissionsExplain) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.rvPermissionsExplain = rvPermissionsExplain;
    }

    @Override
    @NonNull
    public QMUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionsExplainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_permissions_explain, parent, false);
        // If attachToParent is true and parent is null, this line throws NullPointerException, so
        // pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionsExplainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // findChildViewById searches only the views below rootView, so the root itself never
            // matches, even if it carries this id.
            id = R.id.btn_dismiss;
            QMUIRoundButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.rvPermissionsExplain;
            RecyclerView rvPermissionsExplain = ViewBindings.findChildViewById(rootView, id);
            if (rvPermissionsExplain == null) {
                break missingId;
            }

            // If the top-level element is not a QMUILinearLayout, this cast throws
            // ClassCastException, even though both child lookups have already succeeded.
            return new DialogPermissionsExplainBinding((QMUILinearLayout) rootView, btnDismiss,
                    rvPermissionsExplain);
        }
        // Example: if only the list is missing, id holds R.id.rvPermissionsExplain here, and the
        // message ends with ":id/rvPermissionsExplain".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
