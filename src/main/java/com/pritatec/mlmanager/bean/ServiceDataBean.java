/*
 * Holds customer service contact details: id, name, phone, messaging account and QR code.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;

public class ServiceDataBean implements Serializable {

    public String customerId;//客服id
    public String customerName;//客服姓名
    public String customerPhone;//客服电话
    public String customerWeixin;//客服微信
    public String customerQrcode;//客服二维码

}
