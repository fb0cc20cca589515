/*
 * String card type codes 0 to 4, matched as text, so the String "1" never equals the int 1.
 */
package com.pritatec.mlmanager.config;

public class CardType {

	public static final String combine			= "0";    // 0	组合卡
	public static final String count			= "1";    // 1 卡面课次卡
	public static final String time     		= "2";    // 2 卡面时间卡
	public static final String stored			= "3";    // 3 储值卡
	public static final String pay				= "4";    // 4 抵用券(次卡)

}
