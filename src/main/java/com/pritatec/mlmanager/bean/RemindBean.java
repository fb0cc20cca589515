package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * Message record; msgParams has no default and may be null, unlike the string fields.
 */
public class RemindBean implements Serializable {

    public String id = "";
    public String title = "";
    public String content = "";
    public String msgType = "";//1系统通知 2课表 3预约与签到 4课程排期 5会员通知 6签约提醒 7测评报告 8沟通反馈 9审核通知
    public String placeName = "";
    public String employeId = "";//员工
    public String placeId = "";
    public String createDate = "";
    public String source = "";//消息来源
    public String imageUrl = "";//消息图片
    /**
     * Compare against "0" or "1" as text.
     */
    public String isRead = "";//0 未读 1已读
    public String navTitle = "";//底部展示title
    public RemindParams msgParams;

    public static class RemindParams implements Serializable {
        public String linkUrl = "";//跳转链接类型
        public String imageUrl = "";//图片url
        public String type = "";
        public String employeId = "";
        public String dataType = "";
        public String placeId = "";
        public String placeName = "";
        public String displayDate = "";//日志中展示的时间
        public String reserveDate = "";//排课时间 具体时间
        public String coachTrueName = "";//教练姓名
        public String coachEmployeId = "";//教练员工Id
        public String planId = "";//课表ID
        public String subTitle = "";//广告-副标题
        public String posterImageUrl = "";//广告图片 / 培训班开课提醒图片
    }

    /**
     * Summary per message type; notReadNum is a string, so parse it before counting, and lastMsg
     * may be null.
     */
    public static class RemindTypeModel implements Serializable {
        public String msgType = "";//消息类型
        public String notReadNum = "";//未读条数
        public RemindBean lastMsg;//最后一条消息
    }

}
