package com.c3733.sdk.core.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.ChannelDetector;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.util.Logger;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shared helpers: toasts and log, text, state flags, views, the page animations and the page sizes
 * of the view stacks.
 */
public final class CommonUtils {

    /**
     * Length of every page animation, in ms.
     */
    private static final long DURATION = 300L;

    /**
     * The float ball setting from the server config ("flating_ball"), as last handed over.
     */
    private static String floatingBall;

    // ---- toasts and log

    /**
     * A short toast with the SDK context, shown on the main thread.
     */
    public static void showToast(final String msg) {
        final Context context = GameSDK.defaultSDK().getContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void toast(String msg) {
        showToast(msg);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void showErrorToast(String msg) {
        showToast(msg);
    }

    public static void showTip(String msg) {
        showToast(msg);
    }

    public static void log(String msg) {
        Logger.debug(msg);
    }

    // ---- text

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return isEmpty(text);
    }

    /**
     * 0 for null or text that is not a number.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * MD5 of the UTF-8 text, as 32 lowercase hex digits.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                hex.append(String.format("%02x", digest[i] & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The time in the device's time zone, e.g. pattern "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Form body posted to the pay center page: "order_id=" and the encoded id.
     */
    public static String buildParams(String orderId) {
        try {
            return "order_id=" + URLEncoder.encode(orderId, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * True for a card with no QQ group; the gift lists keep such cards in arrival order and put
     * the others in front.
     */
    public static boolean isPinned(String qqGroup) {
        return isEmpty(qqGroup);
    }

    // ---- flags

    /**
     * The game runs in the cloud (LocalPrefs), so the cloud message channel is to be started.
     */
    public static boolean isCloudEnabled() {
        return LocalPrefs.isPushServiceAvailable();
    }

    /**
     * The game runs in the cloud (LocalPrefs), so paying goes through the cloud host.
     */
    public static boolean isCloudMode() {
        return LocalPrefs.isPushServiceAvailable();
    }

    /**
     * The player is an SVIP member.
     */
    public static boolean isVipUser() {
        return UserInfo.getInstance().isSvip;
    }

    /**
     * The platform-coin entry is off for a game the server marks "illegal".
     */
    public static boolean isCoinEntryDisabled() {
        return SDKConfig.getInstance().illegal;
    }

    /**
     * The channel of a sub-package SDK in the APK, or "".
     */
    public static String getChannel(Context context) {
        return ChannelDetector.getInstance().getChannel(context);
    }

    public static void setFloatingBall(String value) {
        floatingBall = value;
    }

    // ---- views

    public static void clear(ViewGroup group) {
        group.removeAllViews();
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    // ---- animations

    private static Animation translate(float fromX, float toX, float fromY, float toY) {
        Animation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    private static Animation alpha(float from, float to) {
        Animation animation = new AlphaAnimation(from, to);
        animation.setDuration(DURATION);
        return animation;
    }

    public static Animation fadeIn() {
        return alpha(0f, 1f);
    }

    public static Animation fadeOut() {
        return alpha(1f, 0f);
    }

    public static Animation slideInFromLeft(int width) {
        return translate(-width, 0, 0, 0);
    }

    public static Animation slideInFromRight(int width) {
        return translate(width, 0, 0, 0);
    }

    public static Animation slideInFromBottom(int height) {
        return translate(0, 0, height, 0);
    }

    public static Animation slideOutToLeft(int width) {
        return translate(0, -width, 0, 0);
    }

    public static Animation slideOutToRight(int width) {
        return translate(0, width, 0, 0);
    }

    public static Animation slideOutToBottom(int height) {
        return translate(0, 0, 0, height);
    }

    /**
     * A pushed page slides in from the right.
     */
    public static Animation pushEnterAnimation(int width) {
        return slideInFromRight(width);
    }

    /**
     * The page under a pushed one fades out.
     */
    public static Animation pushExitAnimation() {
        return fadeOut();
    }

    /**
     * A popped page slides out to the right.
     */
    public static Animation popExitAnimation(int width) {
        return slideOutToRight(width);
    }

    /**
     * The page under a popped one fades back in.
     */
    public static Animation popEnterAnimation() {
        return fadeIn();
    }

    public static Animation bottomEnterAnimation(int height) {
        return slideInFromBottom(height);
    }

    public static Animation enterTransition(int height) {
        return slideInFromBottom(height);
    }

    public static Animation exitTransition(int height) {
        return slideOutToBottom(height);
    }

    /**
     * Fades a dialog's content out before it closes.
     */
    public static Animation createAnimation() {
        return fadeOut();
    }

    // ---- page sizes of a view stack: a page fills its stack's container

    /**
     * The panel's own width.
     */
    public static int getPanelWidth(int width) {
        return width;
    }

    public static int getPanelHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public static int getPageWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The page fills the height; the width given does not change that.
     */
    public static int getPageHeight(int width) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The view's own width.
     */
    public static int fitWidth(int width) {
        return width;
    }

    public static int fitHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The page fills the width; the height given does not change that.
     */
    public static int computeWidth(int height) {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * The view's own height.
     */
    public static int computeHeight(int height) {
        return height;
    }
}
