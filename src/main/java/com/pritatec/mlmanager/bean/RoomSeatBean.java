/*
 * Describes one seat in a room grid by column, row, availability state, code and a choose marker.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class RoomSeatBean implements Serializable {

    public String column;//列 X轴
    public String row;//行 Y轴
    public String state;//0 可用 1 不可用
    public String number;//编码

    public String choose;

    @Override
    public String toString() {
        // Prints column, row, state and number; choose is left out.
        return "RoomSeatBean{" +
                "column='" + column + '\'' +
                ", row='" + row + '\'' +
                ", state='" + state + '\'' +
                ", number='" + number + '\'' +
                '}';
    }

}
