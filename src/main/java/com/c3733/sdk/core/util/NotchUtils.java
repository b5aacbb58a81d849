/*
 * Screen cutout and navigation bar helpers for the SDK's current Activity. hasNotch tries the
 * platform DisplayCutout first, then a chain of vendor-specific checks, and stops at the first one
 * that reports a notch. The vendor checks use reflection and treat any failure as false.
 * getNotchHeight relies on the platform cutout API alone. The navigation bar helpers read system
 * resources or the decor view's children.
 */
package com.c3733.sdk.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;

import com.c3733.sdk.GameSDK;

import java.lang.reflect.Method;
import java.util.List;

public final class NotchUtils {

    /**
     * Reflective handle for the system property getter, looked up on first use and reused
     * afterwards.
     */
    private static Method systemPropertiesGetBoolean = null;

    @SuppressLint({"InternalInsetResource", "DiscouragedApi"})
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return navigationBarHeight;
    }

    public static void hideNavigationBar(Window window) {
        // Registers an ImmersiveUiListener for this window so that later system UI visibility
        // changes are reported to it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new ImmersiveUiListener(window));
    }

    public static boolean hasNotch() {
        boolean ret = false;
        // The SDK's activity context must be an Activity, or this cast throws.
        Activity gameSDKActivity = (Activity) GameSDK.defaultSDK().getActivityContext();
        // Below API 26 nothing is checked and the result is false. API 26 and 27 skip the cutout
        // check and go straight to the vendor checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            WindowInsets windowInsets = gameSDKActivity.getWindow().getDecorView().getRootWindowInsets();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Root insets are null until the decor view is attached; in that case only the
                    // vendor checks run.
                    boolean isSDKGreaterEqual28 = windowInsets != null;
                    boolean noApiHasNotch = false;
                    if (isSDKGreaterEqual28) {
                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            List<Rect> rects = displayCutout.getBoundingRects();
                            if (rects != null && rects.size() > 0) {
                                noApiHasNotch = true;
                            }
                        }
                    }
                    if (noApiHasNotch) {
                        ret = true;
                    }
                }
                // The vendor checks run in order, and each one runs only while no earlier check
                // has found a notch.
                if (!ret) {
                    // Vivo
                    ret = isVivoNotch(gameSDKActivity);
                }
                if (!ret) {
                    // Oppo
                    ret = gameSDKActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (!ret) {
                    // huawei
                    ret = isHuaweiNotch(gameSDKActivity);
                }
                if (!ret) {
                    // xiaomi
                    ret = isMiuiNotch();
                }
            }
        }
        return ret;
    }

    /**
     * 获取刘海的实际高度
     *
     * @return int 0 = 没有刘海
     */
    public static int getNotchHeight() {
        Activity gameSDKActivity = (Activity) GameSDK.defaultSDK().getActivityContext();
        int notchHeight = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return notchHeight;
        }
        WindowInsets windowInsets = gameSDKActivity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return notchHeight;
        }
        // From API 23 to 27 this block is skipped and the height stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            if (displayCutout == null) {
                return notchHeight;
            }
            List<Rect> rects = displayCutout.getBoundingRects();
            if (rects.isEmpty()) {
                return notchHeight;
            }
            // Only the last bounding rectangle's height is used; e.g. rects of heights 80 then 0
            // give 0.
            notchHeight = rects.get(rects.size() - 1).height();
        }
        return notchHeight;
    }

    /**
     * 判断当前设备是不是有navigationBarView
     *
     * @return true有NavigationBarView  false没有
     */
    public static boolean hasNavigationBarView(Context context) {
        // Returns true only when a decor child's resource entry name is navigationBarBackground. A
        // non-Activity context or any failure gives false.
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                //窗口的根视图
                ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
                //窗口视图内子视图的个数
                int childCount = contentView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childView = contentView.getChildAt(i);
                    // A child whose id has no resource entry throws NotFoundException, which is
                    // skipped so the scan goes on to the next child.
                    try {
                        if (childView != null && childView.getId() != View.NO_ID
                                && TextUtils.equals(activity.getResources().getResourceEntryName(contentView.getChildAt(i).getId()), "navigationBarBackground")) {

                            return true;
                        }
                    } catch (Resources.NotFoundException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static boolean isMiuiNotch() {
        // 通过SystemProperties判断手机是否为小米
        try {
            if (systemPropertiesGetBoolean == null) {
                Class clazz = Class.forName("android.os.SystemProperties");
                systemPropertiesGetBoolean = clazz.getMethod("getBoolean", String.class, boolean.class);
            }
            // Reads a boolean system property through the hidden SystemProperties class, with
            // false as the default; any reflection failure also gives false.
            return (boolean) systemPropertiesGetBoolean.invoke(null, "ro.miui.notch", Boolean.FALSE);
        } catch (Exception ignored) {
        }
        return false;
    }

    private static boolean isHuaweiNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The class is loaded through the activity's class loader. Where it is absent,
            // ClassNotFoundException is swallowed and the result is false.
            Class HwNotchSizeUtilClz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method getNotchSize = HwNotchSizeUtilClz.getMethod("hasNotchInScreen");
            // The method is static, so the receiver passed to invoke is ignored.
            ret = (boolean) getNotchSize.invoke(HwNotchSizeUtilClz);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
        return ret;
    }

    private static boolean isVivoNotch(Context context) {
        boolean ret = false;
        try {
            Class libraryClz = context.getClassLoader().loadClass("android.util.FtFeature");
            final int vivoNotchFlag = 0x00000020;
            Method isFeatureSupport = libraryClz.getMethod("isFeatureSupport", int.class);
            // Invoked as a static method with a fixed feature flag; any reflection failure leaves
            // the result false.
            ret = (boolean) isFeatureSupport.invoke(libraryClz, vivoNotchFlag);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } catch (Throwable throwable) {
        }
        return ret;
    }

}
