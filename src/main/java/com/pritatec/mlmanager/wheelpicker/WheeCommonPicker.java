/*
 * Lets WheelPicker show CommonBean lists: each bean is drawn by its text field, and a settled
 * position is reported to one listener together with its item.
 */
package com.pritatec.mlmanager.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import com.pritatec.mlmanager.bean.CommonBean;

/**
 * Wheel of CommonBean items showing their text, with a listener for the item the wheel stops on.
 */
public class WheeCommonPicker extends WheelPicker {

    private OnItemSelectedListener onItemSelectedListener;

    public interface OnItemSelectedListener {
        void onItemSelected(WheeCommonPicker picker, Object data, int position);
    }

    public WheeCommonPicker(Context context) {
        super(context);
    }

    public WheeCommonPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected String getItemText(Object item) {
        // Other items, such as strings from wheel_data, fall back to String.valueOf.
        if (item instanceof CommonBean) {
            return ((CommonBean) item).text;
        }
        return super.getItemText(item);
    }

    @Override
    protected void onItemSelected(int position) {
        // Skipped when no listener is set or the position lies past the end of the data.
        if (onItemSelectedListener != null && position < getData().size()) {
            onItemSelectedListener.onItemSelected(this, getData().get(position), position);
        }
    }
}
