package com.c3733.sdk.core.f.a.model;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.c3733.sdk.core.model2.PlanBean;
import com.c3733.sdk.core.model2.TargetBean;
import com.c3733.sdk.core.f.a.listener.PlanEditCallback;
import com.c3733.sdk.core.f.a.listener.TextInputCallback;
import com.c3733.sdk.core.f.a.util.ScreenUtils;

/**
 * 模型
 * 用于生成不同样式的边框效果
 */
public class BackgroundFactory {
    public PlanEditCallback listener;
    public TextInputCallback callback;
    public String name;
    public PlanBean plan;
    public TargetBean target;

    public BackgroundFactory() {
    }

    public static GradientDrawable createDefaultBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(-1250068);
        gradientDrawable.setCornerRadius((float) Dimens.SIZE_30);
        return gradientDrawable;
    }

    public static GradientDrawable createGradientBackground(int startColor, int endColor, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(cornerRadius);
        return gradientDrawable;
    }

    public static GradientDrawable createPopupBackground(Context context) {
        return createStrokedBackground(30.0F, -1312269, false, 0);
    }

    public static GradientDrawable createRoundedBackground(float borderWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(-1);
        gradientDrawable.setCornerRadius((float) ScreenUtils.getInstance().dpToPx(10));
        return gradientDrawable;
    }

    public static GradientDrawable createStrokedBackground(float cornerRadius, int backgroundColor, boolean hasBorder, int borderColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(backgroundColor);

        if (hasBorder) {
            gradientDrawable.setStroke(ScreenUtils.getInstance().dpToPx(1), borderColor);
        }

        if (cornerRadius != 0.0F) {
            gradientDrawable.setCornerRadius((float) ScreenUtils.getInstance().dpToPx(cornerRadius));
        }

        return gradientDrawable;
    }

    public static GradientDrawable createButtonBackground() {
        return createGradientBackground(-14501494, -10955892, (float) Dimens.SIZE_30);
    }
}
