/*
 * Applies a game speed multiplier through one of three backends picked by speedMode: a reflected
 * method on one plugin class (2), a reflected method on another (3), or SpeedTool called directly
 * (5). loadSpeedMethods must run first to choose the mode and resolve the reflected Methods, and
 * it drops from 5 to 3 to 2 when a backend is absent. setSpeed and setSpeedEnabled both push the
 * effective speed to the active backend and send 1 while disabled. isSpeedEnabled applies the
 * configured speed once, lazily.
 */
package com.c3733.sdk.core.monitor;

import android.text.TextUtils;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.util.Logger;
import com.melvoto.speed.SpeedTool;

import java.lang.reflect.Method;

/**
 * 变速控制器。
 * 支持直接设置具体速度。
 */
public final class SpeedController {

    /**
     * Halves and rounds up: 7 gives 3+1=4, 6 gives 3, 1 gives 1.
     */
    private static int ceilHalf(int n) {
        return (n / 2) + (n % 2 > 0 ? 1 : 0);
    }

    private static final SpeedController instance = new SpeedController();
    public static synchronized SpeedController getInstance() {
        return instance;
    }
    /**
     * The flag lives in SDKConfig, not in this class.
     */
    public static void setDebugMode(boolean b) {
        SDKConfig.setSpeedEasyMode(b);
    }
    public static boolean isDebugMode() {
        return SDKConfig.isSpeedEasyMode();
    }

    private SpeedController() {
    }

    private int speedMode = 5; //2：com.gh.plugin.SoManager，3：com.melvoto.cydiat.JNItest，5：SpeedTool
    /**
     * Null until loadSpeedMethods finds them; the calls in modes 2 and 3 are skipped while null.
     */
    private Method updateMethod, changeSpeedMethod;

    private float speed = 1; //默认速度
    private boolean speedEnabled = true; //默认开启
    /**
     * Stays false until isSpeedEnabled first reads the configured speed.
     */
    private boolean configLoaded = false;

    //加速速度只能从1~20之间，减速只能是1~0
    public final void setSpeed(float speed) {
        // Out-of-range values such as 25 or -1 return here without being stored, logged or
        // applied.
        if (speed < 0 || speed > 20) return;

        this.speed = speed;
        // speedMode fills %d, while speed is joined into the format string itself.
        Logger.info("setSpeed", String.format("type:%d,level:" + speed, speedMode));
        switch (speedMode) {
            case 2:
                if (updateMethod != null) {
                    try {
                        // Mode 2 takes an integer level: 5.5 truncates to 5 and halves up to 3;
                        // 0.5 becomes 0; disabled sends 1.
                        updateMethod.invoke(null, GameSDK.defaultSDK().getContext(), speedEnabled ? ceilHalf((int) speed) : 1);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                break;
            case 3:
                if (changeSpeedMethod != null) {
                    try {
                        // Mode 3 gets the float unchanged, or 1.0 while disabled.
                        changeSpeedMethod.invoke(null, speedEnabled ? speed : 1.0f);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                break;
            case 5:
                try {
                    // Throwable is caught so errors from the library, not only exceptions, stay
                    // inside this call.
                    SpeedTool.changeSpeed(speedEnabled ? speed : 1f);
                } catch (Throwable exp) {
                    exp.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the flag changes; the stored speed is kept, so disabling sends 1 and enabling again
     * restores the last speed.
     */
    public final void setSpeedEnabled(boolean b) {
        speedEnabled = b;
        Logger.info(speedMode + "");
        switch (speedMode) {
            case 2:
                if (updateMethod != null) {
                    try {
                        updateMethod.invoke(null, GameSDK.defaultSDK().getContext(), b ? ceilHalf((int) speed) : 1);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                break;
            case 3:
                if (changeSpeedMethod != null) {
                    try {
                        changeSpeedMethod.invoke(null, b ? speed : 1.0f);
                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }
                }
                break;
            case 5:
                try {
                    SpeedTool.changeSpeed(b ? speed : 1f);
                } catch (Throwable exp) {
                    exp.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each pass either returns or continues: mode 5 moves to 3 with continue, and a reflection
     * failure in mode 3 moves to 2 by recursion. Mode 2 never falls further, so updateMethod can
     * stay null. Any other mode leaves through the final break.
     */
    public final void loadSpeedMethods() {
        while (true) {
            switch (speedMode) {
                case 2:
                    try {
                        for (final Method m : Class.forName("com.gh.plugin.SoManager").getMethods()) {
                            // Takes the first public method with this name, whatever its
                            // parameters; setSpeed later invokes it with (Context, int).
                            if (m != null && "update".equals(m.getName())) {
                                updateMethod = m;
                                break;
                            }
                        }
                    } catch (Exception exp) {
                        // 未接入该插件时忽略
                    }
                    return;
                case 3:
                    try {
                        for (final Method m : Class.forName("com.melvoto.cydiat.JNItest").getMethods()) {
                            // The first public method with exactly this name string wins. If the
                            // class loads but has no such method, changeSpeedMethod stays null and
                            // there is no fallback.
                            if (m != null && "changespped".equals(m.getName())) {
                                changeSpeedMethod = m;
                                break;
                            }
                        }
                    } catch (Exception exp) {
                        // Only a thrown exception, such as a missing class, leads to mode 2, and
                        // the recursive call returns after its single pass.
                        speedMode = 2;
                        loadSpeedMethods();
                    }
                    return;
                case 5: {
                    boolean supported = false;
                    try {
                        // Mode 5 is kept only when SpeedTool.b returns non-null; an exception or a
                        // null moves on to mode 3.
                        SpeedTool.a();
                        if (SpeedTool.b(GameSDK.defaultSDK().getContext()) != null) {
                            supported = true;
                        }
                    } catch (Exception exp) {
                        // 不支持时退回模式3
                    }
                    if (supported) {
                        return;
                    }
                    speedMode = 3;
                    continue;
                }
            }
            break;
        }
    }

    /**
     * Follows the current mode; mode 5 asks SpeedTool on every call instead of using a cached
     * result.
     */
    public final boolean isSpeedAvailable() {
        switch (speedMode) {
            case 2:
                return updateMethod != null;
            case 3:
                return changeSpeedMethod != null;
            case 4:
                return false;
            case 5:
                return SpeedTool.a().a(GameSDK.defaultSDK().getContext());
            default:
                return false;
        }
    }

    /**
     * The first call reads the stored speed string, applies it and starts disabled unless it is 1.
     * A non-numeric string makes parseFloat throw before configLoaded is set, so the next call
     * tries again.
     */
    public final boolean isSpeedEnabled() {
        if(configLoaded == false) {
            String speedStr = SDKConfig.getSpeedValue();

            /** 只会执行一次 */
            float speedVal = 1;
            if(!TextUtils.isEmpty(speedStr)){
                speedVal = Float.parseFloat(speedStr);
            }

            // setSpeed ignores out-of-range values: "30" leaves the old speed, yet the check below
            // still disables speed because 30 != 1.
            setSpeed(speedVal);
            // With config "2", speed 2 is stored and sent, then setSpeedEnabled(false) sets the
            // backend to 1 until it is enabled.
            if (speedVal != 1) {
                //如果速度不为1，则默认先关闭
                setSpeedEnabled(false);
            }

            configLoaded = true;
        }

        return speedEnabled;
    }

    /**
     * Modes 3 and 5 pass a float speed, while mode 2 only takes the halved integer level.
     */
    public final boolean isAdvancedMode() {
        switch (speedMode) {
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }
}
