/*
 * Defines event-id strings for login, SMS, logout, launch-ad, agreement, place and brand actions.
 * It reports any of them to Umeng analytics through MobclickAgent.onEvent.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class MobclickAgentUtils {
    /**
     * 手机号登录
     */
    public static final String PHONE_LOGIN = "PHONE_LOGIN";
    /**
     * 发送验证码
     */
    public static final String SEND_LOGIN_SMS = "SEND_LOGIN_SMS";
    /**
     * 验证码登录
     */
    public static final String SMS_LOGIN = "SMS_LOGIN";
    /**
     * 退出登录
     */
    public static final String LOGOUT = "LOGOUT";
    /**
     * app开屏广告
     */
    public static final String LAUNCHER = "LAUNCHER";
    /**
     * 拒绝协议弹窗
     */
    public static final String REFUSE_APP_AGREEMENT = "REFUSE_APP_AGREEMENT";
    /**
     * 同意协议弹窗
     */
    public static final String AGREE_APP_AGREEMENT = "AGREE_APP_AGREEMENT";
    /**
     * 加入地点
     */
    public static final String JOIN_PLACE = "JOIN_PLACE";
    /**
     * 创建品牌
     */
    public static final String CREATE_BRAND = "CREATE_BRAND";
    public static void event(Context context, String event) {
        // Passes the application context, so an Activity, Service or application context all give
        // the same call.
        MobclickAgent.onEvent(context.getApplicationContext(), event);
    }
}
