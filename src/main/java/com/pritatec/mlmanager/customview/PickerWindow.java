/*
 * Shows a dimmed bottom popup with a wheel of items and reports the confirmed entry to up to two
 * listeners: a text listener given at construction and an optional object listener. The
 * constructor stores the context and builds the popup once, and showData or showDatas then fill
 * the wheel and show it over the activity's decor view. The confirm handler reads the wheel's
 * current position when it is tapped, so whatever list was last set is the one reported.
 */
package com.pritatec.mlmanager.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.pritatec.mlmanager.R;
import com.pritatec.mlmanager.customview.easypopu.EasyPopup;
import com.pritatec.mlmanager.wheelpicker.WheelPicker;

import java.util.List;

import org.feezu.liuli.timeselector.view.PickerView;

public class PickerWindow
{
    private Context                             context;

    EasyPopup pickerPopu;

    private PickerView picker;
    private WheelPicker wheelPicker;

    private String selectedText;

    public interface OnObjectSelectedListener
    {
        void onObjectSelected(Object object, int index);
    }

    public void setOnObjectSelectedListener(OnObjectSelectedListener onObjectSelectedListener)
    {
        this.onObjectSelectedListener = onObjectSelectedListener;
    }

    OnObjectSelectedListener onObjectSelectedListener;


    public interface OnTextSelectedListener
    {
        void onTextSelected(String text, int index);
    }

    OnTextSelectedListener onTextSelectedListener;

    /**
     * Lets a caller implement a single selected(text, type) method. The default onTextSelected
     * forwards the wheel index as the type argument, so choosing the second entry gives
     * selected(text, 1).
     */
    public interface OnPickerDataSelectedListener extends OnTextSelectedListener
    {
        void selected(String text, int type);

        default void onTextSelected(String text, int index) { selected(text, index); }
    }

    public PickerWindow(Context context, OnTextSelectedListener onTextSelectedListener)
    {
        this.context = context;
        init();
        this.onTextSelectedListener = onTextSelectedListener;
    }

    private void init()
    {
        // Guarded so that the popup, its views and its click handlers are built only once per
        // instance.
        if (pickerPopu == null)
        {
            pickerPopu = (EasyPopup)EasyPopup.create()
                    .setDimColor(Color.BLACK)
                    .setDimValue((float) 0.5)
                    .setBackgroundDimEnable(true)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setContentView(context, R.layout.layout_str_picker)
                    .apply();

            picker = pickerPopu.findViewById(R.id.picker);
            picker.setIsLoop(false);

            pickerPopu.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickerPopu.dismiss();
                }
            });
            pickerPopu.findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty wheel closes the popup without calling either listener.
                    if (wheelPicker.getData().size() == 0)
                    {
                        pickerPopu.dismiss();
                        return ;
                    }

                    // When both listeners are set, both fire, with the text one first. The text
                    // listener receives the item's toString(), and the object listener receives
                    // the item itself at the same position.
                    if (onTextSelectedListener != null)
                    {
                        onTextSelectedListener.onTextSelected(wheelPicker.getData().get
                                (wheelPicker.getCurrentItemPosition()).toString(), wheelPicker
                                .getCurrentItemPosition());
                    }

                    if (onObjectSelectedListener != null)
                    {
                        onObjectSelectedListener.onObjectSelected(wheelPicker.getData().get
                                (wheelPicker.getCurrentItemPosition()), wheelPicker.getCurrentItemPosition());
                    }

                    pickerPopu.dismiss();
                }
            });

            picker.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text)
                {
                    selectedText = text;
                }
            });

            wheelPicker = pickerPopu.findViewById(R.id.wheelpicker);
            wheelPicker.setItemTextColor(context.getResources().getColor(R.color.gray_666));
            wheelPicker.setSelectedItemTextColor(context.getResources().getColor(R.color.colorText));
        }
    }


    /**
     * Feeds the same strings to both the wheel and the PickerView, and preselects the first entry
     * of the PickerView. With an empty list nothing is preselected, but the popup still opens. The
     * context given at construction must be an Activity.
     */
    public void showData(List<String> list)
    {
        wheelPicker.setData(list);
        picker.setData(list);
        if (list.size() > 0)
        {
            picker.setSelected(0);
            selectedText = list.get(0);
        }
        pickerPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * Takes a raw list and fills only the wheel. The object listener therefore gets back the
     * caller's own element objects, while the text listener sees their toString().
     */
    public void showDatas(List list)
    {
        wheelPicker.setData(list);
        pickerPopu.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


}
