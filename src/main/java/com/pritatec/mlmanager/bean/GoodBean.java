/*
 * Describes one product with its price, stock, sale window and display data, extends BaseBean, and
 * adds nested card and image types. Most fields default to empty strings, and the opening option
 * starts from the first OpenOptionEnum entry. The three award objects and the detail image list
 * are created up front, while attrList alone begins null.
 */
package com.pritatec.mlmanager.bean;

import com.pritatec.mlmanager.base.ProductSkuBean;
import com.pritatec.mlmanager.enums.OpenOptionEnum;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodBean extends BaseBean implements Serializable {
    public String previewUrl = "";                  //预览地址
    public String title = "";                       //标题
    public String shareUrl = "";                    //分享地址
    public String productType = "";                 //商品类别
    public String id = "";                          //商品id
    public String imageUrl = "";                    //商品封面图Url
    public String imagePath = "";                   //商品封面图Path
    public String displayImage = "";                //标识图地址
    public String marketPrice = "";                 //原价
    public String price = "";                       //售价
    public String limitBuyNum = "";                 //限购数量
    public String createDate = "";                  //创建时间
    public String sellPoints = "";                  //卖点
    public String top = "";                         //是否置顶
    public String stockNum = "";             //库存数量
    public String sellNum = "";                     //已售数量
    public String status = "";                      //状态
    public String productDetail = "";               //商品详情
    public String productVal = "";
    public String productName = "";
    public String mpPreviewUrl = "";                //小程序预览地址
    public String categoryId = "";                  //分类id
    public String sellStartDate = "";               //热卖 开始时间
    public String sort = "";                        //排序
    public String sellEndDate = "";                 //热卖 结束时间
    public String delflag = "";                     //删除标识
    public String buyNum = "";                      //消费者已购数量
    /**
     * It starts as the index string of OpenOptionEnum.FIRST_CLASS, so a new product carries that
     * option until it is changed.
     */
    public String openOption = OpenOptionEnum.FIRST_CLASS.getIndex();                 //开设状态
    public String openDate = "";                    //开设日期
    /**
     * It is created eagerly, so callers can read or set card fields without a null check. Its type
     * comes from ActivityBean, not from the nested CardBean below.
     */
    public ActivityBean.CardBean awardCard = new ActivityBean.CardBean();  //卡赠送
    /**
     * Uses this class's own nested CardBean, whose validValueStr starts at "0" and whose other
     * fields start empty.
     */
    public CardBean card = new CardBean(); //卡赠送1
    /**
     * It is created up front from ActivityBean's ShareBean, so it is never null on a new product.
     */
    public ActivityBean.ShareBean awardData = new ActivityBean.ShareBean();  //自定义奖励

    /**
     * It is not initialized, so it is null until set, unlike the image list below it.
     */
    public ArrayList<ProductSkuBean> attrList;    //商品属性
    public ArrayList<String> productImagesList = new ArrayList<>();  //商品详情图
    /**
     * It defaults to the string "0" rather than an empty string.
     */
    public String awardStatus = "0";

    /**
     * 额外字段
     */
    public boolean isSelect = false;            //是否选中（下单中的商品）

    /**
     * Card data local to this class. Apart from validValueStr, every field starts empty.
     */
    public static class CardBean implements Serializable {
        public String cardName = "";
        public String validValueStr = "0";
        public String cardId = "";
        public String priceNum = "";     //赠送数量
    }

    /**
     * One image slot that keeps the server address and the upload path side by side with imageUrl,
     * all starting empty.
     */
    public static class GoodImageBean implements Serializable{
        public String imageUrl = "";
        public String imageSubUrl = "";        //服务器图片地址
        public String imagePath = "";           //上传图片地址
        public boolean isEmpty = false;            //是否为空（添加按钮）
    }


}
