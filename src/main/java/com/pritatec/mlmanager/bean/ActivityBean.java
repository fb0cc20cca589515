/*
 * Serializable model of one activity or product record, with nested types for group-buy tiers,
 * presale people, prizes, orders and cards. objectFromData and arrayFromData build it from JSON
 * with Gson. Gson runs the implicit constructor, so keys missing from the JSON keep the initial
 * values below, while a key present as null sets the field to null. Scalar fields are all Strings,
 * so prices, counts, flags and dates are not parsed here.
 */
package com.pritatec.mlmanager.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pritatec.mlmanager.enums.OpenOptionEnum;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ActivityBean implements Serializable {
    // 产品id
    public String id = "";
    // 产品分类(0实物、1虚拟、2服务)
    public String productType="";
    // 类型（1优惠券、2套卡、3竞价、4盲盒、5众筹、6投票、7秒杀,8、展示图,:预售分类：1定金预售，2全款预售）
    public String productCategory = "";
    public String imageUrl = "";
    // 原价
    public String marketPrice = "";
    //  售价
    public String price = "";

    public String createDate = "";
    // 赠送积分
    public String sellPoints = "";
    // 是否推荐
    public String top = "";
    // 库存
    public String stockNum = "";
    //  销量
    public String sellNum = "";
    //  投票数量
    public String votesNum = "";
    //  拼团有效天数
    public String tuanValidDay = "";
    // 砍价范围开始
    public String bargainRangeStart = "";
    // 砍价范围结束
    public String bargainRangeEnd = "";
    public String productDetail = "";
    public String productVal = "";
    public String productName = "";
    /**
     * Has no initializer, unlike its neighbours, so it stays null when never set.
     */
    public String productSubname;
    public String productImageUrl = "";

    //项目分类：0体验课、1会员课、2商品、3会员协议、4电子卡、5优惠券、6预约课、7新人0元拓课
    public String categoryId = "";
    //售卖开始
    public String sellStartDate = "";
    //体验上限
    public String limitBuyNum = "";
    public String sort = "";
    //售卖结束
    public String sellEndDate = "";
    public String status = "";
    public String delflag = "";
    /**
     * Evaluated in each constructor call, Gson's included, so a record without openOption takes
     * FIRST_CLASS's index.
     */
    public String openOption =  OpenOptionEnum.FIRST_CLASS.getIndex();
    public String mpPreviewUrl = "1";
    public String openDate = "";

    public String point = "";

    public String imagePath = "";
    //进冠图
    public String productImages;
    public String moreImages;
    //活动剩余数量
    public String buyNum = "";


    //活动自定义冠图
    public ArrayList<String> productImagesList = new ArrayList<>();


    /**
     * From here through sellEndTime most fields have no initializer and remain null unless set.
     */
    public String bargainPrice;
    public String totalNum;
    public ArrayList<GroupDataModel> tuanDataList = new ArrayList<>();
    public String limitIde = "0";
    public String tuanLimitIde = "0";

    /**
     * 优惠券
     */
    public String lotteryId = "";
    public String couponId;
    public String couponType;
    public String title = "";
    public String totalSendNum;

    public String totalVerificationNum;
    public String couponName;
    public String startTime;
    public String endTime;
    public String crowdfundStatus;
    public String crowdfundLotteryPrice;
    public String crowdfundLotteryNum;
    public String discount;
    public String expireType;
    public String expireDay;
    public String createTime;
    public String sellDiffTime;
    public String updateTime;
    public String cardId;
    public String sellStartTime;
    public String sellEndTime;

    //活动开始时间
    public String startDate = "";
    //活动结束时间
    public String endDate = "";
    //    活动限量
    public String limitTotalNum = "1";
    //   每日限量
    public String limitDayNum = "1";
    public String limitNum;
    //  活动备注
    public String remark = "";
    //分享地址信息
    public String shareUrl = "";
    //app预览地址
    public String mpShareUrl = "";
    //h5预览地址
    public String previewUrl = "";
    //领取状态0：未领取；1：已领取
    public String awardStatus = "0";
    public String applyStatus = "";
    //    报名所需积分
    public String applyPoint = "";
    //    报名人数
    public String applyNum = "0";
    public String shareTotlNum = "";
    public String sharePeoleNum = "";
    public String totalIntimate = "";
    //预售规则
    public String presaleDecPrice = "";
    public String presaleDeposit = "";
    public String presaleMiddleDate = "";
    public String presaleTargetPrice = "";
    public String presaleTargetNum = "";
    public String presaleSignReward = "";
    /**
     * Starts at "1" rather than empty, unlike the other presale fields above it.
     */
    public String presaleAssignType = "1";

    /**
     * card, presaleRewardData, awardCard and awardData start as empty nested objects, so their
     * fields can be read without a null check unless set to null.
     */
    public CardBean card = new CardBean();
    //预售首款首段积分奖励
    public PreSaleRewardModel presaleRewardData = new PreSaleRewardModel();


    public CardBean awardCard = new CardBean();
    public ShareBean awardData = new ShareBean();
    //金额和积分选项
    public ArrayList<PrizeBean> prizeData = new ArrayList<>();
    public ArrayList<PreSaleDataModel> peopleList = new ArrayList<>();
    public ArrayList<VoteProjectBean> votesList = new ArrayList<>();
    public ArrayList<PrizeBean> blindboxsList = new ArrayList<>();
    /**
     * No initializer, so it is null when absent, unlike the nested objects above.
     */
    public BlindboxGrDataBean blindboxGrData;
    /**
     * A plain string, separate from the typed tuanDataList list.
     */
    public String tuanData;
    public String viewNum;

    public String applyRange;
    public String blindboxDrawNum;
    public String brandId;
    public String minPrice;
    public String placeHashKey;
    public String placeId;
    /**
     * Declared without an initializer, so callers must null-check it before iterating, unlike the
     * preset lists above.
     */
    public ArrayList<GoodBean> productList;
    public String reducePrice;
    public String sellRatio;
    public String sellStatus;

    /**
     * Creates a new Gson on each call. Null or empty input returns null rather than throwing,
     * while malformed JSON throws JsonSyntaxException.
     */
    public static ActivityBean objectFromData(String str) {

        return new Gson().fromJson(str, ActivityBean.class);
    }

    /**
     * The anonymous TypeToken keeps the ArrayList<ActivityBean> element type, so Gson builds
     * ActivityBean objects, not maps. For example, [{"id":"5"}] gives a one-element list whose id
     * is "5" and whose other fields keep their initial values.
     */
    public static List<ActivityBean> arrayFromData(String str) {

        Type listType = new TypeToken<ArrayList<ActivityBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }


    /**
     * Element type of tuanDataList: a price, a people count and a card pairing, all empty strings
     * by default.
     */
    public static class GroupDataModel implements Serializable {
        public String tuanPrice = "";
        public String peopleNum = "";
        public String cardId = "";
        public String cardName = "";

    }

    /**
     * Element type of peopleList, pairing a person's id, name and avatar with a target count and
     * price.
     */
    public static class PreSaleDataModel implements Serializable {
        public String targetNum = "";
        public String avatarUrl = "";
        public String employeId = "";
        public String trueName = "";
        public String targetPrice = "";

    }

    /**
     * No field of ActivityBean holds this type; it is a separate record of share totals, award
     * money and points.
     */
    public static class ShareDataBean implements Serializable {

        public String awardCardName = "";
        public String shareTotlNum = "";
        public String avatarUrl = "";
        public String sellStartDate = "";
        public String sharePeoleNum = "";
        public String productName = "";
        public String totalMoney = "";
        public String totalPoint = "";
        public String imageUrl = "";
        public String trueName = "";
        public String shareUrl = "";
        public String previewUrl = "";
        public String mpShareUrl = "";
        public String createDate = "";
        public String awardMoney = "";
        //积分
        public String awardPoint = "";
        public String totalIntimate = "";

    }

    /**
     * Shared by prizeData and blindboxsList. prizeType starts at "0" and the rest start empty.
     */
    public static class PrizeBean implements Serializable {

        public String id = "";
        public String prizeType = "0";
        public String prizeName = "";
        public String imagePath = "";
        public String prizeValue = "";
        public String cardId = "";
        public String title = "";
        public String imageUrl = "";
        public String stockNum = "";
        public String probNum = "";

    }

    /**
     * 订单的类
     */

    public static class ActivityOrderBean implements Serializable {

        public String productName = "";
        public String shareUrl = "";
        public String productImageUrl = "";
        public String bargainPrice = "";
        public String paidMoney = "";
        public String bargainSn = "";
        public String createDate = "";
        public String totalNum = "";
        public String diffNum = "";
        public String orderSn = "";
        public String statusStr = "";
        public String avatarUrl = "";
        public String point = "";
        public String status = "";
        public String trueName = "";
        public String userMobile = "";
        public String tuanPrice = "";
        public String joinNum = "";
        public String peopleNum = "";
        public String diffValidTime = "";
        public String tuanSn = "";
        public String tuanId = "";
        public String finishDate = "";
        public String itemId = "";
        //拼团MP

        public String mpShareUrl = "";

        /**
         * Item rows share many field names with this order class, and the list starts empty.
         */
        public ArrayList<ActivityOrderItemBean> orderList = new ArrayList<>();
        public CardBean card = new CardBean();
    }
    /**
     * Element type of ActivityOrderBean.orderList, repeating the order's product, price, status
     * and member fields for one entry.
     */
    public static class ActivityOrderItemBean implements Serializable {

        public String productName = "";
        public String productImageUrl = "";
        public String bargainPrice = "";
        public String paidMoney = "";
        public String bargainSn = "";
        public String createDate = "";
        public String totalNum = "";
        public String statusStr = "";
        public String avatarUrl = "";
        public String status = "";
        public String trueName = "";
        public String userMobile = "";
        public String tuanPrice = "";
        public String joinNum = "";
        public String peopleNum = "";

    }


    /**
     * Type of presaleRewardData, giving a name, image, id and image path.
     */
    public static class PreSaleRewardModel implements Serializable {
        public String name = "";
        public String image = "";
        public String id = "";
        public String imagePath = "";
    }


    /**
     * Type of awardData, holding point, card, proportion and total and daily limit strings.
     */
    public static class ShareBean implements Serializable {

        public String point = "";
        public String cardId = "";
        public String proportion = "";
        public String totalLimit = "";
        public String dailyLimit = "";
    }

    /**
     * Type of card, awardCard and ActivityOrderBean.card. proportion starts at "0" while the other
     * fields start empty.
     */
    public static class CardBean implements Serializable {

        public String cardName = "";
        public String proportion = "0";
        public String validValueStr = "";
        public String priceNum = "";
        public String cardId = "";

    }

}
