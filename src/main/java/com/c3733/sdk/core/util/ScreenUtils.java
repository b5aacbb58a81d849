/*
 * Static helpers turn dp and 750-based design units into pixels, read screen and window sizes, and
 * check the orientation of the SDK's current activity. Other helpers write a view's drawing cache
 * to PNG files. Sizes come from the system display metrics, so they ignore any scaling in the
 * app's own resources. The two save methods share one sequence: rebuild the drawing cache,
 * compress it into a file stream, release the cache, and close the stream in finally. An instance
 * form also carries an action code, a title and an icon read from JSON.
 */
package com.c3733.sdk.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import com.c3733.sdk.GameSDK;

import java.io.FileOutputStream;

import org.json.JSONObject;

public class ScreenUtils {

    public int action;
    public String title;
    public String icon;

    /**
     * With a null object the fields keep their defaults (0, null, null). A key that is missing
     * gives 0 from optInt and an empty string from optString.
     */
    public ScreenUtils(JSONObject object) {
        if (object != null) {
            action = object.optInt("action");
            title = object.optString("title");
            icon = object.optString("icon");
        }
    }

    /**
     * Multiplies dp by the system density and truncates. At density 3.0, 10 dp gives 30 px; at
     * density 2.75, 3 dp gives 8.25, which becomes 8.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    //从 750  --> X
    public static int designToPx(int designPx) {
        int px;
        // Zero is the only input that maps to 0.
        if (designPx == 0) {
            px = 0;
        } else {
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            int height = Resources.getSystem().getDisplayMetrics().heightPixels;

            // Uses the shorter side, so a design value scales the same way in portrait and
            // landscape.
            width = width < height ? width : height;
            // Example: with a shorter side of 1080, designPx 100 gives 1080 * 0.1333 = 144 px.
            px = (int) (width * (designPx / 750.0f));
            // Any non-zero input whose scaled result is not positive becomes 1. That covers tiny
            // values and negative inputs.
            if (px <= 0) {
                px = 1;
            }
        }

        return px;
    }

    /**
     * Measures the decor view's part that is visible on screen in global coordinates, so system
     * bars that hide it are excluded.
     */
    public static int getVisibleHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getGlobalVisibleRect(rect);
        return rect.bottom - rect.top;
    }

    public static int getVisibleWidth(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getGlobalVisibleRect(rect);
        return rect.right - rect.left;
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws. The
     * catch turns that case into a result of 0.
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            height = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Each axis difference is truncated before squaring. Example: (0,0) to (3.9,4.9) uses 3 and 4
     * and gives 5.
     */
    public static int getPointDistance(PointF p1, PointF p2) {
        int x = (int) Math.abs(p1.x - p2.x);
        int y = (int) Math.abs(p1.y - p2.y);
        return (int) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    /**
     * True gives the longer screen side and false the shorter, whatever the current orientation.
     */
    public static int getScreenSide(final boolean isLong) {
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return isLong ? Math.max(screenHeight, screenWidth) : Math.min(screenHeight, screenWidth);

    }

    /**
     * The reverse of getScreenSide: true gives the shorter side.
     */
    public static int getScreenSideOpposite(final boolean isLong) {
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        return isLong ? Math.min(screenHeight, screenWidth) : Math.max(screenHeight, screenWidth);

    }

    /* Saves the view's drawing cache as a PNG in the public pictures folder and returns its path */
    public static String saveViewToPng(View view) {
        // Destroying the cache first makes getDrawingCache render the view's current content, not
        // an older bitmap.
        if (view != null) {
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                // The name comes from the current millisecond, so two saves in the same
                // millisecond write to the same file.
                String name = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + System.currentTimeMillis() + ".png";


                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(name);
                    boolean ret = bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
                    // Only on success is the cache released and the path copied to the clipboard
                    // with the SDK context. After a failed compress the cache stays enabled.
                    if (ret) {
                        view.setDrawingCacheEnabled(false);
                        view.destroyDrawingCache();
                        ClipboardUtil.copyText(GameSDK.defaultSDK().getContext(), name);
                    }
                    // Any exception skips this return and falls through to null below, after
                    // finally has closed the stream.
                    return ret ? name : null;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the configuration orientation of the SDK's activity context. That context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public static boolean isLandscape() {
        return ((Activity) GameSDK.defaultSDK().getActivityContext()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Rotation 0 gives false; rotations 90, 180 and 270 give true; any other value gives false.
     */
    public static boolean isRotated() {
        int rotation = ((WindowManager) ((Activity) GameSDK.defaultSDK().getActivityContext()).getApplication().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                if (rotation == Surface.ROTATION_0)
                    return false;
                return true;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                return true;
        }
        return false;
    }

    /**
     * Writes the view's drawing cache to the given path as PNG. It returns the compress result, or
     * false when the view is null, no cache bitmap exists, or an exception occurs. The cache is
     * released after compress whether it succeeded or not.
     */
    public static boolean saveViewToFile(View view, int quality, String path) {
        if (view != null) {
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(true);
            Bitmap bitmap = view.getDrawingCache();
            if (bitmap != null) {
                FileOutputStream output = null;
                try {
                    output = new FileOutputStream(path);
                    boolean ret = bitmap.compress(Bitmap.CompressFormat.PNG, 50, output);
                    view.setDrawingCacheEnabled(false);
                    view.destroyDrawingCache();
                    return ret;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }
}
