/*
 * String order status codes compared as text, running from 0 for cancelled up to 2.
 */
package com.pritatec.mlmanager.config;

public class OrderStatus {



	public static final String cancel		    = "0" ; // 已取消
	public static final String waitConfirm		= "1" ; // 待确认
	public static final String confirmed		= "2" ; // 已确认

}
