// Stand-in for Android-CircleDialog's CircleDialog (library not served): the Builder collects the options the app
// chains and show() puts a BaseCircleDialog (a DialogFragment) on the given FragmentManager.
package com.mylhyl.circledialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigItems;
import com.mylhyl.circledialog.callback.ConfigProgress;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.ItemsParams;
import com.mylhyl.circledialog.params.ProgressParams;
import com.mylhyl.circledialog.view.listener.OnBindBodyViewCallback;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.mylhyl.circledialog.view.listener.OnLvItemClickListener;
import com.mylhyl.circledialog.view.listener.OnShowListener;

public class CircleDialog {

    public static class Builder {
        String title;
        String subTitle;
        String text;
        float width = 0.8f;
        int radius = 24;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;

        Object items;
        OnLvItemClickListener itemClickListener;

        View bodyView;
        OnCreateBodyViewListener bodyViewListener;
        OnBindBodyViewCallback positiveBodyCallback;

        boolean hasInput;
        String inputText;
        String inputHint;
        OnInputClickListener positiveInputListener;

        String progressText;
        int progressStyle;
        int closeGravity;
        int[] closePadding;

        String positiveText;
        View.OnClickListener positiveListener;
        String negativeText;
        View.OnClickListener negativeListener;

        final DialogParams dialogParams = new DialogParams();
        final ItemsParams itemsParams = new ItemsParams();
        final ButtonParams negativeParams = new ButtonParams();
        final ButtonParams positiveParams = new ButtonParams();
        final ProgressParams progressParams = new ProgressParams();

        DialogInterface.OnDismissListener onDismissListener;
        DialogInterface.OnCancelListener onCancelListener;
        OnShowListener onShowListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        /** @param width fraction of the screen width */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /** @param radius corner radius in pixels */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder configDialog(ConfigDialog config) {
            if (config != null) config.onConfig(dialogParams);
            return this;
        }

        /** @param items an array, a List or a ListAdapter */
        public Builder setItems(Object items, OnLvItemClickListener listener) {
            this.items = items;
            this.itemClickListener = listener;
            return this;
        }

        public Builder configItems(ConfigItems config) {
            if (config != null) config.onConfig(itemsParams);
            return this;
        }

        public Builder setBodyView(View bodyView, OnCreateBodyViewListener listener) {
            this.bodyView = bodyView;
            this.bodyViewListener = listener;
            return this;
        }

        public Builder setInputText(String text, String hint) {
            this.hasInput = true;
            this.inputText = text;
            this.inputHint = hint;
            return this;
        }

        public Builder setProgressText(String text) {
            this.progressText = text;
            return this;
        }

        public Builder setProgressStyle(int style) {
            this.progressStyle = style;
            return this;
        }

        /**
         * Nothing in BaseCircleDialog reads progressParams, so unlike the library this changes
         * nothing that is drawn.
         */
        public Builder configProgress(ConfigProgress config) {
            if (config != null) config.onConfig(progressParams);
            return this;
        }

        /** Stored only: no close icon is set, so none is drawn. */
        public Builder setCloseGravity(int gravity) {
            this.closeGravity = gravity;
            return this;
        }

        /** Stored only: no close icon is set, so none is drawn. */
        public Builder setClosePadding(int[] padding) {
            this.closePadding = padding;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positiveText = text;
            this.positiveInputListener = listener;
            return this;
        }

        public Builder setPositiveBody(String text, OnBindBodyViewCallback callback) {
            this.positiveText = text;
            this.positiveBodyCallback = callback;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            if (config != null) config.onConfig(negativeParams);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            this.onShowListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.setBuilder(this);
            dialog.showOn(manager);
            return dialog;
        }
    }
}
