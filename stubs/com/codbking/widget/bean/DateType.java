// Stand-in for codbking PickTime's com.codbking.widget.bean.DateType: which fields the picker shows, with
// the date pattern of those fields.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month, day */
    TYPE_YMD("yyyy-MM-dd"),
    /** hour, minute */
    TYPE_HM("HH:mm"),
    /** year, month, day, hour, minute */
    TYPE_YMDHM("yyyy-MM-dd HH:mm");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
