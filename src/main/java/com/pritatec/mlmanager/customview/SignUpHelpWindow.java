/*
 * Shows a centered, dimmed popup offering two choices and reports which one was tapped. The
 * constructor builds the popup once through init and then stores the listener. The click handlers
 * read the listener only when tapped, so this order is fine. Tapping layout_1 reports "open" and
 * tapping layout_2 reports "try", and each tap then closes the popup. The close icon only
 * dismisses it.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;

import org.feezu.liuli.timeselector.view.PickerView;

public class SignUpHelpWindow
{
    private Context                             context;

    EasyPopup pickerPopu;

    private PickerView picker;
    private RelativeLayout layout1;
    private RelativeLayout layout2;

    private String selectedText;

    public interface OnObjectClickListener
    {
        void onObjectClick(String type);
    }

    OnObjectClickListener onObjectClickListener;


    /**
     * The listener must not be null, because both option handlers call it without checking.
     */
    public SignUpHelpWindow(Context context, OnObjectClickListener onObjectClickListener)
    {
        this.context = context;
        init();
        this.onObjectClickListener = onObjectClickListener;
    }

    private void init()
    {
        if (pickerPopu == null)
        {
            pickerPopu = (EasyPopup)EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue((float) 0.5)
                    .setBackgroundDimEnable(true)
                    .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusAndOutsideEnable(false)
                    .setContentView(context, R.layout.layout_signuphelp)
                    .apply();

            layout1 = pickerPopu.findViewById(R.id.layout_1);
            layout2 = pickerPopu.findViewById(R.id.layout_2);

            pickerPopu.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerPopu.dismiss();
                }
            });
            pickerPopu.findViewById(R.id.layout_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener runs before dismiss, so the popup is still showing while it
                    // handles the choice.
                    onObjectClickListener.onObjectClick("open");
                    pickerPopu.dismiss();
                }
            });
            pickerPopu.findViewById(R.id.layout_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onObjectClickListener.onObjectClick("try");
                    pickerPopu.dismiss();
                }
            });

        }
    }


    /**
     * The context passed to the constructor must be an Activity, since the popup is centered on
     * that activity's decor view.
     */
    public void show()
    {
        pickerPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


}
