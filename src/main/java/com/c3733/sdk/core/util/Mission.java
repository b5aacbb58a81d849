/*
 * Holds one task or reward entry parsed from JSON, tagged with the source string passed in, with
 * numeric views of its string values and a static root check. The two constructors read different
 * key sets: only the first reads coupon, and only the second sets ident and reads icon1, name and
 * reward.
 */
package com.c3733.sdk.core.util;

import com.c3733.sdk.core.data.CommonUtils;

import java.io.File;

import org.json.JSONObject;

public class Mission {

	public String title;
	private String text;
	public String gold;
	public String exp;
	private String extraExp;
	private int count;
	public String needValue;
	private int ruleId;
	public int finished;
	private String icon;
	private String icon1;
	public String name;
	public String sdkIcon;
	public String coupon;
	public String reward;
	public String source;
	public String ident;
	private int missionLevel;
	
	private boolean ready = false;

	public Mission(JSONObject jsonObj, String data_source) {
		// A null object leaves every field at its default, source included.
		if (jsonObj == null) {
			return;
		}
		
		title = jsonObj.optString("title");
		text = jsonObj.optString("text");
		gold = jsonObj.optString("gold");
		exp = jsonObj.optString("exp");
		extraExp = jsonObj.optString("extra_exp");
		count = jsonObj.optInt("count");
		needValue = jsonObj.optString("need_value");
		ruleId = jsonObj.optInt("rule_id");
		finished = jsonObj.optInt("is_finish");
		icon = jsonObj.optString("icon");
		coupon = jsonObj.optString("coupon");
		sdkIcon = jsonObj.optString("sdk_icon");
		missionLevel = jsonObj.optInt("mission_level");
		source = data_source;
	}
	
	public Mission(JSONObject jsonObj, String missionId, String data_source) {
		if (jsonObj == null) {
			return;
		}
		ident = missionId;
		title = jsonObj.optString("title");
		text = jsonObj.optString("text");
		gold = jsonObj.optString("gold");
		exp = jsonObj.optString("exp");
		extraExp = jsonObj.optString("extra_exp");
		count = jsonObj.optInt("count");
		needValue = jsonObj.optString("need_value");
		ruleId = jsonObj.optInt("rule_id");
		finished = jsonObj.optInt("is_finish");
		icon = jsonObj.optString("icon");
		icon1 = jsonObj.optString("icon1");
		name = jsonObj.optString("name");
		reward = jsonObj.optString("reward");
		sdkIcon = jsonObj.optString("sdk_icon");
		missionLevel = jsonObj.optInt("mission_level");
		source = data_source;
	}
	
	public boolean isLocked() {
		return false;
	}
	
	/**
	 * Reads ident, which only the three-argument constructor sets; how null or non-numeric text
	 * converts is left to CommonUtils.parseDouble.
	 */
	public double getGoldValue() {
		return CommonUtils.parseDouble(ident);
	}
	
	/**
	 * Converts the need_value text through CommonUtils.parseDouble.
	 */
	public double getNeedValueNumber() {
		return CommonUtils.parseDouble(needValue);
	}
	
	/**
	 * Reports root when an "su" file exists in any listed directory; only existence is checked,
	 * not whether it runs.
	 */
	public static boolean isRooted() {
		String[] paths = { "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/system/bin/", "/system/bin/failsafe/", "/system/sbin/", "/system/sd/xbin/", "/system/xbin/", "/usr/bin/", "/vendor/bin/" };  
	    for (String path : paths) {
	    	File tmpFile = new File(path + "su");
	    	if (tmpFile.exists()){
	    		return true;
	    	}
	    }
	    return false;
	}
	
	
}
