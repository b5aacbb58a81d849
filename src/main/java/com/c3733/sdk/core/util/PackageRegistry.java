/*
 * Works out which of a list of candidate package names is installed on the device. A lazily
 * created singleton caches the list, read once from the JSON array stored in LocalPrefs.
 * findInstalledPackage walks it in order, so earlier entries win. findPackageLabel then maps the
 * winner to a display name from SDKConfig's boxNames.
 */
package com.c3733.sdk.core.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.monitor.LocalPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PackageRegistry {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile PackageRegistry instance;
    private List packages;//宝盒包名列表

    /**
     * Returns 0 both for an empty name and when the lookup throws, for example because the package
     * is not installed.
     */
    public static long getFirstInstallTime(String pkg) {
        long time = 0;
        if (!TextUtils.isEmpty(pkg)) {
            PackageInfo packageInfo;
            PackageManager pm = GameSDK.defaultSDK().getContext()
                    .getPackageManager();
            try {
                packageInfo = pm.getPackageInfo(pkg, 0);
                time = packageInfo.firstInstallTime;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    public static PackageRegistry getInstance() {
        if (instance == null) {
            synchronized (PackageRegistry.class) {
                if (instance == null) {
                    instance = new PackageRegistry();
                }
            }
        }
        return instance;
    }

    public static String findInstalledPackage() {
        List packageList = getInstance().getPackageList();
        for (Iterator iterator = packageList.iterator(); iterator.hasNext(); ) {
            String pkg = (String) iterator.next();
            if (BoxInfo.isAppInstalled(GameSDK.defaultSDK().getContext(), pkg)) {
                return pkg;
            }
        }
        // An empty string, never null, signals that no listed package is installed.
        return "";
    }

    public static String findPackageLabel() {
        String pkg = findInstalledPackage();
        List boxes;
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        boxes = SDKConfig.getInstance().boxNames;
        // Labels match on the exact package name; missing config, no match or no installed package
        // all give an empty string.
        if (boxes != null && boxes.size() > 0) {
            for (Iterator iterator = boxes.iterator(); iterator.hasNext(); ) {
                BoxInfo info = (BoxInfo) iterator.next();
                if (pkg.equals(info.packageName)) {
                    return info.boxName;
                }

            }
            return "";

        } else {
            return "";
        }
    }

    public final List getPackageList() {
        // Once filled, the list is never read again from storage, so later changes to the stored
        // JSON are not seen by this instance.
        if (packages != null && !packages.isEmpty()) {
            return packages;
        }
        packages = new ArrayList();
        String json = LocalPrefs.getInstance().getPushPackages();
        JSONArray array = null;
        try {
            if (!TextUtils.isEmpty(json)) {
                array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    String pkg = array.get(i).toString();
                    packages.add(pkg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Runs even after a parse error, so the list is never empty: stored text "[]" or
            // malformed JSON leaves just the built-in default package.
            if (packages.isEmpty()) {
                packages.add("com.a3733.gamebox");
            }
        }
        return packages;
    }
}
