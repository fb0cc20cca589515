package com.pritatec.mlmanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Protocol template; isNew is a primitive int defaulting to 0, while optionData may be null.
 */
public class ProtocolBean implements Serializable {

    public String signId;
    public String createDate;
    public String content;
    public String title;
    /**
     * Stored as a string key: "1", "2" or "0".
     */
    public String status;//用户模板状态 1 已授权 2被拒绝 0待审核
    public String statusStr;// 状态文字 1 已授权 2被拒绝 0待审核
    public String userSignId;
    public String signDate;// 签约时间
    public String previewUrl;//预览图
    public String officialSeal;//官方签章图片
    public String isDisplay;//是否显示签约

    public List<ProtrolOptionDataBean> optionData;//选填与备注数据
    public int isNew;

}
