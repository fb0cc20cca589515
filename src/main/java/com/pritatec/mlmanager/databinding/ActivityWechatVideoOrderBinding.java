/*
 * Binds the activity_wechat_video_order layout to typed fields. The two inflate overloads build
 * the view tree and pass it to bind. bind looks up the refresh layout, the record list and the
 * title text by id, then packs them with the LinearLayout root into one holder whose fields never
 * change. A caller that already has the inflated view can call bind directly and skip inflation.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWechatVideoOrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvRecord;

    @NonNull
    public final TextView tvTitle;

    private ActivityWechatVideoOrderBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvRecord,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvRecord = rvRecord;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWechatVideoOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWechatVideoOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the addView below, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_wechat_video_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWechatVideoOrderBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id holding the first view
        // not found. For example, if refresh_layout is found but rvRecord is not, id is
        // R.id.rvRecord and tvTitle is never looked up.
        missingId: {
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvRecord;
            RecyclerView rvRecord = ViewBindings.findChildViewById(rootView, id);
            if (rvRecord == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ActivityWechatVideoOrderBinding((LinearLayout) rootView, refreshLayout,
                    rvRecord, tvTitle);
        }
        // Only reached through a break; getResourceName turns the numeric id into its
        // package-qualified name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
