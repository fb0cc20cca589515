/*
 * Serializable result grouping a type string with a list of AIMsgBean messages.
 */
package com.pritatec.mlmanager.bean.ai;

import java.io.Serializable;
import java.util.List;

public class AImsgResultBean implements Serializable {


    public String type;
    public List<AIMsgBean> messages;

}
