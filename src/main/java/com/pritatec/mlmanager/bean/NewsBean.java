package com.pritatec.mlmanager.bean;

import java.io.Serializable;

/**
 * Article or ad entry; fields without a default are null when the JSON leaves them out.
 */
public class NewsBean implements Serializable {
    public String id;                  //文章id
    public String title;               //文章标题
    public String category;            //类型
    public String categoryStr;         //类型文字
    public String content;             //文章内容
    public String imageUrl;               //文章封面
    public String detailUrl;           //文章给预览的链接
    public String previewUrl;          //预览链接
    public String viewNum;             //浏览量
    public String jumpUrl;             //跳转链接
    public String adType;
    public String adVal;
    public String status;              //状态
    public String statusStr;           //状态文字
    public String createDate;           //时间
    public String startDate;           //开始时间
    public String endDate;             //结束时间
    public String sort;               //排序
    public String tplType;            //模板
    public String showDate;
    public String upadteDisplay;       //是否更新置首
    public String isDisplay;       //是否置顶
    public String failDesc;            //驳回原因
    public String shareUrl;            //分享url

    /**
     * Bound product fields default to "", meaning no product is bound.
     */
    public String productName = "";            //已绑定商品名称
    public String productId = "";            //已绑定商品ID

}
