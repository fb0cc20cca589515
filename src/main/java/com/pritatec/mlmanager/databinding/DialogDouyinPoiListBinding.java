/*
 * Binds the views of a POI list dialog layout: a close ImageView, a RecyclerView, a remove
 * TextView and a title TextView under a QMUIRoundLinearLayout root. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each child by id and builds the object
 * only when all four are present. The fields are final and set once, so a binding stays tied to
 * the one view tree it came from.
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

public final class DialogDouyinPoiListBinding implements ViewBinding {
    @NonNull
    private final QMUIRoundLinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvPoiList;

    @NonNull
    public final TextView tvRemove;

    @NonNull
    public final TextView tvTitle;

    private DialogDouyinPoiListBinding(@NonNull QMUIRoundLinearLayout rootView, @NonNull ImageView ivClose,
                                       @NonNull RecyclerView rvPoiList, @NonNull TextView tvRemove,
                                       @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvPoiList = rvPoiList;
        this.tvRemove = tvRemove;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public QMUIRoundLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDouyinPoiListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no container to build LayoutParams from, so the
        // root's own layout_width and layout_height are dropped; use the three-argument form when
        // they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDouyinPoiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // With attachToRoot false, LayoutInflater returns the layout's root rather than parent,
        // while parent still supplies the LayoutParams; the root is then added by hand below.
        // Passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_douyin_poi_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDouyinPoiListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        // Lookups run in field order, so when several views are missing, the first one checked
        // (ivClose) is the one reported.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rvPoiList;
            RecyclerView rvPoiList = ViewBindings.findChildViewById(rootView, id);
            if (rvPoiList == null) {
                break missingId;
            }

            id = R.id.tvRemove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogDouyinPoiListBinding((QMUIRoundLinearLayout) rootView, ivClose, rvPoiList, tvRemove,
                    tvTitle);
        }
        // getResourceName returns a name of the form package:id/entry, so a missing list gives
        // "Missing required view with ID: com.pritatec.mlmanager:id/rvPoiList".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
