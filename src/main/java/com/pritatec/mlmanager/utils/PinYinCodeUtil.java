/*
 * Turns characters into lowercase initial letters and orders the resulting keys. firstLetter keeps
 * ASCII letters as they are and encodes anything else as GB2312, then looks its two-byte code up
 * in the AREA_CODES ranges. getConvertCode applies firstLetter to the leading characters of a
 * trimmed string, and sort puts '#' keys after the letters.
 */
package com.pritatec.mlmanager.utils;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

/**
 * 拼音首字母：汉字按 GB2312 区位码范围取首字母（一级汉字），英文字母原样，其它字符为 "#"。
 */
public class PinYinCodeUtil {

    private static final int[] AREA_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o',
            'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static char firstLetter(char ch) {
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z')) {
            return Character.toLowerCase(ch);
        }
        try {
            byte[] bytes = String.valueOf(ch).getBytes(Charset.forName("GB2312"));
            if (bytes.length < 2) {
                return '#';
            }
            // Masking with 0xff makes each byte unsigned before the two are joined big-endian,
            // e.g. bytes 0x12 and 0x34 give 18 * 256 + 52 = 4660.
            int code = (bytes[0] & 0xff) * 256 + (bytes[1] & 0xff);
            // LETTERS has one entry fewer than AREA_CODES, so AREA_CODES[i + 1] stays in bounds
            // and LETTERS[i] covers codes from AREA_CODES[i] up to, not including, the next
            // boundary; codes outside every range end as '#'.
            for (int i = 0; i < LETTERS.length; i++) {
                if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                    return LETTERS[i];
                }
            }
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        return '#';
    }

    /**
     * 取前 length 个字的首字母（小写），如 getConvertCode("张三", 1) 得到 "z"
     */
    public static String getConvertCode(String str, int length) {
        if (str == null) {
            return "#";
        }
        String text = str.trim();
        StringBuilder sb = new StringBuilder();
        // Each character adds exactly one letter or '#', so getConvertCode("a1", 2) gives "a#"; a
        // blank string or a length of zero or less yields "#".
        for (int i = 0; i < text.length() && sb.length() < length; i++) {
            sb.append(firstLetter(text.charAt(i)));
        }
        return sb.length() == 0 ? "#" : sb.toString();
    }

    /**
     * 字母升序，"#" 排在最后
     */
    public static void sort(List<String> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (a, b) -> {
            // Null entries sort with the '#' keys; those compare equal to each other, and
            // Collections.sort is stable, so they keep their input order.
            boolean aOther = a == null || a.startsWith("#");
            boolean bOther = b == null || b.startsWith("#");
            if (aOther != bOther) {
                return aOther ? 1 : -1;
            }
            if (aOther) {
                return 0;
            }
            return a.compareToIgnoreCase(b);
        });
    }
}
