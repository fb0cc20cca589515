// Stand-in for Android-CircleDialog's BaseCircleDialog (library not served): a DialogFragment that builds the dialog
// described by a CircleDialog.Builder in code (title, texts, input, body view, items, progress, buttons) and calls back.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BaseCircleDialog extends DialogFragment {
    private CircleDialog.Builder builder;
    private CircleViewHolder bodyHolder;
    private EditText inputView;

    public BaseCircleDialog() {
    }

    void setBuilder(CircleDialog.Builder builder) {
        this.builder = builder;
    }

    void showOn(FragmentManager manager) {
        if (manager == null) return;
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, "CircleDialog").commitAllowingStateLoss();
        } else {
            show(manager, "CircleDialog");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (builder == null) {
            // Recreated by the system without its builder: nothing to show.
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        setCancelable(builder.cancelable);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder == null) return dialog;
        dialog.setContentView(buildContent(context));
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        dialog.setOnShowListener(d -> {
            if (builder != null && builder.onShowListener != null) {
                builder.onShowListener.onShow(d, bodyHolder);
            }
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || builder == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        float fraction = builder.width > 0 && builder.width <= 1 ? builder.width : 0.8f;
        window.setLayout((int) (screenWidth * fraction), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(builder.items != null ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        if (builder.dialogParams.animStyle != 0) {
            window.setWindowAnimations(builder.dialogParams.animStyle);
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (builder != null && builder.onCancelListener != null) {
            builder.onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.onDismissListener != null) {
            builder.onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void dismiss() {
        // Safe to call after the activity saved its state (e.g. from a delayed runnable).
        if (isStateSaved()) {
            dismissAllowingStateLoss();
        } else {
            super.dismiss();
        }
    }

    private View buildContent(Context context) {
        CircleDialog.Builder b = builder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(b.radius);
        root.setBackground(bg);
        int pad = dp(context, 16);

        if (b.title != null) {
            TextView title = text(context, b.title, 18, 0xFF000000);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(pad, pad, pad, b.subTitle != null || b.text != null ? pad / 4 : pad);
            root.addView(title, matchWrap());
        }
        if (b.subTitle != null) {
            TextView sub = text(context, b.subTitle, 14, 0xFF888888);
            sub.setPadding(pad, pad / 4, pad, pad / 2);
            root.addView(sub, matchWrap());
        }
        if (b.text != null) {
            TextView text = text(context, b.text, 15, 0xFF333333);
            text.setPadding(pad, b.title == null ? pad : pad / 2, pad, pad);
            root.addView(text, matchWrap());
        }
        if (b.hasInput) {
            inputView = new EditText(context);
            inputView.setText(b.inputText);
            inputView.setHint(b.inputHint);
            inputView.setSingleLine(true);
            LinearLayout.LayoutParams lp = matchWrap();
            lp.setMargins(pad, 0, pad, pad);
            root.addView(inputView, lp);
        }
        if (b.bodyView != null) {
            if (b.bodyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) b.bodyView.getParent()).removeView(b.bodyView);
            }
            root.addView(b.bodyView, matchWrap());
            bodyHolder = new CircleViewHolder(b.bodyView);
            if (b.bodyViewListener != null) {
                b.bodyViewListener.onCreateBodyView(bodyHolder);
            }
        }
        if (b.progressText != null) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(Gravity.CENTER);
            row.setPadding(pad, pad, pad, pad);
            ProgressBar bar = b.progressStyle == 0
                    ? new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                    : new ProgressBar(context);
            // The bar is always indeterminate in this stub, while the library's progress dialog
            // can also show a set maximum and progress.
            bar.setIndeterminate(true);
            row.addView(bar, b.progressStyle == 0 ? matchWrap() : new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView pt = text(context, b.progressText, 14, 0xFF333333);
            pt.setPadding(0, pad / 2, 0, 0);
            row.addView(pt, matchWrap());
            root.addView(row, matchWrap());
        }
        if (b.items != null) {
            ListView list = new ListView(context);
            list.setAdapter(itemsAdapter(context, b.items));
            list.setSelector(pressed(b.dialogParams.backgroundColorPress));
            list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
                boolean close = b.itemClickListener == null
                        || b.itemClickListener.onItemClick(parent, view, position, id);
                if (close) dismissAllowingStateLoss();
            });
            root.addView(list, matchWrap());
        }
        if (b.negativeText != null || b.positiveText != null) {
            View line = new View(context);
            line.setBackgroundColor(0xFFE0E0E0);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (b.negativeText != null) {
                TextView neg = button(context, b.negativeText, b.negativeParams.textColor);
                neg.setOnClickListener(v -> {
                    if (b.negativeListener != null) b.negativeListener.onClick(v);
                    dismissAllowingStateLoss();
                });
                buttons.addView(neg, weighted(context));
            }
            if (b.negativeText != null && b.positiveText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFE0E0E0);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (b.positiveText != null) {
                TextView pos = button(context, b.positiveText, b.positiveParams.textColor);
                pos.setOnClickListener(this::onPositiveClick);
                buttons.addView(pos, weighted(context));
            }
            root.addView(buttons, matchWrap());
        }
        return root;
    }

    private void onPositiveClick(View v) {
        CircleDialog.Builder b = builder;
        boolean close = true;
        if (b.positiveInputListener != null) {
            String text = inputView == null ? "" : inputView.getText().toString();
            close = b.positiveInputListener.onClick(text, v);
        } else if (b.positiveBodyCallback != null) {
            close = b.positiveBodyCallback.onBindBodyView(bodyHolder);
        } else if (b.positiveListener != null) {
            b.positiveListener.onClick(v);
        }
        if (close) dismissAllowingStateLoss();
    }

    private ListAdapter itemsAdapter(Context context, Object items) {
        if (items instanceof ListAdapter) return (ListAdapter) items;
        List<Object> list = new ArrayList<>();
        if (items instanceof Object[]) {
            list.addAll(Arrays.asList((Object[]) items));
        } else if (items instanceof Iterable) {
            for (Object o : (Iterable<?>) items) list.add(o);
        } else {
            list.add(items);
        }
        final int color = builder.itemsParams.textColor;
        return new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, android.R.id.text1, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView tv = view.findViewById(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(color);
                return view;
            }
        };
    }

    private TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private TextView button(Context context, String s, int color) {
        TextView tv = text(context, s, 16, color);
        tv.setMinHeight(dp(context, 48));
        tv.setClickable(true);
        tv.setBackground(pressed(builder.dialogParams.backgroundColorPress));
        return tv;
    }

    private static Drawable pressed(int color) {
        StateListDrawable d = new StateListDrawable();
        d.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(color));
        d.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static LinearLayout.LayoutParams weighted(Context context) {
        return new LinearLayout.LayoutParams(0, dp(context, 48), 1f);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
