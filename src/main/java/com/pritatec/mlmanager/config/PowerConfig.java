/*
 * Permission key strings that name features and data a user or brand may use, matched by exact
 * text. Key_ constants cover franchise and brand-level flags plus course, card, marketing, poster,
 * sms and member features. The power_ and unprefixed constants cover reports, statistics,
 * home-page panels, member detail pages and reservations. Several constant names differ from their
 * strings, so searches and server checks must use the string value.
 */
package com.pritatec.mlmanager.config;

public class PowerConfig {

    public static final String Key_isFranchise = "isFranchise";
    /**
     * The string is brandLevel, not isVip, so a lookup by the constant's name would miss the
     * value.
     */
    public static final String Key_isVip = "brandLevel";

    public static final String Key_course = "course";
    public static final String Key_course_combine = "course_combine";
    public static final String Key_course_display = "course_display";
    /**
     * The string is brand_common_card, which differs from the constant name.
     */
    public static final String Key_brand_card = "brand_common_card";
    public static final String Key_pay_card = "pay_card";
    public static final String Key_send_vip_card = "send_vip_card";
    public static final String Key_remove_vip_card = "remove_vip_card";
    public static final String Key_manage_vip_card = "manage_vip_card";
    public static final String Key_detail_vip_card = "detail_vip_card";
    public static final String Key_course_sign_in = "course_sign_in";
    public static final String Key_course_cancel_book = "course_cancel_book";
    public static final String Key_course_cancel_sign_in = "course_cancel_sign_in";
    public static final String Key_cancel_break_book = "cancel_break_book";
    public static final String Key_phone_protect = "phone_protect";
    /**
     * The string is the plural course_fees.
     */
    public static final String Key_course_fee = "course_fees";


    public static final String Key_second_kill = "second_kill";  // 秒杀
    public static final String Key_cut_price = "cut_price";
    public static final String Key_reserve_course = "reserve_course";
    public static final String Key_groupon = "groupon";
    public static final String Key_luck_draw = "luck_draw";

    public static final String Key_poster = "poster";
    public static final String Key_sms = "sms";
    public static final String Key_viper = "viper";
    public static final String Key_private_view_all = "private_view_all"; //查看私课学员的权限

    public static final String power_place_viper_report = "place_viper_report";
    public static final String power_place_book_report = "place_book_report";
    /**
     * The string is stastics_more, in the reverse word order of the constant name. Both this key
     * and brand_course_stastics spell it stastics, so lookups must use the same spelling.
     */
    public static final String power_place_more_stastics = "stastics_more";
    public static final String power_msg_viper = "msg_viper";
    public static final String power_msg_course = "msg_course";
    public static final String power_msg_sale_card = "msg_sale_card";
    /**
     * From brand_point to ai_analyse, each constant name equals its string and carries no Key_ or
     * power_ prefix.
     */
    public static final String brand_point = "brand_point";
    public static final String brand_course_stastics = "brand_course_stastics";
    public static final String brand_staff = "brand_staff";
    public static final String brand_book_set = "brand_book_set";
    public static final String ai_analyse = "ai_analyse";
    /**
     * Only home_place_business keeps home_ in its string. The course rank and card analysis
     * strings drop it.
     */
    public static final String power_home_place_course_rank = "place_course_rank";
    public static final String power_home_place_card_analysis = "place_card_analysis";
    public static final String power_home_place_business = "home_place_business";
    public static final String power_viper_point = "viper_point";
    public static final String power_viper_follow = "viper_follow";
    public static final String power_viper_analysis = "viper_analysis";
    public static final String power_viper_exercise = "viper_exercise";
    public static final String power_viper_msg = "viper_msg";

    public static final String power_viper_body = "viper_body";
    public static final String power_viper_pic = "viper_pic";
    public static final String power_viper_archives = "viper_archives";
    public static final String power_reserve_store = "reserve_store";
    public static final String power_reserve_personal_trainer = "reserve_personal_trainer";


    /**
     * home_place_business	营业额
     * place_course_rank	课程上课排名
     * ai_analyse	AI分析
     * brand_book_set	预约设置
     * brand_staff	员工管理
     * brand_course_stastics	课程查看（管理员）
     * brand_point	积分管理配置
     * poster	微信海报
     * sms	短信调理
     * viper	会员管理
     * place_viper_report	会员日报
     * place_book_report	会员日报
     * stastics_more	数据统计更多
     * msg_viper	会员今日数据
     * msg_course	课程今日预约数据
     * msg_sale_card	售卡今日数据
     * viper_point	会员 - 积分
     * viper_follow	会员 - 最近跟进
     * viper_analysis	会员 - 会员分析
     * viper_exercise	会员 - 锻炼记录
     * viper_msg	会员-个人信息
     * viper_body	会员 - 身体数据
     * viper_pic	会员 - 身体照片
     * viper_archives	会员 - 会员档案
     * reserve_store	预约 - 卖品预约
     * reserve_personal_trainer	预约 - 私教预约
     */




}
