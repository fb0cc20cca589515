package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Place record; equality depends only on placeId, so two objects with different ids or names still
 * compare equal when placeId matches.
 */
public class PlaceBean implements Serializable {

    public String id;
    public String placeId;//门店ID
    public String placeName;//门店名词
    public String carteId;//场地門店ID
    public String carteName;//场地門店名词
    public String carteAddress;//场地門店地址
    public String carteContact;//场地門店联系人
    public String provinceId;//省份Id
    public String placeImage;//测试门店图片
    public String placeType;//是否是付费订阅的体验门店  0否，1是

    public String mobilePhone;
    public String puserId;
    public String cityId;//城市Id
    public String roleName = "";//门店角色名称
    public String placeRole;//场地级别角色
    public String address;//详细地址
    public String brandId;//场地绑定的品牌Id
    public String brandLevel;
    public String brandStatus;
    public String createTime;
    public String brandName;//场地绑定的品牌名
    public String logoImage = "";//品牌logo
    public String telePhone;//场地联系电话
    public String contactPeople;//场地联系人
    public String trueName;
    public String status = "";
    public String provinceName;
    public String cityName;
    public String areaNum;//服务范围
    public String areaId;
    public String areaName;
    public String qrcodeImage;
    public String isFounder = "";//是否是创始人
    public String isManage = "";//是否是管理
    public String isFranchise;
    public String originalId;//创始门店Id
    public ArrayList<String> power = new ArrayList<>();//权限表
    public ArrayList<RoleBean> roleList = new ArrayList<>();//角色列表
    public String longitude;//经度
    public String latitude;//纬度
    public String employeId;//员工Id
    /**
     * Compare against "0"; any other value is read as pending review.
     */
    public String isSuper;//审核状态 0 == 未支付 否则3-9等都是代审核
    public TimeBean dailyBusinessDate = new TimeBean();//营业时间
    public boolean isSelect = false;

    public String isShowAd;//是否从启动页在点击 1是 0否
    public String examplePlaceUrl;//体验门店小程序
    public String mpHomeUrl;//体验流程小程序
    public String mpCourseUrl;//体验课小程序
    public String previewCourseUrl;//体验课pc首页
    public String previewSiteUrl;//体验站购买模板链接
    public String placeExplain;//体验门店说明
    public String placeSiteUrl;//体验站首页


    public String closed;//是否是停业状态：0 不停业 1停业
    public boolean isRoleCustom = false;//是否是自定义角色


    /**
     * Equality and hashCode use placeId only.
     */
    @Override
    public boolean equals(Object obj) {
        // The exact class must match, so a subclass instance is never equal to a PlaceBean.
        if (obj == null || (getClass() != obj.getClass())) return false;
        //门店ID相同即视为同一门店
        PlaceBean b = (PlaceBean) obj;
        // Two null placeIds count as equal.
        return Objects.equals(placeId, b.placeId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(placeId);
    }

    /**
     * Non-static inner class, so each TimeBean holds a reference to its PlaceBean and can only be
     * created through one.
     */
    public class TimeBean implements Serializable {
        public String start;
        public String end;
    }

}
