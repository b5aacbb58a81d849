/*
 * Shows a back icon, a title and a list 400 units tall, built by an OptionListAdapter over the
 * usernames passed in. The adapter highlights the name from SDKConfig.getUsername(). This view is
 * handed to the adapter as its OptionHost. onOptionSelected reads the phone and code that an
 * earlier step must have cached on loginView under sms_phone and sms_code, then calls
 * ApiClient.smsLogin with the chosen username. The LoginReplyCallback it passes handles the reply.
 * Back calls loginView.cancelLogin().
 */
package com.c3733.sdk.core.ui.login2.panel;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.adapter.OptionListAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.LoginReplyCallback;
import com.c3733.sdk.core.ui.login2.LoginView;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.ui.login2.view.OptionHost;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;

import java.util.Arrays;

/**
 * The accounts bound to one phone, after its SMS code was accepted: the player picks one and is
 * logged in as it with the same phone and code (from the dialog's cache). The name last logged in
 * with is highlighted.
 */
public final class AccountListView extends ScaledLinearLayout implements OptionHost {

    private LoginView loginView;
    private String[] usernames;
    private ImageView backButton;
    private ListView listView;

    public AccountListView(LoginView loginView, Context context, String... usernames) {
        super(context, usernames);
        this.loginView = loginView;
    }

    @Override
    protected final void handleArgs(String... args) {
        // The usernames arrive through the super constructor's varargs and have to be stored here
        // before initWidgets builds the list from them.
        usernames = args;
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        backButton = PanelViews.backIcon(context);
        addView(PanelViews.titleBar(context, UiStrings.selectAccountToLoginText, backButton), new LayoutParams(-1, designToPx(100)));
        listView = new ListView(context);
        addView(listView, new LayoutParams(-1, designToPx(400)));
    }

    @Override
    protected final void initWidgets(Context context) {
        // Arrays.asList wraps the array in the order given, so the rows follow the server's order.
        OptionListAdapter adapter = new OptionListAdapter(context, this, Arrays.asList(usernames));
        adapter.setHighlight(SDKConfig.getUsername());
        listView.setAdapter(adapter);
    }

    @Override
    protected final void initData() {
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onOptionSelected(String username) {
        // Both values are plain casts from the cache. If the SMS step stored nothing, null is what
        // reaches smsLogin.
        String phone = (String) loginView.getCache("sms_phone");
        String code = (String) loginView.getCache("sms_code");
        String areaCode = SDKConfig.getCountryCode();
        LoadingDialogManager.showLoadingWithText(getContext(), UiStrings.loggingInText);
        // The same area code goes into the request and onto the callback, so both sides of the
        // login agree on it.
        ApiClient.smsLogin(phone, code, areaCode, username,
                new LoginReplyCallback(loginView, LoginReplyCallback.TYPE_PHONE, phone, "", true).setAreaCode(areaCode));
    }

    @Override
    public final void onClick(View view) {
        if (view == backButton) {
            loginView.cancelLogin();
        }
    }
}
