/*
 * Binds a smaller coach picker layout: a QMUIRoundLinearLayout root holding a close ImageView, a
 * coach RecyclerView and a title TextView. Unlike DialogSelectCoachBinding, it looks up no search
 * bar, refresh layout, status area or remove view, so its layout needs only these three. inflate
 * and bind follow the usual sequence: build or receive the tree, look up all three children, then
 * construct.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public final class DialogSelectCoachFromCourseBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    /**
     * Resolved straight from the root. Unlike the coach list in DialogSelectCoachBinding, no
     * refresh layout is looked up alongside it.
     */
    @NonNull
    public final RecyclerView rvCoachList;

    @NonNull
    public final TextView tvTitle;

    private DialogSelectCoachFromCourseBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull RecyclerView rvCoachList,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvCoachList = rvCoachList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCoachFromCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's layout_width and layout_height
        // cannot become LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCoachFromCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's root is returned. When attachToParent is true,
        // the root is then added to parent, which must not be null.
        View root = inflater.inflate(R.layout.dialog_select_coach_from_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCoachFromCourseBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Checks ivClose, rvCoachList and tvTitle in that order; with only rvCoachList missing, id
        // is left at R.id.rvCoachList when the block exits.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvCoachList;
            RecyclerView rvCoachList = ViewBindings.findChildViewById(rootView, id);
            if (rvCoachList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogSelectCoachFromCourseBinding((QMUIRoundLinearLayout) rootView, ivClose,
                    rvCoachList, tvTitle);
        }
        // Converts the failed id to its resource name for the message, so the error names the
        // missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
