package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SDKActivity;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.ApkInfo;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.FeedbackBean;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.model.DeviceInfo;
import com.c3733.sdk.core.monitor.ChannelDetector;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.monitor.PayActivityMonitor;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.dialog.PromptDialog;
import com.c3733.sdk.core.widget.dialog.WebViewDialog;
import com.c3733.sdk.utils.LightBroadcastManager;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SdkLauncher {

    /**
     * True only when the response's "hide_cwk" value is exactly 1.
     */
    public boolean hideCwk;
    /**
     * Raw list of CouponBean, one for each element of the response's "list" array; it stays null
     * when the constructor is given null.
     */
    public List items;

    public SdkLauncher(ApiResponse resp) {
        if (resp != null) {
            hideCwk = resp.getInt("hide_cwk") == 1;

            items = new ArrayList();
            try {
                JSONArray arr = resp.getArray("list");
                if (arr != null) {
                    int len = arr.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        items.add(new CouponBean(obj));
                    }
                }
            } catch (Exception ex) {
                // A bad element stops parsing, but beans added before it are kept.
                Logger.logStackTrace(ex);
            }
        }
    }

    /**
     * Tries CommonUtils.getChannel first, then the "agentgame" value in the APK's
     * META-INF/gamechannel entry, then META-INF/huosdk; if all three fail, the result is an empty
     * string, not null.
     */
    public static String getChannel(Context context) {
        String result = null;
        try {
            result = CommonUtils.getChannel(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(result)) {
            result = readAgentGame(context, "META-INF/gamechannel");
            if (TextUtils.isEmpty(result)) {
                result = readAgentGame(context, "META-INF/huosdk");
            }
        }

        return result;
    }

    /**
     * Only sends the "action.logout" broadcast through LightBroadcastManager and does no other
     * work here.
     */
    public static void logout() {
        Intent intent = new Intent("action.logout");
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    public static void openAction(final Context context, final int actionCode,
                                  final boolean isAllowGuest) {
        // Same as openActionWithParams with an empty id and ext.
        openActionWithParams(context, actionCode, isAllowGuest, "", "");
    }

    public static void openActionWithParams(Context context, int actionCode,
                                            boolean isAllowGuest, String id, String ext) {
        Intent intent;
        LocalPrefs.getInstance();
        // When the push service is available, the request goes out as a FeedbackBean cloud message
        // and no intent is built.
        if (!LocalPrefs.isPushServiceAvailable()) {
            if (SDKConfig.isCanNotGoToBox()) {
                CommonUtils.showToast(UiStrings.viewInGameBoxText);
                return;
            }

            try {
                String appName = BoxInfo.getAppName(GameSDK.defaultSDK()
                        .getContext());
                String pkg = context.getPackageName();
                LocalPrefs.getInstance();
                // fromCloud reads again the same flag that the enclosing check has just found
                // false.
                intent = Intent.getIntent("a3733://launch?gameName="
                        + appName + "&ac=" + actionCode + "&inl="
                        + isAllowGuest + "&pn=" + pkg + "&wu=" + id + "&ei="
                        + ext + "&fromCloud="
                        + LocalPrefs.isPushServiceAvailable());
            } catch (URISyntaxException e) {
                // A URISyntaxException escapes to the caller as an unchecked exception.
                throw new RuntimeException(e);
            }

            if (needsPackageQuery()) {
                String packageName = PackageRegistry.findInstalledPackage();
                if (!TextUtils.isEmpty(packageName)) {
                    int version = ClipboardUtil.getVersionCode(context,
                            packageName);
                    // Below version code 4000 the intent is not sent: the package is only opened
                    // and an upgrade toast is shown.
                    if (version < 4000) {
                        BoxInfo.openApp(GameSDK.defaultSDK().getContext(),
                                packageName);
                        CommonUtils.showToast(UiStrings.upgradeGameBoxText);
                    } else {
                        startIntentInPackage(context, intent,
                                packageName, true);
                    }
                } else {
                    // No listed package is installed, so a PromptDialog is shown instead.
                    new PromptDialog(context).show();
                }
            } else {
                // Packages cannot be queried, so each listed one is tried blindly, starting at
                // index 0.
                dispatchIntent(context, intent, 0);
            }
        } else {
            FeedbackBean bean = new FeedbackBean(actionCode, id);
            CouponRecord.sendCloudMessage(context, bean);
        }
    }

    /**
     * Recurses through the package list from index until one start succeeds; startIntentInPackage
     * is called with showToast false, so failures stay silent. For a list [A, B]: if A fails,
     * index 1 tries B, and if B also fails the PromptDialog appears. A null intent, an empty list
     * or an out-of-range index makes launchFailed false, and the method does nothing.
     */
    public static void dispatchIntent(Context context, Intent intent, int index) {
        List pkgList = PackageRegistry.getInstance().getPackageList();

        boolean launchFailed = intent != null && pkgList != null
                && !pkgList.isEmpty() && index >= 0 && index <= pkgList.size()
                - 1
                && !startIntentInPackage(context, intent, (String) pkgList.get(index), false);

        if (launchFailed) {
            if (index != pkgList.size() - 1) {
                dispatchIntent(context, intent, index + 1);
            } else {
                new PromptDialog(context).show();
            }
        }
    }

    public static void startProxyActivity(Context context, Class clazz) {
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("proxy_type", clazz.getName());
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    /**
     * Every extras value must be a String, or the cast throws ClassCastException before the
     * activity starts.
     */
    public static void startProxyActivityWithExtras(Context context,
                                                    Class clazz, Map extras) {
        Intent intent = new Intent(context, SDKActivity.class);
        intent.putExtra("proxy_type", clazz.getName());
        Iterator iterator = extras.keySet().iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = (String) extras.get(key);
            intent.putExtra(key, value);
        }
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public static void openTrade(Context context, String tradeId) {
        if (SDKConfig.isCanNotGoToBox()) {
            CommonUtils.showToast(UiStrings.viewInGameBoxText);
            return;
        }
        Intent intent = null;
        try {

            // The millis suffix makes every built URI different, even for the same tradeId.
            StringBuilder builder = new StringBuilder("a3733://action?tradeId=");
            builder.append(tradeId);
            builder.append("&millis=");
            builder.append(System.currentTimeMillis());

            intent = Intent.getIntent(builder.toString());
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        if (needsPackageQuery()) {
            String packageName = PackageRegistry.findInstalledPackage();
            if (BoxInfo.isAppInstalled(GameSDK.defaultSDK().getContext(),
                    packageName)) {
                int version = ClipboardUtil.getVersionCode(context, packageName);
                // Below version code 1702 the trade intent is not sent; the game page for
                // SDKConfig's gameId is opened through openGameActionWithExtra instead.
                if (version < 1702) {
                    openGameActionWithExtra(context,
                            SDKConfig.getInstance().gameId, 4, null);
                } else {
                    startIntentInPackage(context, intent, packageName, true);
                }
            } else {
                // No installed package: tryOpenApp receives the APK URL from ApkInfo.
                BoxInfo.tryOpenApp(GameSDK.defaultSDK().getContext(),
                        ApkInfo.getApkUrl());
            }
        } else {
            dispatchIntent(context, intent, 0);
        }
    }

    public static void openGameAction(Context context, String gameId, int index) {
        openGameActionWithExtra(context, gameId, index, null);
    }

    public static void openGameActionWithExtra(Context context, String gameId,
                                               int index, String action) {
        if (SDKConfig.isCanNotGoToBox()) {
            CommonUtils.showToast(UiStrings.viewInGameBoxText);
            return;
        }
        Intent intent = null;
        try {

            StringBuilder builder = new StringBuilder("a3733://action?gameId=");
            builder.append(gameId);
            builder.append("&index=");
            builder.append(index);
            builder.append(TextUtils.isEmpty(action) ? "" : "&action=" + action);
            builder.append("&millis=");
            builder.append(System.currentTimeMillis());

            intent = Intent.getIntent(builder.toString());
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        if (needsPackageQuery()) {
            String packageName = PackageRegistry.findInstalledPackage();
            if (BoxInfo.isAppInstalled(GameSDK.defaultSDK().getContext(),
                    packageName)) {
                int version = ClipboardUtil.getVersionCode(context, packageName);
                // Below version code 1070 the package is only opened and an upgrade toast is
                // shown.
                if (version < 1070) {
                    BoxInfo.openApp(GameSDK.defaultSDK().getContext(),
                            packageName);
                    CommonUtils.showToast(UiStrings.upgradeGameBoxText);
                } else {
                    startIntentInPackage(context, intent, packageName, true);
                }
            } else {
                BoxInfo.tryOpenApp(GameSDK.defaultSDK().getContext(),
                        ApkInfo.getApkUrl());
            }
        } else {
            dispatchIntent(context, intent, 0);
        }
    }

    /**
     * An empty url only shows a toast; otherwise the title, url and postData go to a new
     * WebViewDialog before it is shown.
     */
    public static void showWebDialog(Context context, String title, String url,
                                     byte[] postData) {
        if (CommonUtils.isEmptyText(url))
            CommonUtils.showToast(UiStrings.urlEmptyText);
        else {
            WebViewDialog webDialog = new WebViewDialog(context);
            webDialog.setTitle(title);
            webDialog.setUrl(url);
            webDialog.setPostData(postData);
            webDialog.show();
        }
    }

    /**
     * Changes the given intent, adding a flag and overwriting its target package, so
     * dispatchIntent can retry one intent against each package in turn. Returns true once
     * startActivity does not throw. A null intent or any thrown exception gives false, with a
     * toast only when showToast is set.
     */
    public static boolean startIntentInPackage(Context context, Intent intent,
                                               String packageName, boolean showToast) {
        if (intent == null) {
            if (showToast)
                CommonUtils.showToast(UiStrings.BOX_START_FAILED);
            return false;
        }

        try {
            intent.addFlags(268435456);
            intent.setPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.logStackTrace(e);
            if (showToast)
                CommonUtils.showToast(UiStrings.BOX_START_FAILED);
        }
        return false;
    }


    /**
     * Channel order: CloudMessageManager first, then ChannelDetector, then a value derived from
     * DeviceInfo's agentId. An empty or "default" agentId gives "empty". Otherwise the text after
     * the last underscore is prefixed with "cps", so "abc_123" gives "cps123", while an agentId
     * with no underscore gives "empty".
     */
    public static String getChannelName() {
        String agent = DeviceInfo.getInstance().agentId;
        String channel = CloudMessageManager.getInstance().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = ChannelDetector.getInstance().getChannel(
                    GameSDK.defaultSDK().getContext());
        }
        if (TextUtils.isEmpty(channel)) {
            if (CommonUtils.isEmptyText(agent)
                    || "default".equalsIgnoreCase(agent)) {
                return "empty";
            }
            try {
                String[] parts = agent.split("_");
                if (parts == null || parts.length == 1) {
                    channel = "empty";
                } else {
                    channel = "cps" + parts[(parts.length - 1)];
                }
            } catch (Exception ex) {
                Logger.logStackTrace(ex);
                channel = "empty";
            }
        }
        return channel;
    }

    /**
     * Reads a text entry from the installed APK at sourceDir, parses it as JSON and returns its
     * "agentgame" string; a missing entry, bad JSON or an absent key all give an empty string.
     */
    private static String readAgentGame(Context cxt, String cPath) {
        String sourceDir = cxt.getApplicationInfo().sourceDir;
        String info = IoUtils.readZipEntryToString(sourceDir, cPath);
        String agentGame = "";
        try {
            JSONObject json = new JSONObject(info);
            agentGame = json.getString("agentgame");
        } catch (Exception ex) {
            Logger.logStackTrace(ex);
        }

        return agentGame;
    }

    public static void openUrl(Context context, String url, int actId) {
        Intent intent;
        LocalPrefs.getInstance();
        if (!LocalPrefs.isPushServiceAvailable()) {

            if (SDKConfig.isCanNotGoToBox()) {
                CommonUtils.showToast(UiStrings.viewInGameBoxText);
                return;
            }
            try {
                StringBuilder builder = new StringBuilder("a3733://action?url=");
                // Uri.encode keeps the url's own ? and & characters from being read as parameters
                // of the outer a3733 URI.
                builder.append(Uri.encode(url));
                builder.append("&millis=");
                builder.append(System.currentTimeMillis());

                intent = Intent.getIntent(builder.toString());
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }

            if (needsPackageQuery()) {
                String packageName = PackageRegistry.findInstalledPackage();
                if (!TextUtils.isEmpty(packageName)) {
                    startIntentInPackage(context, intent, packageName, true);
                } else {
                    // With no installed package, the APK URL is handed to tryOpenApp and a toast
                    // is shown.
                    BoxInfo.tryOpenApp(GameSDK.defaultSDK().getContext(),
                            ApkInfo.getApkUrl());
                    CommonUtils.showToast(UiStrings.viewInGameBoxText);
                }
            } else {
                dispatchIntent(context, intent, 0);
            }
        } else {
            // When the push service is available, the url and actId go out as a cloud message
            // instead of an intent.
            FeedbackBean bean = new FeedbackBean(13, url, actId);
            CouponRecord.sendCloudMessage(context, bean);
        }
    }

    public static void openDefaultAction() {
        if (SDKConfig.isCanNotGoToBox()) {
            CommonUtils.showToast(UiStrings.viewInGameBoxText);
            return;
        }
        Context context = GameSDK.defaultSDK().getContext();
        // When packages can be queried, the installed package is opened as a normal app launch, or
        // tryOpenApp gets the APK URL when none is installed; otherwise a bare action URI is
        // dispatched across the list.
        if (needsPackageQuery()) {
            String packageName = PackageRegistry.findInstalledPackage();
            if (CommonUtils.isEmptyText(packageName)
                    || !BoxInfo.isAppInstalled(context, packageName)) {
                BoxInfo.tryOpenApp(context, ApkInfo.getApkUrl());
            } else {
                BoxInfo.openApp(context, packageName);
            }
        } else {
            Intent intent;
            try {
                intent = Intent.getIntent("a3733://action?millis="
                        + System.currentTimeMillis());
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
            dispatchIntent(context, intent, 0);
        }
    }

    public static void exitApp() {
        Context host = GameSDK.defaultSDK().getActivityContext();
        // Unregistered on every path, before any early return.
        PayActivityMonitor.getInstance().unregister();
        if (host != null) {
            LocalPrefs.getInstance();
            // With the push service available the process is kept alive, and only a refresh
            // broadcast is sent.
            if (LocalPrefs.isPushServiceAvailable()) {
                CouponRecord.sendRefreshCouponBroadcast(host);
                return;
            }
            // Every other path ends by killing this process; an Activity that is not yet finishing
            // is finished first.
            if (((host instanceof Activity))

                    && (!((Activity) host).isFinishing())) {
                ((Activity) host).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Returns true on devices below API 30 or when the app targets below 30; otherwise the result
     * depends on the manifest requesting QUERY_ALL_PACKAGES. For example, API 33 with
     * targetSdkVersion 31 and no such request gives false, which sends callers to dispatchIntent.
     */
    public static boolean needsPackageQuery() {
        if (Build.VERSION.SDK_INT >= 30) {
            if (GameSDK.defaultSDK().getContext().getApplicationInfo().targetSdkVersion >= 30) {
                return CardInfo.hasPermission(GameSDK.defaultSDK().getContext(),
                        "android.permission.QUERY_ALL_PACKAGES");
            }
        }
        return true;
    }
}
