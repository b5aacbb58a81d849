/*
 * A menu entry parsed from a JSON object, plus static factories for the solid, rounded, gradient
 * and press-state drawables and the circle bitmaps used to style views. The press-state factories
 * build StateListDrawables out of the simple shape factories, and several take sizes from
 * ScreenUtils conversions.
 */
package com.c3733.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import org.json.JSONObject;

public class MenuItem {

    private int order;
    private String jumpName;

    public String icon;
    public String title;
    public String subtitle;
    public int actionCode;
    public boolean needLogin;

    /**
     * Missing keys do not throw: optString gives an empty string and optInt gives 0. So order
     * defaults to 0, and needLogin is true only when is_need_login is exactly 1.
     */
    public MenuItem(JSONObject jsonObject) {
        this.title = jsonObject.optString("title");
        this.subtitle = jsonObject.optString("ftitle");
        this.icon = jsonObject.optString("icon");
        this.actionCode = jsonObject.optInt("action_code");
        this.jumpName = jsonObject.optString("jump_name");
        this.order = jsonObject.optInt("myorder");
        this.needLogin = 1 == jsonObject.optInt("is_need_login");
    }

    public static Drawable solidDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static Drawable roundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Radii come in as top-left, bottom-left, top-right, bottom-right but are stored clockwise
     * from top-left as x/y pairs, as RoundRectShape expects; e.g. (c, 4, 0, 8, 0) rounds the
     * top-left corner by 4 and the top-right by 8.
     */
    public static Drawable cornerShapeDrawable(int color, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        float[] radius = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        RoundRectShape roundRect = new RoundRectShape(radius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRect);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Unlike cornerShapeDrawable, the radii here come in clockwise order: top-left, top-right,
     * bottom-right, bottom-left, each written as an x/y pair.
     */
    public static Drawable strokedRoundedDrawable(int fillColor, float topLeft, float topRight, float bottomRight, float bottomLeft, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    public static Drawable roundedStrokeDrawable(int color, float radius, int width, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        // A zero width skips the stroke, leaving a plain rounded fill.
        if (width != 0) {
            drawable.setStroke(width, strokeColor);
        }
        return drawable;
    }

    /**
     * While pressed this shows a plain rounded fill of color. The default state shows pressedColor
     * with a 1 dp border in strokeColor.
     */
    public static Drawable pressedStateDrawable(int strokeColor, int color, int pressedColor, float radius) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must come before the empty state set: a StateListDrawable uses the
        // first entry that matches, and the empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(color, radius));
        drawable.addState(new int[]{}, roundedStrokeDrawable(pressedColor, radius, ScreenUtils.dpToPx(1.0F), strokeColor));
        return drawable;
    }

    public static GradientDrawable verticalGradientDrawable(float radius) {
        // Three fixed color stops run from top to bottom.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFFCAFFE9, 0xFFEBFFF6, 0xffffffff});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable verticalGradient(int startColor, int endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{startColor, endColor});
    }

    public static GradientDrawable horizontalGradient(int startColor, int endColor, float radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{startColor, endColor});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable roundedColorDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * A list selector: pressedColor while pressed, color otherwise, with square corners.
     */
    public static Drawable createSelector(int pressedColor, int color) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, solidDrawable(pressedColor));
        drawable.addState(new int[]{}, solidDrawable(color));
        return drawable;
    }

    public static Drawable pressableDrawable(int pressedColor, int color) {
        // The corner radius defaults to 5 design units, converted by ScreenUtils.designToPx.
        return pressableDrawable(pressedColor, color, ScreenUtils.designToPx(5));
    }

    /**
     * While pressed this shows color, and otherwise pressedColor, both rounded by radius.
     */
    public static Drawable pressableDrawable(int pressedColor, int color, float radius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(color, radius));
        drawable.addState(new int[]{}, roundedDrawable(pressedColor, radius));
        return drawable;
    }

    public static GradientDrawable diagonalGradientDrawable(float radius) {
        // The gradient runs from bottom-left to top-right between two fixed colors.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,
                new int[]{0xFF21B98A, 0xFF6DDC8C});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Both states use the same fixed color; the default state draws it as a gradient whose two
     * ends are equal.
     */
    public static Drawable darkPressableDrawable(float radius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(0xFF3CD279, radius));
        drawable.addState(new int[]{}, horizontalGradient(0xFF3CD279, 0xFF3CD279, radius));
        return drawable;
    }

    public static Drawable lightPressableDrawable(int pressedColor, int color) {
        return pressableStrokeDrawable(0xffe5e5e5, 0xffe5e5e5, ScreenUtils.designToPx(5));
    }

    /**
     * While pressed this fills with color. The default state fills white and draws a 1 dp border
     * in pressedColor.
     */
    public static Drawable pressableStrokeDrawable(int pressedColor, int color, float radius) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable(color, radius));
        drawable.addState(new int[]{}, roundedStrokeDrawable(0xffffffff, radius, ScreenUtils.dpToPx(1.0F), pressedColor));
        return drawable;
    }

    public static Bitmap createCircleBitmap(int color, int radius) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The bitmap is twice the radius on each side and the circle is centred on it; e.g. radius
        // 12 gives a 24×24 bitmap with the circle at (12, 12).
        Bitmap bitmap = Bitmap.createBitmap(radius<<1, radius<<1, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        canvas.drawCircle(radius, radius, radius, paint);
        return bitmap;
    }
}
