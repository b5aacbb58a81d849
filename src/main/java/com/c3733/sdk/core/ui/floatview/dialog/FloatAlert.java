/*
 * Builds a real-name form as a white rounded card and shows it in its own untitled Dialog.
 * initView lays out the title bar, the rules, two inputs, a note and the button row, and initData
 * wires the close icon and both buttons to onClick. Cancel and close dismiss the form and report
 * to both the listener and the callback. Submit checks the inputs locally, shows a loading
 * indicator and hands the name and ID card to ApiClient with an AlertSubmitCallback bound to this
 * alert. On success that callback reaches back through onVerified, which dismisses the form and
 * reports onConfirm; the Dialog is built on the first show and reused afterwards.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;

/**
 * Real-name (anti-addiction) alert over the game: the rules, a name and an ID card input, and a
 * submit button. The cancel button and the close icon dismiss it and tell the listener; a
 * successful submit dismisses it and tells the callback's onConfirm.
 */
public final class FloatAlert extends ScaledLinearLayout {

    /**
     * Created by the first show call and reused by every later one, so nothing clears the inputs
     * between shows and typed text stays.
     */
    private Dialog dialog;
    private ImageView closeButton;
    private EditText nameInput;
    private EditText idCardInput;
    private TextView cancelButton;
    private TextView submitButton;
    /**
     * Kept apart from callback: only this listener tells the cancel button from the close icon,
     * since callback hears onCancel for both.
     */
    private CancelListener listener;
    private DialogCallback callback;

    public FloatAlert(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Every size goes through designToPx, so the whole card scales with the screen; 24 is in
        // design units, not pixels.
        background.setCornerRadius(designToPx(24));
        setBackgroundDrawable(background);

        RelativeLayout titleBar = new RelativeLayout(context);
        // -1 is MATCH_PARENT: the bar spans the card and is 92 design units tall, the same as the
        // close icon's square, so the icon fills the bar's height.
        addView(titleBar, new LinearLayout.LayoutParams(-1, designToPx(92)));
        TextView titleView = createText(context, UiStrings.antiAddictionSystemTitle, 0xFF333333, 34);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setGravity(Gravity.CENTER);
        // The title fills the whole bar and centres its text, so it stays centred on the card even
        // though the close icon is laid over the bar's right end.
        titleBar.addView(titleView, new RelativeLayout.LayoutParams(-1, -1));
        closeButton = new ImageView(context);
        closeButton.setImageDrawable(ResourceLoader.getCachedDrawable("icon_close"));
        // With 26 on each side of a 92 square, the icon is drawn in the middle 40 units (92 - 2 ×
        // 26) while the whole square still takes taps.
        closeButton.setPadding(designToPx(26), designToPx(26), designToPx(26), designToPx(26));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(designToPx(92), designToPx(92));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(closeButton, closeParams);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(designToPx(40), designToPx(10), designToPx(40), designToPx(40));
        addView(content, new LinearLayout.LayoutParams(-1, -2));

        content.addView(createText(context, UiStrings.antiAddictionRuleIntro, 0xFF333333, 26));
        // The rule list shares the submit button's orange 0xFFFE6600, unlike the dark intro text
        // above it.
        TextView ruleView = createText(context, UiStrings.antiAddictionRuleList, 0xFFFE6600, 26);
        LinearLayout.LayoutParams ruleParams = new LinearLayout.LayoutParams(-1, -2);
        ruleParams.topMargin = designToPx(10);
        content.addView(ruleView, ruleParams);

        nameInput = createInput(context, UiStrings.enterRealNameHint);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, designToPx(78));
        nameParams.topMargin = designToPx(30);
        content.addView(nameInput, nameParams);
        idCardInput = createInput(context, UiStrings.enterIdNumberHint);
        LinearLayout.LayoutParams idCardParams = new LinearLayout.LayoutParams(-1, designToPx(78));
        idCardParams.topMargin = designToPx(20);
        content.addView(idCardInput, idCardParams);

        TextView noteView = createText(context, UiStrings.identityPrivacyNote, 0xFF999999, 22);
        LinearLayout.LayoutParams noteParams = new LinearLayout.LayoutParams(-1, -2);
        noteParams.topMargin = designToPx(16);
        content.addView(noteView, noteParams);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        buttonLayoutParams.topMargin = designToPx(36);
        content.addView(buttonLayout, buttonLayoutParams);
        // Cancel is white with a grey outline and submit is filled orange; both get the same
        // weighted params, so the row is split evenly between them.
        cancelButton = createButton(context, UiStrings.cancelText, Color.WHITE, 0xFFDDDDDD, 0xFF666666);
        buttonLayout.addView(cancelButton, createButtonParams());
        submitButton = createButton(context, UiStrings.submitVerifyText, 0xFFFE6600, 0xFFFE6600, Color.WHITE);
        buttonLayout.addView(submitButton, createButtonParams());
    }

    /**
     * The buttons wired here are created in initView, so this has to run after it.
     */
    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        closeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private TextView createText(Context context, String text, int color, int designSize) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        // COMPLEX_UNIT_PX takes the size as raw pixels, so the text follows the design scale and
        // not the system font-size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(designSize));
        return textView;
    }

    private EditText createInput(Context context, String hint) {
        EditText input = new EditText(context);
        input.setHint(hint);
        // Single line, so Enter cannot put a line break into a name or an ID number.
        input.setSingleLine(true);
        input.setTextColor(0xFF333333);
        input.setHintTextColor(0xFFBBBBBB);
        input.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(28));
        input.setPadding(designToPx(20), 0, designToPx(20), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFF5F5F5);
        background.setCornerRadius(designToPx(10));
        input.setBackgroundDrawable(background);
        return input;
    }

    private TextView createButton(Context context, String text, int fillColor, int strokeColor, int textColor) {
        // Buttons are TextViews with a pill background; a radius of 55 is more than half the 72
        // height from createButtonParams, so the ends come out round.
        TextView button = createText(context, text, textColor, 28);
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setStroke(designToPx(2), strokeColor);
        background.setCornerRadius(designToPx(55));
        button.setBackgroundDrawable(background);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private LinearLayout.LayoutParams createButtonParams() {
        // A width of 0 with weight 1 gives each of the two buttons half the row; 15 on both sides
        // leaves a 30-unit gap between them and 15 at each edge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, designToPx(72), 1.0f);
        params.leftMargin = designToPx(15);
        params.rightMargin = designToPx(15);
        return params;
    }

    /**
     * Told about the cancel button and the close icon.
     */
    public final void setListener(CancelListener listener) {
        this.listener = listener;
    }

    /**
     * onConfirm after a successful submit; onCancel after the cancel button or the close icon.
     */
    public final void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public final void show() {
        show(true);
    }

    /**
     * When not cancelable, Back does nothing and only the buttons close the alert.
     */
    public final void show(boolean cancelable) {
        // The first call builds and configures the dialog; touches outside never close it,
        // whatever cancelable says.
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(cancelable);
            dialog.show();
            // The content goes in after show, with a fixed width of 620 design units and a wrapped
            // height; the transparent window background then lets the card's rounded corners show.
            dialog.setContentView(this, new ViewGroup.LayoutParams(designToPx(620), -2));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The keyboard pans the window so the focused input stays visible.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            // A later call only updates whether Back may close the dialog and shows the same one
            // again; the other window settings stay as the first call made them.
            dialog.setCancelable(cancelable);
            dialog.show();
        }
    }

    @Override
    public final void onClick(View view) {
        // show must have run before any click, since dialog is used here without a check; cancel
        // and close differ only in which listener method runs after the dismiss.
        if (view == cancelButton) {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancelClick();
            }
            if (callback != null) {
                callback.onCancel();
            }
        } else if (view == closeButton) {
            dialog.dismiss();
            if (listener != null) {
                listener.onCloseClick();
            }
            if (callback != null) {
                callback.onCancel();
            }
        } else if (view == submitButton) {
            // Name first, then ID card; an empty field toasts its own hint and nothing is sent.
            String name = nameInput.getText().toString().trim();
            // The text is trimmed first, so a field of only spaces counts as empty; for example "
            // " becomes "" and the name hint is toasted.
            if (TextUtils.isEmpty(name)) {
                showToast(UiStrings.enterRealNameHint);
                return;
            }
            String idCard = idCardInput.getText().toString().trim();
            if (TextUtils.isEmpty(idCard)) {
                showToast(UiStrings.enterIdNumberHint);
                return;
            }
            // The alert stays open while the request runs; on success it closes only through
            // onVerified.
            LoadingDialogManager.showLoading(getContext());
            // The callback holds this alert; onVerified is how it closes the form after the server
            // accepts the name.
            ApiClient.submitCertification(name, idCard, new AlertSubmitCallback(this));
        }
    }

    final void showToast(String message) {
        // A null or empty message shows no toast at all.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by AlertSubmitCallback once the server accepted the real name.
     */
    final void onVerified() {
        // Only the callback hears of success; the CancelListener is not called on this path.
        dialog.dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
