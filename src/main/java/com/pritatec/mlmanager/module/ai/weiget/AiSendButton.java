/*
 * Compound send control that switches between a send button and a stop button, forwarding clicks
 * on each to onSendEvent or onStopEvent of an optional listener. setSendOfStopState picks which
 * button is visible, and isSendOfStopState reads that choice back from the visibility.
 * isCanSendState only recolors the send button's background between the theme color and a fixed
 * alternate color; it leaves the click handler in place, so clicks still reach the listener.
 */
package com.pritatec.mlmanager.module.ai.weiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.pritatec.mlmanager.R;

public class AiSendButton extends RelativeLayout {

    private OnSendListener onSendListener;


    public AiSendButton(Context context) {
        super(context);
        init();
    }

    public AiSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiSendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }


    private View btnSend;
    private View btnStopSend;

    /**
     * Field initializers run after the super constructor returns but before init in the
     * constructor body, so both colors are ready for init and every later call.
     */
    private int sendColor = ColorUtils.getColor(R.color.colorTheme);
    private int unSendColor = Color.parseColor("#4daab0ed");


    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ai_send_button, this);

        btnSend = findViewById(R.id.btnSend);
        btnStopSend = findViewById(R.id.btnStopSend);

        btnSend.setOnClickListener(v -> {
            if (onSendListener != null) {
                onSendListener.onSendEvent();
            }
        });

        btnStopSend.setOnClickListener(v -> {
            if (onSendListener != null) {
                onSendListener.onStopEvent();
            }
        });

    }


    /**
     * Passing true shows the send button and hides the stop button; passing false does the
     * reverse, and GONE keeps the hidden button out of the layout.
     */
    public void setSendOfStopState(boolean isStop) {
        if (isStop) {
            btnSend.setVisibility(VISIBLE);
            btnStopSend.setVisibility(GONE);
        } else {
            btnSend.setVisibility(GONE);
            btnStopSend.setVisibility(VISIBLE);
        }
    }

    public boolean isSendOfStopState() {
        return btnSend.getVisibility() == VISIBLE;
    }

    /**
     * Each call replaces the send button's whole background with a solid color.
     */
    public void isCanSendState(boolean canSend) {

        if (canSend) {
            btnSend.setBackgroundColor(sendColor);
        } else {
            btnSend.setBackgroundColor(unSendColor);
        }

    }


    public interface OnSendListener {

        void onSendEvent();

        void onStopEvent();
    }


}
