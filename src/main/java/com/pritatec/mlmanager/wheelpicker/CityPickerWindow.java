/*
 * Shows a bottom popup with a wheel area picker and reports the chosen province, city and area to
 * a listener. The constructor inflates the layout, builds a half-dimmed popup and wires the cancel
 * and commit buttons; show anchors it to the activity's decor view, and setOnCityChooseListener
 * supplies the callback read when commit is tapped.
 */
package com.pritatec.mlmanager.wheelpicker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.wheelpicker.widgets.WheelAreaPicker;

/**
 * 地址选择器
 */
public class CityPickerWindow {

    /**
     * Kept so show can reach the activity's window.
     */
    Activity context;

    private EasyPopup areaPickerWidnow;

    OnCityChooseListener onCityChooseListener;

    WheelAreaPicker areaPicker;

    public CityPickerWindow(Activity activity) {
        context = activity;
        if (areaPickerWidnow == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popu_city_picker, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            areaPickerWidnow = EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue(0.5F)
                    .setBackgroundDimEnable(true)
                    .setContext(activity)
                    .setAnimationStyle(android.R.style.Animation_InputMethod)
                    .setContentView(view)
                    .apply();

            areaPickerWidnow.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    areaPickerWidnow.dismiss();
                }
            });
            areaPickerWidnow.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCityChooseListener != null) {
                        // Commit only acts when a listener is set; without one the tap neither
                        // reports nor dismisses the popup.
                        onCityChooseListener.onCityChoose(areaPicker.getProvince(),
                                areaPicker.getCity(), areaPicker.getArea());
                        areaPickerWidnow.dismiss();
                    }
                }
            });
            // Looked up after the click handlers are attached; the commit handler reads this field
            // only when tapped, by which time it is set.
            areaPicker = areaPickerWidnow.findViewById(R.id.areapicker);

        }
    }


    public void show() {
        // Gravity BOTTOM with zero offsets places the popup at the bottom edge of the activity
        // window.
        areaPickerWidnow.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    public void setOnCityChooseListener(OnCityChooseListener listener) {
        onCityChooseListener = listener;
    }

    public interface OnCityChooseListener {
        void onCityChoose(String province, String city, String area);
    }
}
