/*
 * Pairs each date unit's label with a lowercase code string, and maps a code back to its unit.
 */
package com.pritatec.mlmanager.module.home.filter

enum class DateUnitType(val typeName: String, val typeValue: String) {

    DAY("日", "day"),

    MONTH("月", "month"),

    YEAR("年", "year");

    companion object {
        /**
         * Scans the units in declaration order for a matching code and falls back to DAY, so
         * "month" gives MONTH while "week" or "" gives DAY.
         */
        fun getDateUnitType(typeValue: String): DateUnitType {
            val values = values()
            values.forEach {
                if (it.typeValue == typeValue) {
                    return it
                }
            }
            return DAY
        }
    }
}
