/*
 * Forwards ad-attribution events to an optional tracking class that is loaded by reflection when
 * SDKConfig enables it at construction. Each report builds a Map and invokes the method of that
 * name on the one reflected instance, with the app Context. When the class is off or missing,
 * findMethod returns null and the reports do nothing. Found methods are cached by name. reportPay
 * needs both isInit and the account's isPay flag and then hands off to PurchaseReporter, while
 * reportPurchase checks only the account flag.
 */
package com.c3733.sdk.core.monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.report.PurchaseReporter;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.params.PayParams;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告投放组件包装
 */
public class TrackingWrapper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built wrapper.
     */
    private static volatile TrackingWrapper instance;
    public static TrackingWrapper getInstance() {
        if (instance == null) {
            synchronized (TrackingWrapper.class) {
                if (instance == null) {
                    instance = new TrackingWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Both stay null when tracking is off or loading fails; findMethod needs both to be set.
     */
    private Object trackingInstance;
    private Class trackingClass;

    /**
     * Keyed by name only, so a later lookup with the same name but other parameter types gets the
     * cached method.
     */
    private HashMap methodCache = new HashMap();

    /**
     * Config is read once, here, so a later change to adReport does not affect an instance that
     * already exists.
     */
    public TrackingWrapper() {
        try {
            if (SDKConfig.getInstance().adReport != null
                    && SDKConfig.getInstance().adReport.trackingEnabled) {
                trackingClass = Class.forName("com.c3733.sdk.tracking.TrackingSdk");
                // newInstance needs an accessible no-argument constructor; any failure is caught
                // below and leaves the instance null.
                trackingInstance = trackingClass.newInstance();
            }else{
                Log.e("TrackingSdk", "投放关闭");
            }
        } catch (Exception e) {
            Log.e("TrackingSdk", "未找到类=TrackingSdk，请先导入3733_tracking.jar包");
        }
    }

    private Method findMethod(String name, Class<?>... args) {
        Method method = null;
        if ((trackingClass != null) && (trackingInstance != null)) {
            // 通过缓存机制减少这种反射调用带来的性能消耗
            try {
                // A cache hit skips reflection. Failed lookups are not cached, so a missing method
                // is looked up again on every call.
                if (methodCache.containsKey(name)){
                    method = (Method) methodCache.get(name);
                }else{
                    // getDeclaredMethod finds only methods declared on that class, not inherited
                    // ones; setAccessible lets private ones be invoked.
                    method = trackingClass.getDeclaredMethod(name, args);
                    method.setAccessible(true);
                    methodCache.put(name, method);
                    Log.e("TrackingSdk", "获取到方法="+name+","+methodCache);
                }
            } catch (Exception exp) {
                method = null;
                Log.e("TrackingSdk", "未找到方法="+name);
            }
        }
        return method;
    }

    /**
     * Returns false when isInit is missing, throws or returns a non-boolean value.
     */
    private boolean isSdkInit() {
        final String name = "isInit";
        boolean tempInit = false;
        final Method method = findMethod(name);
        if(method != null) {
            try {
                tempInit = (boolean) method.invoke(trackingInstance);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        Log.e("TrackingSdk", "isInit:" + tempInit);
        return tempInit;
    }

    /**
     * True only when the account, its loginState and the isPay flag are all present and set.
     */
    private static boolean isUserTrackingAllowed() {
        final Account userInfo = CoreApi.getUserInfo();
        return (userInfo != null && userInfo.loginState != null && userInfo.loginState.isPay);
    }

    /**
     * Both checks must pass; otherwise the payment is logged and dropped.
     */
    public final void reportPay(final PayParams params) {
        if(!isSdkInit() || !isUserTrackingAllowed()) {
            Log.e("TrackingSdk", "purchase report error, pay report close");
            return;
        }

        PurchaseReporter.getInstance().report(params);
    }

    /**
     * 登陆投放埋点事件
     */
    public final void reportLogin(final String userId) {
        final String name = "login";
        // All report methods look for a (Context, Map) signature on the tracking class.
        final Method method = findMethod(name, Context.class, Map.class);
        if(method != null) {
            try {
                final Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId);
                method.invoke(trackingInstance, GameSDK.defaultSDK().getContext(), map);
            } catch (Exception exception) {
                Log.e("TrackingSdk", "login report error");
                exception.printStackTrace();
            }
        }
    }

    /**
     * 注册投放埋点事件
     */
    public final void reportRegister(final String userId, final String way) {
        final String name = "register";
        final Method method = findMethod(name, Context.class, Map.class);
        if(method != null) {
            try {
                final Map<String, Object> map = new HashMap<>();
                map.put("user_id", userId);
                map.put("way", way);
                method.invoke(trackingInstance, GameSDK.defaultSDK().getContext(), map);
            } catch (Exception exception) {
                Log.e("TrackingSdk", "register report error");
                exception.printStackTrace();
            }
        }
    }

    /**
     * 购买投放埋点事件
     */
    public final void reportPurchase(final String type, final String name, final String id, final int number,
                                     final String payWay, final String currency, final boolean isSuccess, final int amount) {

        // 不做SDK是否初始化判断
        if(!isUserTrackingAllowed()) {
            // Unlike reportPay, only the account flag is checked here.
            Log.e("TrackingSdk", "purchase report error, user close");
            return;
        }

        final String methodName = "purchase";
        final Method method = findMethod(methodName, Context.class, Map.class);
        if(method != null) {
            try {
                final Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                map.put("id", id);
                map.put("name", name);
                // number and amount go in as boxed Integer values, and is_success as a Boolean.
                map.put("number", number);
                map.put("pay_way", payWay);
                map.put("currency", currency);
                map.put("is_success", isSuccess);
                map.put("amount", amount);
                method.invoke(trackingInstance, GameSDK.defaultSDK().getContext(), map);
            } catch (Exception exception) {
                Log.e("TrackingSdk", "purchase report error");
                exception.printStackTrace();
            }
        }
    }

    /**
     * 初始化投放组件
     */
    public final void reportInit() {
        final String name = "init";
        final Method method = findMethod(name, Context.class, Map.class);
        if(method != null) {
            try {
                final Map<String, Object> map = new HashMap<>();
                // adReport was non-null when this instance was built, because otherwise findMethod
                // returns null and this block is skipped.
                map.put("platform", SDKConfig.getInstance().adReport.platform);
                map.put("app_key", SDKConfig.getInstance().adReport.appKey);
                map.put("channel", SdkLauncher.getChannel(GameSDK.defaultSDK().getContext()));
                // Test mode is on whenever the stored test mode string is non-empty.
                map.put("is_debug", !TextUtils.isEmpty(LocalPrefs.getInstance().getTestMode()));// true：开启测试模式，false：关闭测试模式
                method.invoke(trackingInstance, GameSDK.defaultSDK().getContext(),map);
            } catch (Exception exception) {
                Log.e("TrackingSdk", "init error");
                exception.printStackTrace();
            }
        }
    }

    /**
     * 埋点 - 用户的登陆ID
     */
    public final void setUserUniqueId(final String uniqueId) {
        // A null or empty ID resets PurchaseReporter, and the same value is still forwarded below.
        if (TextUtils.isEmpty(uniqueId)){
            PurchaseReporter.getInstance().reset();
        }
        final String name = "setUserUniqueID";
        final Method method = findMethod(name, Context.class, Map.class);
        if(method != null) {
            try {
                final Map<String, Object> map = new HashMap<>();
                map.put("user_id", uniqueId);
                method.invoke(trackingInstance, GameSDK.defaultSDK().getContext(), map);
            } catch (Exception exception) {
                Log.e("TrackingSdk", "setUserUniqueID report error");
                exception.printStackTrace();
            }
        }
    }
}
