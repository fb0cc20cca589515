/*
 * Plain serializable holder pairing a role string with message content text.
 */
package com.pritatec.mlmanager.bean.ai;

import java.io.Serializable;

public class AIMsgBean implements Serializable {

    public String role;
    public String content;

}
