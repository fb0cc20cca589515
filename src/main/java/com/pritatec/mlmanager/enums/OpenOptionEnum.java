/*
 * Defines the card-opening options, each pairing a display name with a string index code, and
 * resolves either value back to its constant by a linear scan over values() that returns the first
 * match.
 */
package com.pritatec.mlmanager.enums;

/**
 * 开卡选项
 */

public enum OpenOptionEnum {

    /**
     * Index codes do not follow declaration order: FIRST_CLASS is declared third (ordinal 2) but
     * carries "4", and SPECIAL_TIME carries "3", so ordinal() cannot stand in for the index.
     */
    AT_ONCE("立即开卡", "1"),
    FIRST_APPOINTMENT("首次预约开卡", "2"),
    FIRST_CLASS("首次上课开卡", "4"),
    SPECIAL_TIME("特定时间开卡", "3");

    private String name;
    private String index;

    OpenOptionEnum(String name, String index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndex() {
        return index;
    }

    public void setValue(String index) {
        this.index = index;
    }

    //根据name获取对应选项，找不到时返回首次上课开卡
    public static OpenOptionEnum valueOfName(String name) {
        for (OpenOptionEnum ooe : values()) {
            if (ooe.getName().equals(name)) {
                return ooe;
            }
        }
        return FIRST_CLASS;
    }

    //根据index获取对应选项，找不到时返回首次上课开卡
    public static OpenOptionEnum valueOfIndex(String index) {
        for (OpenOptionEnum ooe : values()) {
            if (ooe.getIndex().equals(index)) {
                return ooe;
            }
        }
        return FIRST_CLASS;
    }
}
