/*
 * Wraps the cloud MessageSDK as a process-wide singleton. init, which runs only when
 * CommonUtils.isCloudEnabled, records the package name from the SDK's activity context,
 * initializes MessageSDK with it and the app key, and sets initialized. Until then most methods
 * return at once with "", null or no effect. getFrom, getChannel and getUserInfo parse the config
 * JSON that getConfig fetches and caches, while handler and send calls are wrapped in adapters
 * that forward to the caller's listeners.
 */
package com.c3733.sdk.core.message;

import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.message.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.cloudplay.messagesdk.MessageSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudMessageManager {

	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile CloudMessageManager instance;

	private boolean initialized;
	
	private String appKey;
	private String packageName;
	private String config;
	/**
	 * False until the first markFirstRun call.
	 */
	private boolean firstRun;

	private CloudMessageManager() {
		appKey = "YOUR_MESSAGE_SDK_APP_KEY";
		initialized = false;
	}

	public static CloudMessageManager getInstance() {
		if (instance == null) {
			synchronized (CloudMessageManager.class) {
				if (instance == null) {
					instance = new CloudMessageManager();
				}
			}
		}

		return instance;
	}

	private String getConfig()
	{
		if (!initialized) {
			return "";
		}
		
		// Cached once non-empty; an empty result is fetched again on the next call.
		if (TextUtils.isEmpty(config))
			config = MessageSDK.getInstance(packageName, appKey).getConfigInfo();
			
		return config;
	}

	public final void setMessageHandler2(OnMessageListener listener) {
		if (!initialized) {
			return;
		}
		
		MessageSDK.getInstance(packageName, appKey).setMessageHandler(new MessageHandlerAdapter(this, listener));
	}
	
	public final void sendMessage2(String params, OnSendListener listener) {
		if (!initialized) {
			return;
		}

		MessageSDK.getInstance(packageName, appKey).sendMessage(params, new SendCallbackAdapter(this, listener));
	}
	
	public final void init() {
		if (!CommonUtils.isCloudEnabled()) {
			return;
		}
		
		// Needs the SDK's activity context to be available when init runs.
		packageName = GameSDK.defaultSDK().getActivityContext().getPackageName();
		MessageSDK.init(packageName, appKey);
		initialized = true;
		
		// Shows the not-in-cloud tip when MessageSDK reports it is not running in the cloud.
		if (!initialized || !MessageSDK.getInstance(packageName, appKey).isRunningCloud()) {
			CommonUtils.showTip(UiStrings.notInCloudTip);
		}
	}

	/**
	 * Returns the config's "from" value, or "" when the config is empty, lacks the key or is not
	 * valid JSON.
	 */
	public final String getFrom() {
		if (!initialized) {
			return "";
		}
		
		String value = "";
		String config = getConfig();
		try {
			if (!TextUtils.isEmpty(config)) {
				JSONObject json = new JSONObject(config);
				value = json.optString("from");
				if (TextUtils.isEmpty(value)) {
					value = "";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return value;
	}

	/**
	 * Same parsing as getFrom, for the "channel" key.
	 */
	public final String getChannel() {
		if (!initialized) {
			return "";
		}
		
		String value = "";
		String config = getConfig();
		try {
			if (!TextUtils.isEmpty(config)) {
				JSONObject json = new JSONObject(config);
				value = json.optString("channel");
				if (TextUtils.isEmpty(value)) {
					value = "";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return value;
	}
	
	/**
	 * Returns the previous flag and then sets it: false on the first call, true on every later
	 * one; not gated by init.
	 */
	public final boolean markFirstRun()
	{
		final boolean oldValue = firstRun;
		firstRun = true;
		return oldValue;
	}
	
	/**
	 * Builds a UserInfo only when userId and onceToken are both non-empty; e.g.
	 * {"userId":"7","onceToken":"t"} gives a user with "" name and icon, while a missing onceToken
	 * gives null.
	 */
	public final UserInfo getUserInfo() {
		if (!initialized) {
			return null;
		}
		
		UserInfo user = null;
		String config = getConfig();
		try {
			if (!TextUtils.isEmpty(config)) {
				JSONObject json = new JSONObject(config);
				String userId = json.optString("userId");
				String onceToken = json.optString("onceToken");
				String userName = json.optString("userName");
				String userIcon = json.optString("userIcon");
				if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(onceToken)) {
					user = new UserInfo();
					user.setUserId(userId);
					user.setOnceToken(onceToken);
					user.setUserName(userName);
					user.setUserIcon(userIcon);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return user;
	}

	public final void disconnect()
	{
		if (!initialized) 
			return;
		
		MessageSDK.getInstance(packageName, appKey).disConnect();
	}
}
