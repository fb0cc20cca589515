/*
 * Holds one message section summary with its counts and last message kept as strings. An optional
 * parameters object stays null unless set.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class HomeMsgSectionBean implements Serializable {

    public String type = "";
    public String msgType = "";
    public String typeName = "";
    public String lastMsg = "";
    public String notReadNum = "";

    public HomeMsgBean msgParams;

    public static class HomeMsgBean implements Serializable{

        public String noviceTaskDoneNum;
        public String noviceTaskUndoneNum;

    }


}
