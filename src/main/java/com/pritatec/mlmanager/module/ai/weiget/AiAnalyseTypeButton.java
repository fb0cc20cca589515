/*
 * Compound view that inflates a layout holding two alternative buttons and shows exactly one of
 * them at a time, as chosen by setShowState. Clicks on btnShowDialog reach the registered listener
 * through onShowEvent, and nothing is called when no listener is set. isShowState reports which of
 * the two buttons is currently visible.
 */
package com.pritatec.mlmanager.module.ai.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pritatec.mlmanager.R;

public class AiAnalyseTypeButton extends RelativeLayout {


    private View btnShowDialog;
    private View btnUnShowDialog;

    private OnSendListener onSendListener;


    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    public AiAnalyseTypeButton(Context context) {
        super(context);
        init();
    }

    public AiAnalyseTypeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiAnalyseTypeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Called by every constructor; setShowState and isShowState dereference the found buttons, so
     * inflation must happen first.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ai_analyse_type, this);

        btnShowDialog = findViewById(R.id.btnShowDialog);
        btnUnShowDialog = findViewById(R.id.btnUnShowDialog);

        btnShowDialog.setOnClickListener(v -> {
            if (onSendListener != null) {
                onSendListener.onShowEvent();
            }
        });
    }


    /**
     * Passing true shows btnShowDialog and hides btnUnShowDialog with GONE, so the hidden one
     * takes no layout space; passing false does the reverse.
     */
    public void setShowState(boolean isStop) {
        if (isStop) {
            btnShowDialog.setVisibility(VISIBLE);
            btnUnShowDialog.setVisibility(GONE);
        } else {
            btnShowDialog.setVisibility(GONE);
            btnUnShowDialog.setVisibility(VISIBLE);
        }
    }

    /**
     * Derived from visibility rather than a stored flag, so it reflects the last setShowState call
     * or the layout's initial visibility.
     */
    public boolean isShowState() {
        return btnShowDialog.getVisibility() == VISIBLE;
    }


    public interface OnSendListener {

        void onShowEvent();
    }


}
