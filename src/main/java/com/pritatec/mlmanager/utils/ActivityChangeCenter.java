/*
 * Turns a tapped function item into a screen navigation. jumpActivity hands the item to the shared
 * instance. Its jumpOtherVC first gates the item on module opening or shop membership, then on the
 * place's permission key. Only then does it map the item's jumpKey to a target activity, adding
 * extras where several keys share one screen. Member-filter keys go instead through jumpViperVC,
 * which opens the member list with a label filter and pushes it itself. The caller activity is
 * kept in a field between these calls, so each navigation uses the activity most recently passed
 * to jumpOtherVC.
 */
package com.pritatec.mlmanager.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.pritatec.mlmanager.base.BaseActivity;
import com.pritatec.mlmanager.base.MyApplication;
import com.pritatec.mlmanager.bean.HandleType;
import com.pritatec.mlmanager.bean.VipFuncSectionBean;
import com.pritatec.mlmanager.bean.ViperBean;
import com.pritatec.mlmanager.module.home.accesscontrol.AccesscontrolMainActivity;
import com.pritatec.mlmanager.module.home.activityShare.ShareListActivity;
import com.pritatec.mlmanager.module.home.ad.AdListActivity;
import com.pritatec.mlmanager.module.home.blindbox.BlindboxListActivity;
import com.pritatec.mlmanager.module.home.bookCourse.BookClassActivity;
import com.pritatec.mlmanager.module.home.bookCourse.CoachAskLeaveActivity;
import com.pritatec.mlmanager.module.home.bookCourse.SignInActivity;
import com.pritatec.mlmanager.module.home.brand.BrandEarnActivity;
import com.pritatec.mlmanager.module.home.brand.BrandEarnNewActivity;
import com.pritatec.mlmanager.module.home.brand.BrandShareActivity;
import com.pritatec.mlmanager.module.home.brand.KTBrandCoachArrangeAty;
import com.pritatec.mlmanager.module.home.brand.ViperImportActivity;
import com.pritatec.mlmanager.module.home.cardType.BrandCardTypeListActivity;
import com.pritatec.mlmanager.module.home.cardType.CardTypeListActivity;
import com.pritatec.mlmanager.module.home.cardType.CourseCombineListActivity;
import com.pritatec.mlmanager.module.home.cardType.FrozenCardListActivity;
import com.pritatec.mlmanager.module.home.cardType.PayCardActivity;
import com.pritatec.mlmanager.module.home.courseManager.CourseConfigActivity;
import com.pritatec.mlmanager.module.home.courseManager.CourseFeeActivityV2;
import com.pritatec.mlmanager.module.home.courseManager.course.AllCourseActivityKT;
import com.pritatec.mlmanager.module.home.crowdfund.CrowdfundListActivity;
import com.pritatec.mlmanager.module.home.cutPrice.CutPriceListActivity;
import com.pritatec.mlmanager.module.home.douyin.DouyinRecordListActivity;
import com.pritatec.mlmanager.module.home.evaluate.EvaluateActivity;
import com.pritatec.mlmanager.module.home.groupon.GrouponListActivity;
import com.pritatec.mlmanager.module.home.luckDraw.LuckDrawListActivity;
import com.pritatec.mlmanager.module.home.mcoupon.MCouponListActivity;
import com.pritatec.mlmanager.module.home.place.FeedBackListActivity;
import com.pritatec.mlmanager.module.home.place.PlaceBaseBookSetActivity;
import com.pritatec.mlmanager.module.home.place.PlaceBaseSetActivity;
import com.pritatec.mlmanager.module.home.place.PlaceMsgActivity;
import com.pritatec.mlmanager.module.home.place.PlaceNotiListActivity;
import com.pritatec.mlmanager.module.home.place.PlaceWeChatActivity;
import com.pritatec.mlmanager.module.home.place.StaffListActivity;
import com.pritatec.mlmanager.module.home.place.WechatBannerListActivity;
import com.pritatec.mlmanager.module.home.poster.PosterListActivity;
import com.pritatec.mlmanager.module.home.presale.PresaleListActivity;
import com.pritatec.mlmanager.module.home.report.CardCostRankActivity;
import com.pritatec.mlmanager.module.home.report.CardSaleReportActivity;
import com.pritatec.mlmanager.module.home.report.CardSendReportActivity;
import com.pritatec.mlmanager.module.home.report.CourseArrangeRankActivity;
import com.pritatec.mlmanager.module.home.report.LessonFeeReportActivity;
import com.pritatec.mlmanager.module.home.report.SaleReportActivity;
import com.pritatec.mlmanager.module.home.schedule.ClassRoomManagerActivity;
import com.pritatec.mlmanager.module.home.schedule.CurriculumScheduleActivity;
import com.pritatec.mlmanager.module.home.search.ChangeRecordSearchActivity;
import com.pritatec.mlmanager.module.home.search.GroupBookSearchActivity;
import com.pritatec.mlmanager.module.home.search.UsedMoneyRecordSearchActivity;
import com.pritatec.mlmanager.module.home.secondKill.SecondKillListActivity;
import com.pritatec.mlmanager.module.home.shipinhao.WechatVideoOrderActivity;
import com.pritatec.mlmanager.module.home.sms.SmsActivity;
import com.pritatec.mlmanager.module.home.sms.SmsListActivity;
import com.pritatec.mlmanager.module.home.statistics.BalanceSheetActivity;
import com.pritatec.mlmanager.module.home.statistics.CardConsumeActivity;
import com.pritatec.mlmanager.module.home.statistics.CoachCourseConsumeActivity;
import com.pritatec.mlmanager.module.home.statistics.StatisticsMainActivity;
import com.pritatec.mlmanager.module.home.systemSetting.LogcatActivity;
import com.pritatec.mlmanager.module.home.systemSetting.PointSetActivity;
import com.pritatec.mlmanager.module.home.task.TaskCenterActivity;
import com.pritatec.mlmanager.module.home.vip.AllVipCardActivity;
import com.pritatec.mlmanager.module.home.vip.NewViperActivity;
import com.pritatec.mlmanager.module.home.vip.ViperListActivityKT;
import com.pritatec.mlmanager.module.home.vip.VisitorListActivity;
import com.pritatec.mlmanager.module.home.vip.protrol.ProtrolListActivity;
import com.pritatec.mlmanager.module.home.vote.VoteListActivity;
import com.pritatec.mlmanager.module.home.wechat.WxCoachActivity;
import com.pritatec.mlmanager.module.home.wechat.WxMenuActivity;
import com.pritatec.mlmanager.module.msg.RemindApplyCourseActivity;
import com.pritatec.mlmanager.module.msg.RemindCourseCancelActivity;
import com.pritatec.mlmanager.module.msg.RemindOverDateActivity;
import com.pritatec.mlmanager.module.msg.RemindRecallActivity;
import com.pritatec.mlmanager.module.msg.RemindValidValueActivity;
import com.pritatec.mlmanager.module.report.SaleCardSearchActivity;
import com.pritatec.mlmanager.module.superShop.product.MallProductActivity;
import com.pritatec.mlmanager.module.superShop.product.OrderListActivity;

//处理activity跳转
public class ActivityChangeCenter {
    /**
     * Activity from the latest jumpOtherVC call. It is used to build every Intent, show the
     * permission message and push screens, including from jumpViperVC, which has no activity
     * parameter of its own.
     */
    private BaseActivity mBaseActivity;

    /**
     * Creates the one instance on the first call and returns that same object on every later call.
     */
    public static ActivityChangeCenter shared() {
        if (instance == null) {
            instance = new ActivityChangeCenter();
        }
        return instance;
    }

    /**
     * Stays null until shared() is first called, then holds the instance for the life of the
     * process.
     */
    private static ActivityChangeCenter instance;

    //有些先判断是否是会员，然后再跳转的
    public static void jumpActivity(BaseActivity activity, VipFuncSectionBean.VipFuncItemBean dataBean, boolean isVipShop) {
        // Static entry point that forwards to the shared instance's jumpOtherVC, with the activity
        // and the item in swapped order.
        ActivityChangeCenter.shared().jumpOtherVC(dataBean, activity, isVipShop);
    }

    public void jumpModuleActivity(String moduleKey) {

    }

    /**
     * Runs three gates in order: module opening, shop membership, then place permission. It stops
     * with a message at the first gate that fails, and only an item that passes all of them
     * reaches the jumpKey switch. dataBean must be non-null.
     */
    public void jumpOtherVC(VipFuncSectionBean.VipFuncItemBean dataBean, BaseActivity activity, boolean isShopVip) {
        // The item name labels the module and membership prompts below.
        String shopName = dataBean.name;
        // A null or empty name falls back to a fixed generic label, so the prompts never show a
        // blank name.
        if (shopName == null || shopName.isEmpty()) {
            shopName = "高级功能";
        }
        //功能跳转

        mBaseActivity = activity;

        //1是否单独的模块，没有开通则提示
        if (!TextUtils.isEmpty(dataBean.scope)) {
            // A non-empty scope marks a separately opened module, and it is checked only when
            // isLimit is true. Because this branch takes the if, the membership branch below is
            // skipped, so a scoped item never goes through the vip check. With isLimit false, a
            // scoped item goes straight to the permission check.
            if (dataBean.isLimit) {
                boolean openModule = MyApplication.isOpenModule(dataBean.scope);
                // When the module for this scope is not open, the module prompt is shown with the
                // item name and scope, and nothing is pushed.
                if (!openModule) {
                    MyApplication.app.showModuleVipMsg(shopName, dataBean.scope);
                    return;
                }
            }
        } else if (!StringUtil.isEmpty(dataBean.vip) && dataBean.vip.equals("1")) {
            //2.不是单独模块，是否会员可以使用的功能
            isShopVip = MyApplication.isVipShop();
            // Reached only when scope is empty and vip is exactly "1". The membership state comes
            // from MyApplication.isVipShop() just above, so a non-member shop gets the membership
            // prompt and the method returns.
            if (!isShopVip) {
                MyApplication.app.showVipMsg(shopName);
                return;
            }
        }

        //3.是否有权限
        boolean hasPower = MyApplication.placeHasPower(dataBean.powerKey);
        // Every item that passed the earlier gates comes here, including items with no scope and
        // no vip flag. The result of placeHasPower alone decides whether navigation continues.
        if (!hasPower) {
            // This needs mBaseActivity, which is why the field is assigned before any gate. The
            // same fixed message is shown for every denied key.
            mBaseActivity.showMsg("权限不足");
            return;
        }

        // Stays null for the keys handled by jumpViperVC and for any jumpKey with no case. In both
        // situations the final push is skipped, so an unknown key does nothing and shows no
        // message.
        Intent intent = null;
        // Keys must match the item's jumpKey exactly, including case. A null jumpKey makes this
        // String switch throw NullPointerException, so it must be set.
        switch (dataBean.jumpKey) {
            case "ad":
                intent = new Intent(mBaseActivity, AdListActivity.class);
                break;
            case "active_blindbox":
                intent = new Intent(mBaseActivity, BlindboxListActivity.class);
                break;
            case "active_crowdfund":
                intent = new Intent(mBaseActivity, CrowdfundListActivity.class);
                break;
            case "active_douyin":
                intent = new Intent(mBaseActivity, DouyinRecordListActivity.class);
                break;
            case "active_coupon":
                intent = new Intent(mBaseActivity, MCouponListActivity.class);
                break;
            case "active_vote":
                intent = new Intent(mBaseActivity, VoteListActivity.class);
                break;
            case "active_wechat":
                intent = new Intent(mBaseActivity, WechatVideoOrderActivity.class);
                break;
            case "assist_shop":
                intent = new Intent(mBaseActivity, MallProductActivity.class);
                break;
            case "book_set":
                intent = new Intent(mBaseActivity, PlaceBaseBookSetActivity.class);
                break;
            case "brand_common_card":
                intent = new Intent(mBaseActivity, BrandCardTypeListActivity.class);
                break;
            case "brand_course_arrange":
                intent = new Intent(mBaseActivity, KTBrandCoachArrangeAty.class);
                break;
            // Shares LessonFeeReportActivity with report_class_fee. Only this key adds
            // isBrandStastics=true, which is what tells the two entries apart.
            case "brand_course_stastics":
                intent = new Intent(mBaseActivity, LessonFeeReportActivity.class);
                intent.putExtra("isBrandStastics", true);
                break;
            case "brand_money":
                intent = new Intent(mBaseActivity, BrandEarnActivity.class);
                break;
            case "brand_money_new":
                intent = new Intent(mBaseActivity, BrandEarnNewActivity.class);
                break;
            case "brand_point":
                intent = new Intent(mBaseActivity, PointSetActivity.class);
                break;
            case "brand_sms":
                intent = new Intent(mBaseActivity, SmsActivity.class);
                break;
            case "cut_price":
                intent = new Intent(mBaseActivity, CutPriceListActivity.class);
                break;
            case "course_cancel":
                intent = new Intent(mBaseActivity, RemindCourseCancelActivity.class);
                break;
            case "course_combine":
                intent = new Intent(mBaseActivity, CourseCombineListActivity.class);
                break;
            case "course_display":
                intent = new Intent(mBaseActivity, CourseConfigActivity.class);
                break;
            case "course_fees":
                intent = new Intent(mBaseActivity, CourseFeeActivityV2.class);
                break;
            case "course":
                intent = new Intent(mBaseActivity, AllCourseActivityKT.class);
                break;
            case "evaluate_manage":
                intent = new Intent(mBaseActivity, EvaluateActivity.class);
                break;
            case "frozen_card_all":
                intent = new Intent(mBaseActivity, FrozenCardListActivity.class);
                break;
            case "groupon":
                intent = new Intent(mBaseActivity, GrouponListActivity.class);
                break;
            case "luck_draw":
                intent = new Intent(mBaseActivity, LuckDrawListActivity.class);
                break;
            case "order":
                intent = new Intent(mBaseActivity, OrderListActivity.class);
                break;
            case "pay_card":
                intent = new Intent(mBaseActivity, PayCardActivity.class);
                break;
            case "place_base_set":
                intent = new Intent(mBaseActivity, PlaceBaseSetActivity.class);
                break;
            // place_card_analysis and report_sent_card both open CardSendReportActivity with no
            // extra, so the two keys lead to the same screen.
            case "place_card_analysis":
                intent = new Intent(mBaseActivity, CardSendReportActivity.class);
                break;
            case "place_course_rank":
                intent = new Intent(mBaseActivity, CourseArrangeRankActivity.class);
                break;
            case "place_msg":
                intent = new Intent(mBaseActivity, PlaceMsgActivity.class);
                intent.putExtra("type", HandleType.SHOW);
                break;
            case "place_operate":
                intent = new Intent(mBaseActivity, LogcatActivity.class);
                break;
            case "poster":
                intent = new Intent(mBaseActivity, PosterListActivity.class);
                break;
            // private_coach and reserve_course both open BookClassActivity. Only private_coach
            // adds isPrivate=true, so that extra is the only difference between them.
            case "private_coach":
                intent = new Intent(mBaseActivity, BookClassActivity.class);
                intent.putExtra("isPrivate", true);
                break;
            case "recommend":
                intent = new Intent(mBaseActivity, BrandShareActivity.class);
                break;
            case "reserve_course":
                intent = new Intent(mBaseActivity, BookClassActivity.class);
                break;
            case "report_class_fee":
                intent = new Intent(mBaseActivity, LessonFeeReportActivity.class);
                break;
            case "report_deplete_card":
                intent = new Intent(mBaseActivity, CardCostRankActivity.class);
                break;
            // The isReportExport flag is the only extra this case adds to ViperImportActivity.
            case "report_export":
                intent = new Intent(mBaseActivity, ViperImportActivity.class);
                intent.putExtra("isReportExport", true);
                break;
            case "report_sale_card":
                intent = new Intent(mBaseActivity, CardSaleReportActivity.class);
                break;
            case "report_sent_card":
                intent = new Intent(mBaseActivity, CardSendReportActivity.class);
                break;
            case "presale":
                intent = new Intent(mBaseActivity, PresaleListActivity.class);
                break;
            // These four keys leave intent null. jumpViperVC builds and pushes its own Intent and
            // passes the key on as the label filter.
            case "reserve_day_30":
                jumpViperVC("reserve_day_30");
                break;
            case "birthday_day_7":
                jumpViperVC("birthday_day_7");
                break;
            case "over_card":
                jumpViperVC("over_card");
                break;
            case "outflow_month_3":
                jumpViperVC("outflow_month_3");
                break;
            case "protocol":
                intent = new Intent(mBaseActivity, ProtrolListActivity.class);
                intent.putExtra("showInvite", false);
                break;
            case "schedule":
                intent = new Intent(mBaseActivity, CurriculumScheduleActivity.class);
                break;
            case "second_kill":
                intent = new Intent(mBaseActivity, SecondKillListActivity.class);
                break;
            case "callback_remind":
                intent = new Intent(mBaseActivity, RemindRecallActivity.class);
                break;
            case "share":
                intent = new Intent(mBaseActivity, ShareListActivity.class);
                break;
            case "sms":
                intent = new Intent(mBaseActivity, SmsListActivity.class);
                break;
            case "staff":
                intent = new Intent(mBaseActivity, StaffListActivity.class);
                break;
            case "sign_in":
                intent = new Intent(mBaseActivity, SignInActivity.class);
                break;
            case "task":
                intent = new Intent(mBaseActivity, TaskCenterActivity.class);
                break;
            case "visitor":
                intent = new Intent(mBaseActivity, VisitorListActivity.class);
                break;
            case "stastics_overview":
                intent = new Intent(mBaseActivity, StatisticsMainActivity.class);
                break;
            // stastics_income and home_stastics_card_detail share SaleCardSearchActivity and
            // differ only in the time extra: "month" here, "week" for the other key.
            case "stastics_income":
                intent = new Intent(mBaseActivity, SaleCardSearchActivity.class);
                intent.putExtra("time", "month");
                break;
            case "stastics_balance_sheet":
                intent = new Intent(mBaseActivity, BalanceSheetActivity.class);
                break;
            case "stastics_consume_card":
                intent = new Intent(mBaseActivity, CardConsumeActivity.class);
                break;
            case "stastics_consume_course":
                intent = new Intent(mBaseActivity, CoachCourseConsumeActivity.class);
                break;
            case "home_stastics_card_type":
                intent = new Intent(mBaseActivity, SaleReportActivity.class);
                break;
            case "home_stastics_card_detail":
                intent = new Intent(mBaseActivity, SaleCardSearchActivity.class);
                intent.putExtra("time", "week");
                break;
            case "home_report_book":
                intent = new Intent(mBaseActivity, GroupBookSearchActivity.class);
                break;
            case "home_report_apply":
                intent = new Intent(mBaseActivity, RemindApplyCourseActivity.class);
                break;
            // home_report_user and month_user_num share NewViperActivity. This key adds
            // isVisitor=true with time "today", while month_user_num sends only time "month" and
            // no isVisitor extra.
            case "home_report_user":
                intent = new Intent(mBaseActivity, NewViperActivity.class);
                intent.putExtra("isVisitor", true);
                intent.putExtra("time", "today");
                break;
            case "month_user_num":
                intent = new Intent(mBaseActivity, NewViperActivity.class);
                intent.putExtra("time", "month");
                break;
            case "card_over_date":
                intent = new Intent(mBaseActivity, RemindOverDateActivity.class);
                break;
            case "card_balance":
                intent = new Intent(mBaseActivity, RemindValidValueActivity.class);
                break;
            // num_card and store_card, like over_card, keep the default card-status group in
            // jumpViperVC, since none of its special cases match them.
            case "num_card":
                jumpViperVC("num_card");
                break;
            case "store_card":
                jumpViperVC("store_card");
                break;
            case "viper_card_all":
                intent = new Intent(mBaseActivity, AllVipCardActivity.class);
                break;
            case "viper_option":
                intent = new Intent(mBaseActivity, FeedBackListActivity.class);
                break;
            // The empty key makes jumpViperVC attach no label, so the member list opens
            // unfiltered.
            case "viper":
                jumpViperVC("");
                break;
            case "viper_card_type":
                intent = new Intent(mBaseActivity, CardTypeListActivity.class);
                break;
            case "viper_card_used_fee":
                intent = new Intent(mBaseActivity, UsedMoneyRecordSearchActivity.class);
                break;
            case "viper_card_change":
                intent = new Intent(mBaseActivity, ChangeRecordSearchActivity.class);
                break;
            case "wechat":
                intent = new Intent(mBaseActivity, PlaceWeChatActivity.class);
                break;
            case "wx_home_menu":
                intent = new Intent(mBaseActivity, WxMenuActivity.class);
                break;
            case "wx_home_banner":
                intent = new Intent(mBaseActivity, WechatBannerListActivity.class);
                break;
            case "wx_home_coach":
                intent = new Intent(mBaseActivity, WxCoachActivity.class);
                break;
            case "wx_home_news":
                intent = new Intent(mBaseActivity, PlaceNotiListActivity.class);
                break;
            case "access_control":
                intent = new Intent(mBaseActivity, AccesscontrolMainActivity.class);
                break;
            case "classroom":
                intent = new Intent(mBaseActivity, ClassRoomManagerActivity.class);
                break;
            case "service_coach_leave":  //跳转到请假界面
                intent = new Intent(mBaseActivity, CoachAskLeaveActivity.class);
                break;

        }
        // Single push point for every case that built an Intent. Cases routed through jumpViperVC
        // have already pushed and left intent null, so no screen is pushed twice.
        if (intent != null) mBaseActivity.pushNext(intent);

    }

    //带筛选条件到会员页面
    void jumpViperVC(String jumpKey) {
        // Always opens the member list; jumpKey only decides whether a label filter is attached,
        // and for an empty key (as sent for viper) none is.
        Intent intent = new Intent(mBaseActivity, ViperListActivityKT.class);
        if (!StringUtil.isEmpty(jumpKey)) {
            ViperBean.LabelBean labelBean = new ViperBean.LabelBean();
            labelBean.key = jumpKey;
            // The group defaults to the card-status label and is replaced only for three keys. For
            // example, over_card, num_card and store_card keep the default, reserve_day_30 moves
            // to the class-frequency group, outflow_month_3 to lost members and birthday_day_7 to
            // birthday members.
            labelBean.group = "卡状态";
            if (jumpKey.equals("reserve_day_30"))
                labelBean.group = "上课频次";
            else if (jumpKey.equals("outflow_month_3"))
                labelBean.group = "流失会员";
            else if (jumpKey.equals("birthday_day_7"))
                labelBean.group = "生日会员";

            // Key and group travel together in one LabelBean under the extra name labelBean.
            intent.putExtra("labelBean", labelBean);
        }
        // The Intent is pushed here rather than returned, which is why the calling cases in
        // jumpOtherVC leave their own intent null.
        mBaseActivity.pushNext(intent);
    }


}
