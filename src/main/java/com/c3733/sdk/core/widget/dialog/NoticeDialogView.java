/*
 * Shows a notice dialog that pages through up to three activity pages, each a WebPageView2 built
 * from an ActivityListItem url, with one indicator dot per page. initView builds a fixed layout of
 * banner, header, pager, detail button and bottom bar. initWidgets then fills the pager and dot
 * row from ActivityManager, using views made in initView. PageChangeListener keeps currentUrl and
 * the dot colours in step with the visible page, and the detail button opens currentUrl. The
 * close, confirm and skip buttons and the back key close the dialog; the optional ConfirmListener
 * hears only about close and confirm.
 */
package com.c3733.sdk.core.widget.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.adapter.ViewPagerAdapter;
import com.c3733.sdk.core.data.bean.ActivityListItem;
import com.c3733.sdk.core.model.ActivityManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.ui.floatview.view.WebPageView2;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.CheckTextView;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"ResourceAsColor", "JavascriptInterface", "NewApi"})
public final class NoticeDialogView extends ScaledRelativeLayout implements DialogInterface.OnKeyListener {
    // At most three ActivityListItem entries; index i matches pager page i and indicators entry i.
    List noticeItems;
    // One indicator ImageView per entry of noticeItems, in the same order.
    List indicators;
    // Url of the page now shown, opened by the detail button; null when there are no items.
    String currentUrl;
    // Context given to the constructor, used when opening the detail url.
    private Context hostContext;
    private RelativeLayout bottomBar;
    private TextView titleView;
    // Starts hidden; its selected state is what a close click reports to the listener.
    private CheckTextView confirmCheck;
    private Button confirmButton;
    private Button skipButton;
    private ImageView closeButton;
    private LinearLayout indicatorLayout;
    private Dialog dialog;
    private ViewPager pager;
    private TextView detailButton;
    private RelativeLayout contentLayout;
    // Optional; when null, button clicks only close the dialog.
    private ConfirmListener listener;

    // Redraws one dot as a rounded, stroked shape: the selected dot uses one colour for both fill
    // and stroke, and every other dot gets a different fill and stroke colour.
    final void updateIndicator(boolean selected, ImageView imageView) {
        imageView.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(selected ? -12791175 : -1, (float) getPixelWith750(9), getPixelWith750(1), selected ? -12791175 : -10066330));
    }

    // Does nothing if show has not yet created the dialog.
    private void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // Returns this so the call can be chained with show.
    public final NoticeDialogView setListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
        return this;
    }

    @Override
    protected final void initData() {
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.skipButton.setOnClickListener(this);
        this.detailButton.setOnClickListener(this);
        // Page changes update currentUrl and the selected dot.
        this.pager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    protected final void initView(Context context) {
        // The outer rounded frame is pushed down by a top margin of 128. The banner added next is
        // 142 tall, so it overlaps the frame's upper edge by 14 units and is drawn on top because
        // it is added later.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setPadding(getPixelWith750(10), getPixelWith750(10), getPixelWith750(10), getPixelWith750(10));
        relativeLayout.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(-1, (float) getPixelWith750(30), getPixelWith750(10), -15743));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.topMargin = getPixelWith750(128);
        addView(relativeLayout, layoutParams);
        ImageView createImageView = ViewFactory.createImageView(context, "ic_notice_bg_top");
        // Views that other views are placed against get their hash code as an id, because
        // RelativeLayout rules refer to ids.
        createImageView.setId(createImageView.hashCode());
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(getPixelWith750(616), getPixelWith750(142));
        // Rule 14 centres the banner horizontally.
        layoutParams2.addRule(14);
        addView(createImageView, layoutParams2);
        this.contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams3.addRule(13);
        relativeLayout.addView(this.contentLayout, layoutParams3);
        RelativeLayout relativeLayout2 = new RelativeLayout(context);
        relativeLayout2.setId(relativeLayout2.hashCode());
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(-1, getPixelWith750(100));
        this.contentLayout.addView(relativeLayout2, layoutParams4);
        this.titleView = ViewFactory.textView(context, UiStrings.noticeTitle, -16777216, 17, true, getPixelWith750(36));
        this.titleView.setSingleLine();
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        // Side padding of 80 matches the 80-unit close button on the right, so centred text
        // ellipsizes before running under it.
        this.titleView.setPadding(getPixelWith750(80), 0, getPixelWith750(80), 0);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams5.addRule(13);
        relativeLayout2.addView(this.titleView, layoutParams5);
        this.closeButton = ViewFactory.createImageView(context, "close");
        ImageView imageView = this.closeButton;
        imageView.setPadding(getPixelWith750(25), getPixelWith750(27), getPixelWith750(25), getPixelWith750(27));
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(getPixelWith750(80), getPixelWith750(80));
        layoutParams6.addRule(11);
        layoutParams6.addRule(15);
        layoutParams6.rightMargin = getPixelWith750(4);
        relativeLayout2.addView(this.closeButton, layoutParams6);
        // The close button starts hidden (8 is GONE).
        this.closeButton.setVisibility(8);
        View view = new View(context);
        view.setBackgroundColor(-1710619);
        RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-1, getPixelWith750(1));
        layoutParams7.addRule(12);
        relativeLayout2.addView(view, layoutParams7);
        // The bottom bar is pinned to the bottom of the content (rule 12) and holds a divider, the
        // hidden checkbox, both buttons and the dot row.
        this.bottomBar = new RelativeLayout(context);
        this.bottomBar.setId(this.bottomBar.hashCode());
        RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams8.addRule(12);
        this.contentLayout.addView(this.bottomBar, layoutParams8);
        this.detailButton = ViewFactory.createTextView(context, UiStrings.viewActivityDetailText, -1, getPixelWith750(28));
        this.detailButton.setBackgroundDrawable(MenuItem.roundedColorDrawable(-12791175, (float) getPixelWith750(10)));
        RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 2 places the detail button above the bottom bar, with 20-unit margins above and
        // below.
        layoutParams9.addRule(2, this.bottomBar.getId());
        layoutParams9.addRule(13);
        layoutParams9.topMargin = getPixelWith750(20);
        layoutParams9.bottomMargin = getPixelWith750(20);
        this.detailButton.setPadding(getPixelWith750(30), getPixelWith750(15), getPixelWith750(30), getPixelWith750(15));
        this.contentLayout.addView(this.detailButton, layoutParams9);
        this.pager = new ViewPager(context);
        this.pager.setId(this.pager.hashCode());
        this.pager.setBackgroundColor(-1);
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams10.leftMargin = getPixelWith750(30);
        layoutParams10.rightMargin = getPixelWith750(30);
        layoutParams10.topMargin = getPixelWith750(30);
        // The pager fills the space below the header row (rule 3) and, through rule 2, above the
        // detail button's id.
        layoutParams10.addRule(3, relativeLayout2.getId());
        layoutParams10.addRule(2, this.detailButton.getId());
        this.contentLayout.addView(this.pager, layoutParams10);
        View view2 = new View(context);
        view2.setBackgroundColor(-1710619);
        RelativeLayout.LayoutParams layoutParams11 = new RelativeLayout.LayoutParams(-1, getPixelWith750(1));
        this.bottomBar.addView(view2, layoutParams11);
        this.confirmCheck = new CheckTextView(context);
        this.confirmCheck.setPadding(getPixelWith750(20), getPixelWith750(20), getPixelWith750(20), getPixelWith750(20));
        this.confirmCheck.setSelected(false);
        this.confirmCheck.setText(UiStrings.confirmText);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams12.addRule(11);
        this.bottomBar.addView(this.confirmCheck, layoutParams12);
        this.confirmCheck.setVisibility(8);
        this.confirmButton = new Button(context);
        this.confirmButton.setId(this.confirmButton.hashCode());
        this.confirmButton.setPadding(getPixelWith750(15), getPixelWith750(5), getPixelWith750(15), getPixelWith750(5));
        this.confirmButton.setTextColor(-13421773);
        this.confirmButton.setTextSize(0, getPixelWith750(24));
        this.confirmButton.setText(UiStrings.confirmText);
        this.confirmButton.setGravity(17);
        this.confirmButton.setBackgroundDrawable(MenuItem.lightPressableDrawable(-1710619, -1710619));
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams13.addRule(11);
        layoutParams13.addRule(15);
        layoutParams13.rightMargin = getPixelWith750(20);
        this.bottomBar.addView(this.confirmButton, layoutParams13);
        this.skipButton = new Button(context);
        this.skipButton.setPadding(getPixelWith750(15), getPixelWith750(5), getPixelWith750(15), getPixelWith750(5));
        this.skipButton.setTextColor(-13421773);
        this.skipButton.setTextSize(0, getPixelWith750(24));
        this.skipButton.setText(UiStrings.nextTimeText);
        this.skipButton.setGravity(17);
        this.skipButton.setBackgroundDrawable(MenuItem.lightPressableDrawable(-1710619, -1710619));
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(-2, -2);
        // Skip sits to the left of confirm (rule 0), which is why confirm was given an id.
        layoutParams14.addRule(0, this.confirmButton.getId());
        layoutParams14.addRule(15);
        layoutParams14.topMargin = getPixelWith750(15);
        layoutParams14.bottomMargin = getPixelWith750(15);
        layoutParams14.rightMargin = getPixelWith750(20);
        this.bottomBar.addView(this.skipButton, layoutParams14);
        this.indicatorLayout = new LinearLayout(context);
        this.indicatorLayout.setId(this.indicatorLayout.getId());
        RelativeLayout.LayoutParams layoutParams15 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams15.leftMargin = getPixelWith750(50);
        this.indicatorLayout.setOrientation(0);
        layoutParams15.addRule(15);
        // The dot row starts at the left of the bar, centred vertically; initWidgets adds the
        // dots.
        this.bottomBar.addView(this.indicatorLayout, layoutParams15);
    }

    // The first call builds an AlertDialog that cannot be cancelled, sends its keys to onKey,
    // shows it and then sets this view as content. The size is 860 by 640 design units in
    // landscape, or 622 by 880 otherwise. Clearing flag 131072 (FLAG_ALT_FOCUSABLE_IM) lets the
    // window take input-method focus, and soft input mode 32 pans the window instead of resizing
    // it. Flag 1024 makes the window fullscreen, and gravity 17 centres it.
    public final void show() {
        if (this.dialog == null) {
            this.dialog = new AlertDialog.Builder(getContext()).create();
            this.dialog.setCancelable(false);
            this.dialog.setOnKeyListener(this);
            this.dialog.show();
            this.dialog.setContentView(this, new RelativeLayout.LayoutParams(this.landscape ? getPixelWith720(860) : getPixelWith720(622), this.landscape ? getPixelWith720(640) : getPixelWith720(880)));
            this.dialog.getWindow().clearFlags(131072);
            this.dialog.getWindow().setSoftInputMode(32);
            this.dialog.getWindow().addFlags(1024);
            this.dialog.getWindow().setGravity(17);
            return;
        }
        this.dialog.show();
        // A dialog shown again gets the input flag and soft input mode applied again.
        this.dialog.getWindow().clearFlags(131072);
        this.dialog.getWindow().setSoftInputMode(32);
    }

    @Override
    protected final void initWidgets(Context context) {
        // Fills indicatorLayout and pager, so both must already exist from initView.
        this.indicators = new ArrayList();
        this.noticeItems = ActivityManager.getInstance().getListItems();
        // Keeps only the first three items; subList returns a view backed by the returned list,
        // not a copy.
        if (this.noticeItems != null && this.noticeItems.size() > 3) {
            this.noticeItems = this.noticeItems.subList(0, 3);
        }
        // A null list becomes an empty one so the size and get calls below are valid.
        if (this.noticeItems == null) this.noticeItems = new ArrayList();
        this.currentUrl = this.noticeItems.isEmpty() ? null : ((ActivityListItem) this.noticeItems.get(0)).url;
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        for (int i = 0; i < this.noticeItems.size(); i++) {
            // Only the first dot starts selected, matching the pager's first page.
            boolean z = i == 0;
            ImageView imageView = new ImageView(context);
            imageView.setId(imageView.hashCode());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            updateIndicator(z, imageView);
            this.indicators.add(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getPixelWith750(18), getPixelWith750(18));
            layoutParams.leftMargin = getPixelWith750(5);
            layoutParams.rightMargin = getPixelWith750(5);
            this.indicatorLayout.addView(imageView, layoutParams);
            viewPagerAdapter.addView(new WebPageView2(context, ((ActivityListItem) this.noticeItems.get(i)).url, false));
        }
        // With one page or none the dot row is hidden (8 is GONE, 0 is VISIBLE).
        this.indicatorLayout.setVisibility(this.noticeItems.size() <= 1 ? 8 : 0);
        this.pager.setAdapter(viewPagerAdapter);
    }

    public NoticeDialogView(Context context) {
        super(context);
        this.hostContext = context;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        if (i != 4 || keyEvent.getAction() != 0) {
            return false;
        }
        dismissDialog();
        return true;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Close reports the checkbox state, then dismisses.
        if (view == this.closeButton) {
            if (this.listener != null) {
                this.listener.onConfirm(this.confirmCheck.isSelected());
            }
            dismissDialog();
        } else if (view == this.detailButton) {
            // Detail leaves the dialog open and opens the url of the page currently shown.
            SdkLauncher.openUrl(this.hostContext, this.currentUrl, 0);
        } else {
            // Skip falls through to dismiss without a callback, confirm reports true first, and
            // any other view is ignored.
            if (view != this.skipButton) {
                if (view != this.confirmButton) {
                    return;
                }
                if (this.listener != null) {
                    this.listener.onConfirm(true);
                }
            }
            dismissDialog();
        }
    }
}
