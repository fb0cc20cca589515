/*
 * Trims a typed number in place after each change so it fits the integer and decimal digit limits,
 * and fixes one problem per call. Editing the Editable inside afterTextChanged runs the watcher
 * again, so each early return leaves the next problem to the next pass.
 */
package com.pritatec.mlmanager.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps a number typed into a field within the given integer and decimal digit counts, e.g.
 * (8, 4) allows 12345678.1234; (100, 0) drops the decimal point. Subclasses override
 * afterTextChanged and call super first.
 */
public abstract class FloatTextWatcher implements TextWatcher {

    private final int integerDigits;
    private final int decimalDigits;

    public FloatTextWatcher(int integerDigits, int decimalDigits) {
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int dot = text.indexOf('.');
        if (dot < 0) {
            if (text.length() > integerDigits) {
                s.delete(integerDigits, text.length());
            }
            return;
        }
        // With no decimals allowed, the dot and everything after it are cut, so "12.5" becomes
        // "12".
        if (decimalDigits <= 0) {
            // 不允许小数
            s.delete(dot, text.length());
            return;
        }
        // A leading dot gets a zero in front, so ".5" becomes "0.5".
        if (dot == 0) {
            s.insert(0, "0");
            return;
        }
        // 第二个小数点
        int secondDot = text.indexOf('.', dot + 1);
        if (secondDot > 0) {
            s.delete(secondDot, secondDot + 1);
            return;
        }
        // Example with (8, 4): "123456789.12345" first loses its fifth decimal here. On the next
        // pass the extra integer digit before the dot is cut, leaving "12345678.1234".
        if (text.length() - dot - 1 > decimalDigits) {
            s.delete(dot + 1 + decimalDigits, text.length());
            return;
        }
        if (dot > integerDigits) {
            s.delete(integerDigits, dot);
        }
    }
}
