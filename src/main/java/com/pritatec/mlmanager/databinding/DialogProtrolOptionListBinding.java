/*
 * Holds the views of an option list dialog: a title, an option RecyclerView, dismiss and submit
 * TextViews and a LinearLayout add-option control, under a QMUILinearLayout root. It uses the same
 * ids btnDismiss, btnSubmit, rvOptionData and tvTitle as DialogProtrolOptionDataBinding. It
 * differs in two ways: it inflates dialog_protrol_option_list, and it also requires
 * btn_add_option. inflate builds the tree, bind checks each child, and the private constructor
 * stores them.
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
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class DialogProtrolOptionListBinding implements ViewBinding {
    @NonNull
    private final QMUILinearLayout rootView;

    /**
     * Found under id btn_add_option. Whatever view carries that id must be a LinearLayout or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout btnAddOption;

    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final RecyclerView rvOptionData;

    @NonNull
    public final TextView tvTitle;

    private DialogProtrolOptionListBinding(@NonNull QMUILinearLayout rootView,
            @NonNull LinearLayout btnAddOption, @NonNull TextView btnDismiss,
            @NonNull TextView btnSubmit, @NonNull RecyclerView rvOptionData,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAddOption = btnAddOption;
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
    public static DialogProtrolOptionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProtrolOptionListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent by hand only when attachToParent is true. Either way the
        // returned binding wraps the layout's own root, never parent.
        View root = inflater.inflate(R.layout.dialog_protrol_option_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProtrolOptionListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // btn_add_option is checked first, so a layout that lacks both it and tvTitle reports
        // btn_add_option.
        missingId: {
            id = R.id.btn_add_option;
            LinearLayout btnAddOption = ViewBindings.findChildViewById(rootView, id);
            if (btnAddOption == null) {
                break missingId;
            }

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

            // The root must be a QMUILinearLayout; any other root type fails this cast with
            // ClassCastException after all five lookups have passed.
            return new DialogProtrolOptionListBinding((QMUILinearLayout) rootView, btnAddOption,
                    btnDismiss, btnSubmit, rvOptionData, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as
        // com.pritatec.mlmanager:id/btn_add_option, not the numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
