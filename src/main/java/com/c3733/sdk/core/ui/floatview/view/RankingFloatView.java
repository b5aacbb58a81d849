/*
 * A page listing the user's sub-accounts, current one first, in a pull-to-refresh list under a
 * header with back and feedback buttons, with an add-account button and a help icon at the bottom.
 * loadRanking requests the list through ApiClient, and RankingRequestCallback fills recordAdapter
 * and userRecord. Pull-to-refresh, the retry dialog and RankingDialog's completion all lead back
 * to loadRanking. The constructor needs listView to exist before it sets the adapter, and only
 * initView creates listView.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.BoundListAdapter;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.model.UserAccount;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.login2.RecordListener;
import com.c3733.sdk.core.ui.login2.dialog.FeedbackDialog;
import com.c3733.sdk.core.ui.login2.dialog.RankingDialog;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class RankingFloatView extends ScaledRelativeLayout implements RecordListener {
    private TextView feedbackButton;
    private ImageView backButton;
    /**
     * Package-visible so RankingRequestCallback can stop the refresh spinner.
     */
    PullRefreshLayout listView;
    private TextView titleView;
    private RelativeLayout headerLayout;
    private ImageView helpIcon;
    private TextView footerButton;
    /**
     * The logged-in sub-account's entry, set by RankingRequestCallback and listed first.
     */
    UserAccount userRecord;
    private FloatContainer container;
    /**
     * Its item count decides how load errors are shown: a toast when rows exist, a retry dialog
     * when the list is empty.
     */
    BoundListAdapter recordAdapter;

    public RankingFloatView(Context context, FloatContainer floatContainer) {
        super(context);
        this.container = floatContainer;
        // This view is passed as the adapter's RecordListener; its onAccountClick and
        // onAccountSelected are empty.
        this.recordAdapter = new BoundListAdapter(context, this);
        this.listView.setAdapter(this.recordAdapter);
        this.loadRanking();
    }

    @Override
    protected final void initData() {
        // All four clickable views share onClick, which tells them apart by reference.
        this.backButton.setOnClickListener(this);
        this.footerButton.setOnClickListener(this);
        this.helpIcon.setOnClickListener(this);
        this.feedbackButton.setOnClickListener(this);
        this.listView.setOnRefreshListener(new RankingRefreshListener(this));
    }

    /**
     * Row callbacks from the adapter; this page takes no action on them.
     */
    @Override
    public final void onAccountClick(int i) {
    }

    /**
     * Builds the header (title filling it, feedback button right and centred, back arrow left,
     * divider along the bottom), the list below the header, and the footer button pinned to the
     * bottom with the help icon over its right end.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected final void initView(Context context) {
        setBackgroundColor(-1);
        this.headerLayout = new RelativeLayout(context);
        // The list's below rule needs the header to have an ID; its hashCode serves as one.
        this.headerLayout.setId(this.headerLayout.hashCode());
        this.headerLayout.setBackgroundColor(-1);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, this.getPixelWith750(92));
        this.addView(this.headerLayout, headerParams);
        this.titleView = ViewFactory.createTextView(context, UiStrings.mySubAccountsText, -16777216, 17, true, this.getPixelWith750(32));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -1);
        this.headerLayout.addView(this.titleView, titleParams);
        this.feedbackButton = ViewFactory.createLabel(context, UiStrings.feedbackText, -16777216, this.getPixelWith750(26));
        this.feedbackButton.setPadding(this.getPixelWith750(28), this.getPixelWith750(10), this.getPixelWith750(28), this.getPixelWith750(10));
        RelativeLayout.LayoutParams feedbackParams = new RelativeLayout.LayoutParams(-2, -2);
        feedbackParams.addRule(15);
        feedbackParams.addRule(11);
        this.headerLayout.addView(this.feedbackButton, feedbackParams);
        this.backButton = ViewFactory.createImageView(context, "arrow_left_black");
        this.backButton.setPadding(this.getPixelWith750(28), this.getPixelWith750(27), this.getPixelWith750(28), this.getPixelWith750(27));
        this.headerLayout.addView(this.backButton, new RelativeLayout.LayoutParams(this.getPixelWith750(77), this.getPixelWith750(92)));
        View divider = new View(context);
        divider.setBackgroundColor(-1315861);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, this.getPixelWith750(1));
        dividerParams.addRule(12);
        this.headerLayout.addView(divider, dividerParams);
        this.listView = new PullRefreshLayout(context);
        this.listView.setup();
        // The footer button overlaps the bottom of the list, so this padding, with clipping off,
        // lets the last rows scroll up clear of it.
        this.listView.setPadding(0, 0, 0, this.getPixelWith750(250));
        this.listView.setClipToPadding(false);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        listParams.addRule(3, this.headerLayout.getId());
        this.addView(this.listView, listParams);
        this.footerButton = ViewFactory.createButton(context, ScreenUtils.designToPx(45), UiStrings.addSubAccountText);
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(-1, this.getPixelWith750(90));
        footerParams.setMargins(this.getPixelWith750(110), this.getPixelWith750(20), this.getPixelWith750(110), this.getPixelWith750(20));
        footerParams.addRule(12);
        this.addView(this.footerButton, footerParams);
        this.helpIcon = new ImageView(context);
        this.helpIcon.setId(this.helpIcon.hashCode());
        this.helpIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        Drawable helpIconDrawable = ResourceLoader.getCachedDrawable("ic_xh_tip");
        this.helpIcon.setImageDrawable(helpIconDrawable);
        this.helpIcon.setPadding(this.getPixelWith750(25), this.getPixelWith750(25), this.getPixelWith750(25), this.getPixelWith750(25));
        // the help icon sits over the right end of the footer button
        RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(this.getPixelWith750(90), this.getPixelWith750(90));
        helpParams.addRule(7, this.footerButton.getId());
        helpParams.addRule(8, this.footerButton.getId());
        helpParams.addRule(6, this.footerButton.getId());
        this.addView(this.helpIcon, helpParams);
    }

    @Override
    public final void onAccountSelected(UserAccount userAccount) {
    }

    /**
     * Only an empty list triggers LoadingDialogManager.scheduleCheck; RankingRequestCallback hides
     * the loading dialog on success and failure alike.
     */
    public final void loadRanking() {
        if (this.recordAdapter.getCount() == 0) {
            LoadingDialogManager.scheduleCheck(this.getContext(), 300L);
        }
        ApiClient.getMyXiaohaoList(new RankingRequestCallback(this));
    }

    @Override
    protected final void initWidgets(Context context) {
        TextUtils.isEmpty(CouponBean.getFeedbackUrl());
        this.feedbackButton.setVisibility(View.GONE);
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    /**
     * Returns false, leaving back handling to the caller.
     */
    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    /**
     * Entry point for pull-to-refresh and the retry dialog.
     */
    @Override
    public final void reload() {
        this.loadRanking();
    }

    /**
     * Back asks the container to refresh its layout, the footer opens RankingDialog, the help icon
     * opens FeedbackDialog, and the feedback button opens the feedback URL as a container page.
     */
    @Override
    public final void onClick(View view) {
        if (view == this.backButton) {
            this.container.refreshLayout();
        } else if (view == this.footerButton) {
            // RankingDialog gets the current row count (0 without an adapter) and reloads the list
            // through RankingReloadListener when it completes.
            new RankingDialog(this.getContext(), null, this.recordAdapter == null ? 0 : this.recordAdapter.getCount(), new RankingReloadListener(this)).show();
        } else if (view == this.helpIcon) {
            new FeedbackDialog(this.getContext()).show();
        } else if (view == this.feedbackButton) {
            container.showPage(CouponBean.getFeedbackUrl(), "");
        }
    }

    /**
     * Stops any pull spinner whenever the window becomes visible again.
     */
    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            this.listView.stopRefreshing();
        }
    }
}
