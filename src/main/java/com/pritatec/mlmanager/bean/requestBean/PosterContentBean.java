/*
 * Serializable poster content whose fields all start as empty strings, except qrImage, which
 * starts null.
 */
package com.pritatec.mlmanager.bean.requestBean;

import java.io.Serializable;

public class PosterContentBean implements Serializable {
    public String leftTitle = "";
    public String leftSubTitle = "";
    public String rightTime = "";
    public String rightSubTitle = "";
    public String phoneNum = "";
    public String address = "";
    public String qrImage;

}
