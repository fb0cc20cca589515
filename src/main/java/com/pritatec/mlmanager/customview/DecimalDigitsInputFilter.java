/*
 * Decides each edit by building the text it would produce and checking that whole result. It
 * returns null to keep the edit as typed and an empty string to drop it; an edit that empties the
 * field is always allowed.
 */
package com.pritatec.mlmanager.customview;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits and one decimal point, at most 2 decimals, no leading ".".
 */
public class DecimalDigitsInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    public DecimalDigitsInputFilter() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The old text with dest[dstart, dend) replaced by the new characters; for example, typing
        // "4" at the end of "12.3" gives "12.34".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (result.startsWith(".")) {
            return "";
        }
        int dot = result.indexOf('.');
        if (dot >= 0 && result.indexOf('.', dot + 1) >= 0) {
            return "";
        }
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }
        // Replacing the whole field with "1.239" yields "1.23", while typing a digit after "1.23"
        // is dropped.
        if (dot >= 0 && result.length() - dot - 1 > DECIMAL_DIGITS) {
            if (dstart == 0 && dend == dest.length()) {
                // 整体设置文字时截掉多余的小数
                return result.substring(0, dot + 1 + DECIMAL_DIGITS);
            }
            return "";
        }
        return null;
    }
}
