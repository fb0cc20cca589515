/*
 * Binds the activity_wifi_select layout, a LinearLayout root holding a list and a refresh text, to
 * typed fields. inflate creates the view tree and passes it to bind. bind finds both children by
 * id and builds the holder only when both exist, otherwise it throws naming the first absent id.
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

public final class ActivityWifiSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvWifiList;

    @NonNull
    public final TextView tvRefresh;

    private ActivityWifiSelectBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvWifiList, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.rvWifiList = rvWifiList;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by the addView below when
        // requested, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifi_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifiSelectBinding bind(@NonNull View rootView) {
        int id;
        // rvWifiList is checked before tvRefresh, so if both are absent the exception names
        // rvWifiList.
        missingId: {
            id = R.id.rvWifiList;
            RecyclerView rvWifiList = ViewBindings.findChildViewById(rootView, id);
            if (rvWifiList == null) {
                break missingId;
            }

            id = R.id.tvRefresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new ActivityWifiSelectBinding((LinearLayout) rootView, rvWifiList, tvRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
