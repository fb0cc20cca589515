/*
 * Binds a layout with a title, a RecyclerView of option data and two TextViews that serve as
 * dismiss and submit controls, all under a QMUILinearLayout root. Click handling and list content
 * are left to callers. They reach each view through a public final field once inflate or bind has
 * confirmed that the view exists.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogProtrolOptionDataBinding implements ViewBinding {
    @NonNull
    private final QMUILinearLayout rootView;

    /**
     * Typed as TextView despite its name. The view at id btnDismiss must be a TextView or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final RecyclerView rvOptionData;

    @NonNull
    public final TextView tvTitle;

    private DialogProtrolOptionDataBinding(@NonNull QMUILinearLayout rootView,
            @NonNull TextView btnDismiss, @NonNull TextView btnSubmit,
            @NonNull RecyclerView rvOptionData, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDismiss = btnDismiss;
        this.btnSubmit = btnSubmit;
        this.rvOptionData = rvOptionData;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public QMUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogProtrolOptionDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtrolOptionDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root's layout attributes
        // resolve against parent without LayoutInflater adding the root; the addView call below
        // does the attaching.
        View root = inflater.inflate(R.layout.dialog_protrol_option_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtrolOptionDataBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // The four lookups run in the order btnDismiss, btnSubmit, rvOptionData, tvTitle. If only
        // tvTitle is missing, the first three succeed, id is left at R.id.tvTitle and the message
        // names tvTitle.
        missingId: {
            id = R.id.btnDismiss;
            TextView btnDismiss = ViewBindings.findChildViewById(rootView, id);
            if (btnDismiss == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.rvOptionData;
            RecyclerView rvOptionData = ViewBindings.findChildViewById(rootView, id);
            if (rvOptionData == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogProtrolOptionDataBinding((QMUILinearLayout) rootView, btnDismiss,
                    btnSubmit, rvOptionData, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as an unchecked NullPointerException rather than a null
        // result, so a broken layout fails on the first bind and callers need no try block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
