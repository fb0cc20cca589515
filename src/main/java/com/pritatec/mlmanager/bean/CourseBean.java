/*
 * Holds one course with its settings, schedule, coach and display fields. It also nests the
 * labels, linked cards and coaches used when editing or listing it. It serves as a multi-type list
 * item whose view type comes from the mutable itemType field. Most strings start empty rather than
 * null, while the nested lists stay null unless set.
 */
package com.pritatec.mlmanager.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CourseBean implements Serializable, MultiItemEntity {


    public String id = "";

    public String courseId = "";
    public String placeId = "";
    public String courseName = "";
    public String courseNum = "";
    public String courseType = "";
    public String courseTypeStr = "";
    public String labelIds = "";
    public String lessonTime = "";
    public String coursePrice = "";

    public String lessonFee = "";
    public String peopleNum = "";

    public String bgImgUrl = "";
    public String courseDifficult = "";
    public String courseColor = "";
    public String courseExplain = "";

    public String createTime = "";


    public String feeType = "";

    /**
     * coachData is separate text, alongside the coachList field further down. Nothing here keeps
     * the two in step.
     */
    public String coachData = "";//老师数据

    public String remark = "";
    public String cancelRemark = "";
    public String cancelDate = "";

    public String coachTrueName = "";
    public String coachAvatarUrl = "";
    public String scheduleDate = "";
    public String scheduleStartTime = "";

    public String scheduleEndTime = "";
    public String peopleLimitOption = "";
    public String peopleLimitCancel = "";

    public String peopleLimitNum = "";
    public String value = "";

    public String listImgUrl = "";
    /**
     * The only string with a non-empty default, 1, so a new course starts with that home-display
     * setting.
     */
    public String isHomeShow = "1";


    public String coverImagePath = "";
    /**
     * isChecked and isOldChecked hold UI state; comparing them shows whether a selection changed.
     * Neither takes part in equals.
     */
    public boolean isChecked;
    public boolean isOldChecked = false;

    /**
     * Equality and hashCode use id only, so two courses with empty ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CourseBean that = (CourseBean) o;
        return Objects.equals(id, that.id);

    }

    @Override
    public int hashCode() {
        // Hashes id alone to match equals. Checked flags can change freely inside a HashSet, but
        // id must not change while the bean is stored there.
        return Objects.hashCode(id);
    }

    /**
     * Defaults to 0 and is returned as the adapter view type.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * These four lists have no initializer, so they are null for a new course.
     */
    public List<CoachListBean> coachList;
    public List<ViperCardBean> userList;

    public List<LableListBean> lableList;
    public List<CardListBean> cardList;
    public boolean isSelected;

    /**
     * One label on the course. parentId places it under another label.
     */
    public static class LableListBean implements Serializable {
        //"lableList":[{"id":"1","lableName":"超级课程"}]

        public String id = "";
        public String lableName = "";
        public String parentId = "";
    }


    /**
     * Links this course to one card with its fee terms for a place.
     */
    public static class CardListBean implements Serializable {
        /**
         * id : 11
         * courseId : CL1905081714wHt2
         * cardId : 33
         * feeType : 1
         * feeValue : 0
         * placeId : 3
         * cardName : Img-测试会员卡wwwwwwwwwwwwwwwwwwwwwwwwwww
         * cardCate : 1
         * status : 1
         */

        public String id = "";
        public String courseId = "";
        public String cardId = "";
        public String feeType = "";
        public String feeValue = "";
        public String placeId = "";
        public String cardName = "";
        public String cardCate = "";
        public String cardType = "";
        public String status = "";
    }

    /**
     * Links this course to one coach by employeId and display name.
     */
    public static class CoachListBean implements Serializable {
        /**
         * id : 6
         * courseId : SP1902192305iPl6
         * employeId : 2
         * trueName : id2
         */

        public String id = "";
        public String courseId = "";
        public String employeId = "";
        public String trueName = "";
    }

}
