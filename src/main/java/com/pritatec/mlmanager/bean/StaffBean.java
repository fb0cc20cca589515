/*
 * Describes one staff member, both as a data record and as a row for a multi-type list adapter:
 * getItemType hands back the itemType field, so one adapter can draw staff in different layouts.
 * Beyond identity and contact data, it carries leave state, approval reasons, per-place roles and
 * powers in powerList, allowed place ids and a faceVerify switch. Several strings and lists start
 * filled, such as the empty lists and status "1". Readers get those values whenever nothing sets
 * them.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StaffBean implements Serializable, MultiItemEntity {
    public String id;
    public String userName;
    public String nickName;
    public String userMobile;
    public String roleIds;
    public String groupName;// 角色名称（品牌商/店家）
    public String placeId;
    public String gender;
    public String birthday;
    public String avatarUrl;// 头像图片
    public String coachAvatarUrl;// 教练头像图片
    public String isFounder;
    public String isManage;
    public String adviserId;// 会籍
    public String channelId;// 渠道
    public boolean isSelected = false;// 是否选中
    public String remark;// 备注
    public ArrayList<String> albumsImgs = new ArrayList<>();// 个人相册
    public ArrayList<String> certImgs = new ArrayList<>(); // 职业认证
    public String brandId;//品牌id，区分品牌商角色人员
    public String firstLetter;//首字母
    public String isPushMsg = "";//是否推送信息
    public String createTime;
    public String point;//积分
    public String isDisplay;
    public String status = "1";//员工状态 1：在职 0离职
    public String employeId = "";//员工id
    public String trueName = "";//真实姓名
    public String coachTrueName = "";//教练姓名
    public String intimate = "";//会籍
    public String wxauthUrl = "";
    public String wxauthStatus = "";//0空，1待授权，2已授权
    public String targetNum = "";//月业绩指标
    public String actualNum = "";//当月完成业绩
    public String tags = "";//教练：全部，私教：认证，私教:区域
    public String isExperience; //提前体验
    public String isGuest;//是否开启
    public String reserveTime;//预约时间
    // 休假后再上班审批1无需审批，0需要审批
    public String isApprove;

    // 年假
    public String authday;
    // 七天假
    public String memorialDate;

    // 1待休假，2休假中，3休假已结束，4撤销休假
    public LeaveTimeBean leaveLast = new LeaveTimeBean();

    public ArrayList<CommonBean> reasonList = new ArrayList<>();

    /**
     * Starts at 1. Change it before the bean reaches the adapter, because getItemType returns this
     * field as it stands on each call.
     */
    public int itemType = 1;//显示类型

    //二级分馆
    public List<String> allowPlaceIds = new ArrayList<>();//允许访问的门店id
    public boolean faceVerify = false;//是否开启人脸识别

    /**
     * One place the staff member can act in, with the roles held there, an isSuper marker and a
     * list of power strings.
     */
    public static class PlacePowerModel implements Serializable {
        public String placeId;
        public String placeName;
        public ArrayList<RoleBean> roleList;
        public String isSuper;
        public ArrayList<String> power;
    }

    /**
     * Unlike the other lists here, it has no initializer, so it stays null until assigned. Check
     * it before iterating.
     */
    public ArrayList<PlacePowerModel> powerList;

    @Override
    public int getItemType() {
        return itemType;
    }
}
