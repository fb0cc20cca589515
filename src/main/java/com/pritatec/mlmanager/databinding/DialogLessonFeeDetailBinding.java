/*
 * Wraps a lesson fee detail layout made of a QMUILinearLayout root that holds one RecyclerView,
 * exposed as rvList. inflate creates the tree and hands it to bind, which builds the binding only
 * if that list is found.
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

public final class DialogLessonFeeDetailBinding implements ViewBinding {
    @NonNull
    private final QMUILinearLayout rootView;

    /**
     * Looked up under the id rv_list, so the field name and the resource id differ; search the
     * layout for rv_list, not rvList.
     */
    @NonNull
    public final RecyclerView rvList;

    private DialogLessonFeeDetailBinding(@NonNull QMUILinearLayout rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public QMUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLessonFeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLessonFeeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent, when given, only decides the root's LayoutParams. Attaching happens in the
        // next step, so this method returns the layout's root and not parent.
        View root = inflater.inflate(R.layout.dialog_lesson_fee_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLessonFeeDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            // Reached only when rvList was found, so the constructor never receives a null list.
            return new DialogLessonFeeDetailBinding((QMUILinearLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
