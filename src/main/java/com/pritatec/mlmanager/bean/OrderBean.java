package com.pritatec.mlmanager.bean;

import com.pritatec.mlmanager.base.ProductSkuBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Order record; amounts and status keys are held as strings, so any arithmetic or comparison has
 * to parse or compare text.
 */
public class OrderBean extends BaseBean implements Serializable {

    public String id;
    public String depositOrderId = "";//预售订单id
    public String puserId;
    public String orderSn;//订单号
    public String bargainId;//活动Id
    public String bargainSn;//活动编号
    public String bargainPrice;//活动价格
    public String orderType;//订单类型 0:普通订单  1:拼团订单
    public String userMobile;//会员手机号
    public String trueName;
    /**
     * Compare against the string keys, for example "11", not numbers.
     */
    public String orderStatus;//订单状态Key 0:未付款活动过期废弃 1:拼团订单 2.付款成功 10.退款 11.预售定金成功，预售差价未支付 12.一个月未支付
    public String orderStatusText;//订单状态文本 0:未付款活动过期废弃 1:拼团进行中,未支付银行流水 2.付款成功(已付款) 10.退款 11.预售定金成功，预售差价未支付 12.一个月未支付
    public String presaleTotalPrice;//预售总价格
    public String presaleDeposit;//预售定金
    public String presaleLastPrice;//预售尾款
    public String presaleLastDate;//预售止付时间
    public String lastPay = "";
    public String statusStr;
    public String payStr;
    public String status;
    public String paidMoney;//现金支付
    public String paidPoints;//积分支付
    public String remark;//订单备注
    public String createDate;//下单时间
    public String avatarUrl;//会员头像
    public ArrayList<ProductSkuBean> attrList;//购买sku的属性
    /**
     * Starts as an empty list, but attrList has no default and may be null.
     */
    public ArrayList<GoodBean> detailList = new ArrayList<>();//所有商品
    /**
     * Card and employe start as empty objects, so nested reads need no null check until they are
     * replaced.
     */
    public CardNameBean card = new CardNameBean();//会员卡
    public StaffBean employe = new StaffBean();//下单员工

}
