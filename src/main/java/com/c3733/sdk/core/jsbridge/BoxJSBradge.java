/*
 * Exposes methods to a web page's JavaScript. Getters report the signed-in account, SDK version,
 * game id, device model and a JSON auth bundle. Actions launch installed apps, open links, send
 * mail, show loading dialogs and toasts, or close the hosting page. Context-bound work goes
 * through the BoxJSInterface host, while dismissing the dialog, toasts and closing are posted to a
 * Handler made on the constructing thread. The four-argument constructor ties the bridge to an
 * activity, so getAuthInfo also reports that activity's id, title and game name.
 */
package com.c3733.sdk.core.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.AppVersion;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.dialog.AlertBuilder;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.params.PayParams;

import org.json.JSONObject;

public class BoxJSBradge {

	/**
	 * The page that hosts the bridge: its context, and closing it when the page asks.
	 */
	public interface BoxJSInterface {
		Context getContext();

		void close();
	}

	/**
	 * Supplies the Context used to launch apps, open links and show dialogs and toasts.
	 */
	BoxJSInterface jsInterface;
	/**
	 * Written by setPayParams; null after the page passes an empty string.
	 */
	public PayParams payParams;
	/**
	 * Written by the page through sendOpen; public so the host can read it.
	 */
	public boolean isOpen;
	/**
	 * Bound to the looper of the thread that builds the bridge, so that thread must have a looper;
	 * JavaScript calls arrive on a WebView background thread, and posting here moves UI work onto
	 * the looper's thread.
	 */
	private Handler handler;

	/**
	 * True only through the four-argument constructor; it gates the activity keys in getAuthInfo.
	 */
	private boolean hasActivity;
	private int activityId;
	private String activityTitle;
	private String gameName;

	public BoxJSBradge(BoxJSInterface jsInterface, int activityId, String activityTitle, String gameName) {
		this.jsInterface = jsInterface;
		this.handler = new Handler();

		hasActivity = true;
		this.activityId = activityId;
		this.activityTitle = activityTitle;
		this.gameName = gameName;
	}

	public BoxJSBradge(BoxJSInterface jsInterface) {
		this.jsInterface = jsInterface;
		this.handler = new Handler();
	}

	@JavascriptInterface
	public void openApp(String packageName) {
		try {
			// getLaunchIntentForPackage gives null for a package that is absent or has no launcher
			// activity; the resulting exception lands in the catch and shows the not-found toast.
			Intent intent = jsInterface.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
			// NEW_TASK lets the start work even when the host context is not an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			jsInterface.getContext().startActivity(intent);
		} catch (Exception e) {
			CommonUtils.showToast(UiStrings.appNotFoundText);
			Logger.logStackTrace(e);
		}
	}

	@JavascriptInterface
	public void openApp(String packageName, String uri) {
		try {
			Intent intent = jsInterface.getContext().getPackageManager().getLaunchIntentForPackage(packageName);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			jsInterface.getContext().startActivity(intent);
		} catch (Exception e) {
			Logger.logStackTrace(e);
			// A non-empty uri is shown as the body of an alert; otherwise the plain not-found
			// toast is used.
			if (!TextUtils.isEmpty(uri)) {
				AlertBuilder alertBuilder = new AlertBuilder(jsInterface.getContext());
				alertBuilder
						.setContent(UiStrings.openFailedTitle, uri, "")
						.show();
			} else {
				CommonUtils.showToast(UiStrings.appNotFoundText);
			}
		}
	}

	@JavascriptInterface
	public boolean checkInstall(String packageName) {
		return BoxInfo.isAppInstalled(jsInterface.getContext(), packageName);
	}

	@JavascriptInterface
	public void openInNewWindow(String url) {
	}

	@JavascriptInterface
	public void sendEmail(String data) {
		ClipboardUtil.sendEmail(jsInterface.getContext(), data, "", "");
	}

	@JavascriptInterface
	public void openUrl(String url, String alertMessage) {
		BoxInfo.openUrl(jsInterface.getContext(), url, alertMessage, true);
	}

	/**
	 * Always reports the constant "3" as the page's source.
	 */
	@JavascriptInterface
	public String getFrom() {
		Logger.info("getFrom");
		return "3";
	}

	/**
	 * Precedence: a non-zero loginType is returned as is, else the account id; 0 when there is no
	 * account or no userAccount.
	 */
	@JavascriptInterface
	public long getSubUserId() {
		Account acc = CoreApi.getUserInfo();
		if (acc != null) {
			if (acc.loginType != 0) {
				return acc.loginType;
			} else if (acc.userAccount != null) {
				return acc.userAccount.id;
			}
		}

		return 0;
	}

	/**
	 * Empty string when no account is signed in; getAuthInfo reuses this for its token key.
	 */
	@JavascriptInterface
	public String getToken() {
		Account acc = CoreApi.getUserInfo();
		Logger.info("getToken");
		return acc == null ? "" : acc.password;
	}

	@JavascriptInterface
	public String sdkVersionName() {
		return AppVersion.getInfo().versionName;
	}

	@JavascriptInterface
	public int sdkVersionCode() {
		return AppVersion.getInfo().versionCode;
	}

	@JavascriptInterface
	public String getGameId() {
		SDKConfig sdkConfig = SDKConfig.getInstance();
		return sdkConfig.gameId;
	}

	@JavascriptInterface
	public String getModel() {
		Logger.info("getModel");
		return Build.MODEL;
	}

	/**
	 * Returns {"verify":1}; the catch only satisfies the checked JSONException of put.
	 */
	@JavascriptInterface
	public String init() {
		JSONObject json = new JSONObject();
		try {
			json.put("verify", 1);
		} catch (Exception e) {
			Logger.logStackTrace(e);
		}
		return json.toString();
	}

	/**
	 * All puts share one try, so a failure keeps the keys put so far, drops the rest, and a JSON
	 * text is still returned.
	 */
	@JavascriptInterface
	public String getAuthInfo() {
		JSONObject json = new JSONObject();
		try {
			json.put("channel", SdkLauncher.getChannelName());
			json.put("isTest", Logger.enabled);
			json.put("token", getToken());
			json.put("uuid", SDKConfig.getUuid());
			json.put("versionCode", AppVersion.getInfo().versionCode);
			// Sent as a string such as "30" rather than a number, as is useEwm, which is "1" or
			// "0".
			json.put("sdkInt", "" + Build.VERSION.SDK_INT);
			json.put("androidVersion", ClipboardUtil.getAndroidVersion());
			json.put("useEwm", ClipboardUtil2.isEwmEnabled() ? "1" : "0");
			// Only bridges built with the four-argument constructor add these three keys.
			if (hasActivity) {
				json.put("activityId", activityId);
				json.put("activityTitle", activityTitle);
				json.put("gameName", gameName);
			}
		} catch (Exception e) {
			Logger.logStackTrace(e);
		}
		// 结果含 token, 不写入日志
		Logger.info("getAuthInfo");
		return json.toString();
	}

	@JavascriptInterface
	public void goToGame(String url) {
		// Uses the SDK's context, not the host's, and does nothing when it is null.
		Context context = GameSDK.defaultSDK().getContext();
		if (context != null) {
			Logger.info("goToGame", url);
			SdkLauncher.openGameAction(context, url, 0);
		}
	}

	@JavascriptInterface
	public void goToBoxRoleDetail(String url) {
		GameSDK gameSDK = GameSDK.defaultSDK();
		// Opens the trade page for url from the SDK's activity context rather than the host's.
		SdkLauncher.openTrade(gameSDK.getActivityContext(), url);
	}

	@JavascriptInterface
	public void openWechat() {
		PackageManager packageManager =  GameSDK.defaultSDK().getActivityContext().getPackageManager();// 获取packagemanager
		// Takes the launcher component of the named package, then starts a fresh MAIN/LAUNCHER
		// intent aimed at it in a new task.
		Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
		Intent mm = new Intent(Intent.ACTION_MAIN);// 创建Intent对象，action为ACTION_MAIN
		mm.addCategory(Intent.CATEGORY_LAUNCHER);// 添加category为CATEGORY_LANCHER
		mm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mm.setComponent(intent.getComponent());
		GameSDK.defaultSDK().getActivityContext().startActivity(mm);
	}

	@JavascriptInterface
	public void logout() {
		GameSDK.defaultSDK().logout();
	}

	@JavascriptInterface
	public void updateSession() {
	}

	@JavascriptInterface
	public void showLoadingDialog(String msg) {
		LoadingDialogManager.showLoadingWithText(jsInterface.getContext(), msg);
	}

	@JavascriptInterface
	public void showLoadingDialog() {
		LoadingDialogManager.showLoading(jsInterface.getContext());
	}

	@JavascriptInterface
	public void dismissLoadingDialog() {
		// Posted so the dialog is dismissed on the handler's thread rather than the JavaScript
		// thread.
		handler.post(new HideLoadingTask(this));
	}

	@JavascriptInterface
	public void showToast(final String msg) {
		// Posted for the same reason as dismissLoadingDialog: the toast is shown from the
		// handler's thread.
		handler.post(new ToastTask(this, msg));
	}

	@JavascriptInterface
	public void sendOpen(boolean open) {
		isOpen = open;
	}

	@JavascriptInterface
	public void close(boolean isOverride) {
		// Posts OverrideCloseTask rather than the CloseTask used by the no-argument close.
		handler.post(new OverrideCloseTask(this));
	}

	@JavascriptInterface
	public void close() {
		Logger.info("close window");
		handler.post(new CloseTask(this));
	}

	@JavascriptInterface
	public boolean isInCloud() {
		LocalPrefs.getInstance();
		return LocalPrefs.isPushServiceAvailable();
	}

	@JavascriptInterface
	public void setPayParams(String params) {
		// Empty or null clears payParams; invalid JSON throws before the assignment and keeps the
		// previous value, while a valid object missing a key stores "" for it through optString.
		if (TextUtils.isEmpty(params)) {
			payParams = null;
		} else {
			try {
				JSONObject json = new JSONObject(params);
				payParams = new PayParams();
				payParams.order_id = json.optString("order_id");
				payParams.productname = json.optString("productname");
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@JavascriptInterface
	public void openUrl(String url) {
		// Same as the two-argument form with no alert message.
		openUrl(url, null);
	}

	@JavascriptInterface
	public void openInBrowser(String url) {
		Logger.info("openInBrowser", url);
		openInBrowser(url, null);
	}

	@JavascriptInterface
	public boolean openInBrowser(String url, String message) {
		Logger.info("openInBrowser", url);
		// The last argument is true only when no message is given; if the open fails and message
		// is non-empty, the message is shown in an alert, e.g. false with message "x" shows an
		// alert whose body is "x".
		Boolean boo = BoxInfo.openUrl(jsInterface.getContext(), url, null, message == null);
		if (!boo && !TextUtils.isEmpty(message)) {
			AlertBuilder alertBuilder = new AlertBuilder(jsInterface.getContext());
			alertBuilder
					.setContent(UiStrings.openFailedTitle, message, "")
					.show();
		}
		return boo;
	}
}
