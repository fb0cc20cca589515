package com.pritatec.mlmanager.config;

/**
 * BASE_URL is not final and can be reassigned at runtime. Every request built from it follows the
 * change.
 */
public class MapiConfig {
	public static String BASE_URL = "http://api.test.fitness-app.example/api.php";

	/**
	 * These values are method names sent to the API, not full paths.
	 */
	public static final String GET_CARD_DETAIL = 			"placeUserCard.getCardDetail" ;// 获取卡的详情


	public static final String GET_CARD_CONSUME_RECORD_LIST = 		"placeUserCard.getCardConsumeRecordList" ;// 获取卡的消耗记录列表


	public static final String GET_CHANGE_RECORD_LIST = 			"placeUserCard.getChangeRecordList" ;// 获取卡的操作记录列表


	public static final String GET_RESERVE_RECORD_LIST = 			"placeUserCard.getReserveRecordList" ;// 获取卡预约记录列表


}
