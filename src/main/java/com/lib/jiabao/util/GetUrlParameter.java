package com.lib.jiabao.util;

import java.util.HashMap;
import java.util.Map;

public class GetUrlParameter {
	/**
	 * 截断Url页面导航的资源。如：拆分http://www.baidu.com/index.php?username=zhangsan
	 * ，截取username=zhangsan
	 * 
	 * @param strURL
	 *            要拆分的字符串。
	 * @return 返回最后一个?之后的部分，没有则返回null
	 */
	private static String TruncateUrlPage(String strURL) {
		// Case is kept here; keys are lowercased when the map is filled.
		String temp = strURL.trim();
		String[] arrSplit = temp.split("[?]");
		int size = temp.length();
		String result = null;
		// Keeps only the segment after the last '?', e.g. "a?b?c=1" yields "c=1".
		if (size > 1 && arrSplit.length > 1) {
			for (int i = 1; i < arrSplit.length; i++) {
				result = arrSplit[i];
			}
		}
		return result;
	}

	/**
	 * 拆分index.php？username=zhangsan
	 * ，返回Map<String,String>，将username=zhangsan转换为键/值对保存
	 * 
	 * @param URL
	 *            index.php？username=zhangsan
	 * @return 返回Map<String,String>，将username=zhangsan转换为键/值对保存
	 */
	public static Map<String, String> urlSplit(String URL) {
		Map<String, String> mapRequest = new HashMap<String, String>(); // 将url以参数形式转换成map
		String[] arrSplit = null;
		String strUrlParam = TruncateUrlPage(URL);
		if (strUrlParam == null) {
			return mapRequest;
		}
		// 每个键值为一组
		arrSplit = strUrlParam.split("[&]");
		for (String strSplit : arrSplit) {
			String[] arrSplitEqual = null;
			// Only the first two pieces are used, so "k=a=b" stores "a" and drops "=b".
			arrSplitEqual = strSplit.split("[=]");

			// 解析出键值
			if (arrSplitEqual.length > 1) {
				// 正确解析
				mapRequest.put(arrSplitEqual[0].toLowerCase(), arrSplitEqual[1]);

			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					// 只有参数没有值，值记为空串
					mapRequest.put(arrSplitEqual[0].toLowerCase(), "");

				}
			}
		}
		return mapRequest;
	}
}
