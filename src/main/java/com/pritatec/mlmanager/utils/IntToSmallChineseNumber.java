/*
 * Spells an int in Chinese digits. Numbers of 10000 and up are split into a ten-thousands part and
 * a remainder, and each part below 10000 is spelled digit by digit with its place unit.
 */
package com.pritatec.mlmanager.utils;

/**
 * 整数转中文小写数字，如 12 → 十二，105 → 一百零五
 */
public class IntToSmallChineseNumber {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    public static String ToCH(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        if (number < 0) {
            return "负" + ToCH(-number);
        }
        if (number >= 10000) {
            int high = number / 10000;
            int low = number % 10000;
            String result = ToCH(high) + "万";
            if (low == 0) {
                return result;
            }
            // A remainder under 1000 leaves a gap, so 零 is inserted: 10005 gives 一万零五.
            return result + (low < 1000 ? DIGITS[0] : "") + ToCH(low);
        }
        StringBuilder sb = new StringBuilder();
        String text = String.valueOf(number);
        int len = text.length();
        // A run of zeros only sets the zero flag, and a later non-zero digit writes a single 零.
        // Trailing zeros write nothing, so 1010 gives 一千零一十.
        boolean zero = false;
        for (int i = 0; i < len; i++) {
            int d = text.charAt(i) - '0';
            int unit = len - 1 - i;
            if (d == 0) {
                zero = true;
                continue;
            }
            if (zero) {
                sb.append(DIGITS[0]);
                zero = false;
            }
            // 10~19 读作“十X”
            if (!(d == 1 && unit == 1 && i == 0)) {
                sb.append(DIGITS[d]);
            }
            sb.append(UNITS[unit]);
        }
        return sb.toString();
    }
}
