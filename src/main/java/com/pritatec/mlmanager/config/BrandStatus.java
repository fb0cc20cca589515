/*
 * String brand status codes, compared as text. The codes run 0 to 4 in order, then jump to 10 and
 * 11, so range checks must allow for the gap.
 */
package com.pritatec.mlmanager.config;

public class BrandStatus {



    public static final String needUp			= "0";    // 待上传
    public static final String normal			= "1";    //  正常
    public static final String failed			= "2";    //  审核失败
    public static final String waitConfirm		= "3";    //  待审核
    public static final String overDate			= "4";    //  已到期
    public static final String notOpen			= "10";    // 未开通、下线

    public static final String closed			= "11";    // 关闭品牌
}
