/*
 * Integer request codes, each distinct: 20, 21, 31 to 37 and 77. A result handler can tell callers
 * apart only while no two constants share a value.
 */
package com.pritatec.mlmanager.config;

public class RequestConfig {


	public static final int VALID_DATE		    = 31 ; // 选择小卡有效期日期
	public static final int CHOOSE_PLACE		= 32 ; // 选择场馆
	public static final int QINGJIA		        = 33 ; // 请假
	public static final int VALID_TIME		    = 34 ; // 选择有效时间
	public static final int VALID_COURSE		= 35 ; // 指定有效课程
	public static final int VALID_COURSE_ADD	= 36 ; // 添加课程
	public static final int VALID_COURSE_EDIT  	= 37 ; // 编辑课程

	public static final int ADD_CALL_BACK  	    = 21 ; // 加入回访


	public static final int HUIYUANFAKA  	    = 20 ; // 会员发卡

	public static final int STOPCARD  	     = 77 ; // 停卡


}
