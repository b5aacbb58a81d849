package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * On-screen debug log: a window over the top third of the activity with a scrolling text of the
 * log lines. It takes no touches and no focus, so the game underneath stays usable. Runs on the
 * main thread only.
 */
public final class LogPanel {

    private final WindowManager windowManager;
    private final ScrollView scrollView;
    private final TextView textView;

    /**
     * context must be an Activity: the window is added to its window manager.
     */
    public LogPanel(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(0x99000000);
        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                context.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        scrollView.addView(textView);
    }

    public final void show() {
        int height = scrollView.getResources().getDisplayMetrics().heightPixels / 3;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, height,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.addView(scrollView, params);
    }

    /**
     * Adds one line, coloured by priority (1 debug, 2 info, 3 warn, 4 error), and scrolls to it.
     * A null tag (stack traces) gives the message alone.
     */
    public final void append(int prio, String tag, String msg) {
        String line = tag == null ? msg : tag + ": " + msg;
        SpannableString text = new SpannableString(line + "\n");
        text.setSpan(new ForegroundColorSpan(colorOf(prio)), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(text);
        scrollView.post(new ScrollDownTask(scrollView));
    }

    public final void destroy() {
        windowManager.removeView(scrollView);
    }

    private static int colorOf(int prio) {
        switch (prio) {
            case 2:
                return 0xff7cfc7c;
            case 3:
                return 0xffffc040;
            case 4:
                return 0xffff5a5a;
            default:
                return 0xffdddddd;
        }
    }

    /**
     * Runs after the new line is laid out, so the bottom is the new end of the text.
     */
    private static final class ScrollDownTask implements Runnable {

        private final ScrollView scrollView;

        ScrollDownTask(ScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public final void run() {
            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}
