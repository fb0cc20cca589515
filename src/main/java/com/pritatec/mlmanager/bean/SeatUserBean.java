package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * Seat assignment; positionNumber "0-0" means unselected, and "1-1" means row 1, column 1.
 */
public class SeatUserBean implements Serializable {

    //id 预约id
    //updateDate 更新位置时间
    //trueName 用户姓名
    //reserveId 预约Id
    //puserId 用户id
    //placeId 场地id
    //brandId 品牌id
    //positionNumber 分配座位号 0-0代表未选择 1-1代表第一排第一列
    //roomId 房间id
    //planId 课表id

    public String id;
    public String updateDate;
    public String trueName;

    public String reserveId;
    public String puserId;
    public String placeId;
    public String brandId;
    public String positionNumber;
    public String positionNumberStr;
    public String roomId;
    public String planId;
}
