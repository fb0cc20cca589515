/*
 * Describes one private-lesson session: plan and coach ids, room, date and time span, reservation,
 * sign-in and capacity counts, course data and status, plus its reservations. Each ReserveListBean
 * carries one reservation's member, card, cancellation and sign-in records, fees and source. No
 * field has a default, so anything unset stays null.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

public class SelfReserveDetailBean implements Serializable {

    public String id;
    public String coachPlanId;
    public String planCoachId;
    public String employeId;
    public String roomId;
    public String planId;
    public String scheduleDate;
    public String scheduleStartTime;
    public String scheduleEndTime;
    public String reserveNum;
    public String signNum;
    public String peopleNum;
    public String createTime;
    public String createDate;
    public String startTime;
    public String endTime;
    public String lessonTime;
    public String roomName;
    public String courseId;
    public String courseName;
    public String courseExplain;
    public String courseType;
    public String courseDifficult;
    public String status;

    /**
     * Null until assigned; no empty list is created.
     */
    public List<ReserveListBean> reserveList;

    /**
     * One reservation in the session; static, so it can be created without an outer instance.
     */
    public static class ReserveListBean implements Serializable {
        public String id;
        public String reserveId;
        public String placeId;
        public String placeName;
        public String planId;
        public String roomId;
        public String reserveDate;//预约时间
        public String reserveStartTime;//课程开始时间
        public String reserveEndTime;
        public String puserId;//会员id
        public String employeId;//员工id
        public String trueName;
        public String nickname;//昵称
        /**
         * A separate field from nickname above, since Java names are case-sensitive.
         */
        public String nickName;
        public String avatarUrl;//头像
        public String gender;//性别
        public String isSetmeal;//是否是套餐卡
        public String setmealId;//套餐id
        public String cardId;//卡id
        public String setmealName;
        public String cardName;//消耗卡名称
        public String cardType;//卡类型
        public String cardTypeStr;
        public String cardCate;//卡类别
        public String cardCateStr;
        public String overDate;//到期时间
        public String reserveUserId;//预约人id
        public String reserveTrueName;//预约人真实姓名
        public String reserveAvatarUrl;
        public String roomName;//房间名
        public String cancelUserId;//取消人id
        public String cancelTrueName;//取消人姓名
        /**
         * Cancellation date and time are kept apart, as signDate and signTime are for sign-in.
         */
        public String cancelDate;
        public String cancelTime;
        public String cancelRemark;// 取消备注
        public String signRemark;//签到备注
        public String signUserId;//签到人员工id
        public String signTrueName;//签到人真实姓名，仅签到成功后有展示
        public String signDate;
        public String signTime;
        public String remark;//备注
        public String status;//预约状态
        public String statusStr;//状态名称
        public String isPay;//是否扣卡
        public String isComment;
        public String isGuest;
        public String isMember;
        public String isOutside;
        public String createDate;//预约操作时间
        public String createTime;//预约发起时间
        public String isNotesStatus;//是否生成备注 0否 1是
        public String feeIncome;
        public String courseId;
        public String courseName;
        public String courseType;
        public String courseTypeStr;
        public String lessonTime;
        /**
         * validValue holds a value and validValueStr its text, the same Str-suffix pairing as
         * cardTypeStr, cardCateStr, statusStr and courseTypeStr.
         */
        public String validValue;
        public String validValueStr;
        public String feeValue;
        public String userCardId;//会员卡id
        public String userMobile;

        public String brandId;// 品牌Id
        public String peopleNum;// 课表限制人数
        public String point;// 积分
        public String delflag;
        public String sourcePlatform;// 来源平台
        public String cardNo;
    }

}
