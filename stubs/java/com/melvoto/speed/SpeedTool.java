// Stand-in for the game-speed hook (a device-level part, not available here): it changes nothing
// on the device, it only keeps the speed factor last set so a run can read it with getSpeed().
package com.melvoto.speed;

import android.content.Context;

public final class SpeedTool {

    private static final SpeedTool instance = new SpeedTool();

    private static volatile float speed = 1f;

    private SpeedTool() {
    }

    public static void changeSpeed(float factor) {
        speed = factor;
    }

    /**
     * The factor last passed to changeSpeed; 1 before any.
     */
    public static float getSpeed() {
        return speed;
    }

    /**
     * The hook itself.
     */
    public static SpeedTool a() {
        return instance;
    }

    /**
     * Whether speed changes work here: the stand-in takes them.
     */
    public boolean a(Context context) {
        return true;
    }

    /**
     * The hook bound to the app, or null where it can't be; never null here.
     */
    public static SpeedTool b(Context context) {
        return instance;
    }
}
