/*
 * A text view that passes each of its three constructors straight to AppCompatTextView and then
 * calls init.
 */
package com.pritatec.mlmanager.module.ai;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CopyTextView extends AppCompatTextView {

  private static final String TAG = "CopyTextView";

  public CopyTextView(Context context) {
    super(context);
    init();
  }

  public CopyTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CopyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
  }
}
