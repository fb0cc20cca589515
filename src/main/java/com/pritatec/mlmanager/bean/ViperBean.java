/*
 * Models a member record that also serves as the top, expandable row of a two-level list:
 * getSubItems exposes the member's cards as children, and CardBean rows sit one level down with
 * item type 2. Nested types carry labels, label groups, cards, archive notes and return visits.
 * Equality and hashing come from puserId alone. Nearly every string starts empty, so views can
 * show it without a null check when the source omits it.
 */
package com.pritatec.mlmanager.bean;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * AbstractExpandableItem<CardBean> ties expansion to card children. MultiItemEntity lets the same
 * adapter pick a layout per row through getItemType.
 */
public class ViperBean extends AbstractExpandableItem<ViperBean.CardBean> implements Serializable, MultiItemEntity {
    public String id = "";
    public String firstLetter = "";//首字母
    public String puserId = "";
    public String userName = "";
    public String userMobile = "";
    public String point = "";//积分
    public String bodyAssessNum = ""; //体测次数
    public String createTime = "";
    public String createDate = "";

    public String avatarUrl = "";
    public String roleIds = "";//角色
    public String gender = "2";//1男2女
    public String birthday = "";
    public String isMember = "";//是否是会员
    public String isStar = "";//是否是星级会员
    public String isIllegal = "";//是否被国家拉到凶猛名单
    public String practiceDurationMin = "";//  累计锻炼时长，分钟，正常情况下就是浮点1小时，1.25小时，结尾有02分钟时为1小时20分钟
    public String practiceDurationNum = "";//  累计锻炼次数
    public String notesTotalNum = "";//  累计笔记数
    public String signNum = ""; // 累计打卡数

    public String nickName = "";
    public String trueName = "";

    public String lastReserveDate = "";//最近预约时间
    public String isReturnVisit = "";//是否开启回访提醒（0：否，1：是）
    public String reserveNum = "";//累计预约次数
    public String adviserId = "";
    public String adviserTrueName = "";
    public String channelId = "";
    public String channelName = "";
    public String remark = "";

    public String status = "";
    public String openDate = "";//开卡日期
    public String cardName = "";//卡名称
    public String cardCate = "";//0:期限卡, 1:次卡
    public String cardType = "";//0无，1体验，2私教 ，3团课 的作废
    public String latelyDate = "";//  最近打卡时间
    public String overDate = "";//  到期时间
    public String yearDiff = "";
    public String memorialDate = ""; // 生日
    public String dateDiff = "";
    public String validValue = "";//剩余次数
    public String leaveEndDate = "";// 休假结束日期
    public String remindDate = "";

    public String placeName = "";
    public String placeId = "";
    public String content = "";
    public String operateTrueName = "";
    public String paidMoney = "";// 票价
    public String paymentName = "";//支付方式

    public String isGuest = "";//是否开启

    /**
     * A selection flag held on the bean. It plays no part in equals, so a selected and an
     * unselected copy with the same puserId compare equal.
     */
    public boolean isSelect = false;

    public String rightTitle = "";
    public String rightSubTitle = "";

    public boolean faceVerify = false;//是否开启人脸识别

    public ArrayList<LabelBean> labelList;
    public ArrayList<CardBean> cardList;
    public ArrayList<ReturnVisitBean> returnVisitList;
    public CardBean selectCardBean;//会无需选中

    /**
     * One tag on a member. equals and hashCode agree on the same fifteen fields, leaving out
     * isSelect, parentKey, color and coachName.
     */
    public static class LabelBean implements Serializable {

        public String enable = "1";
        public String name = "";
        public String remark = "";
        public String label = "";
        public String isVip = "";
        public String vip = "";
        public String labelId = "";
        public String labelName = "";
        public String labelType = "";
        public String isTop = "";
        public String count = "";
        public String sort = "";
        public String group = "";
        public String key = "";
        public String num = "";
        public String parentKey = "";
        public String color = "";
        public boolean isSelect = false;
        public String coachName = "";


        /**
         * Yields labelName, so displays that render objects by their string show the label's name.
         */
        @Override
        public String toString() {
            return labelName;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            LabelBean labelBean = (LabelBean) o;
            // Toggling isSelect or changing color keeps a label equal to its earlier copy, so list
            // lookups and set membership still find it.
            return Objects.equals(enable, labelBean.enable) && Objects.equals(name, labelBean.name) && Objects.equals(remark, labelBean.remark) && Objects.equals(label, labelBean.label) && Objects.equals(isVip, labelBean.isVip) && Objects.equals(vip, labelBean.vip) && Objects.equals(labelId, labelBean.labelId) && Objects.equals(labelName, labelBean.labelName) && Objects.equals(labelType, labelBean.labelType) && Objects.equals(isTop, labelBean.isTop) && Objects.equals(count, labelBean.count) && Objects.equals(sort, labelBean.sort) && Objects.equals(group, labelBean.group) && Objects.equals(key, labelBean.key) && Objects.equals(num, labelBean.num);
        }

        @Override
        public int hashCode() {
            return Objects.hash(enable, name, remark, label, isVip, vip, labelId, labelName, labelType, isTop, count, sort, group, key, num);
        }
    }

    /**
     * A named group of labels for a multi-type list. itemType has no initializer and so starts at
     * 0; set it before the adapter reads it.
     */
    public static class LabelSectionBean implements Serializable, MultiItemEntity {

        public String groupName = "";
        public String key = "";
        public String type = "";
        public ArrayList<LabelBean> childList = new ArrayList<>();
        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }
    }

    /**
     * One card owned by the member, shown as a child row. getItemType is fixed at 2 and getLevel
     * at ITEM_LEVEL_2, one step below the parent's level 1.
     */
    public static class CardBean extends AbstractExpandableItem implements Serializable, MultiItemEntity {

        public String cardId;
        public String setmealName;
        public String cardCate;
        public String cardNo;
        public String cardCateStr;
        public String cardTypeStr;
        public String openDate;
        public String overDate; //结束日期
        public String validValue; //开卡时的卡信息
        public String validValueStr = ""; // ready-made value text (package cards)
        public String cardType;
        public String cardName;
        public String isReserve = "";

        public String sendDate;// 有效期
        public String feeType;// 计费方式
        public String feeValue = "";// 计费额度
        public String sendOption;// 加量方式
        public String status;
        public String statusStr;
        public String puserId;
        public String placeId;
        public String trueName;
        public String userCardId;

        @Override
        public int getItemType() {
            return 2;
        }

        @Override
        public int getLevel() {
            return ITEM_LEVEL_2;
        }
    }

    /**
     * An archive entry: a note with title, content, image, remark type, operator name and tracking
     * fields.
     */
    public static class ArchiveBean implements Serializable {

        public String employeId;
        public String content;
        public String createDate;
        public String imageUrl;
        public String optTrueName;
        public String remark;
        public String remarkTypeStr;
        public String title;
        public String trackColor;
        public String trackId;
        public String trackStr;
        public String trackType;

    }

    /**
     * One return-visit note with its reminder date and the operator's identity.
     */
    public static class ReturnVisitBean implements Serializable {
        public String id;
        public String createDate;
        public String createTime;
        public String remindDate;
        public String content;

        public String optTrueName;
        public String operateAvatarUrl;
        public String operateUserId;
        public String operateUserName;

        public String operateGender;
        public String puserId;
        public String placeId;
    }

    public boolean isMember() {
        // Only the exact text "1" counts as a member, so "0" or " 1" gives false. The field must
        // not be null, because equals is called on it.
        return isMember.equals("1");
    }

    @Override
    public String toString() {
        // Shows trueName, so widgets that render beans as text display that name.
        return trueName;
    }

    /**
     * Equality and hashCode both depend on puserId alone, so beans equal by puserId hash alike
     * whatever their ids.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ViperBean viperBean = (ViperBean) o;
        // Example: two beans with puserId "42" but different ids compare equal, so a HashSet keeps
        // only the first one added.
        return Objects.equals(puserId, viperBean.puserId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(puserId);
    }

    @Override
    public List getSubItems() {
        // Returns cardList when it has entries. A null or empty cardList gives a fresh empty list,
        // so the adapter never receives null, and a member without cards expands to nothing.
        return (List) (ObjectUtils.isEmpty(this.cardList) ? new ArrayList() : this.cardList);
    }

    /**
     * Level and type values for member rows (1) and card rows (2). CardBean reports ITEM_LEVEL_2.
     */
    public static final int ITEM_LEVEL_1 = 1;
    public static final int ITEM_LEVEL_2 = 2;

    /**
     * Fixed at ITEM_LEVEL_1, so every member row uses the same layout whatever its fields hold.
     */
    @Override
    public int getItemType() {
        //会员卡/次卡
        return ITEM_LEVEL_1;
    }

    @Override
    public int getLevel() {
        // Top level; cards report level 2 beneath it.
        return ITEM_LEVEL_1;
    }
}
