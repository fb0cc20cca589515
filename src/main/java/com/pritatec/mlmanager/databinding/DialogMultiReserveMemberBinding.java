/*
 * Binds a member selection dialog layout: a QMUIRoundButton, a CheckBox, a close ImageView and a
 * RecyclerView under a QMUIRoundLinearLayout root. Both inflate overloads lead into bind, so every
 * instance, however it is obtained, has passed the same four lookups. Nothing here sets listeners
 * or adapters; callers reach the views through the public fields and set those up themselves.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogMultiReserveMemberBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final QMUIRoundButton btnCommit;

    @NonNull
    public final CheckBox cbAll;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvMemberList;

    /**
     * Private, so bind is the only way to create an instance and every field is known to be
     * non-null at creation.
     */
    private DialogMultiReserveMemberBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull QMUIRoundButton btnCommit, @NonNull CheckBox cbAll,
            @NonNull ImageView ivClose, @NonNull RecyclerView rvMemberList) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.cbAll = cbAll;
        this.ivClose = ivClose;
        this.rvMemberList = rvMemberList;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        // Narrows the View return type of ViewBinding to QMUIRoundLinearLayout, so callers get the
        // concrete root type without a cast.
        return rootView;
    }

    @NonNull
    public static DialogMultiReserveMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent supplies LayoutParams and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMultiReserveMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_multi_reserve_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMultiReserveMemberBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // The checks run in the order btnCommit, cbAll, ivClose, rvMemberList. If btnCommit and
        // rvMemberList are both absent, the error names btnCommit, because the block exits at the
        // first failure.
        missingId: {
            id = R.id.btnCommit;
            QMUIRoundButton btnCommit = ViewBindings.findChildViewById(rootView, id);
            if (btnCommit == null) {
                break missingId;
            }

            id = R.id.cbAll;
            CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvMemberList;
            RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
            if (rvMemberList == null) {
                break missingId;
            }

            return new DialogMultiReserveMemberBinding((QMUIRoundLinearLayout) rootView, btnCommit,
                    cbAll, ivClose, rvMemberList);
        }
        // Runs only after a break, when id still holds the lookup that returned null; a successful
        // pass returns from inside the block and never gets here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
