/*
 * A profile page listing account name, nickname and platform-coin balance from UserInfo, in a list
 * under a header with a back arrow. loadRecords rebuilds those rows on setup and on every attach
 * to a window, so values changed elsewhere show when the page returns. Row taps go to
 * ItemClickListener, the footer button opens the record URL, and back refreshes the container's
 * panel and layout. After release the view must not be used again.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ItemListAdapter;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.RecordListHost;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.ItemInfo;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class RecordListView extends ScaledRelativeLayout {
    private TextView titleView;
    private ImageView backButton;
    private ListView recordList;
    private TextView footerButton;
    private ItemListAdapter adapter;
    /**
     * Rows for the adapter, cleared and refilled by loadRecords.
     */
    private List records;
    RecordListHost listener;
    private FloatContainer container;

    public RecordListView(Context context, FloatContainer container) {
        super(context);
        this.container = container;
    }

    /**
     * Item taps go to ItemClickListener; the footer button and back arrow share onClick.
     */
    @Override
    protected final void initData() {
        this.footerButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.recordList.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Builds the header (title, back arrow, bottom divider) and a list below it. The list's header
     * row is a caption, and its footer row holds the recharge button.
     */
    @Override
    protected final void initView(Context context) {
        setBackgroundColor(-1);
        RelativeLayout headerLayout = new RelativeLayout(context);
        // The header is clickable with this view as listener, but onClick matches neither branch
        // for it, so a header tap does nothing.
        headerLayout.setOnClickListener(this);
        headerLayout.setId(headerLayout.hashCode());
        headerLayout.setBackgroundColor(-1);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, this.getPixelWith750(92));
        this.addView(headerLayout, headerParams);
        this.titleView = ViewFactory.createTextView(context, UiStrings.editProfileText, -16777216, 17, true, this.getPixelWith750(32));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, -1);
        headerLayout.addView(this.titleView, titleParams);
        this.backButton = ViewFactory.createImageView(context, "arrow_left_black");
        this.backButton.setPadding(this.getPixelWith750(28), this.getPixelWith750(27), this.getPixelWith750(28), this.getPixelWith750(27));
        headerLayout.addView(this.backButton, new RelativeLayout.LayoutParams(this.getPixelWith750(77), this.getPixelWith750(92)));
        View divider = new View(context);
        divider.setBackgroundColor(-1315861);
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, this.getPixelWith750(1));
        dividerParams.addRule(12);
        headerLayout.addView(divider, dividerParams);
        this.recordList = new ListView(context);
        this.recordList.setSelector(MenuItem.createSelector(0, 0));
        this.recordList.setDividerHeight(0);
        this.recordList.setCacheColorHint(0);
        this.recordList.setBackgroundColor(-1);
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        listParams.addRule(3, headerLayout.getId());
        this.addView(this.recordList, listParams);
        // The footer is a list footer, so it takes AbsListView.LayoutParams; its large top padding
        // pushes the button well below the rows.
        LinearLayout footerLayout = new LinearLayout(context);
        footerLayout.setClickable(true);
        footerLayout.setOrientation(0);
        footerLayout.setPadding(this.getPixelWith750(90), this.getPixelWith750(400), this.getPixelWith750(90), this.getPixelWith750(15));
        this.footerButton = ViewFactory.createButton(context, this.getPixelWith750(45), UiStrings.rechargePlatformCoinText);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(-1, this.getPixelWith750(90));
        footerLayout.addView(this.footerButton, footerParams);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        // Header and footer are added here, before initWidgets sets the adapter; older Android
        // list views require headers to be added first.
        this.recordList.addFooterView(footerLayout);
        TextView textView = ViewFactory.createTextView(context, UiStrings.recordListHeader, -5131855, 3, false, this.getPixelWith750(40));
        textView.setPadding(this.getPixelWith750(40), this.getPixelWith750(20), this.getPixelWith750(40), this.getPixelWith750(20));
        this.recordList.addHeaderView(textView);
    }

    /**
     * Rebuilds exactly three rows from UserInfo.getInstance(), so repeated calls never duplicate
     * them; records and adapter must exist, which holds after initWidgets and before release.
     */
    public final void loadRecords() {
        UserInfo userInfo = UserInfo.getInstance();
        records.clear();
        records.add(new ItemInfo(1, null, UiStrings.accountText, userInfo.username, -16777216, null));
        records.add(new ItemInfo(2, null, UiStrings.nicknameText, userInfo.nickname, -7237231, "arrow_right_dg"));
        records.add(new ItemInfo(6, null, UiStrings.platformCoinBalanceText, userInfo.ptb, -104960, "refresh_org"));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Creates records and the adapter before the first load, since loadRecords writes to both; the
     * footer row and its padding stay in the list after the button is hidden.
     */
    @Override
    protected final void initWidgets(Context context) {
        this.records = new ArrayList();
        this.adapter = new ItemListAdapter(this.getContext(), this, this.records);
        this.recordList.setAdapter(this.adapter);
        this.loadRecords();
        this.footerButton.setVisibility(View.GONE);
    }

    /**
     * Nulls most references and empties records; loadRecords, onAttachedToWindow and onClick use
     * these fields, so the view must not be reattached or clicked afterwards.
     */
    public final void release() {
        this.titleView = null;
        this.recordList = null;
        this.footerButton = null;
        this.adapter = null;
        this.records.clear();
        this.records = null;
        this.container = null;
        this.listener = null;
    }

    @Override
    protected final void onAttachedToWindow() {
        this.loadRecords();
        super.onAttachedToWindow();
    }

    @Override
    public final void onClick(View clickView) {
        // The record URL opens through SdkLauncher when LocalPrefs reports the push service
        // available, and as a page inside the container otherwise.
        if (clickView == this.footerButton) {
            LocalPrefs localPrefs = LocalPrefs.getInstance();
            boolean isPushServiceAvailable = localPrefs.isPushServiceAvailable();
            if (isPushServiceAvailable) {
                SdkLauncher.openUrl(this.getContext(), CouponBean.getRecordUrl(), 5005);
            } else {
                this.container.showPage(CouponBean.getRecordUrl(), "");
            }
        } else if (clickView == this.backButton) {
            this.container.refreshPanel();
            this.container.refreshLayout();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
