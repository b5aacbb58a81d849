/*
 * Shows the logged-in player's sub-accounts in a list filled from the server and routes each
 * outcome to the LoginPanel: a chosen sub-account goes to handleLoginResult, the main-account link
 * to completeLogin after a confirm dialog, the switch link to switchAccount and the close button
 * to cancelLogin. The list is requested from the constructor through reload, whose reply fills the
 * adapter; the adapter reports back through the RecordListener methods.
 */
package com.c3733.sdk.core.ui.login2.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.SelectableListAdapter2;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.ui.floatview.dialog.DialogCallback;
import com.c3733.sdk.core.ui.login2.LoginPanel;
import com.c3733.sdk.core.ui.login2.PanelViews;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * After login: the player's sub-accounts from the server, to enter the game with one of them; or,
 * after a warning, with the main account itself; or switch to another account. The close button
 * cancels the login.
 */
public final class LoginInfoView extends ScaledLinearLayout implements RecordListener {

    private LoginPanel panel;
    private ImageView closeButton;
    private ListView listView;
    private SelectableListAdapter2 adapter;
    private TextView mainAccountLink;
    private TextView switchLink;

    public LoginInfoView(Context context, LoginPanel panel) {
        super(context);
        this.panel = panel;
        // reload runs right after super(...), and its reply writes into adapter, so adapter must
        // exist by the time a reply arrives.
        reload();
    }

    @Override
    protected final void initView(Context context) {
        PanelViews.styleCard(this);
        RelativeLayout titleBar = PanelViews.titleBar(context, UiStrings.selectSubAccountToEnterText, null);
        closeButton = ViewFactory.createIconView(context, "close");
        closeButton.setPadding(designToPx(20), designToPx(30), designToPx(0), designToPx(30));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(designToPx(60), -1);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(closeButton, closeParams);
        addView(titleBar, new LayoutParams(-1, designToPx(100)));
        listView = new ListView(context);
        // Height 0 with weight 1 lets the list take whatever height the title bar, note and links
        // leave.
        addView(listView, new LayoutParams(-1, 0, 1.0f));
        addView(ViewFactory.createTextView(context, UiStrings.mainAccountLoginNote, 0xFF999999, designToPx(22)), new LayoutParams(-1, -2));
        mainAccountLink = PanelViews.link(context, UiStrings.loginDirectlyNotRecommendedText);
        addView(mainAccountLink, new LayoutParams(-1, -2));
        switchLink = PanelViews.link(context, UiStrings.switchAccountText);
        addView(switchLink, new LayoutParams(-1, -2));
    }

    @Override
    protected final void initWidgets(Context context) {
        // The adapter gets this view as its RecordListener, so it can report a chosen sub-account
        // through onAccountSelected.
        adapter = new SelectableListAdapter2(context, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected final void initData() {
        closeButton.setOnClickListener(this);
        mainAccountLink.setOnClickListener(this);
        switchLink.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == closeButton) {
            panel.cancelLogin();
        } else if (view == switchLink) {
            panel.switchAccount();
        } else if (view == mainAccountLink) {
            // Roles made with the main account can't be sold: the player confirms first.
            new ConfirmDialog(getContext()).show(UiStrings.tipTitle, UiStrings.mainAccountLoginWarning,
                    UiStrings.continueToGameText, UiStrings.cancelText, new DialogCallback() {
                        // Only the confirm button continues; onCancel is empty, so cancelling
                        // leaves this panel open to choose a sub-account.
                        @Override
                        public void onConfirm() {
                            panel.completeLogin();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        }
    }

    @Override
    public final void onAccountClick(int position) {
    }

    @Override
    public final void onAccountSelected(UserAccount account) {
        // The chosen sub-account is handed to the panel as the login result.
        panel.handleLoginResult(account);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final boolean onBackPressed() {
        // Returns false and does nothing of its own on back.
        return false;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    /**
     * Loads the sub-accounts; a reply that comes after the panel closed is dropped.
     */
    @Override
    public final void reload() {
        ApiClient.getMyXiaohaoList(new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                // Checked first, so a reply for a closed panel shows neither a toast nor list
                // changes.
                if (!panel.isDialogShowing()) {
                    return;
                }
                if (!response.isSuccess()) {
                    CommonUtils.toast(response.getMessage());
                    return;
                }
                // A missing "list" gives a null array, the loop runs zero times and the adapter
                // gets an empty list; a three-item array gives three UserAccount rows in server
                // order.
                List accounts = new ArrayList();
                JSONArray list = response.getJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    accounts.add(new UserAccount(list.optJSONObject(i)));
                }
                adapter.setItems(accounts);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Request failures only toast; the list keeps what it had.
                CommonUtils.toast(msg);
            }
        });
    }
}
