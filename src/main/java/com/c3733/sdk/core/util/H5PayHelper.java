/*
 * Turns a supported Alipay H5 pay URL into the order string the Alipay SDK accepts and runs that
 * pay on a new thread. payH5 calls convertH5Url, which tests the URL against five patterns in
 * order and returns the first string it builds; parseQuery, extractBetween and appendParam pull
 * values from the query, and buildJsonParams adds a bizcontext JSON describing this app. The
 * package name and version read in the constructor feed buildJsonParams, and the stored context is
 * later cast to Activity by H5PayTask.
 */
package com.c3733.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alipay.sdk.sys.a;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class H5PayHelper {
	private static final String H5_APP_KEY = "YOUR_H5_APP_KEY";
	private static final String CLIENT_TYPE_DEFAULT = "and_lite";
	private static final String SDK_VERSION = "h.a.3.5.9";
	private static final String WAP_PAY_URL = "wappaygw.alipay.com/service/rest.htm";
	private static final String MOBLIE_CLIENT_URL = "mclient.alipay.com/service/rest.htm";
	private static final String CASHIER_URL = "mclient.alipay.com/home/exterfaceAssign.htm";
	private static final String TRADE_PAY_NEW_URL1 = "^(http|https)://(maliprod\\.alipay\\.com\\/w\\/trade_pay\\.do.?|mali\\.alipay\\.com\\/w\\/trade_pay\\.do.?|mclient\\.alipay\\.com\\/w\\/trade_pay\\.do.?)";
	private static final String URL_NEW_CASHIER_MOBILEPAY = "mclient.alipay.com/cashier/mobilepay.htm";
	private static final String ORDER_TOKEN_STR = "ordertoken";
	private static final String PAY_CHANNEL_ID = "pay_channel_id";
	private static final String ALIPAY_SDK = "alipay_sdk";
	private static final String REQ_DATA = "req_data";
	private static final String REQ_TOKEN_START = "<request_token>";
	private static final String REQ_TOKEN_END = "</request_token>";
	private static final String TARGET_ID = "sc";
	private static final String BIZCONTEXT = "bizcontext";
	private static final String H5TONATIVE = "h5tonative";
	private static final String JAVA_SCRIPT_ASK = "new_external_info";
	private static final String TRADE_NO = "trade_no";
	private static final String APP_ENV = "appenv";
	private static final String BIZ_TYPE = "biz_type";
	private static final String TRADE = "trade";
	private static final String BIZ_SUB_TYPE = "biz_sub_type";
	private static final String APP_NAME = "app_name";
	private static final String TB = "tb";
	private static final String ALI_1688 = "ali1688";
	private static final String EXTERN_TOKEN = "extern_token";
	private static final String URL_ALIPAY_TRADE_NO = "alipay_trade_no";
	private static final String URL_PAY_PHASE_ID = "pay_phase_id";
	private static final String URL_OUT_RELATION_ID = "out_relation_id";
	private static final String URL_PP_PAY_PHASE_ID = "payPhaseId";
	private static final String URL_CID = "cid";
	private static final String URL_SID = "sid";
	private static final String URL_S_ID = "s_id";
	private static final String QUESTION = "?";
	private static final String CHARSET = "_input_charset=\"utf-8\"";
	private static final String PACK_INFO_VERSION_NAME_SETTINGS = "setting";
	private static final String PACK_INFO_ALIPAY_PPKG_NAME = "com.eg.android.AlipayGphone";
	/**
	 * Used with String.format to emit key="value" pairs joined by "&", e.g. trade_no and 123 give
	 * trade_no="123".
	 */
	private static final String QUOTE_TEMPLATE = "\"%s\"";
	private static final String JS_NEW_INFO_TEMPLATE = JAVA_SCRIPT_ASK
			+ "==%s";
	private static final String LINE_AND = "&";
	private static final String EQUAL_TEMPLATE = "%s=%s";
	private String mName;
	private String mVersionName;
	Context context;

	/**
	 * Create a new helper for a specific activity.
	 *
	 * @param context Activity for a pay
	 */
	public H5PayHelper(final Context context) {
		// Both lookups read this app's own package; a failure is printed and leaves mName and
		// mVersionName null.
		this.context = context;
		try {
			PackageManager packageManager = context.getPackageManager();
			mName = packageManager.getPackageInfo(context.getPackageName(), 0)
					.packageName;
			mVersionName = packageManager.getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * convert the h5 pay url to a tn url for the pay.
	 */
	private synchronized String convertH5Url(String url) {
		// Every Throwable is swallowed, so an empty URL, an unmatched URL, a missing required
		// value or any error all end in "", which payH5 treats as unsupported.
		try {
			if (!TextUtils.isEmpty(url)) {
				//1.检查收银台链接
				String trimmed = url.trim();
				// Gateway URL: the query after "?" is parsed and the token is taken between the
				// request_token tags of the decoded req_data, giving
				// _input_charset="utf-8"&ordertoken="<token>"&pay_channel_id="alipay_sdk"&bizcontext="<json>".
				// An empty query falls through to later checks.
				if (trimmed.startsWith("https://" + WAP_PAY_URL)
						|| trimmed.startsWith("http://" + WAP_PAY_URL)) {
					String query = trimmed.replaceFirst("(http|https)://"
							+ WAP_PAY_URL + "\\?", "").trim();
					if (!TextUtils.isEmpty(query)) {
						Map urlParameters = parseQuery(query);
						String orderToken = extractBetween(REQ_TOKEN_START,
								REQ_TOKEN_END,
								(String) urlParameters.get(REQ_DATA));
						return CHARSET + LINE_AND
								+ String.format(EQUAL_TEMPLATE, ORDER_TOKEN_STR,
								String.format(QUOTE_TEMPLATE, orderToken))
								+ LINE_AND
								+ String.format(EQUAL_TEMPLATE, PAY_CHANNEL_ID,
								String.format(QUOTE_TEMPLATE, ALIPAY_SDK))
								+ LINE_AND
								+ String.format(EQUAL_TEMPLATE, BIZCONTEXT,
								String.format(QUOTE_TEMPLATE, buildJsonParams(TARGET_ID, H5TONATIVE)));
					}
				}
				//2.检查下单链接
				if (trimmed.startsWith("https://"
						+ MOBLIE_CLIENT_URL)
						|| trimmed.startsWith("http://"
						+ MOBLIE_CLIENT_URL)) {
					String query = trimmed.replaceFirst("(http|https)://"
							+ MOBLIE_CLIENT_URL + "\\?", "").trim();
					if (!TextUtils.isEmpty(query)) {
						Map urlParameters = parseQuery(query);
						String orderToken = extractBetween(REQ_TOKEN_START,
								REQ_TOKEN_END,
								(String) urlParameters.get(REQ_DATA));
						return CHARSET + LINE_AND
								+ String.format(EQUAL_TEMPLATE, ORDER_TOKEN_STR,
								String.format(QUOTE_TEMPLATE, orderToken))
								+ LINE_AND
								+ String.format(EQUAL_TEMPLATE, PAY_CHANNEL_ID,
								String.format(QUOTE_TEMPLATE, ALIPAY_SDK))
								+ LINE_AND
								+ String.format(EQUAL_TEMPLATE, BIZCONTEXT,
								String.format(QUOTE_TEMPLATE, buildJsonParams(TARGET_ID, H5TONATIVE)));
					}
				}
				//3.检查CASHIER_URL
				if (trimmed.startsWith("https://" + CASHIER_URL)
						|| trimmed.startsWith("http://"
						+ CASHIER_URL)) {
					// Cashier links qualify only when they name one of these two services; the
					// untrimmed URL is wrapped in JSON after new_external_info==, and any failure
					// here falls through to later checks.
					if (trimmed.contains("alipay.wap.create.direct.pay.by.user")
							|| trimmed.contains("create_forex_trade_wap")) {
						String query = trimmed.replaceFirst("(http|https)://"
								+ CASHIER_URL + "\\?", "").trim();
						if (!TextUtils.isEmpty(query)) {
							try {
								JSONObject jSONObject = new JSONObject();
								jSONObject.put("url", url);
								jSONObject.put(BIZCONTEXT, new a(this.context)
										.a(TARGET_ID, H5TONATIVE));
								return JAVA_SCRIPT_ASK + "=="
										+ jSONObject.toString();
							} catch (Throwable th) {
							}
						}
					}
				}
				//4.检查下单链接
				if (Pattern.compile(TRADE_PAY_NEW_URL1).matcher(url).find()) {
					String query = extractBetween(QUESTION, "", url);
					if (!TextUtils.isEmpty(query)) {
						Map parseQuery = parseQuery(query);
						StringBuilder sb = new StringBuilder();
						String appName;
						// trade_no, taken from trade_no or alipay_trade_no, is required and starts
						// the string without a leading "&"; if both are absent this branch builds
						// nothing and the cashier check below runs.
						if (appendParam(false, true, TRADE_NO, sb,
								parseQuery, TRADE_NO, URL_ALIPAY_TRADE_NO)) {
							// Optional: appended only when payPhaseId, pay_phase_id or
							// out_relation_id is found, tried in that order.
							appendParam(true, false, URL_PAY_PHASE_ID, sb,
									parseQuery, URL_PP_PAY_PHASE_ID,
									URL_PAY_PHASE_ID, URL_OUT_RELATION_ID);
							sb.append(LINE_AND + String.format(EQUAL_TEMPLATE,
									BIZ_SUB_TYPE, String.format(QUOTE_TEMPLATE, "TRADE")));
							sb.append(LINE_AND + String.format(EQUAL_TEMPLATE, BIZ_TYPE,
									String.format(QUOTE_TEMPLATE, TRADE)));
							appName = (String) parseQuery.get(APP_NAME);
							// Without an explicit app_name, a cid parameter marks the order
							// ali1688 and an sid or s_id parameter marks it tb; cid is checked
							// first.
							if (TextUtils.isEmpty(appName)
									&& !TextUtils.isEmpty((CharSequence) parseQuery
									.get(URL_CID))) {
								appName = ALI_1688;
							} else if (TextUtils.isEmpty(appName)
									&& (!TextUtils.isEmpty((CharSequence) parseQuery
									.get(URL_SID)) || !TextUtils
									.isEmpty((CharSequence) parseQuery
											.get(URL_S_ID)))) {
								appName = TB;
							}
							sb.append(LINE_AND + String.format(EQUAL_TEMPLATE, APP_NAME,
									String.format(QUOTE_TEMPLATE, appName)));
							// extern_token, or else cid, sid or s_id, is required; without any of
							// them the whole conversion returns "".
							if (!appendParam(true, true, EXTERN_TOKEN, sb,
									parseQuery, EXTERN_TOKEN, URL_CID,
									URL_SID, URL_S_ID)) {
								return "";
							}
							appendParam(true, false, APP_ENV, sb, parseQuery,
									APP_ENV);
							sb.append(LINE_AND
									+ String.format(EQUAL_TEMPLATE,
									PAY_CHANNEL_ID,
									String.format(QUOTE_TEMPLATE, ALIPAY_SDK)));
							sb.append(LINE_AND
									+ String.format(EQUAL_TEMPLATE, BIZCONTEXT,
									String.format(QUOTE_TEMPLATE,
											buildJsonParams(TARGET_ID,
													H5TONATIVE))));
							return sb.toString();
						}
					}
				}
				//5.检查cashier
	            if (trimmed.contains(URL_NEW_CASHIER_MOBILEPAY)) {
					String sJsonParams = buildJsonParams(TARGET_ID, H5TONATIVE);
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("url", trimmed);
					jsonObject.put(BIZCONTEXT, sJsonParams);
					return String.format(JS_NEW_INFO_TEMPLATE, jsonObject.toString());
				}
			}
		} catch (Throwable e) {
		}
		return "";
	}
	/**
	 * Converts the given h5 pay url and, if it is supported, starts the pay on a new thread.
	 *
	 * @param url      h5 pay url
	 * @param callback receives the pay result
	 * @return true if the url was converted and the pay was started, false otherwise
	 */
	public final synchronized boolean payH5(String url,
											boolean showLoading, H5PayCallback callback) {
		// Returns true exactly when conversion gave a non-empty string, the only case that starts
		// a thread; the result arrives later through the callback on that thread. showLoading is
		// passed to H5PayTask as its needResult.
		final boolean result = true;
		String convertH5Url = convertH5Url(url);
		if (!TextUtils.isEmpty(convertH5Url)) {
			new Thread(new H5PayTask(this, convertH5Url, showLoading, callback))
					.start();
		}
		return TextUtils.isEmpty(convertH5Url) ? false : result;
	}
	/**
	 * construct for the data for tn
	 */
	private String buildJsonParams(String bu_k, String bu_v) {
		// Adds app key, client type, SDK version, package name ("an"), app version, current time
		// in milliseconds and one optional pair; "an" is dropped when the package name contains
		// "setting" and isOldAlipay is true. Any failure yields "".
		String jsonParams;
		try {
			JSONObject jSONObject = new JSONObject();
			jSONObject.put("appkey", H5_APP_KEY);
			jSONObject.put("ty", CLIENT_TYPE_DEFAULT);
			jSONObject.put("sv", SDK_VERSION);
			if (mName.contains(PACK_INFO_VERSION_NAME_SETTINGS) && isOldAlipay(context)) {
			} else {
				jSONObject.put("an", mName);
			}
			jSONObject.put("av", mVersionName);
			jSONObject.put("sdk_start_time", System.currentTimeMillis());
			if (!TextUtils.isEmpty(bu_k)) {
				jSONObject.put(bu_k, bu_v);
			}
			jsonParams = jSONObject.toString();
		} catch (Throwable th) {
			jsonParams = "";
		}
		return jsonParams;
	}
	/**
	 * get specific data between markers.
	 */
	private static String extractBetween(String startMarker, String endMarker,
										 String sourceStr) {
		String substring;
		try {
			int index = sourceStr.indexOf(startMarker) + startMarker.length();
			if (index <= startMarker.length()) {
				substring = "";
			} else {
				int parseInt = !TextUtils.isEmpty(endMarker) ? sourceStr
						.indexOf(endMarker, index) : 0;
				substring = parseInt <= 0 ? sourceStr.substring(index)
						: sourceStr.substring(index, parseInt);
			}
		} catch (Throwable e) {
			substring = "";
		}
		return substring;
	}
	/**
	 * parse the tn string.
	 */
	private static Map parseQuery(String tn) {
		// Splits on "&" and each part at its first "=" after position 0, decoding only the value;
		// parts without one are dropped and a repeated key keeps its last value, e.g.
		// "a=1&b=x%3Dy&c" gives {a=1, b=x=y}.
		HashMap hashMap = new HashMap();
		String[] splitTn = tn.split("&");
		for (int i = 0; i < splitTn.length; i++) {
			int findIndex = splitTn[i].indexOf("=", 1);
			if (-1 != findIndex) {
				String tnKey = splitTn[i].substring(0, findIndex);
				String tnValue = URLDecoder.decode(splitTn[i].substring(findIndex + 1));
				hashMap.put(tnKey, tnValue);
			}
		}
		return hashMap;
	}
	/**
	 * check if there is a alipay shell with a lower version.
	 */
	private static boolean isOldAlipay(Context context) {
		// True only when the Alipay package is installed below this version code; any lookup
		// failure, including not installed, gives false.
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					PACK_INFO_ALIPAY_PPKG_NAME, 128);
			return packageInfo != null && packageInfo.versionCode < 99 ? true : false;
		} catch (Throwable th) {
			return false;
		}
	}
	/**
	 * Uses the first non-empty value among keys, appending parmName="value" with a leading "&"
	 * when sep is set. quote marks the value required: missing and required returns false, missing
	 * and optional returns true, and neither appends. E.g. keys trade_no, alipay_trade_no with
	 * only alipay_trade_no=9 appends trade_no="9".
	 */
	private static boolean appendParam(boolean sep, boolean quote,
									   String parmName, StringBuilder sb, Map hashMap,
									   String... keys) {
		String parmValue = "";
		for (String tmpKey : keys) {
			if (!TextUtils.isEmpty((String) hashMap.get(tmpKey))) {
				parmValue = (String) hashMap.get(tmpKey);
				break;
			}
		}
		if (TextUtils.isEmpty(parmValue)) {
			if (quote) {
				return false;
			}
		} else if (sep) {
			sb.append(LINE_AND + String.format(EQUAL_TEMPLATE, parmName,
					String.format(QUOTE_TEMPLATE, parmValue)));
		} else {
			sb.append(String.format(EQUAL_TEMPLATE, parmName,
					String.format(QUOTE_TEMPLATE, parmValue)));
		}
		return true;
	}
}
