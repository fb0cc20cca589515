/*
 * Static helpers for string parsing and validation, splitting and joining, URL query text, date
 * display, Wi-Fi and host addresses, TextView span styling, fastjson lookups with fallbacks,
 * reflection to a map, and media time formatting. The class holds no static fields, so calls share
 * no state, and each call builds its own Pattern, formatter or buffer. Many helpers rely on
 * isEmpty, which treats null, whitespace-only text and the literal text "null" as empty. Others
 * rely on toInt, which turns any parse failure into 0.
 */
package com.pritatec.mlmanager.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 字符串常用工具
 * 
 */
public class StringUtil {

  

	/**
	 * 处理金额格式化nn.nn
	 * 
	 * @param amount
	 * @return
	 */
	public static String formatAmount(String amount) {
		// Null or empty input gives "0". Anything else goes through Double.valueOf, so non-numeric
		// text throws NumberFormatException. The pattern has no grouping and keeps at most two
		// decimals, so "3.456" becomes "3.46" and "5.00" becomes "5". DecimalFormat(String) uses
		// the default locale's symbols, so the decimal separator can differ by locale.
		if (amount == null || TextUtils.isEmpty(amount)) {
			return "0";
		} else {
			DecimalFormat df = new DecimalFormat("###.##");
			return df.format(Double.valueOf(amount.toString()));
		}
	}


	
	/**
	 * 手机号码 隐藏第4到第7位
	 */
	public static String protectPhone(final String phone) {
		if (phone == null || phone.isEmpty()) {
			return "";
		}
		final int phoneLen = phone.length();
		// Characters at indices 3 up to but not including 7 are masked, with the end clamped to
		// the length. So "13812345678" becomes "138****5678", "12345" becomes "123**", and input
		// of three characters or fewer comes back unchanged.
		final int pos1 = 3; 
		if (phoneLen <= pos1) {
			return phone;
		}
		final int pos2 = Math.min(7, phoneLen); 
		final StringBuilder sb = new StringBuilder(phone);
		for (int i = pos1; i < pos2; i++) {
			sb.setCharAt(i, '*');
		}
		return sb.toString();
	}

	

	public static boolean getEmail(String s1) {
		if (s1 == null)
			return false;
		String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(s1);
		return m.find();
	}

	/**
	 * 获取指定位数的编码
	 * @param iCode 当前号码
	 * @param iDigit 位数
	 * @return String
	 */
	public static String autoGenericCode(String iCode, int iDigit) {
		String str = "";
		String strJia = "";
		// 0 代表前面补充0
		// iDigit 代表长度
		// d 代表参数为整数型
		strJia = "%0" + iDigit + "d";
		// toInt yields 0 for unparsable codes, so ("abc", 4) gives "0000", and ("42", 5) gives
		// "00042". A number with more digits than iDigit is printed in full, not cut.
		str = String.format(strJia, StringUtil.toInt(iCode));
		return str;
	}

	/**
	 * 是否为整数
	 * @param str
	 * @return
	 */
	public static boolean isInteger(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// 判断字符串是否仅由数字和小数点组成
		Pattern pattern = Pattern.compile("[0-9.]+");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/**
	 * 是否为整型
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// 检测字符是否在int的取值范围内
		if (str.indexOf('-') > -1 && str.length() > 10) {
			return false;
		}
		if (str.indexOf('-') < 0 && str.length() > 9) {
			return false;
		}
		
		// The pattern is anchored at both ends, so find() here behaves like a full match.
		Pattern pattern = Pattern.compile("^-?[0-9]+$");
		boolean getInt = pattern.matcher(str).find();
		if (getInt) {
			return true;
		}
		return false;
	}

	/**
	 * 是否是合法的数量
	 * @param str
	 * @return
	 */
	public static boolean isQty(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// 判断字符串是否仅由数字和小数点组成
		Pattern pattern = Pattern.compile("[0-9.]+");
		Matcher isNum = pattern.matcher(str);
		if (!isNum.matches()) {
			return false;
		}
		// The length cap keeps toInt from overflowing. A decimal such as "12.5" fails parseInt,
		// becomes 0 and passes the 0 to 100000 range, while "200000" is rejected.
		if (str.length() > 9) {
			return false;
		}
		int len = StringUtil.toInt(str);
		if (len < 0 || len > 100000) {
			return false;
		}
		return true;
	}

	/**
	 * 过滤掉字符串里面非数字的字符
	 * @param fieldValue
	 * @return String
	 */
	public static String filteNumber(String fieldValue) {
		String str = fieldValue;
		String re = "";
		// 只保留数字
		Pattern p = Pattern.compile("\\d*");
		Matcher m = p.matcher(str);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			if (!"".equals(m.group())) {
				sb.append(m.group());
			}
		}
		re = sb.toString();
		return re;
	}

	public static boolean isPhone(String strPhone){
		// Null input throws here. Text longer than 9 characters must look like 0, then two or
		// three digits from 1 to 9, a hyphen, and 5 to 10 digits, such as "021-12345678". Shorter
		// text must be 6 to 9 digits not starting with 0, such as "87654321".
		if(strPhone.length()>9)
		{
			Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$");  
			Matcher m1 = p1.matcher(strPhone);
			return m1.matches();
		}else{
			Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); //匹配非“0”开头的
			Matcher m2 = p2.matcher(strPhone);
			return m2.matches();
		}
	}

	/**
	 * 是否是整数或小数点
	 * @param str
	 * @return
	 */
	public static boolean isIntOrPoint(String str) {
		if (str == null) {
			return false;
		}
		// The pattern is digits, optionally followed by one dot and more digits, so "12" and
		// "12.5" pass but "3." and ".5" fail.
		Pattern pattern = Pattern.compile("^[0-9]+([.]{1}[0-9]+){0,1}$");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}


	/**
	 * 判断是否是手机号码
	 */
	public static boolean isMobile(String strPhone) {
		if (strPhone == null) {
			return false;
		}
		strPhone = strPhone.trim();
		if(strPhone.length()<1){
			return false;
		}
		// find() rather than matches() means an 11-character run starting with 1 anywhere in the
		// trimmed text counts, so a longer digit string containing such a run also returns true.
		final String regex = "1[3|5|7|8]\\d{9}";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(strPhone);
		return m.find();
	}

	/**
	 * 是否空字符串，包括空格
	 * @param str
	 * @return 空返回true，否则返回false
	 */
	public static boolean isEmpty(final String str) {
		// trim() only removes characters up to U+0020. The loop also treats wider Unicode
		// whitespace that survives trim, such as U+3000, as empty.
		if (str == null || str.length() == 0 || str.equals("null")) {
			return true;
		}
		final String s = str.trim();
		// 判断字符是否大于0，包括空格
		final int len = s.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否非空字符串，包括空格
	 * @param str
	 * @return 非空返回true，否则返回false
	 */
	public static boolean isNotEmpty(final String str) {
		return !isEmpty(str);
	}
	
	public static boolean isEmptyOrZero(String strNum) {
		String str= strNum;
		// Float.valueOf runs before any trim check, so non-numeric text or blank text like "  "
		// throws NumberFormatException instead of returning. "0.00" returns true. Once a non-zero
		// number has parsed, the text holds a non-whitespace character, so the loop below returns
		// false.
		if (str == null || str.length() == 0 || str.equals("null")) {
			return true;
		}
		/*
		 * 添加0值判断
		 */
		float fStr=Float.valueOf(str);
		if(fStr==0){
			return true;
		}
		final String s = str.trim();
		// 判断字符是否大于0，包括空格
		final int len = s.length();
		for (int i = 0; i < len; i++) {
			if (!Character.isWhitespace(s.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 是否有一个为空字符串，包括空格
	 * @param str
	 * @return 有一个为空返回true，否则返回false
	 */
	public static boolean isEmpty(String... strs) {
		// Returns true at the first empty argument. With no arguments the loop never runs and the
		// result is false.
		boolean isEmpty = false;
		for (String str : strs) {
			if (isEmpty(str)) {
				isEmpty = true;
				break;
			}
		}
		return isEmpty;
	}

	/**
	 * 格式化物品标题
	 * @param title
	 * @return
	 */
	public static String splitItemTitle(String title) {
		return splitStr(title, 19);
	}

	/**
	 * 格式化字符串
	 * @param str
	 * @param len
	 * @return
	 */
	public static String splitStr(String str, Integer len) {
		return splitStr(str, len, "...");
	}

	/**
	 * 格式化字符串
	 * @param str
	 * @param len
	 * @param s
	 * @return
	 */
	public static String splitStr(String str, Integer len, String s) {
		if (str == null) {
			return "";
		} else if (str.trim().length() > len) {
			str = str.substring(0, len);
			str += s;
		}
		return str;
	}

	/**
	 * 按逗号拆分字符串
	 * @param str
	 * @return String[]
	 */
	public static String[] splice(String str) {
		// String.split drops trailing empty pieces, so "a,b,," gives ["a", "b"]. Null input
		// throws.
		return str.split(",");
	}

	/**
	 * 字符串拆分
	 * @param result
	 * @param split
	 * @return String[]
	 */
	public static String[] split(String result, String split) {
		String data = result;
		// split is a regex for replaceAll. Any existing ‖ in the data is first parked as a
		// placeholder, the separator is turned into ‖ and split on, and then the placeholder is
		// restored. Data that already contains ‖ therefore survives. Trailing empty pieces are
		// dropped by String.split.
		data = data.replaceAll("‖", "◎◑❀");
		data = data.replaceAll(split, "‖");
		String[] keyvalue = data.split("‖");
		for (int i = 0; i < keyvalue.length; i++) {
			keyvalue[i] = keyvalue[i].replaceAll("◎◑❀", "‖");
		}
		return keyvalue;
	}

	/**
	 * 拆分
	 * @param data
	 * @param split
	 * @return String[]
	 */
	public static String[] split(String data, char split) {
		// Unlike String.split, every empty piece is kept. "a,,b," gives ["a", "", "b", ""], and
		// empty input gives [""].
		char[] charArray = data.toCharArray();
		ArrayList<StringBuilder> list = new ArrayList<StringBuilder>();
		StringBuilder builder = new StringBuilder();
		list.add(builder);

		for (int i = 0; i < charArray.length; i++) {
			char ts = charArray[i];
			if (ts != split) {
				builder.append("" + ts);
			} else {
				builder = new StringBuilder();
				list.add(builder);
			}
		}

		String[] result = new String[list.size()];
		for (int i = 0; i < list.size(); i++) {
			result[i] = list.get(i).toString();
		}
		return result;
	}

	/**
	 * Null转换为 &rdquo;&rdquo;
	 * @param str 原始字符串
	 * @return String &rdquo;&rdquo;
	 */
	static public String nullToEmpty(String str) {
		String s = str;
		if (s == null) {
			s = "";
		}
		return s;
	}

	/**
	 * Null转换为 &rdquo;&rdquo;
	 * @param str 原始字符串
	 * @param type =0 返回&rdquo;&rdquo;,其他数值返回&rdquo;0&rdquo;
	 * @return String &rdquo;&rdquo;
	 */
	static public String nullToEmpty(String str, int type) {
		String s = str;
		// Only null and "" are replaced, with "0" for any non-zero type. Whitespace is kept as
		// given.
		if (s == null || s.equals("")) {
			if (type == 0) {
				s = "";
			} else {
				s = "0";
			}
		}
		return s;
	}

	/**
	 * 返回最小值
	 * @param str
	 * @return String
	 */
	public static String getMin(String... str) {
		// Zero, negative, null and "" entries are ignored, and non-numeric text throws. The result
		// is the text of a double, so ("5", "3") gives "3.0". If no positive value is given, the
		// text of Double.MAX_VALUE is returned.
		double init = Double.MAX_VALUE;
		for (String s : str) {
			if (s != null && !s.equals("")) {
				double d1 = Double.parseDouble(s);
				if (d1 < init && d1 > 0) {
					init = d1;
				}
			}
		}
		return init + "";

	}

	public static double priceStringToDouble(String price) {
		
		// -1 marks both null or empty input and text that fails to parse, so callers cannot tell a
		// real -1 price from a failure.
		if(ObjectUtils.isEmpty(price)){
			return -1;
		}
		
		double doublePrice = -1;
		
		try {
			doublePrice = Double.valueOf(price);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return doublePrice;
	}

	/**
	 * 前者小于或等于后者 返回true
	 * @param str1
	 * @param str2
	 * @return boolean
	 */
	public static boolean isBigerThanTwo(String str1, String str2) {
		// The result is true unless both strings parse and the first is larger. ("5", "3") gives
		// false and ("3", "5") gives true. An empty second value gives true, and an unparsable
		// first value is swallowed by the catch, which also gives true.
		try {
			float fStr1 = Float.parseFloat(str1);
			if (!isEmpty(str2)) {
				float fStr2 = Float.parseFloat(str2);
				if (fStr1 > fStr2) {
					return false;
				}
			}
		} catch (Exception e) {
		}
		return true;
	}

	/**
	 * map转为url
	 * @param params
	 * @return String
	 */
	public static String mapToUrlString(Map<String, String> params) {
		// Keys are written raw and only values are URL-encoded. An empty value gives "key=". Pair
		// order follows the map's own iteration order.
		StringBuffer sBuffer = new StringBuffer();
		Set<Entry<String, String>> entrySet = params.entrySet();
		for (Entry<String, String> entry : entrySet) {
			if (sBuffer.length() != 0) {
				sBuffer.append("&");
			}
			sBuffer.append(entry.getKey());
			sBuffer.append("=");
			if (isEmpty(entry.getValue())) {
				sBuffer.append("");
			} else {
				sBuffer.append(StringUtil.urlEncode(entry.getValue()));
			}
		}

		return sBuffer.toString();
	}

	/**
	 * url转为map
	 * @param url
	 * @param params
	 */
	public static void urlStringToMap(String url, Map<String, String> params) {
		// Only the text between the first and second '=' is kept, so "a=b=c" stores a -> "b". "k="
		// splits to one piece and is skipped. Repeated keys overwrite earlier ones in the caller's
		// map.
		String[] tmp = url.split("&");
		for (String string : tmp) {
			String[] item = string.split("=");
			if (item.length > 1) {
				params.put(item[0], StringUtil.urlDecode(item[1]));
			}
		}
	}

	/**
	 * url转为list
	 * @param url
	 * @param list
	 */
	public static void urlStringToList(String url, List<String> list) {
		String[] tmp = url.split("&");
		for (String string : tmp) {
			if (!isEmpty(string)) {
				// Empty pieces, including those from doubled or trailing '&', are skipped before
				// decoding.
				String val = StringUtil.urlDecode(string);
				list.add(val);
			}
		}
	}

	/**
	 * List转成url
	 * @param list
	 * @return String
	 */
	public static String listToUrlString(List<String> list) {
		StringBuffer sBuffer = new StringBuffer();
		for (String entry : list) {
			if (sBuffer.length() != 0) {
				sBuffer.append("&");
			}
			// urlEncode returns "" for empty entries, and '&' is added only once the buffer has
			// content. So ["", "a"] gives "a", but ["a", "", "b"] gives "a&&b".
			sBuffer.append(StringUtil.urlEncode(entry));
		}

		return sBuffer.toString();
	}

	/**
	 * List转成字符串
	 * @param list
	 * @return String
	 */
	public static String listToString(List<String> list, String strSepByStr) {
		// The separator is added only when the buffer is non-empty, so leading empty entries
		// disappear, and a null entry is appended as "null". The same holds for the overloads
		// below.
		StringBuffer sBuffer = new StringBuffer();
		for (String entry : list) {
			if (sBuffer.length() != 0) {
				sBuffer.append(strSepByStr);
			}
			sBuffer.append(entry);
		}

		return sBuffer.toString();
	}

	/**
	 * ArrayList 转成字符串
	 * @param list
	 * @return String
	 */
	public static String listToString(ArrayList<String> list, String strSepByStr) {
		StringBuffer sBuffer = new StringBuffer();
		for (String entry : list) {
			if (sBuffer.length() != 0) {
				sBuffer.append(strSepByStr);
			}
			sBuffer.append(entry);
		}

		return sBuffer.toString();
	}

	/**
	 * 数组 转成字符串
	 * @param list
	 * @return String
	 */
	public static String listToString(String[] list, String strSepByStr) {
		StringBuffer sBuffer = new StringBuffer();
		for (String entry : list) {
			if (sBuffer.length() != 0) {
				sBuffer.append(strSepByStr);
			}
			sBuffer.append(entry);
		}

		return sBuffer.toString();
	}

	/**
	 * List转成url
	 * @param list
	 * @return String
	 */
	public static String listToPrarmUrlString(List<String> list) {
		// Items are encoded before joining, so a comma inside an item becomes %2C and cannot be
		// confused with the separator.
		StringBuffer sBuffer = new StringBuffer();
		for (String entry : list) {
			if (sBuffer.length() != 0) {
				sBuffer.append(",");
			}
			sBuffer.append(StringUtil.urlEncode(entry));
		}

		return sBuffer.toString();
	}

	/**
	 * 字符串分割成链表
	 * @param str
	 * @param regex
	 * @return List<String>
	 */
	public static List<String> stringToList(String str, String regex) {
		List<String> list = new ArrayList<String>();
		// split takes a regex. Pieces that isEmpty rejects, including whitespace-only text and
		// "null", are dropped.
		String[] strs = str.split(regex);
		for (String item : strs) {
			if (!isEmpty(item)) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * url编码
	 * @param str
	 * @return String
	 */
	public static String urlEncode(String str) {
		// Spaces become "+". Blank or "null" input returns "", not null. Since the JVM always
		// supports UTF-8, the catch path that leaves null is not reached in practice.
		if (isEmpty(str)) {
			return "";
		}

		String strResult = null;
		try {
			strResult = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return strResult;
	}

	/**
	 * url解码
	 * @param str
	 * @return String
	 */
	public static String urlDecode(String str) {
		String strResult = null;
		try {
			// "+" decodes to a space. Null input throws NullPointerException, and a malformed "%"
			// sequence throws IllegalArgumentException. Neither is caught here.
			strResult = URLDecoder.decode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return strResult;
	}

	/**
	 * 找到第一个非数字字符的位置
	 * @param name
	 * @return int
	 */
	public static int getNumberIndex(String name) {
		// Each character goes through isInteger, which also accepts '.', so "12.5kg" returns 4.
		// All-digit text returns its length.
		if (isEmpty(name)) {
			return -1;
		}
		try {
			for (int i = 0; i < name.length(); i++) {
				if (!isInteger(String.valueOf(name.charAt(i)))) {
					return i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return name.length();
	}

	/**
	 * 比较前两个字符是否相同
	 * @param num1
	 * @param num2
	 * @return boolean
	 */
	public static boolean equalsTwoStr(String num1, String num2) {
		// Text shorter than two characters throws StringIndexOutOfBoundsException from substring.
		// "13800" and "13911" share "13" and return true.
		if (isEmpty(num2) || isEmpty(num1)) {
			return false;
		}
		String str1 = num2.substring(0, 2);
		String str2 = num1.substring(0, 2);
		if (str2.equals(str1)) {
			return true;
		}
		return false;
	}

	
	/**
	 * 将列表转换为逗号分隔的字符串
	 */
	public static String changeListToString(List<String> list) {
		StringBuffer sb = new StringBuffer();
		for (String string : list) {
			if (sb.length() > 0) { // 获取原字段长度
				sb.append(","); // 拼接分隔符“,”
			}
			sb.append(string);
		}
		return sb.toString();
	}

	/**
	 * 格式化金额， 隔三位加逗号显示
	 * @param price
	 * @return
	 */
	public static String formatPrice(Integer price) {
		// Grouping follows the default locale, so 1234567 prints as "1,234,567" in locales that
		// group with commas.
		return NumberFormat.getNumberInstance().format(price);
	}

	

	public static String getCurTime() {

		Date cur = new Date();
		// A new SimpleDateFormat is created per call because the class is not thread-safe. The
		// time is in the device's default zone.
		SimpleDateFormat format1 = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSS");
		return format1.format(cur);
	}

	public static Date Str2Date(String time) {

		Date d = null;
		// parse() reads only as much as the pattern needs, so text with trailing seconds still
		// parses. Text that does not fit gives null after the stack trace.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			d = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return d;
	}

	public static String randomStr(int length) {
		String str = "";
		Random rand = new Random();
		for (int i = 0; i < length; i++) {
			// Each character is an independent digit from 0 to 9, so leading zeros are possible.
			// Length 0 or less gives "".
			int b = rand.nextInt(10);
			str += String.valueOf(b);
		}
		return str;
	}

	public static String bool2Number(boolean b) {
		if (b) {
			return "1";
		} else {
			return "0";
		}
	}

	/**
	 * 去掉json数据两边的引号
	 * 
	 * @param str
	 * @return
	 */
	public static String jsonClear(String str) {
		// Outer quotes are removed only when both are present, and then only \" escapes are
		// unescaped. Other escapes stay as written.
		if (str.startsWith("\"") && str.endsWith("\"")) {
			str = str.substring(1, str.length() - 1);
			str = str.replace("\\\"", "\"");
		}
		return str;
	}

	/**
	 * 获取服务器设备地址
	 * 
	 * @param url
	 * @return
	 */
	public static String getInetAddress(String url) {
		url = url.replaceAll("/", "").replaceAll("http:", "");
		InetAddress inetAddress = null;
		try {
			inetAddress = InetAddress.getByName(url);
			return inetAddress.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * int 转为ip地址
	 * 
	 * @param ip
	 * @return
	 */
	public static String intToIp(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
				+ (ip >> 24 & 0xFF);
	}

	/**
	 * 取手机wifi地址
	 * 
	 * @param context
	 * @return
	 */
	public static String getWifiIP(Context context) {
		WifiManager wm = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		if (!wm.isWifiEnabled()) {
			wm.setWifiEnabled(true);
		}
		WifiInfo wifiInfo = wm.getConnectionInfo();
		int ipAddress = wifiInfo.getIpAddress();
		return intToIp(ipAddress);
	}

	public static String urlClearHttp(String path) {

		String result = path;
		if (StringUtil.isEmpty(path)) {
			return "";
		}
		// The prefix test is case-insensitive. replaceAll with (?i) removes every occurrence of
		// the scheme, not only the leading one.
		String upUrl = path.toUpperCase();
		if (upUrl.startsWith("HTTP://")) {
			result = path.replaceAll("(?i)http://", "");
		} else if (upUrl.startsWith("HTTPS://")) {
			result = path.replaceAll("(?i)https://", "");
		}
		return result;
	}

	/**
	 * 拼接HTTP
	 * 
	 * @param url
	 * @return
	 */
	public static String urlPlusHttp(String url) {
		if (StringUtil.isEmpty(url)) {
			return "";
		}
		String result = url;
		String upUrl = result.toUpperCase();
		if (upUrl.indexOf("HTTP://") < 0 && upUrl.indexOf("HTTPS://") < 0) {
			result = "http://" + url;
		}
		return result;
	}

	/**
	 * 时间格式
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String timeFriendly(String timeStr) {
		Calendar nowDate = Calendar.getInstance();
		nowDate.setTime(new Date());
		Calendar targetDate = Calendar.getInstance();
		// An unparsable time makes Str2Date return null, and setTime then throws. A future time
		// gives a negative gap and falls into "现在". Ninety minutes ago gives min 90, so hour 1 and
		// "1小时前". The today form does not pad, so 9:05 prints "今天9点5分".
		targetDate.setTime(Str2Date(timeStr));
		long tickSpace = nowDate.getTimeInMillis()
				- targetDate.getTimeInMillis();
		long sec = tickSpace / 1000;
		long min = tickSpace / (60 * 1000);
		long hour = tickSpace / (60 * 60 * 1000);
		// The thresholds are checked in order: under a minute, under an hour, then under three
		// hours. After that the year, month and day of month are compared to decide on
		// "今天".
		if (sec < 60) {
			return "现在";
		} else if (min < 60) {
			return String.valueOf(min) + "分钟前";
		} else if (hour < 3) {
			return String.valueOf(hour) + "小时前";
		} else if ((nowDate.get(Calendar.DAY_OF_MONTH) == targetDate
				.get(Calendar.DAY_OF_MONTH))
				&& nowDate.get(Calendar.MONTH) == targetDate.get(Calendar.MONTH)
				&& nowDate.get(Calendar.YEAR) == targetDate.get(Calendar.YEAR)) {
			return String.format("今天%s点%s分", targetDate.get(Calendar.HOUR_OF_DAY),
					targetDate.get((Calendar.MINUTE)));
		} else {

			SimpleDateFormat format1 = new SimpleDateFormat("MM-dd HH:mm");
			return format1.format(targetDate.getTime());

		}
	}

	/**
	 * 时间格式 4月5日 12:25
	 * 
	 * @param timeStr
	 * @return
	 */
	public static String chinaTime(String timeStr) {
		Calendar nowDate = Calendar.getInstance();
		nowDate.setTime(new Date());
		Calendar targetDate = Calendar.getInstance();
		targetDate.setTime(Str2Date(timeStr));
		// Calendar.MONTH is zero-based, which is why the output adds 1. Hour and minute are padded
		// below to two digits, so 9:05 prints "09:05".
		int year = targetDate.get(Calendar.YEAR), month = targetDate
				.get(Calendar.MONTH), day = targetDate
				.get(Calendar.DAY_OF_MONTH), hour = targetDate
				.get(Calendar.HOUR_OF_DAY), minute = targetDate
				.get((Calendar.MINUTE));
		String sHour = hour + "";
		if (hour < 10) {
			sHour = "0" + hour;
		}
		String sMinute = minute + "";
		if (minute < 10) {
			sMinute = "0" + minute;
		}
		// Today gives "今天 09:05", and another day this year gives " 4月5日 12:25" with a leading
		// space. Any other year also prints the year.
		if (nowDate.get(Calendar.YEAR) == year) {
			if ((nowDate.get(Calendar.DAY_OF_MONTH) == targetDate
					.get(Calendar.DAY_OF_MONTH))
					&& (month == nowDate.get(Calendar.MONTH))) {
				return String.format("今天 %s:%s", sHour, sMinute);
			} else {
				return String.format(" %s月%s日 %s:%s", month+1, day, sHour, sMinute);
			}
		}
		return String.format(" %s年%s月%s日 %s:%s", year, month + 1, day, sHour,
				sMinute);

	}

	/**
	 * 获取assets文本信息
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getAssetTxt(Context context, String fileName) {
		String result = "";
		try {
			InputStream in = context.getAssets().open(fileName);
			// The buffer is sized from available() and filled by one read, then decoded as UTF-8.
			// An IOException returns "".
			int length = in.available();
			byte[] buffer = new byte[length];
			in.read(buffer);
			in.close();

			result = new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * view 端过来数据移除 bom头 去除首位空格
	 * 
	 * @param input_text
	 * @return
	 */
	public static String formatInput(String input_text) {
		// Blank or "null" input is normalised to "", which removeUft8Bom also returns.
		if (isEmpty(input_text)) {
			input_text = "";
		}
		return removeUft8Bom(input_text);
	}

	/**
	 * string to int 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static int toInt(String v) {
		int result = 0;
		try {
			// Null, blank, decimal or out-of-range text all end in the empty catch and give 0. So
			// "12.5" gives 0.
			result = Integer.parseInt(v);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * string to int 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static int toInt(Object v, int defv) {
		// v.toString() is parsed, so both an Integer and the text "7" give 7. Any failure returns
		// defv.
		if (v == null) {
			return defv;
		}
		int result = 0;
		try {
			result = Integer.parseInt(v.toString());
		} catch (Exception e) {
			result = defv;
		}
		return result;
	}

	/**
	 * string to float 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static float toFloat(String v) {
		float result = 0;
		try {
			// Null input throws inside the try and is swallowed, so it gives 0, as does unparsable
			// text.
			result = Float.parseFloat(v.toString());
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * string to float 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static float toFloat(Object v, int defv) {
		// defv is an int widened to float for both the null and failure cases.
		if (v == null) {
			return defv;
		}
		float result = 0;
		try {
			result = Float.parseFloat(v.toString());
		} catch (Exception e) {
			result = defv;
		}
		return result;
	}


	/**
	 * string to double 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static Double toDouble(String v) {
		// Returns a boxed Double that is 0.0 for null or unparsable input, never null.
		Double result = 0.0;
		try {
			result = Double.parseDouble(v.toString());
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * string to double 不会抛出空指针异常
	 * 
	 * @param v
	 * @return
	 */
	public static Double toDouble(Object v, Double defv) {
		if (v == null) {
			return defv;
		}
		Double result = 0.0;
		try {
			result = Double.parseDouble(v.toString());
		} catch (Exception e) {
			result = defv;
		}
		return result;
	}
	public static String removeUft8Bom(String st) {
		if (StringUtil.isEmpty(st)) {
			return "";
		}
		st = st.trim();
		// The single-argument encoder uses the platform charset, which is UTF-8 on Android. A
		// leading U+FEFF therefore encodes as "%EF%BB%BF", and those 9 characters are cut before
		// decoding back. Spaces that follow the BOM stay, since trim ran before the BOM was
		// removed.
		String url = URLEncoder.encode(st);
		if (url.startsWith("%EF%BB%BF")) {
			url = url.substring(9);
			st = URLDecoder.decode(url);
		}
		return st;
	}

	/**
	 * String类型转换为int类型
	 * 
	 * @param str
	 *            数字字符串
	 * @return int 转换结果，空串为0
	 */
	public static int str2int(String str) {
		if ((str != null) && (str.length() > 0)) {
			// Only null and "" map to 0. Any other non-numeric text, including " ", throws
			// NumberFormatException, unlike toInt.
			return Integer.valueOf(str);
		}
		return 0;
	}
	
	/**
	 * String类型转换为Long类型
	 * 
	 * @param str
	 *            数字字符串
	 * @return Long 转换结果，空串为0
	 */
	public static Long str2Long(String str) {
		if ((str != null) && (str.length() > 0)) {
			// Like str2int, only null and "" give 0, and other unparsable text throws.
			return Long.valueOf(str);
		}
		return 0L;
	}

	/**
	 * String类型转换为Double类型
	 * 
	 * @param str
	 *            数字字符串
	 * @return Double 转换结果，空串为0
	 */
	public static Double str2Double(String str) {
		if ((str != null) && (str.length() > 0)) {
			// Double.valueOf ignores surrounding whitespace, but other unparsable text throws.
			return Double.valueOf(str);
		}
		return 0.0;
	}
	
	/**
	 * These are the four results of getJsonType: object, array, non-JSON first character, and
	 * empty input.
	 */
	public enum JSON_TYPE {
		JSON_TYPE_OBJECT, JSON_TYPE_ARRAY, JSON_TYPE_ERROR, JSON_TYPE_NULL
	}

	/**
	 * 判断确定字串为JSONArray或JSONObject
	 * 
	 * @param str
	 * @return
	 */
	public static JSON_TYPE getJsonType(String str) {

		if (isEmpty(str)) {
			return JSON_TYPE.JSON_TYPE_NULL;
		}
		// Only the first character is examined, so "{abc" counts as an object. Leading whitespace
		// makes the result JSON_TYPE_ERROR.
		final char[] strChar = str.substring(0, 1).toCharArray();
		final char firstChar = strChar[0];

		if (firstChar == '{') {
			return JSON_TYPE.JSON_TYPE_OBJECT;
		} else if (firstChar == '[') {
			return JSON_TYPE.JSON_TYPE_ARRAY;
		} else {
			return JSON_TYPE.JSON_TYPE_ERROR;
		}
	}

	public static boolean isContainSpecialChar(String str) {
		// The class holds ASCII punctuation plus full-width Chinese punctuation, including '_' and
		// a literal '-'. Letters, digits and spaces are not in it. find() reports true on the
		// first such character.
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】_‘；：”“’。，、？-]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();

	}

	/**
	 * 获取 去除 非法特殊字符串
	 * 
	 * @param str
	 * @return String
	 */
	public static String getNoSpecialCharStr(String str) {
		// Each special character is collected, then every occurrence of it is removed. "a_b!c"
		// gives "abc". Repeated characters only cause extra replace calls that change nothing.
		List<String> list_Str_sp = new ArrayList<String>();
		for (int i = 0, len = str.length(); i < len; i++) {
			String item = str.substring(i, i + 1);
			if (isContainSpecialChar(item)) {
				list_Str_sp.add(item);
			}
		}

		for (String item : list_Str_sp) {
			str = str.replace(item, "");
		}
		return str;
	}

	
	public static void setSignedTxtSpan(TextView textView,int textSize, int textForeColor, int textBackColor, 
			String...signedTxt) {
		// Only the first occurrence of each item is styled, and items not found are skipped.
		// textSize is taken in dp, so 14 at density 3 gives a 42 px span. A colour of 0 means no
		// span, so fully transparent black cannot be applied. The SpannableString is built from
		// plain text, so spans already on the view are dropped.
		String text = textView.getText().toString();
		Spannable ss = new SpannableString(text);
		for (String item : signedTxt) {
			int index = text.indexOf(item);
			if (index > -1) {
				if (textSize > 0) {
					int textSizePx = (int) (textSize * textView.getResources().getDisplayMetrics().density);
					ss.setSpan(new AbsoluteSizeSpan(textSizePx), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体大小
				}
				if (textForeColor != 0x00) {
					ss.setSpan(new ForegroundColorSpan(textForeColor), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体颜色
				}
				if (textBackColor != 0x00) {
					ss.setSpan(new BackgroundColorSpan(textBackColor), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 背景颜色
				}
			}
		}
		textView.setText(ss);
	}
	
	/**
	 * Passing the Spannable returned by an earlier call lets spans accumulate across calls.
	 * Indexes are found in the view's current text, so the passed Spannable must hold that same
	 * text.
	 */
	public static Spannable setSignedTxtSpan(Spannable ss,TextView textView,int textSize, int textForeColor, int textBackColor, 
			String...signedTxt) {
		String text = textView.getText().toString();
		if (ss == null) {
			ss = new SpannableString(text);
		}
		for (String item : signedTxt) {
			int index = text.indexOf(item);
			if (index > -1) {
				if (textSize > 0) {
					int textSizePx = (int) (textSize * textView.getResources().getDisplayMetrics().density);
					ss.setSpan(new AbsoluteSizeSpan(textSizePx), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体大小
				}
				if (textForeColor != 0x00) {
					ss.setSpan(new ForegroundColorSpan(textForeColor), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体颜色
				}
				if (textBackColor != 0x00) {
					ss.setSpan(new BackgroundColorSpan(textBackColor), index, index + item.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 背景颜色
				}
			}
		}
		textView.setText(ss);
		return ss;
	}

	public static String getString(JSONObject pro, String key, String defaultValue) {
		if (pro == null) {
			return defaultValue;
		} 
		// fastjson's getString turns the stored value into text. Blank, "null" or missing values
		// give defaultValue.
		if (pro.containsKey(key) && !StringUtil.isEmpty(pro.getString(key))) {
			return pro.getString(key);
		} else {
			return defaultValue;
		}
	}

	public static int getIntValue(JSONObject pro, String key, int defaultValue) {
		if (pro == null) {
			return defaultValue;
		} 
		try {
			// A missing key or null value gives defaultValue. If the value cannot be converted to
			// int, the exception is caught and the default is also returned.
			if (pro.containsKey(key)&&pro.get(key)!=null) {
				return pro.getIntValue(key);
			} else {
				return defaultValue;
			}
				
		} catch (Exception e) {
		}
		return defaultValue;
	}
	
	public static boolean getBooleanValue(JSONObject pro, String key, boolean defaultValue) {
		if (pro == null) {
			return defaultValue;
		} 
		// Blank or "null" values fall back to defaultValue before fastjson converts the value to a
		// boolean.
		if (pro.containsKey(key) && !StringUtil.isEmpty(pro.getString(key))) {
			return pro.getBooleanValue(key);
		} else {
			return defaultValue;
		}
	}
	
	/**
	 * Only the object's own class is read, not its superclasses, and static fields are included.
	 * Names are lower-cased, so fields differing only in case collide and the later one wins. Null
	 * values are left out, and each field's accessible flag is restored after reading.
	 */
	public static Map<String, String> obj2Map(Object obj){
        //实例化HashMap
		Map<String, String> map = new HashMap<String, String>();
        // 获取f对象对应类中的所有属性域
        Field[] fields = obj.getClass().getDeclaredFields(); // 注意直接使用getFields()是获取不到私有属性的。
        // 遍历所有属性
        for (int i = 0, len = fields.length; i < len; i++) {
            // 获取属性的名字

            String name = fields[i].getName().toLowerCase(); // 将属性的名字全部小写

          

            // 获取属性

            try {
            	boolean access = fields[i].isAccessible(); // 解决private修饰符的变量无法读取问题。
            	
            	fields[i].setAccessible(true); // 添加这句是解决无法读取问题

            	 Object value = fields[i].get(obj);
            	 

                if (value != null)
                    map.put(name, value.toString());
                fields[i].setAccessible(access); 

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
	
	/**
	 * 
	 * @param count:视频播放次数
	 * @return String:转换后的字符串，比如1324，转化为1.3k
	 */
	public static String formatVideoCount(long count){
		// 1324 divides to 1.324, which prints "1.3k". 1960 gives 1.96, which rounds to "2k"
		// because "0.#" drops a trailing zero. A million prints "1000k".
		if(count<0){//为负数，返回0
			return "0";
		}
		if(count<1000){//小于1000
			return String.valueOf(count);
		}else{//大于等于1000
			DecimalFormat decimalFormat=new DecimalFormat("0.#");
			return decimalFormat.format(count/1000.00000)+"k";
		}
	}
	
	/*
	 * 获取格式化好的时间显示，比如00:35/01:35
	 */
	public static String formatPlayTime(int currentTime,int duration){
		if(currentTime<0){
			currentTime = 0;
		}
		if(duration<0){
			duration = 0;
		}
		// Negatives are clamped to 0 and the current time to the duration, so (90000, 60000)
		// prints "01:00/01:00". Both calls share one builder, which stringForTime clears each
		// time, and the first result is already a separate String before the second call.
		if(currentTime>duration)
			currentTime = duration;
		 StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		 String currenttimeStr=stringForTime(formatBuilder,formatter,currentTime);
		 String durationStr = stringForTime(formatBuilder,formatter,duration);
		return currenttimeStr+"/"+durationStr;
	}
	private static String stringForTime(StringBuilder formatBuilder,Formatter formatter,int timeMs) {
	    // 3725000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05". Under an hour the
	    // hour field is left out. The hour here is not zero-padded, unlike formatDuration.
	    int totalSeconds = timeMs / 1000;
	    
	    int seconds = totalSeconds % 60;
	    int minutes = (totalSeconds / 60) % 60;
	    int hours = totalSeconds / 3600;
	    
	    formatBuilder.setLength(0);
	    if (hours > 0) {
	      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
	    } else {
	      return formatter.format("%02d:%02d", minutes, seconds).toString();
	    }
	  }
	
	  /**
	   * 格式化视频时长（ms -> mm:ss或HH:mm:ss）
	   * @param timeMs 时长（毫秒）
	   * @return 格式化后的时长字符串
	   */
	  public static String formatDuration(String timeMs) {

	    // Null, blank, non-numeric or non-positive input all give "00:00". 65000 gives "01:05",
	    // and 3725000 gives "01:02:05" with a padded hour.
	    if(timeMs==null || timeMs.trim().isEmpty()) {
	      return "00:00";
	    }
	    long durationMs;
	    try {
	      durationMs = Long.parseLong(timeMs.trim());
	    }catch (NumberFormatException e) {
	      return "00:00";
	    }

	    if (durationMs <= 0) {
	      return "00:00";
	    }

	    long totalSeconds = durationMs / 1000;
	    long seconds = totalSeconds % 60;
	    long minutes = (totalSeconds / 60) % 60;
	    long hours = totalSeconds / 3600;

	    StringBuilder formatBuilder = new StringBuilder();
	    Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

	    if (hours > 0) {
	      return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
	    } else {
	      return formatter.format("%02d:%02d", minutes, seconds).toString();
	    }
	  }
}
