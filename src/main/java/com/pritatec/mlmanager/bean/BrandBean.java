/*
 * Serializable merchant record with identity, contact, address, licence image, level and expiry
 * fields as strings, extending the empty BaseBean. It also carries the merchant's modules, the
 * currently selected place and the full place list, all null until set. feeLevel is a primitive
 * flag that starts as false.
 */
package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 类名：商户对象
 */
public class BrandBean extends BaseBean implements Serializable {
    public String brandName;
    public String brandId;
    public String areaId;
    public String brandLevel;
    public String contactPeople;
    public String contactPhone;
    public String mobilePhone;
    public String provinceId;
    public String logoImage;
    public String cityId;
    public String overDate;
    public String status;
    public String enableDate;
    public String founderName;
    public String idcardBackImageStr;
    public String area;
    public String provinceName;
    public String displayId;
    public String cityName;
    public String address;
    public String statusStr;
    public String id;
    public String businessImageStr;
    public String idcardBackImage;
    public String createDate;
    public String bussinessImage;
    public String idcardFrontImage;
    public String organizationImage;
    public String isFounder;
    public String idcardFrontImageStr;
    public String areaName;
    public String placeName;

    //一级机构独立属性
    public String rewardMoney;
    public String avatarUrl;
    //等级：0：无机制、1：新概念、2：新升级、3：新旗舰
    public String mpLevel;
    public String mpOverDate;


    public String createTime;
    /**
     * The only string field with an initializer, so it reads as empty rather than null when never
     * set.
     */
    public String isManage="";
    public String trueName;
    public String giveType;
    public String giveStr;
    public String userMobile;
    public String employeId;
    public String channel;
    //非实体公司
    public String isExample;
    //是否加盟
    public String isFranchise;
    /**
     * Each BrandModuleBean pairs a module name with its own overDate and activeLevel, separate
     * from this brand's overDate and mpOverDate.
     */
    public ArrayList<BrandModuleBean> module;
    public PlaceBean selectPlace;
    public ArrayList<PlaceBean> placeList;
    //分享地址
    public String shareUrl;
    //费用等级模式
    public boolean feeLevel;
}
