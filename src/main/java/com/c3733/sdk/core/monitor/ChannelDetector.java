/*
 * Resolves the distribution channel name by probing, through reflection, for two optional
 * packaging SDKs. getChannel asks the Hume class first and asks the Turbo class only when that
 * yields an empty string. Each reader catches its own failure and returns "" instead, so the
 * result is never null. The first result, even "", is cached in the lazily created double-checked
 * singleton, so later calls never probe again.
 */
package com.c3733.sdk.core.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 分包渠道检查类。
 */

public class ChannelDetector {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile ChannelDetector instance;

    public static ChannelDetector getInstance() {
        if (instance == null) {
            synchronized (ChannelDetector.class) {
                if (instance == null) {
                    instance = new ChannelDetector();
                }
            }
        }
        return instance;
    }

    // 巨量分包sdk 包名相关
    private String humeClassName = "com.bytedance.hume.readapk.HumeSDK";
    // 快手分包sdk 包名相关
    private String turboClassName = "com.kwai.monitor.payload.TurboHelper";
    // 巨量分包sdk 方法名
    private String channelMethodName = "getChannel";

    /**
     * Null means not resolved yet; after the first getChannel it holds a non-null string, so an
     * empty result is also kept for good.
     */
    private String channel = null;

    public final String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        // 巨量分包渠道
        channel = readHumeChannel(context);
        // 快手分包渠道
        if (TextUtils.isEmpty(channel)) {
            // Reached when Hume gave null or "", and the Turbo result, possibly "", replaces it.
            channel = readTurboChannel(context);
        }

        return channel;
    }

    private static String readHumeChannel(Context context) {
        // 渠道名称
        String channel;
        try {
            // 通过反射获取 HumeSDK 类
            Class<?> humeSdkClass = Class.forName("com.bytedance.hume.readapk.HumeSDK");
            // 获取 getChannel 方法
            Method getChannelMethod = humeSdkClass.getDeclaredMethod("getChannel", new Class[]{Context.class});
            // 调用 getChannel 方法来获取渠道名称
            channel = (String) getChannelMethod.invoke(null, new Object[]{context});
            // Null is turned into "" so getChannel's isEmpty check falls through to the Turbo
            // probe.
            if (channel == null) {
                channel = "";
            }
            // This exact value is treated like no channel, so it also falls through to the Turbo
            // probe.
            if ("bytedance_hume".equals(channel)) {
                channel = "";
            }
            Log.d("TrackingSdk", "已接入巨量分包sdk=" + channel);
        } catch (Exception ignore) {
            // A missing class or method, an invocation failure or a non-String result all end here
            // as "".
            channel = "";
            Log.d("TrackingSdk", "未接入巨量分包sdk");
        }
        // 返回渠道名称
        return channel;
    }

    /**
     * Same probe as readHumeChannel, but it catches Throwable, so linkage errors raised while
     * loading the class also become "".
     */
    private static String readTurboChannel(Context context) {
        String channel;
        try {
            Class<?> turboHelper;
            Method method;
            turboHelper = Class.forName("com.kwai.monitor.payload.TurboHelper");
            method = turboHelper.getDeclaredMethod("getChannel", Context.class);
            channel = (String) method.invoke(null, context);
            if (channel == null) {
                channel = "";
            }
            Log.d("TrackingSdk", "已接入快手分包sdk=" + channel);
        } catch (Throwable ignore) {
            channel = "";
            Log.d("TrackingSdk", "未接入快手分包sdk");
        }
        return channel;
    }
}
