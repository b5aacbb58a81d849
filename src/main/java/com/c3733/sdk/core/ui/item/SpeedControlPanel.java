package com.c3733.sdk.core.ui.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.monitor.SpeedController;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget.ShadowFrameLayout;
import com.c3733.sdk.core.widget2.KeyHandler;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;
import com.c3733.sdk.core.widget2.ViewStack;
import com.c3733.sdk.core.view.round.RoundLinearLayout;
import com.c3733.sdk.utils.LightBroadcastManager;

/**
 * Speed settings page: seek bar and step buttons that set the speed multiplier, a toggle that
 * turns speeding on or off, and an easy-mode switch.
 */
@SuppressLint("ResourceAsColor")
public final class SpeedControlPanel extends ScaledRelativeLayout implements KeyHandler {
    private final ViewStack navigator;

    private ImageView backButton;
    private ImageView helpButton;
    private ImageView signIcon;
    private TextView speedLabel;
    private SeekBar seekBar;

    private ImageView slowDownButton;
    private ImageView slowDown10Button;
    private ImageView speedUpButton;
    private ImageView speedUp10Button;
    private ImageView toggleButton;
    private ImageView easyModeButton;

    /**
     * Last applied multiplier; also restored from the saved config in initView.
     */
    private float currentSpeed = 0.0f;
    private int maxProgress;
    private boolean decimalMode;
    private SpeedTipsPanel helpPanel;

    /**
     * Current seek bar position. Package-visible so SpeedSeekBarListener can keep it in step with
     * the bar.
     */
    int progress;

    public SpeedControlPanel(Context context, ViewStack navigator) {
        super(context);
        this.navigator = navigator;
    }

    /**
     * Maps a progress step to a multiplier, then displays, applies and saves it.
     */
    private void updateSpeed(int progress) {
        // In decimal mode each progress step is 0.1x, otherwise 1x
        float speed = ((float) (progress + 1)) / (this.decimalMode ? 10 : 1);

        this.speedLabel.setText(formatSpeed(speed));
        // Up sign at or above 1.0x, down sign below it; in normal mode it is always up.
        this.signIcon.setImageBitmap(ResourceLoader.loadBitmap(progress >= (this.decimalMode ? 9 : 0) ? "ic_speed_sign_up" : "ic_speed_sign_down"));
        this.currentSpeed = speed;
        SpeedController.getInstance().setSpeed(this.currentSpeed);
        // Saved as a string; initView parses it back to pick the start position.
        SDKConfig.setSpeedValue(String.valueOf(this.currentSpeed));
    }

    /**
     * Whole values drop the ".0": 2.0 shows "2", 1.5 shows "1.5".
     */
    private static String formatSpeed(float speed) {
        int intValue = (int) speed;
        return (speed != intValue) ? "" + speed : "" + intValue;
    }

    /**
     * Clamps to 0..maxProgress and moves the bar. The speed itself is applied by the seek bar
     * listener, not here.
     */
    private void setProgressClamped(int pValue) {
        this.progress = Math.max(pValue, 0);
        if (pValue >= this.maxProgress) {
            this.progress = this.maxProgress;
        }
        this.seekBar.setProgress(this.progress);
    }

    // Lets the seek bar listener apply a new progress value
    static void applySpeed(SpeedControlPanel panel, int progress) {
        panel.updateSpeed(progress);
    }

    @Override
    protected void initData() {
        setOnClickListener(this);
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        speedUpButton.setOnClickListener(this);
        speedUp10Button.setOnClickListener(this);
        slowDownButton.setOnClickListener(this);
        slowDown10Button.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        easyModeButton.setOnClickListener(this);

        // Attached after initView has set the bar's start position, so that first setProgress is
        // applied by the updateSpeed call at the end of initView instead.
        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    }

    @Override
    protected void initView(Context context) {

        // The mode fixes the step size for the whole panel; maxProgress 199 or 19 both top out at
        // 20x.
        decimalMode = SpeedController.getInstance().isAdvancedMode();
        maxProgress = decimalMode ? 199 : 19;

        // Nothing saved: start at 1x (progress 9 in decimal mode, 0 otherwise).
        if (TextUtils.isEmpty(SDKConfig.getSpeedValue())) {
            progress = decimalMode ? 9 : 0;
        } else {
            // Throws NumberFormatException if the saved value is not a number.
            currentSpeed = Float.parseFloat(SDKConfig.getSpeedValue());
            // Inverse of updateSpeed, truncated: "1.5" in decimal mode gives 15 - 1 = 14; "3" in
            // normal mode gives 2.
            progress = (int) (decimalMode ? (currentSpeed * 10) : currentSpeed) - 1;
        }

        setBackgroundColor(Color.WHITE);
        RelativeLayout titleLayout = new RelativeLayout(context);
        titleLayout.setId(titleLayout.hashCode());
        titleLayout.setBackgroundColor(Color.WHITE);
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, getPixelWith750(92)));
        TextView titleText = ViewFactory.createStyledTextView(context, UiStrings.speedUpText, -16777216, Gravity.CENTER, true, getPixelWith750(32));
        LayoutParams titleTextLayout = new LayoutParams(-2, -2);
        titleTextLayout.addRule(CENTER_IN_PARENT);
        titleLayout.addView(titleText, titleTextLayout);

        helpButton = ViewFactory.createImageView(context, "ic_speed_query");
        helpButton.setPadding(dpToPx(20), dpToPx(10), dpToPx(20), dpToPx(10));
        LayoutParams helpButLayout = new LayoutParams(dpToPx(58), dpToPx(38));
        helpButLayout.addRule(CENTER_VERTICAL);
        helpButLayout.addRule(ALIGN_PARENT_RIGHT);
        titleLayout.addView(helpButton, helpButLayout);

        backButton = ViewFactory.createImageView(context, "arrow_left_black");
        backButton.setPadding(getPixelWith750(28), getPixelWith750(27), getPixelWith750(28), getPixelWith750(27));
        LayoutParams backButLayout = new LayoutParams(getPixelWith750(77), getPixelWith750(92));
        titleLayout.addView(backButton, backButLayout);

        View titleDiv = new View(context);
        titleDiv.setBackgroundColor(-1315861);
        LayoutParams titleDivLayout = new LayoutParams(-1, getPixelWith750(1));
        titleDivLayout.addRule(ALIGN_PARENT_BOTTOM);
        titleLayout.addView(titleDiv, titleDivLayout);

        ShadowFrameLayout shadowContainer = new ShadowFrameLayout(getContext());
        LayoutParams shadowContainerLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        shadowContainerLP.addRule(BELOW, titleLayout.getId());
        shadowContainerLP.topMargin = dpToPx(12f);
        shadowContainerLP.bottomMargin = dpToPx(24f);
        shadowContainerLP.leftMargin = dpToPx(14f);
        shadowContainerLP.rightMargin = dpToPx(14f);
        addView(shadowContainer, shadowContainerLP);
        shadowContainer.setPadding(dpToPx(6), dpToPx(6), dpToPx(6), dpToPx(6));
        shadowContainer.setCornerRadius(dpToPx(13));
        shadowContainer.setShadowAlpha(12);


        RoundLinearLayout container = new RoundLinearLayout(getContext());
        container.setBackgroundColor(Color.WHITE);
        LayoutParams wrapperLP = new LayoutParams(-1, -1);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setRadius(13);
        shadowContainer.addView(container, wrapperLP);


        LinearLayout speedTextCon = new LinearLayout(getContext());
        LinearLayout.LayoutParams speedTextConLP = new LinearLayout.LayoutParams(-1, 0);
        speedTextCon.setOrientation(LinearLayout.HORIZONTAL);
        speedTextCon.setBackgroundColor(Color.parseColor("#F6F6F6"));
        speedTextCon.setGravity(Gravity.CENTER);
        // Weights 1.575, 1 and 1.075 split the card height between speed readout, slider row and
        // toggle row.
        speedTextConLP.weight = 1.575f;
        container.addView(speedTextCon, speedTextConLP);

        signIcon = ViewFactory.createImageView(context, "ic_speed_sign_up");
        LinearLayout.LayoutParams signIconLayout = new LinearLayout.LayoutParams(dpToPx(22), dpToPx(28));
        speedTextCon.addView(signIcon, signIconLayout);

        // The "X" prefix shown before the multiplier digits.
        TextView label = ViewFactory.createStyledTextView(context, "X", -13421773, Gravity.CENTER, false, dpToPx(16));
        LinearLayout.LayoutParams labelLayout = new LinearLayout.LayoutParams(-2, -2);
        labelLayout.leftMargin = dpToPx(8);
        labelLayout.topMargin = dpToPx(9);
        speedTextCon.addView(label, labelLayout);

        speedLabel = ViewFactory.createStyledTextView(context, "1", -13421773, Gravity.CENTER, false, dpToPx(44));
        LinearLayout.LayoutParams speedTextLayout = new LinearLayout.LayoutParams(-2, -2);
        speedTextLayout.leftMargin = dpToPx(1);
        speedTextCon.addView(speedLabel, speedTextLayout);


        LinearLayout rowLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams rowLayoutLayout = new LinearLayout.LayoutParams(-1, 0);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayoutLayout.weight = 1.0f;
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(rowLayout, rowLayoutLayout);


        slowDown10Button = ViewFactory.createImageView(context, "ic_speed_down_10x");
        LayoutParams d10Layout = new LayoutParams(dpToPx(28), dpToPx(28));
        d10Layout.leftMargin = dpToPx(12f);
        rowLayout.addView(slowDown10Button, d10Layout);

        slowDownButton = ViewFactory.createImageView(context, "ic_speed_down_1x");
        LayoutParams dLayout = new LayoutParams(dpToPx(28), dpToPx(28));
        dLayout.leftMargin = dpToPx(12f);
        rowLayout.addView(slowDownButton, dLayout);

        seekBar = new SeekBar(context);
        Drawable progreDrawable1 = MenuItem.roundedDrawable(Color.parseColor("#1A35C28B"), dpToPx(8));
        Drawable progreDrawable2 = MenuItem.roundedDrawable(Color.parseColor("#6DC5A2"), dpToPx(8));
        Drawable[] layers = new Drawable[2];
        layers[0] = progreDrawable1;
        // Only the progress layer is clipped, so the filled part grows from the left with the
        // bar's level.
        layers[1] = new ClipDrawable(progreDrawable2, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable progressDrawable = new LayerDrawable(layers);
        // Layer height and gravity setters exist only from API 23; older devices stretch both
        // layers to the bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            progressDrawable.setLayerHeight(0, dpToPx(8));
            progressDrawable.setLayerHeight(1, dpToPx(8));
            progressDrawable.setLayerGravity(0, Gravity.CENTER_VERTICAL);
            progressDrawable.setLayerGravity(1, Gravity.CENTER_VERTICAL);
        }
        // SeekBar finds its track and fill by these ids; without them the clip layer is not driven
        // by progress.
        progressDrawable.setId(0, android.R.id.background);
        progressDrawable.setId(1, android.R.id.progress);
        this.seekBar.setProgressDrawable(progressDrawable);
        this.seekBar.setMax(maxProgress);

        Resources resources = context.getResources();
        int width = dpToPx(16);

        // Thumb: white circle with a green ring
        Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // White disc filling the whole bitmap.
        canvas.drawCircle(width / 2f, width / 2f, width / 2f, paint);
        paint.setColor(0xFF6DC5A2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        // The 6px stroke is centred on radius w/2 - 4, so it spans w/2 - 7 to w/2 - 1 and stays
        // inside the bitmap.
        canvas.drawCircle(width / 2f, width / 2f, width / 2f - 4, paint);
        BitmapDrawable thumb = new BitmapDrawable(resources, bitmap);
        seekBar.setThumb(thumb);

        // No listener is attached yet, so nothing is applied by this call.
        this.seekBar.setProgress(progress);
        LinearLayout.LayoutParams seekBarLayout = new LinearLayout.LayoutParams(0, dpToPx(20));
        seekBarLayout.weight = 1.0f;
        seekBar.setPadding(dpToPx(17), 0, dpToPx(17), 0);
        rowLayout.addView(this.seekBar, seekBarLayout);


        speedUpButton = ViewFactory.createImageView(context, "ic_speed_up_1x");
        LayoutParams uLayout = new LayoutParams(dpToPx(28), dpToPx(28));
        uLayout.rightMargin = dpToPx(12f);
        rowLayout.addView(speedUpButton, uLayout);

        speedUp10Button = ViewFactory.createImageView(context, "ic_speed_up_10x");
        LayoutParams u10Layout = new LayoutParams(dpToPx(28), dpToPx(28));
        u10Layout.rightMargin = dpToPx(12f);
        rowLayout.addView(this.speedUp10Button, u10Layout);

        View bornborderView = new View(getContext());
        LinearLayout.LayoutParams bornborderViewLayout = new LinearLayout.LayoutParams(-1, dpToPx(1));
        bornborderViewLayout.leftMargin = dpToPx(16);
        bornborderViewLayout.rightMargin = dpToPx(16);
        bornborderView.setBackgroundColor(Color.parseColor("#f6f6f6"));
        container.addView(bornborderView, bornborderViewLayout);


        RelativeLayout toggleLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams toggleLayoutLayout = new LinearLayout.LayoutParams(-1, 0);
        toggleLayoutLayout.weight = 1.075f;
        container.addView(toggleLayout, toggleLayoutLayout);

        toggleButton = ViewFactory.createImageView(getContext(), SpeedController.getInstance().isSpeedEnabled() ? "icon_speed_stop" : "icon_speed_start");
        LayoutParams toggleButtonLayout = new LayoutParams(dpToPx(50), dpToPx(50));
        toggleButtonLayout.addRule(CENTER_VERTICAL);
        toggleButtonLayout.leftMargin = dpToPx(30);
        toggleLayout.addView(toggleButton, toggleButtonLayout);

        easyModeButton = ViewFactory.createImageView(getContext(), SpeedController.getInstance().isDebugMode() ? "ic_speed_easy_open" : "ic_speed_easy_close");
        LayoutParams easymodeLayout = new LayoutParams(dpToPx(38), dpToPx(38));
        easymodeLayout.addRule(CENTER_VERTICAL);
        easymodeLayout.addRule(ALIGN_PARENT_RIGHT);
        easymodeLayout.rightMargin = dpToPx(30);
        toggleLayout.addView(easyModeButton, easymodeLayout);

        TextView easymodeTextView = ViewFactory.createTextView(getContext(), UiStrings.minimalText, -16777216, dpToPx(12));
        LayoutParams easymodeTextViewLayout = new LayoutParams(-2, -2);
        easymodeTextViewLayout.addRule(CENTER_VERTICAL);
        easymodeTextViewLayout.addRule(LEFT_OF, easyModeButton.getId());
        easymodeTextViewLayout.rightMargin = dpToPx(8);
        toggleLayout.addView(easymodeTextView, easymodeTextViewLayout);


        // Ten steps equal 1.0x only in decimal mode, so the ±10 buttons are shown only there.
        if (this.decimalMode) {
            slowDown10Button.setVisibility(VISIBLE);
            speedUp10Button.setVisibility(VISIBLE);
        } else {
            slowDown10Button.setVisibility(GONE);
            speedUp10Button.setVisibility(GONE);
        }

        SpeedController.getInstance().isSpeedAvailable();
        // Applies the restored or default speed at once, so the label, icon, controller and saved
        // value match the bar.
        updateSpeed(progress);
    }

    @Override
    protected void initWidgets(Context context) {

    }

    /**
     * Null checks let this run before initView has created the buttons.
     */
    @Override
    public void onShow() {
        FloatViewController.broadcastToolHidden();
        if (this.toggleButton != null) {
            this.toggleButton.setImageBitmap(ResourceLoader.loadBitmap(SpeedController.getInstance().isSpeedEnabled() ? "icon_speed_stop" : "icon_speed_start"));
        }
        if (this.easyModeButton != null) {
            this.easyModeButton.setImageBitmap(ResourceLoader.loadBitmap(SpeedController.getInstance().isDebugMode() ? "ic_speed_easy_open" : "ic_speed_easy_close"));
        }
    }

    @Override
    public void onHide() {
        // Tells listeners on the local broadcast bus to show the tool float again.
        Intent intent = new Intent("action.3733sdk.tool.state");
        intent.putExtra("show_tool_float", true);
        LightBroadcastManager.getInstance().sendBroadcast(intent);
    }

    /**
     * Back closes the page as its back arrow does, while it is the top page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && navigator.peek() == this) {
            navigator.pop(CommonUtils.exitTransition(getHeight()), null);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.navigator.pop(CommonUtils.exitTransition(getHeight()), null);
        } else if (v == helpButton) {
            if (this.navigator != null) {
                // Created once and reused on later help taps.
                if (this.helpPanel == null) {
                    this.helpPanel = new SpeedTipsPanel(getContext(), this.navigator);
                }
                this.navigator.push(this.helpPanel, null, CommonUtils.enterTransition(getHeight()));
            }
        } else if (v == this.slowDownButton) {
            // The unclamped value is stored first; setProgressClamped then overwrites progress
            // with the clamped one.
            int t = this.progress - 1;
            this.progress = t;
            setProgressClamped(t);
        } else if (v == this.slowDown10Button) {
            int t = this.progress - 10;
            this.progress = t;
            setProgressClamped(t);
        } else if (v == this.speedUpButton) {
            int t = this.progress + 1;
            this.progress = t;
            setProgressClamped(t);
        } else if (v == this.speedUp10Button) {
            int t = this.progress + 10;
            this.progress = t;
            setProgressClamped(t);
        } else if (v == this.toggleButton) {
            boolean newVal = !SpeedController.getInstance().isSpeedEnabled();
            // Icon shows the action the next tap will take: stop while enabled, start while
            // disabled.
            this.toggleButton.setImageBitmap(ResourceLoader.loadBitmap(newVal ? "icon_speed_stop" : "icon_speed_start"));
            SpeedController.getInstance().setSpeedEnabled(newVal);
        } else if (v == this.easyModeButton) {
            boolean newVal = !SpeedController.getInstance().isDebugMode();
            this.easyModeButton.setImageBitmap(ResourceLoader.loadBitmap(newVal ? "ic_speed_easy_open" : "ic_speed_easy_close"));
            SpeedController.getInstance().setDebugMode(newVal);
        }
    }
}
