package com.pritatec.mlmanager.module.home.filter

/**
 * labelName is not unique, since DATE and DATE_CYC share a label, as do the two card-type entries.
 */
enum class FilterItemType(val labelName:String) {
    EDIT_KEYWORDS("关键字"),//搜索
    ORDER_SN("第三方平台订单号"),//搜索
    DELIVER_NAME("收货人"),//搜索
    DATE("时间周期"),//日期单选
    DATE_CYC("时间周期"),//日期单选
    SEND_CARD_DATE("发卡时间"),//日期单选
    VALIDITY_DATE("有效期至"),//日期单选
    SALE_CARD_TYPE("售卡方式"),//列表选择
    PAY_TYPE("支付方式"),//列表选择
    NO_MEAL_CARD_TYPE("卡类型"),//列表选择
    ALL_CARD_TYPE("卡类型"),//列表选择
    APPOINTMENT_STATUS("预约状态"),//列表选择
    CARD_STAUTS("会员卡状态"),//列表选择
    COURSE_TYPE("课程类型"),//列表选择
    EDIT_MEMBER_NAME("会员信息"),//搜索
    ALL_CARD("会员卡种类/课程套餐"),//列表选择
    ALL_COURSE("课程"),//列表选择
    ALL_COACH("教练"),//列表选择
    ALL_SELL_COACH("销售顾问"),//列表选择
    ALL_WAIT_TASK_COACH("员工"),//列表选择
    PAY_STATUS("支付状态"),//列表选择
    DELIVER_STATUS("发货状态"),//列表选择
    COUPON_STATUS("优惠券状态")//列表选择
}
