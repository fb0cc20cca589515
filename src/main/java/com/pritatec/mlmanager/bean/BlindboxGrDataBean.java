/*
 * Serializable blind-box settings held as strings; ActivityBean carries one in its blindboxGrData
 * field.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class BlindboxGrDataBean implements Serializable {

    public String name;
    public String num;
    //1无限   2限量
    public String type;
    public String odds;
    public String img;
}
