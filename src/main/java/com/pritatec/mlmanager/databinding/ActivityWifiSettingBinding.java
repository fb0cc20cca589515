/*
 * Binds the activity_wifi_setting layout to typed fields: a save button, two MEditText inputs, two
 * LinearLayouts, a RadioGroup with two RadioButtons, and a selection text. The inflate overloads
 * create the tree and delegate to bind. bind resolves all nine children in declaration order and
 * constructs the holder only after every lookup succeeds. The first missing id stops the process
 * and is reported in a NullPointerException.
 */
package com.pritatec.mlmanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.MEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ActivityWifiSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A QMUIRoundButton from the QMUI library rather than a platform Button, so callers use its
     * type when styling it.
     */
    @NonNull
    public final QMUIRoundButton btnSave;

    @NonNull
    public final MEditText etWifiName;

    @NonNull
    public final MEditText etWifiPwd;

    @NonNull
    public final LinearLayout layoutWifiName;

    @NonNull
    public final LinearLayout layoutWifiPwd;

    /**
     * rbTwine, rbWifi and rgLineModel are looked up as three independent views, so each is
     * available here directly without searching inside the group.
     */
    @NonNull
    public final RadioButton rbTwine;

    @NonNull
    public final RadioButton rbWifi;

    @NonNull
    public final RadioGroup rgLineModel;

    @NonNull
    public final TextView tvSelectWifi;

    /**
     * Private so instances come only from bind; the two MEditText, two LinearLayout and two
     * RadioButton parameters share types pairwise, so their order must match the call in bind or
     * fields will hold the wrong views.
     */
    private ActivityWifiSettingBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIRoundButton btnSave, @NonNull MEditText etWifiName,
            @NonNull MEditText etWifiPwd, @NonNull LinearLayout layoutWifiName,
            @NonNull LinearLayout layoutWifiPwd, @NonNull RadioButton rbTwine,
            @NonNull RadioButton rbWifi, @NonNull RadioGroup rgLineModel,
            @NonNull TextView tvSelectWifi) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.etWifiName = etWifiName;
        this.etWifiPwd = etWifiPwd;
        this.layoutWifiName = layoutWifiName;
        this.layoutWifiPwd = layoutWifiPwd;
        this.rbTwine = rbTwine;
        this.rbWifi = rbWifi;
        this.rgLineModel = rgLineModel;
        this.tvSelectWifi = tvSelectWifi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attachment happens below only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_wifi_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWifiSettingBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups in a fixed order, each storing its id first. For example, if btnSave and
        // both MEditText views exist but layoutWifiName does not, id is R.id.layoutWifiName when
        // the block is left, and the remaining five are skipped.
        missingId: {
            id = R.id.btnSave;
            QMUIRoundButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etWifiName;
            MEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
            if (etWifiName == null) {
                break missingId;
            }

            id = R.id.etWifiPwd;
            MEditText etWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (etWifiPwd == null) {
                break missingId;
            }

            id = R.id.layoutWifiName;
            LinearLayout layoutWifiName = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifiName == null) {
                break missingId;
            }

            id = R.id.layoutWifiPwd;
            LinearLayout layoutWifiPwd = ViewBindings.findChildViewById(rootView, id);
            if (layoutWifiPwd == null) {
                break missingId;
            }

            id = R.id.rbTwine;
            RadioButton rbTwine = ViewBindings.findChildViewById(rootView, id);
            if (rbTwine == null) {
                break missingId;
            }

            id = R.id.rbWifi;
            RadioButton rbWifi = ViewBindings.findChildViewById(rootView, id);
            if (rbWifi == null) {
                break missingId;
            }

            id = R.id.rgLineModel;
            RadioGroup rgLineModel = ViewBindings.findChildViewById(rootView, id);
            if (rgLineModel == null) {
                break missingId;
            }

            id = R.id.tvSelectWifi;
            TextView tvSelectWifi = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectWifi == null) {
                break missingId;
            }

            // The root view must be a LinearLayout; otherwise this cast throws ClassCastException
            // after all nine children were found.
            return new ActivityWifiSettingBinding((LinearLayout) rootView, btnSave, etWifiName,
                    etWifiPwd, layoutWifiName, layoutWifiPwd, rbTwine, rbWifi, rgLineModel,
                    tvSelectWifi);
        }
        // Only reached after a break; the stored id becomes a package-qualified resource name in
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
