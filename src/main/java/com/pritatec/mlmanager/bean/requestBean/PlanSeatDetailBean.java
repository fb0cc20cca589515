/*
 * Serializable seat layout: a current position string plus rows, each holding a row label and its
 * RoomSeatBean columns.
 */
package com.pritatec.mlmanager.bean.requestBean;

import com.pritatec.mlmanager.bean.RoomSeatBean;

import java.io.Serializable;
import java.util.List;

public class PlanSeatDetailBean implements Serializable {

    public String currentPosition;
    public List<PositionsDTO> positions;

    public static class PositionsDTO implements Serializable {

        public String row;
        public List<RoomSeatBean> columns;

    }
}
