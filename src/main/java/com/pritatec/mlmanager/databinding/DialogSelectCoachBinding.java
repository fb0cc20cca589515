/*
 * Binds a coach selection dialog layout under a QMUIRoundLinearLayout root. It holds a
 * ViewSearchBar, a SmartRefreshLayout, a coach RecyclerView, a status area made of a LinearLayout
 * and a TextView, a title, a remove TextView and a close ImageView. The two inflate overloads
 * build the tree and defer to bind, which requires all eight children. A layout that lacks any one
 * of them, the status area included, cannot be bound here and fails with NullPointerException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.ViewSearchBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class DialogSelectCoachBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutStatus;

    /**
     * Kept as a field of its own, separate from rvCoachList. Both are found by id from the root,
     * so the binding does not depend on the list being a direct child of the refresh layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCoachList;

    /**
     * Resolved from id tv_remove, while the POI list binding resolves its tvRemove from id
     * tvRemove; the same field name does not mean the same id.
     */
    @NonNull
    public final TextView tvRemove;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    /**
     * A custom view from this app's customview package. Whatever view carries id viewSearchBar
     * must be a ViewSearchBar, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ViewSearchBar viewSearchBar;

    /**
     * Private, so only bind creates instances, after all eight lookups have returned non-null
     * views.
     */
    private DialogSelectCoachBinding(@NonNull QMUIRoundLinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull LinearLayout layoutStatus,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCoachList,
            @NonNull TextView tvRemove, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
            @NonNull ViewSearchBar viewSearchBar) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.layoutStatus = layoutStatus;
        this.refreshLayout = refreshLayout;
        this.rvCoachList = rvCoachList;
        this.tvRemove = tvRemove;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.viewSearchBar = viewSearchBar;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectCoachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectCoachBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent, if one is given, so its layout attributes get
        // matching LayoutParams, but it is not attached yet. attachToParent then decides whether
        // addView runs, and it needs a non-null parent when true.
        View root = inflater.inflate(R.layout.dialog_select_coach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectCoachBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Eight lookups run in declaration order. Example: with refreshLayout absent, ivClose and
        // layoutStatus succeed, id becomes R.id.refreshLayout, and the break skips the remaining
        // five lookups, so the error names refreshLayout.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layoutStatus;
            LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatus == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvCoachList;
            RecyclerView rvCoachList = ViewBindings.findChildViewById(rootView, id);
            if (rvCoachList == null) {
                break missingId;
            }

            id = R.id.tv_remove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewSearchBar;
            ViewSearchBar viewSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (viewSearchBar == null) {
                break missingId;
            }

            // Runs only after all eight lookups succeed. The cast then throws ClassCastException
            // if the top-level element is not a QMUIRoundLinearLayout.
            return new DialogSelectCoachBinding((QMUIRoundLinearLayout) rootView, ivClose,
                    layoutStatus, refreshLayout, rvCoachList, tvRemove, tvStatus, tvTitle,
                    viewSearchBar);
        }
        // id holds the first failed lookup; for example, a missing search bar gives a message
        // ending in ":id/viewSearchBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
