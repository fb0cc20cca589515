/*
 * Holds check messages in a list that starts empty rather than null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReserveChecnResult implements Serializable {

    public List<String> msg = new ArrayList<>();

}
