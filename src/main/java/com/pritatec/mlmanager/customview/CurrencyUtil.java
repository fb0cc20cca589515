/*
 * String-based decimal helpers for money: currency formatting, multiplication, addition,
 * subtraction, division with rounding, and shortening large amounts into 万 and 亿 units. Each
 * method treats empty input as zero and does its arithmetic on BigDecimal values parsed from the
 * strings. On a parse error, format, add and subtract return "", multiply returns "0", and div
 * replaces non-numeric input with defaults.
 */
package com.pritatec.mlmanager.customview;

import com.pritatec.mlmanager.utils.StringUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class CurrencyUtil {

    //获取货币格式
    public static String getCurrencyFormat(String current) {
        String ret;
        try {
            // Uses the device's default locale, so the currency symbol and the number of decimals
            // follow that locale.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance();
            if (StringUtil.isEmpty(current)) {
                current = "0";
            }
            ret = numberFormat.format(new BigDecimal(current));
        } catch (
                Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    //乘法
    public static String multiplyBigDecimal(String numS1, String numS2) {
        // Starts at "0", so a parse failure returns "0" here, unlike add and subtract, which
        // return "".
        String ret = "0";
        try {
            if (StringUtil.isEmpty(numS1)) {
                numS1 = "0";
            }
            if (StringUtil.isEmpty(numS2)) {
                numS2 = "0";
            }
            BigDecimal numBig1 = new BigDecimal(numS1);
            BigDecimal numBig2 = new BigDecimal(numS2);
            ret = numBig1.multiply(numBig2).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    //加法
    public static String addBigDecimal(String numS1, String numS2) {
        String ret;
        try {
            if (StringUtil.isEmpty(numS1)) {
                numS1 = "0";
            }
            if (StringUtil.isEmpty(numS2)) {
                numS2 = "0";
            }
            BigDecimal numBig1 = new BigDecimal(numS1);
            BigDecimal numBig2 = new BigDecimal(numS2);
            ret = numBig1.add(numBig2).toString();
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }

    //减法
    public static String subtractBigDecimal(String numS1, String numS2) {
        String ret;
        try {
            if (StringUtil.isEmpty(numS1)) {
                numS1 = "0";
            }
            if (StringUtil.isEmpty(numS2)) {
                numS2 = "0";
            }
            BigDecimal numBig1 = new BigDecimal(numS1);
            BigDecimal numBig2 = new BigDecimal(numS2);
            ret = numBig1.subtract(numBig2).toString();
        } catch (Exception e) {
            e.printStackTrace();
            ret = "";
        }
        return ret;
    }


    public static String div(String v1, String v2, int scale) {
        // A non-numeric dividend counts as 0 and a non-numeric divisor as 1, so bad input yields
        // "0" or the dividend instead of an exception; only plain decimals pass isNumeric.
        if (StringUtil.isEmpty(v1) || !isNumeric(v1)) {
            v1 = "0";
        }
        if (StringUtil.isEmpty(v2) || !isNumeric(v2)) {
            v2 = "1";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // 判断除数是否为零
        if (b2.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // Rounds half up to scale digits, so div("10","3",2) gives "3.33" and div("2","3",2) gives
        // "0.67".
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    private static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        // Accepts an optional minus sign, digits and an optional fraction with digits on both
        // sides of the point: "12" and "-0.5" pass, while "+1", ".5", "1." and "1e3" fail.
        return str.matches("-?\\d+(\\.\\d+)?");
    }


    //获取准确价格
    public static String getPrice(String price) {
        // Divides by 1 only to round to two places: "12.345" becomes "12.35", "7" becomes "7.00",
        // and empty or non-numeric input becomes "0.00".
        return div(StringUtil.isEmpty(price) ? "0.00" : price, "1", 2);
    }

    //获取过滤位数
    public static String getScalePrice(String price) {
        String ret = price;
        if (ret == null || ret.equals("")) {
            return "";
        }
        String intString = price;
        if (price.contains(".")) {
            intString = price.substring(0, price.indexOf('.'));
        }
        int intLength = intString.length();
        // Up to five integer digits with at least two fraction digits are rounded to two places,
        // so "123.456" gives "123.46"; "12.3" and "12" fall through unchanged.
        if (intLength <= 5 && price.length() - intLength > 2) {
            ret = div(price, "1", 2);
        } else if (intLength > 5 && intLength < 9) {
            // Six to eight integer digits: the fraction is dropped and the integer is shown in
            // units of 10,000, so "1234567.89" gives "123.46 万".
            ret = div(intString, "10000", 2) + " 万";
        } else if (intLength >= 9) {
            // Nine or more integer digits are shown in units of 100,000,000, so "123456789" gives
            // "1.23 亿".
            ret = div(intString, "100000000", 2) + " 亿";
        }
        return ret;
    }
}
