/*
 * Takes a title and a label through the super constructor's varargs. handleArgs stores them in
 * order, title first, and initView needs both, for the title bar and for the field's hint. The
 * field is phone-typed, with a note under it. Next trims the text and either toasts the label when
 * it is empty or hands the number to loginView.showSmsCode(). Back calls loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * One-field step of the phone login: the title, the number field with the label as its hint, and
 * "next", which goes on to the SMS code step for that number. An empty field shows the label.
 */
public final class InputView extends ScaledLinearLayout {

    private LoginView loginView;
    private String title;
    private String label;
    private ImageView backButton;
    private EditText input;
    private Button nextButton;

    public InputView(LoginView loginView, Context context, String title, String label) {
        super(context, title, label);
        this.loginView = loginView;
    }

    @Override
    protected final void handleArgs(String... args) {
        // The constructor passes the title and then the label, so args[0] and args[1] must keep
        // that order.
        title = args[0];
        label = args[1];
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, title, backButton), new LayoutParams(-1, designToPx(100)));
        input = ViewFactory.createInputField(context, label, true);
        // TYPE_CLASS_PHONE brings up the phone keypad for the number.
        input.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(input, PanelViews.inputParams());
        addView(ViewFactory.createTextView(context, UiStrings.unregisteredAutoRegisterText, 0xFF999999, designToPx(22)), PanelViews.inputParams());
        nextButton = ViewFactory.textButton(context, designToPx(44), UiStrings.nextStepText, designToPx(30));
        addView(nextButton, PanelViews.buttonParams());
    }

    @Override
    protected final void initWidgets(Context context) {
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            loginView.cancelLogin();
        } else if (view == nextButton) {
            String value = input.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                // The label serves both as the hint and as the message for an empty field; the
                // early return keeps the SMS step from opening.
                CommonUtils.toast(label);
                return;
            }
            // Only the trimmed text goes on, and the number's format is not checked here.
            loginView.showSmsCode(value);
        }
    }
}
