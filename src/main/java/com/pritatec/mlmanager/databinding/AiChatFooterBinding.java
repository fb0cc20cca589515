/*
 * Binds the ai_chat_footer layout, a bare LinearLayout with no child fields, to a holder. inflate
 * creates the view tree and bind wraps it after a null check. The holder only gives typed access
 * to the root through getRoot.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pritatec.mlmanager.R;

public final class AiChatFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private AiChatFooterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AiChatFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiChatFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and attaching waits for the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ai_chat_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiChatFooterBinding bind(@NonNull View rootView) {
        // There are no child lookups here, so a null root would otherwise reach the cast
        // unnoticed; this check fails fast with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a LinearLayout; any other type throws ClassCastException here.
        return new AiChatFooterBinding((LinearLayout) rootView);
    }
}
