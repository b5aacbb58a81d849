/*
 * Builds and runs a vertical panel that lists game items: a header with the account name and a
 * menu link, a pull-to-refresh list, and a footer banner placed inside the list. loadPage sets the
 * loading flag and fires two requests, the banner link going to WelfareInfoCallback and a list
 * page going to WelfareListCallback. Those callbacks and the refresh and load-more listeners read
 * and write the page counter, items list and loading flag through package-visible fields.
 */
package com.c3733.sdk.core.ui.welfare;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.model.WebLink;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.ui.signin.WelfareAdapter;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.BaseLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public final class WelfareView2 extends BaseLinearLayout {

    private RelativeLayout headerLayout;
    /**
     * Package-visible so the callbacks can end its refresh and load-more indicators and put it
     * into an empty or no-more-data state.
     */
    PullRefreshLayout listView;
    private LinearLayout footerLayout;
    TextView tipView;
    private ImageView closeButton;

    /**
     * Page to ask for next, from 1; the list callback advances it and drops replies whose page
     * differs from it.
     */
    int page = 1;
    /**
     * Banner link from the most recent day-total reply; null before the first one, so footer
     * clicks do nothing until then.
     */
    WebLink info;

    /**
     * Rows behind adapter; the list callback clears and fills it, then notifies the adapter.
     */
    List items;
    WelfareAdapter adapter;

    private TabContainerView host;
    /**
     * Scroll position captured on detach and restored on the next attach; both are 0 at first.
     */
    private int scrollY, scrollOffset;

    /**
     * Set on every loadPage call and cleared only when a list reply for the expected page
     * succeeds.
     */
    boolean loading;

    public WelfareView2(Context context, TabContainerView host) {
        super(context, new TabContainerView[]{host});
    }

    /**
     * Takes the banner out of the list; a no-op until both the list and the banner exist.
     */
    final void hideFooter() {
        if (listView != null && footerLayout != null) {
            listView.removeFooter(footerLayout);
        }
    }

    /**
     * Both requests go out on every call, so the banner link is fetched again with each page, not
     * only the first.
     */
    void loadPage(final int page, boolean isOldUI) {
        loading = true;
        ApiClient.getDayGoldTotal(new WelfareInfoCallback(this));
        ApiClient.getGameCards(page, new WelfareListCallback(this, page));
    }

    @Override
    protected final void initData() {
        page = 1;
        loadPage(page, true);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);

        headerLayout = new RelativeLayout(context);
        headerLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams headerLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(40));
        addView(headerLayout, headerLp);

        TextView currentAccount = ViewFactory.createTextView(context, "", 0xFF121212, Gravity.CENTER, true, dpToPx(14));
        currentAccount.setId(currentAccount.hashCode());
        RelativeLayout.LayoutParams currentAccountLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        currentAccountLp.addRule(RelativeLayout.CENTER_VERTICAL);
        currentAccountLp.leftMargin = dpToPx(18);
        headerLayout.addView(currentAccount, currentAccountLp);

        TextView rewardsLabel = ViewFactory.createTextView(context, UiStrings.rewardsLabel, 0xFF121212, Gravity.CENTER, true, dpToPx(14));
        rewardsLabel.setCompoundDrawablePadding(designToPx(10));
        RelativeLayout.LayoutParams rewardsLabelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rewardsLabelLp.addRule(RelativeLayout.CENTER_VERTICAL);
        rewardsLabelLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rewardsLabelLp.rightMargin = dpToPx(21);
        // setCompoundDrawables uses whatever bounds each drawable already has, so both icons are
        // sized here, 25 and 35 design units square.
        Drawable rightDrawable = ResourceLoader.getCachedDrawable("arrow_right_12");
        rightDrawable.setBounds(0, 0, designToPx(25), designToPx(25));
        Drawable leftDrawable = ResourceLoader.getCachedDrawable("ic_gift_left");
        leftDrawable.setBounds(0, 0, designToPx(35), designToPx(35));
        rewardsLabel.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
        headerLayout.addView(rewardsLabel, rewardsLabelLp);

        listView = new PullRefreshLayout(context);
        listView.initLayout();
        LinearLayout.LayoutParams listViewLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(listView, listViewLp);

        // Banner used as the list footer: padding around a 45dp gradient strip with the tip text,
        // the claim button and a close icon at the top right.
        footerLayout = new LinearLayout(context);

        RelativeLayout layout = new RelativeLayout(context);
        layout.setBackgroundDrawable(MenuItem.verticalGradientDrawable(designToPx(15)));
        LinearLayout.LayoutParams contentLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(45));
        footerLayout.setPadding(dpToPx(18), dpToPx(14), dpToPx(18), dpToPx(7));
        footerLayout.addView(layout, contentLp);

        TextView actionBtn = ViewFactory.createTextView(context, UiStrings.goClaimText, Color.WHITE, Gravity.CENTER, true, dpToPx(11));
        actionBtn.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
        RelativeLayout.LayoutParams actionBtnLp = new RelativeLayout.LayoutParams(dpToPx(73), dpToPx(25));
        actionBtnLp.addRule(RelativeLayout.CENTER_VERTICAL);
        actionBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        actionBtnLp.rightMargin = dpToPx(18);
        layout.addView(actionBtn, actionBtnLp);

        tipView = ViewFactory.createTextView(context, "", 0xFF121212, Gravity.LEFT, true, dpToPx(13));
        RelativeLayout.LayoutParams textViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLp.leftMargin = dpToPx(10);
        textViewLp.addRule(RelativeLayout.CENTER_VERTICAL);
        textViewLp.addRule(RelativeLayout.LEFT_OF, actionBtn.getId());
        layout.addView(tipView, textViewLp);

        closeButton = ViewFactory.createImageView(context, "ic_welfare_ad_close");
        closeButton.setPadding(designToPx(16), designToPx(16), designToPx(16), designToPx(16));
        RelativeLayout.LayoutParams closeBtnLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layout.addView(closeButton, closeBtnLp);

        // This is the only place the footer is added; hideFooter removes it and nothing in this
        // view restores it.
        listView.addFooter(footerLayout);

        items = new ArrayList();
        adapter = new WelfareAdapter(getContext(), items);
        listView.setAdapter(adapter);

        listView.setOnLoadMoreListener(new WelfareRefreshListener(this));

        listView.setOnRefreshListener(new WelfareReloadListener(this));

        // The account label gets text only when both the account and its user record exist;
        // otherwise it stays blank.
        Account account = CoreApi.getUserInfo();
        if (account != null) {
            UserAccount var = account.userAccount;
            if (var != null) {
                currentAccount.setText("当前小号：" + var.nickname);
            }
        }
    }

    @Override
    protected final void handleArgs(Object[] args) {
        // Expects the one-element TabContainerView array the constructor gives the base class;
        // element 0 is the host whose menu the header opens.
        host = ((TabContainerView[]) args)[0];
    }

    @Override
    protected final void initListeners() {
        // All three views route to this view's onClick, which tells them apart by identity.
        headerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        footerLayout.setOnClickListener(this);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listView != null) {
            listView.restoreScroll(scrollY, scrollOffset);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == headerLayout) {
            host.showMenuPopup();
        } else if (v == closeButton) {
            hideFooter();
        } else if (v == footerLayout) {
            // The banner does something only after a day-total reply has provided a non-empty web
            // URL.
            if (info != null && !CommonUtils.isEmpty(info.webUrl)) {
                SdkLauncher.openAction(getContext(), 5000, true);
            }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listView != null) {
            // Remember the list position so it can be restored when attached again
            scrollY = listView.getScrollPosition();
            View sv = listView.getChildAt(0);
            // Offset is the top of the list's first child, or 0 when there is none.
            scrollOffset = sv != null ? sv.getTop() : 0;
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // If loading is still set, no matching list page has succeeded since the last loadPage, so
        // the list starts over from page 1 and finishRefresh stops any refresh indicator still
        // showing.
        if (visibility == VISIBLE) {
            if (loading) {
                page = 1;
                loadPage(page, false);
                if (listView != null) {
                    listView.finishRefresh();
                }
            }
        }
    }
}
