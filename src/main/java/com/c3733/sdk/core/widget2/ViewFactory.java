package com.c3733.sdk.core.widget2;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.c3733.sdk.core.support.v4.widget.SwipeRefreshLayout;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.RoundedWebView;

/**
 * Static builders for the plain views the pages make in code. Sizes are px, colors ARGB ints,
 * gravity a Gravity int. Every view gets its own id, so callers can use it in RelativeLayout rules.
 * <p>
 * The class doubles as the pay-record row (ui/pay/view): new ViewFactory() plus the public fields
 * below.
 */
public final class ViewFactory {

    // Pay-record row, filled by RecordPageCallback and shown by RecordDetailView.
    public String orderId;
    public String amount;
    public String productName;
    public String time;
    public String gameName;
    public boolean closed;

    public ViewFactory() {
    }

    // ---------------------------------------------------------------- text

    public static TextView createTextView(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setText(text);
        textView.setTextColor(color);
        textView.setGravity(gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.getPaint().setFakeBoldText(bold);
        return textView;
    }

    public static TextView textView(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    public static TextView createText(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    public static TextView createStyledText(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    public static TextView createStyledTextView(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    public static TextView createTitleView(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    public static TextView createLabelView(Context context, String text, int color, int gravity, boolean bold, int textSizePx) {
        return createTextView(context, text, color, gravity, bold, textSizePx);
    }

    /**
     * Centered, not bold. Callers that want left-aligned text call setGravity afterwards.
     */
    public static TextView createTextView(Context context, String text, int color, int textSizePx) {
        return createTextView(context, text, color, Gravity.CENTER, false, textSizePx);
    }

    public static TextView createText(Context context, String text, int color, int textSizePx) {
        return createTextView(context, text, color, textSizePx);
    }

    public static TextView createLabel(Context context, String text, int color, int textSizePx) {
        return createTextView(context, text, color, textSizePx);
    }

    public static TextView createSimpleTextView(Context context, String text, int color, int textSizePx) {
        return createTextView(context, text, color, textSizePx);
    }

    public static TextView createTagView(Context context, String text, int color, int textSizePx) {
        return createTextView(context, text, color, textSizePx);
    }

    // ---------------------------------------------------------------- buttons

    /**
     * Light grey rounded text button; the caller may restyle it.
     */
    public static TextView createTextButton(Context context, String text, int textColor, int radius) {
        TextView button = new TextView(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(MenuItem.pressableDrawable(0xFFF2F2F2, 0xFFE5E5E5, radius));
        return button;
    }

    /**
     * Primary button: white text on the green pressable fill.
     */
    public static Button textButton(Context context, int radius, String text, int textSizePx) {
        Button button = new Button(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(MenuItem.darkPressableDrawable(radius));
        return button;
    }

    /**
     * Secondary button: grey text on a light grey pressable fill.
     */
    public static Button button(Context context, int radius, String text, int textSizePx) {
        Button button = new Button(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(0xFF7D7D7D);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundDrawable(MenuItem.pressableDrawable(0xFFF2F2F2, 0xFFE5E5E5, radius));
        return button;
    }

    /**
     * Pill submit button: green when enabled, grey when disabled (RealNameView starts it disabled).
     */
    public static Button createButton(Context context, int radius, String text) {
        Button button = new Button(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(30));
        button.setGravity(Gravity.CENTER);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_enabled}, MenuItem.darkPressableDrawable(radius));
        background.addState(new int[0], MenuItem.roundedDrawable(0xFFBFBFBF, radius));
        button.setBackgroundDrawable(background);
        return button;
    }

    /**
     * Rounded button with a fill color and a pressed color.
     */
    public static TextView createButton(Context context, int color, int pressedColor, int textColor, int radius, String text) {
        TextView button = new TextView(context);
        button.setId(View.generateViewId());
        button.setText(text);
        button.setTextColor(textColor);
        button.setGravity(Gravity.CENTER);
        // pressableDrawable takes the normal color first and the pressed color second.
        button.setBackgroundDrawable(MenuItem.pressableDrawable(color, pressedColor, radius));
        return button;
    }

    // ---------------------------------------------------------------- images

    public static ImageView createImage(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setId(View.generateViewId());
        return imageView;
    }

    /**
     * The image is the classpath png of that name (see ResourceLoader).
     */
    public static ImageView createImageView(Context context, String imageName) {
        ImageView imageView = createImage(context);
        imageView.setImageBitmap(ResourceLoader.getBitmap(imageName));
        return imageView;
    }

    public static ImageView createIcon(Context context, String imageName) {
        return createImageView(context, imageName);
    }

    public static ImageView createIconView(Context context, String imageName) {
        return createImageView(context, imageName);
    }

    /**
     * Like createImageView, but with the shared cached Drawable of that name.
     */
    public static ImageView createImageWithDrawable(Context context, String imageName) {
        ImageView imageView = createImage(context);
        imageView.setImageDrawable(ResourceLoader.getCachedDrawable(imageName));
        return imageView;
    }

    // ---------------------------------------------------------------- input

    public static EditText createInputField(Context context, String hint, boolean singleLine) {
        EditText editText = new EditText(context);
        editText.setId(View.generateViewId());
        editText.setHint(hint);
        editText.setHintTextColor(0xFFB1B1B1);
        editText.setTextColor(0xFF000000);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.designToPx(26));
        editText.setGravity(Gravity.CENTER_VERTICAL);
        editText.setSingleLine(singleLine);
        editText.setBackgroundDrawable(MenuItem.roundedDrawable(0xFFF4F4F4, ScreenUtils.designToPx(12)));
        editText.setPadding(ScreenUtils.designToPx(32), 0, ScreenUtils.designToPx(32), 0);
        return editText;
    }

    // ---------------------------------------------------------------- progress

    /**
     * Horizontal 0..100 bar for page loading: green progress on a clear track.
     */
    public static ProgressBar createProgressBar(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(View.generateViewId());
        progressBar.setMax(100);
        progressBar.setProgressDrawable(new ClipDrawable(new ColorDrawable(0xFF3CD279), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        return progressBar;
    }

    /**
     * Horizontal 0..100 bar whose progress is a rounded fill of the given color. The caller sets the
     * track as the background.
     */
    public static ProgressBar createProgressBar(Context context, int progress, int color, int radius) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(View.generateViewId());
        progressBar.setMax(100);
        progressBar.setProgressDrawable(new ClipDrawable(MenuItem.roundedDrawable(color, radius), Gravity.LEFT, ClipDrawable.HORIZONTAL));
        progressBar.setProgress(progress);
        return progressBar;
    }

    // ---------------------------------------------------------------- web

    /**
     * Callers add JS interfaces, so the flag turns JavaScript on; DOM storage is on for the pages.
     */
    public static WebView createWebView(Context context, boolean javaScriptEnabled) {
        WebView webView = new WebView(context);
        webView.setId(View.generateViewId());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        return webView;
    }

    /**
     * WebPayView's call: the same settings on a RoundedWebView clipped to the radius.
     */
    public static WebView createWebView(Context context, int cornerRadius, boolean javaScriptEnabled) {
        WebView webView = new RoundedWebView(context, cornerRadius);
        webView.setId(View.generateViewId());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
        return webView;
    }

    // ---------------------------------------------------------------- layouts

    public static SwipeRefreshLayout createRefreshLayout(Context context) {
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setId(View.generateViewId());
        return refreshLayout;
    }
}
