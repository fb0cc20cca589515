/*
 * Adds no behaviour of its own: each of the three constructors only passes its arguments to
 * AppCompatButton, which keeps the usual creation paths from code and from XML inflation.
 */
package com.pritatec.mlmanager.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button for sending an SMS code; the screens run the count-down text themselves
 * (setEnabled/setText), so this is a plain button for the layouts.
 */
public class CountDownButton extends AppCompatButton {

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
