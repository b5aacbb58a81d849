/*
 * Dialog content that lists the player's recorded videos page by page, shown inside a reused
 * GiftDialog. initView builds a card with a title, an intro whose tail is a link, a close button
 * and a pull-to-refresh list backed by records; initWidgets loads page 1. Refresh resets page to 1
 * and load-more increments it, both through loadPage, and VideoListResponseHandler writes the
 * results into records and the adapter. The close button and the Back key both go through
 * hideWithAnimation.
 */
package com.c3733.sdk.core.screenrecord.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.screenrecord.video.VideoListAdapter;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget.dialog.GiftDialog;
import com.c3733.sdk.core.widget2.ScaledRelativeLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.LinkedList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public final class RecordDialog extends ScaledRelativeLayout implements DialogInterface.OnKeyListener {

    /**
     * Card that holds all the content; the hide animation runs on it, and show resets its alpha.
     */
    RelativeLayout container;
    private ImageView closeButton;

    PullRefreshLayout listView;
    VideoListAdapter adapter;

    /**
     * Current list given to the adapter; each successful response replaces it with a new list
     * instead of adding to it.
     */
    List records;
    GiftDialog dialog;
    /**
     * hideWithAnimation starts an animation only while this is false.
     */
    boolean dismissing = false;
    /**
     * One-based number of the last requested page: set to 1 by initWidgets and refresh,
     * incremented by load-more, decremented by the response handler on failure.
     */
    int page;

    private boolean firstFocus = true; //用于区别 new 出来的dialog 触发 onWindowFocusChanged 回调

    public RecordDialog(Context context) {
        super(context);
    }

    final void loadPage() {
        // Each call sends one request for the current page; results arrive asynchronously in
        // VideoListResponseHandler, which updates records and the list.
        ApiClient.getXiaohaoVideos(page, new VideoListResponseHandler(this));
    }

    private void hideWithAnimation() {
        if (!dismissing) {
            AnimationSet anim = new AnimationSet(true);
            anim.addAnimation(CommonUtils.createAnimation());
            anim.setAnimationListener(new HideAnimationListener(this));
            container.startAnimation(anim);
        }
    }

    @Override
    protected final void initData() {
        // Relies on initView having created closeButton first; its clicks come back to onClick.
        closeButton.setOnClickListener(this);
    }

    @Override
    protected final void initView(Context context) {

        // container
        container = new RelativeLayout(context);
        Drawable cbg = MenuItem.cornerShapeDrawable(
                Color.WHITE,
                getPixelWith750(10),
                getPixelWith750(10),
                getPixelWith750(10),
                getPixelWith750(10));
        container.setBackgroundDrawable(cbg);
        LayoutParams lp = new LayoutParams(getPixelWith750(620), getPixelWith750(720));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(container, lp);

        // content
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        lp = new LayoutParams(-1, -1);
        container.addView(content, lp);

        // title
        TextView tv = ViewFactory.createTextView(context, UiStrings.subAccountVideoText, Color.BLACK, Gravity.CENTER, true, getPixelWith750(36));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, -2);
        tv.setPadding(0, getPixelWith750(62), 0, getPixelWith750(53));
        content.addView(tv, lp1);

        // intro
        tv = ViewFactory.createTextView(context, "", 0xff333333, getPixelWith750(26));
        LinearLayout.LayoutParams lp0 = new LinearLayout.LayoutParams(-1, -2);
        tv.setPadding(getPixelWith750(30), 0, getPixelWith750(30), getPixelWith750(20));
        content.addView(tv, lp0);

        String s = UiStrings.subAccountVideoDesc + UiStrings.goSubAccountTradeText + ">>";
        SpannableString spanText = new SpannableString(s);
        // The span starts right after the description, so only the trade text and the ">>" suffix
        // are clickable; LinkMovementMethod is what lets a TextView pass taps to a ClickableSpan.
        spanText.setSpan(new DialogLinkSpan(this), UiStrings.subAccountVideoDesc.length(), spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanText);

        // close
        closeButton = new ImageView(context);
        lp = new LayoutParams(getPixelWith750(66), getPixelWith750(66));
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setPadding(getPixelWith750(17), getPixelWith750(17), getPixelWith750(17), getPixelWith750(17));
        closeButton.setImageDrawable(ResourceLoader.getCachedDrawable("icon_close"));
        container.addView(closeButton, lp);

        //list view
        listView = new PullRefreshLayout(context);
        listView.setup();
        lp = new LayoutParams(-1, -1);
        // The adapter starts on this empty list; later responses swap in new lists through
        // setItems.
        records = new LinkedList();
        adapter = new VideoListAdapter(getContext(), records);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new PageLoadListener(this));
        listView.setOnRefreshListener(new RefreshListener(this));
        content.addView(listView, lp);
    }

    public final void show() {
        // Opacity is reset on every show, because the same card and dialog are reused.
        container.setAlpha(1.0f);

        // Created once and kept, so repeat shows reuse the same dialog with this view as its
        // content.
        if (null == dialog) {
            dialog = new GiftDialog(getContext(), false, this);
            dialog.setStyle(0);
        }

        // Set on every show so Back presses reach onKey; the dismiss listener is cleared before
        // showing.
        dialog.setOnKeyListener(this);

        dialog.setOnDismissListener(null);
        dialog.show(this);
    }

    @Override
    protected final void initWidgets(Context context) {
        page = 1;
        // The first load happens during widget setup, with page fixed to 1.
        loadPage();
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            hideWithAnimation();
        }
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean goBack = false;
        // Only the down event of Back is handled and consumed, which stops the dialog from
        // handling Back itself; the up event and other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            hideWithAnimation();
            goBack = true;
        }
        return goBack;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // The first focus change after construction is ignored, and later focus gains are
        // forwarded to the host Activity; the context must be an Activity or the cast fails.
        if (!firstFocus && hasFocus) {
            ((Activity)getContext()).onWindowFocusChanged(true);
        }
        firstFocus = false;
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected final void onWindowVisibilityChanged(int visible) {
        super.onWindowVisibilityChanged(visible);

        // On becoming visible, any running refresh indicator is stopped; the null check covers
        // calls made before initView has created listView.
        if (visible == View.VISIBLE) {
            if (listView != null) {
                listView.finishRefresh();
            }
        }
    }

}
