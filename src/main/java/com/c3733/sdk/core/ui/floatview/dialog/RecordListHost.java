/*
 * Nickname editor shown in a CenterDialog. initView builds a white card with a title, an input
 * prefilled with the current nickname and a cancel/confirm row, and initData wires both buttons to
 * onClick. Cancel only dismisses. Confirm trims the text, dismisses, and passes the nickname with
 * the stored RecordHostCallback to ApiClient.setNickname. setCallback has to be called before
 * confirm for anyone to hear the server's reply.
 */
package com.c3733.sdk.core.ui.floatview.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.RecordHostCallback;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.widget.dialog.CenterDialog;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * The account page's nickname dialog: the player types a new nickname; confirm sends it to the
 * server and the callback hears the reply. An empty nickname is not sent.
 */
public final class RecordListHost extends ScaledLinearLayout {
    /**
     * Replaced by a new CenterDialog on every show call; onClick dismisses whichever dialog was
     * made last, so show must run before any click.
     */
    private CenterDialog dialog;
    private EditText nicknameInput;
    private TextView cancelButton;
    private TextView confirmButton;
    private RecordHostCallback callback;

    public RecordListHost(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, designToPx(24)));
        setPadding(designToPx(40), designToPx(45), designToPx(40), designToPx(40));
        TextView title = ViewFactory.createTextView(context, UiStrings.setNicknameText, 0xff333333, Gravity.CENTER, true, designToPx(34));
        addView(title, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        nicknameInput = ViewFactory.createInputField(context, UiStrings.enterNicknameHint, true);
        // The nickname is read once, when the view is built; a later change made elsewhere does
        // not reach the input.
        nicknameInput.setText(UserInfo.getInstance().nickname);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(88));
        inputParams.topMargin = designToPx(35);
        addView(nicknameInput, inputParams);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, designToPx(72));
        buttonsParams.topMargin = designToPx(40);
        addView(buttons, buttonsParams);
        cancelButton = ViewFactory.createButton(context, Color.WHITE, 0xffdddddd, 0xff666666, designToPx(36), UiStrings.cancelText);
        // Weight 1 at zero width splits the row in halves; the 15-unit margins on the facing sides
        // leave a 30-unit gap in the middle.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        cancelParams.rightMargin = designToPx(15);
        buttons.addView(cancelButton, cancelParams);
        confirmButton = ViewFactory.createButton(context, 0xfffe6600, 0xfffe6600, Color.WHITE, designToPx(36), UiStrings.confirmText);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        confirmParams.leftMargin = designToPx(15);
        buttons.addView(confirmButton, confirmParams);
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        // Both buttons are created in initView, so this wiring has to run after it.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public final void setCallback(RecordHostCallback callback) {
        this.callback = callback;
    }

    public final void show() {
        dialog = new CenterDialog(getContext());
        dialog.show();
        // The content width is fixed at 600 design units, and the height wraps the card.
        dialog.setContentView(this, new LayoutParams(designToPx(600), LayoutParams.WRAP_CONTENT));
    }

    @Override
    public final void onClick(View view) {
        if (view == cancelButton) {
            // Cancel tells the callback nothing.
            dialog.dismiss();
        } else if (view == confirmButton) {
            String nickname = nicknameInput.getText().toString().trim();
            // After trimming, an input of only spaces is empty too; the dialog then stays open and
            // nothing is shown or sent, unlike FloatAlert, which toasts a hint.
            if (nickname.length() == 0) {
                return;
            }
            // The dialog is dismissed before the request goes out, so it is gone whatever the
            // server answers; the player hears the reply only through the callback.
            dialog.dismiss();
            ApiClient.setNickname(nickname, callback);
        }
    }
}
