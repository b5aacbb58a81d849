/*
 * Static helpers for reading this app's display name, checking whether a package is installed,
 * opening an intent URI or a package's launcher, and showing the notice dialog; instances hold a
 * package name and box name parsed from JSON. The launch helpers report failure by toast through
 * CommonUtils and by Logger instead of throwing. isCloudMsgAvailable builds on isAppInstalled plus
 * a version-code check of a package located by PackageRegistry.
 */
package com.c3733.sdk.core.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.dialog.MessageDialog2;

import java.net.URISyntaxException;

import org.json.JSONObject;

public class BoxInfo {

    public String packageName;
    public String boxName;

    /**
     * optString returns an empty string for a missing key, so neither field ends up null.
     */
    public BoxInfo(JSONObject obj) {
        packageName = obj.optString("package_name");
        boxName = obj.optString("box_name");
    }

    public static String getAppName(Context context) {
        String appName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = (String) appInfo.loadLabel(packageManager);
            // A label equal to the package name means the app has no readable label, so the name
            // falls back to an "app_name" string resource looked up by name, and to
            // UiStrings.gameName when that id is 0.
            if (appName.equals(context.getPackageName())) {
                int strId = context.getResources().getIdentifier("app_name", "string", context.getPackageName());
                if (strId != 0) {
                    appName = context.getString(strId);
                } else {
                    appName = UiStrings.gameName;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails the empty initial value is returned.
            e.printStackTrace();
        }
        return appName;

    }

    public static void showNotice() {
        String notice = CouponBean.getNoticeText();
        // A null or empty notice gives the noticeEmpty toast instead of an empty dialog.
        if (!TextUtils.isEmpty(notice)) {
            MessageDialog2 mMessageDialog = new MessageDialog2(GameSDK.defaultSDK().getActivityContext());
            mMessageDialog.prepare();
            mMessageDialog.setMessage(notice);
            mMessageDialog.show();
        } else {
            CommonUtils.showToast(UiStrings.noticeEmpty);
        }

    }

    /**
     * Any exception from the lookup, not only NameNotFoundException, counts as not installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns true only when startActivity returned without throwing; a malformed URI and any
     * other failure give different toasts, each shown only when showToast is set, and both are
     * logged.
     */
    public static boolean openUrl(Context context, String url, String packageStr, boolean showToast) {
        boolean isAppOpen = false;
        try {
            Logger.info("open url", url);
            Intent intent = Intent.parseUri(url, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With a package given, only that app may resolve the intent; without one the system
            // picks.
            if (!CommonUtils.isEmpty(packageStr)) {
                intent.setPackage(packageStr);
            }
            context.startActivity(intent);
            isAppOpen = true;
        } catch (URISyntaxException e) {
            if (showToast) {
                CommonUtils.showToast(UiStrings.uriParseFailedText);
            }
            Logger.logStackTrace(e);
        } catch (Exception e) {
            if (showToast) {
                CommonUtils.showToast(UiStrings.appNotFoundText);
            }
            Logger.logStackTrace(e);
        }
        return isAppOpen;
    }

    public static void openApp(Context context, String packageStr) {
        if (CommonUtils.isEmpty(packageStr)) {
            CommonUtils.showToast(UiStrings.packageNameEmptyText);
        } else {
            try {
                Logger.info("open app", packageStr);
                // A package without a launcher yields a null intent, which throws on addFlags and
                // ends in the catch, so the same toast covers that case and an uninstalled
                // package.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageStr);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(packageStr);
                context.startActivity(intent);
            } catch (Exception e) {
                CommonUtils.showToast(UiStrings.appNotFoundText);
                Logger.logStackTrace(e);
            }
        }
    }

    public static boolean isCloudMsgAvailable(Context context) {
        boolean bVersionFine = false;
        String wrapperPackage = PackageRegistry.findInstalledPackage();
        if (!TextUtils.isEmpty(wrapperPackage)) {
            // The wrapper package counts only at or above this version code; if PackageRegistry
            // finds none, this check is skipped.
            if (ClipboardUtil.getPackageVersionCode(context, wrapperPackage) >= 1154) {
                bVersionFine = true;
            }
        }
        boolean bCloudInstalled = isAppInstalled(context, "com.xm.sqss.cloudmsg");
        return bVersionFine || bCloudInstalled;
    }

    /**
     * Passes the given string to openUrl as the URI, with toasts on and no package restriction.
     */
    public static boolean tryOpenApp(Context ctx, String packageName) {
        return openUrl(ctx, packageName, null, true);
    }
}
