/*
 * Keeps an EditText's numeric text valid by building the text an edit would produce. It either
 * rejects the edit by returning "" or accepts it as typed by returning null.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * 数值输入限制：最多两位小数，且不能超过最大值（超过时提示）。
 */
public class EditInputFilter implements InputFilter {

    private static final int POINT_LENGTH = 2;
    private final double maxValue;
    private final Context context;

    public EditInputFilter(Double maxValue, Context context) {
        this.maxValue = maxValue == null ? Double.MAX_VALUE : maxValue;
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        // Deletions go through the same checks, so with a max of 10, removing the dot from "1.5"
        // is refused because "15" is too large.
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d*)?")) {
            return "";
        }
        int point = result.indexOf('.');
        // "12.34" has 2 digits after the dot and passes, while "12.345" has 3 and is refused.
        if (point >= 0 && result.length() - point - 1 > POINT_LENGTH) {
            return "";
        }
        // A lone dot is accepted before parsing because parseDouble would reject it.
        if (result.equals(".")) {
            return null;
        }
        try {
            if (Double.parseDouble(result) > maxValue) {
                // stripTrailingZeros drops ".0", so a max of 100.0 is shown as 100.
                ToastUtils.showMessage(context, "不能超过" + new java.math.BigDecimal(String.valueOf(maxValue)).stripTrailingZeros().toPlainString());
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
