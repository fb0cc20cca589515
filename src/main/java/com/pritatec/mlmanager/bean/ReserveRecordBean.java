package com.pritatec.mlmanager.bean;

/**
 * Reservation record; most fields are nullable strings, and only the last four default to "".
 */
public class ReserveRecordBean {

    public String avatarUrl;
    public String gender;
    public String trueName;//预约人的真实姓名
    public String nickName;//预约人的昵称
    public String userMobile;//预约人登录手机号

    public String address;
    public String areaName;
    public String brandId;
    public String cancelDate;//取消预约的时间
    public String cancelTrueName;//取消人会员或员工的名字
    public String cardCate;//卡类型
    public String cardName;
    public String cardNo;
    public String cardType;//使用什么卡去预约课程 1 年卡 2 次卡 3 私教卡 4 储值卡
    public String cityName;//城市
    public String coachTrueName;
    public String courseDifficult;
    public String courseName;//课程名称
    public String courseType;//课程类型 0 团课 1 私课
    public String courseTypeStr;//课程类型文字
    public String createDate;
    public String createTime;//预约时间
    public String delflag;
    public String employeId;//上课的教练id
    public String employeName;//员工名字
    public String feeValue;
    public String feeValueStr;
    public String isJoin;//是否排队
    public String isNotesStatus;//是否生成备注 0 不生成 1 生成
    public String isPay;//是否支付
    public String isSetmeal;//是否是套餐卡 0 不是 1 是
    public String joinId;
    public String overDate;
    public String peopleNum;//课表限制人数
    public String placeId;
    public String placeName;//门店名称
    public String planId;//课表Id
    public String point;//兑换积分
    public String positionNumber;//座位
    public String provinceName;//省份
    public String puserId;//会员Id
    public String remark;//备注
    public String reserveDate;//预约时间
    public String reserveId;//预约ID
    public String reserveNum;//预约总数
    public String reserveStartTime;
    public String reserveTrueName;//预约人姓名
    public String roomName;//课程房间
    public String scheduleEndTime;
    public String scheduleStartTime;//上课时间
    public String seatsId;//座位id
    public String signDate;//签到时间
    public String signTrueName;
    /**
     * Compare keys as text: "0", "1" or "2".
     */
    public String status;//状态 0 取消 1有效预约 2，已签到
    public String statusStr;//状态字符
    public String userCardId;
    public String validValue;//会员卡有效值
    /**
     * Note the spelling isOutSide here, versus isOutside in the reserve list beans.
     */
    public String isOutSide = "";//是否是场外预约
    public String scheduleDate = "";
    public String itemType = "";
    public String enablePosition = "";
}
