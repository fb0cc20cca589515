/*
 * String keys naming stored values such as test login data, brand, place, user, poster, app id and
 * first-open state. Each key must stay unchanged, since a value saved under one string is not
 * found under another.
 */
package com.pritatec.mlmanager.config;

public class SpConfig {

	public static final String KEY_TEST_LOGIN		  =	"key_test_login"; // 测试模式
	public static final String KEY_TEST_PHONE		  =	"key_test_phone"; // 测试模式

	public static final String KEY_BRAND	= "key_brand";
	public static final String KEY_PLACE	= "key_place";
	public static final String KEY_USER	    = "key_user";
	public static final String KEY_HOME_POSTER	    = "key_home_poster";

	public static final String KEY_LOGIN_BRAND	= "key_login_brand";
	public static final String KEY_LOGIN_PLACE	= "key_login_place";

	public static final String KEY_APP_ID	= "key_app_id";


	public static final String KEY_PLACE_ID	= "key_place_id";
	/**
	 * The string is key_first_open and has no is.
	 */
	public static final String KEY_IS_FIRST_OPEN	= "key_first_open";
	public static final String KEY_GUIDE_VERSION	= "key_guide_version";
	/**
	 * The string ends at registration, without the _ID suffix that the constant name carries.
	 */
	public static final String KEY_JPUSH_REGISTRATION_ID	= "key_jpush_registration";
	public static final String KEY_COURSE_SET	= "key_course_set";



}
