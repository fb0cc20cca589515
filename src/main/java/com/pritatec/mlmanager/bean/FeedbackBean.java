/*
 * Holds one feedback entry together with its reply fields. Every value defaults to an empty
 * string, so none starts as null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class FeedbackBean implements Serializable {

    public String id="";
    public String title="";
    public String puserId="";
    public String content="";
    public String createDate="";
    public String trueName="";
    public String feedbackId="";
    public String replyContent="";
    public String replyType="";


}
