package com.c3733.sdk.core.f.a.model;

import com.c3733.sdk.core.f.a.util.ScreenUtils;

public final class Dimens {
    public static final int SPACE_8 = ScreenUtils.getInstance().dpToPx(8);
    public static final int SPACE_6 = ScreenUtils.getInstance().dpToPx(6);
    public static final int SPACE_5 = ScreenUtils.getInstance().dpToPx(5);
    public static final int SPACE_4 = ScreenUtils.getInstance().dpToPx(4);
    public static final int SPACE_1 = ScreenUtils.getInstance().dpToPx(1);
    public static final int SPACE_2 = ScreenUtils.getInstance().dpToPx(2);
    public static final int SIZE_13 = ScreenUtils.getInstance().dpToPx(13);
    public static final int SIZE_14 = ScreenUtils.getInstance().dpToPx(14);
    public static final int SIZE_10 = ScreenUtils.getInstance().dpToPx(10);

    static {
        // value is not kept, the call only fills the dp cache
        ScreenUtils.getInstance().dpToPx(28);
    }

    public static final int SIZE_15 = ScreenUtils.getInstance().dpToPx(15);
    public static final int SIZE_16 = ScreenUtils.getInstance().dpToPx(16);
    public static final int SIZE_18 = ScreenUtils.getInstance().dpToPx(18);
    public static final int SIZE_20 = ScreenUtils.getInstance().dpToPx(20);
    public static final int SIZE_25 = ScreenUtils.getInstance().dpToPx(25);
    public static final int SIZE_35 = ScreenUtils.getInstance().dpToPx(35);
    public static final int SIZE_30 = ScreenUtils.getInstance().dpToPx(30);
    public static final int SIZE_40 = ScreenUtils.getInstance().dpToPx(40);
    public static final int SIZE_34 = ScreenUtils.getInstance().dpToPx(34);

    static {
        // value is not kept, the call only fills the dp cache
        ScreenUtils.getInstance().dpToPx(50);
    }

    public static final int SIZE_80 = ScreenUtils.getInstance().dpToPx(80);

    static {
        // value is not kept, the call only fills the dp cache
        ScreenUtils.getInstance().dpToPx(160);
    }

    public static final int SIZE_120 = ScreenUtils.getInstance().dpToPx(120);
    public static final int SIZE_60 = ScreenUtils.getInstance().dpToPx(60);
    public static final int SIZE_224 = ScreenUtils.getInstance().dpToPx(224);
    public static final int SIZE_300 = ScreenUtils.getInstance().dpToPx(300);
    public static final int STROKE_WIDTH = ScreenUtils.getInstance().dpToPx(0.5F);
    public static final int SIZE_30_ALT = ScreenUtils.getInstance().dpToPx(30);

    static {
        // value is not kept, the call only fills the dp cache
        ScreenUtils.getInstance().dpToPx(12);
    }

    public static int ITEM_LIMIT = 6;

    public Dimens() {
    }
}
