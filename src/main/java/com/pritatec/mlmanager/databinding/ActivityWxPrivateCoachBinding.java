/*
 * Binds the activity_wx_private_coach layout, whose LinearLayout root holds a single RecyclerView,
 * to typed fields. inflate creates the tree and passes it to bind. With only one child to check,
 * bind uses a plain if instead of a labelled block and throws naming rvList when it is absent.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;

public final class ActivityWxPrivateCoachBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvList;

    private ActivityWxPrivateCoachBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWxPrivateCoachBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWxPrivateCoachBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from the parent, but attaching waits for the explicit addView, so
        // attachToParent set to true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wx_private_coach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWxPrivateCoachBinding bind(@NonNull View rootView) {
        // With one required child there is no chain of lookups, so the id is fixed and reported
        // directly if the search returns null.
        int id = R.id.rvList;
        RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
        if (rvList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Cast to LinearLayout; a root of another type fails here with ClassCastException.
        return new ActivityWxPrivateCoachBinding((LinearLayout) rootView, rvList);
    }
}
