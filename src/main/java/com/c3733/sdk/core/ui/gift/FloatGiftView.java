/*
 * Shows the player's gift cards in a small rounded panel that floats over the game and can be
 * dragged. initWidgets requests page 1 through loadPage, and GiftPageCallback fills the shared
 * gifts list, advances page and notifies adapter. GiftLoadMoreListener asks for the next page and
 * GiftRefreshListener restarts at page 1. onTouchEvent turns finger movement into a window
 * position, limits it with the screen size kept by updateScreenSize, and hands it to the
 * FloatDragListener, which does the actual moving. Tapping a row copies its code through
 * GiftClickForwarder, and the close button broadcasts that the gift panel is hidden.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatDragListener;
import com.c3733.sdk.core.ui.floatview.FloatLifecycle;
import com.c3733.sdk.core.ui.floatview.FloatViewController;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动的悬浮窗礼包列表
 */
public final class FloatGiftView extends ScaledLinearLayout implements FloatLifecycle {

    private ImageView closeButton;
    private PointF touchStart;
    private RelativeLayout container;

    /**
     * Pull-to-refresh list; the page callbacks call finishRefresh, setLoadingMore and the empty or
     * no-more states on it.
     */
    PullRefreshLayout listView;
    GiftListAdapter adapter;

    /**
     * Shared with adapter: GiftPageCallback clears it for page 1 and appends each non-empty page,
     * then notifies the adapter.
     */
    List gifts;
    /**
     * Next page to request; starts at 1 and rises by one only after a page that returned cards,
     * and a reply whose page differs from it is dropped.
     */
    int page = 1;

    /**
     * Panel size in pixels, subtracted from the screen size when limiting drag positions.
     */
    public int width = dpToPx(208);
    public int height = dpToPx(205);

    /**
     * Receives drag start, move, release and end; without it the panel never moves.
     */
    private FloatDragListener listener;

    /**
     * Visible area of the SDK's activity, refreshed by updateScreenSize before each drag and on
     * configuration change.
     */
    private int screenWidth;
    private int screenHeight;
    private boolean portrait;

    /**
     * Touch point inside the view and the gap between raw screen and window coordinates, recorded
     * on ACTION_DOWN and used on every ACTION_MOVE.
     */
    private float touchX;
    private float touchY;
    private float offsetX;
    private float offsetY;

    public FloatGiftView(Context context) {
        super(context);
    }

    /**
     * 加载礼包列表
     *
     * @param page 当前页
     */
    void loadPage(int page) {
        ApiClient.getMyCards(page, new GiftPageCallback(this, page));
    }

    /**
     * Limits the target through ClipboardUtil2.clamp with bounds 0 and screenWidth - width
     * (likewise for y) and only reports the result to listener; no layout params are changed here.
     */
    private void moveTo(int x, int y) {
        x = ClipboardUtil2.clamp(x, 0, screenWidth - this.width);
        y = ClipboardUtil2.clamp(y, 0, screenHeight - this.height);
        if (listener != null) {
            listener.onDragMove(this, x, y);
        }
    }

    /**
     * Reads the visible size of the SDK's activity context, which must be an Activity for the
     * cast, then passes the current window position back through moveTo so it is limited again
     * against the new size. The cast to WindowManager.LayoutParams requires the view to sit in a
     * window added through WindowManager.
     */
    private void updateScreenSize() {
        screenWidth = ScreenUtils.getVisibleWidth((Activity) GameSDK.defaultSDK().getActivityContext());
        screenHeight = ScreenUtils.getVisibleHeight((Activity) GameSDK.defaultSDK().getActivityContext());
        portrait = (screenWidth < screenHeight);

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        if (lp != null) {
            moveTo(lp.x, lp.y);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initData() {
        // Needs initView to have created container and closeButton; container clicks reach onClick
        // but match no branch.
        container.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initView(Context context) {
        // Green rounded frame with a small white handle bar on top and a white card below holding
        // the title, a close button at the top right and the list under the title.
        setBackgroundDrawable(MenuItem.roundedDrawable(0xFF21B98A, (float) dpToPx(17)));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(dpToPx(3), 0, dpToPx(3), dpToPx(3));

        View tabView = new View(getContext());
        tabView.setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, (float) dpToPx(3)));
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dpToPx(50), dpToPx(3));
        llp.topMargin = dpToPx(6);
        addView(tabView, llp);

        container = new RelativeLayout(getContext());
        container.setBackgroundDrawable(MenuItem.roundedDrawable(Color.WHITE, (float) dpToPx(15)));
        llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        llp.topMargin = dpToPx(6);
        addView(container, llp);

        TextView titleView = ViewFactory.createStyledTextView(getContext(), UiStrings.myGiftPackText, 0xFF121212, Gravity.CENTER, true, dpToPx(14));
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.topMargin = dpToPx(12);
        container.addView(titleView, rlp);

        closeButton = ViewFactory.createImageView(getContext(), "close_black");
        closeButton.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        rlp = new RelativeLayout.LayoutParams(dpToPx(22), dpToPx(22));
        rlp.topMargin = dpToPx(6);
        rlp.rightMargin = dpToPx(9);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(closeButton, rlp);

        listView = new PullRefreshLayout(context);
        listView.setup();
        listView.getListView().setDivider(null);
        listView.getListView().setDividerHeight(dpToPx(8));
        rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rlp.topMargin = dpToPx(12);
        listView.setClipToPadding(false);
        rlp.addRule(RelativeLayout.BELOW, titleView.getId());
        container.addView(listView, rlp);

        // The adapter keeps this same list instance, so the callbacks mutate it in place instead
        // of replacing it.
        gifts = new ArrayList<>();
        adapter = new GiftListAdapter(context, gifts);
        adapter.itemListener = new GiftClickForwarder(this);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new GiftLoadMoreListener(this));
        listView.setOnRefreshListener(new GiftRefreshListener(this));
    }

    /**
     * 设置悬浮窗拖动回调
     *
     * @param listener 回调
     */
    public void setListener(FloatDragListener listener) {
        this.listener = listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initWidgets(Context context) {
        // page is reset to 1 before the first request so that reply passes the page check in
        // GiftPageCallback; the screen size is read so drag limits are ready.
        touchStart = new PointF();

        this.page = 1;
        loadPage(this.page);

        updateScreenSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroy() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resume() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // Only the close button acts; it does not remove the view itself but broadcasts through
        // FloatViewController.
        if (view == closeButton) {
            FloatViewController.broadcastGiftHidden();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Screen size is refreshed first so the re-limit in moveTo and the later reposition by
        // listener use the new orientation's bounds.
        updateScreenSize();
        if (listener != null) {
            listener.postReposition(this);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                updateScreenSize();
                touchStart.x = event.getRawX();
                touchStart.y = event.getRawY();
                touchX = event.getX();
                touchY = event.getY();
                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                // The offset is the gap between raw screen coordinates and the window position.
                // Example: window x 100, finger at 20 inside the view and raw 150 give offsetX 30;
                // a move to raw 200 gives 200 - 20 - 30 = 150, so the panel follows the finger's
                // 50-pixel shift and stays put on the first move event.
                offsetY = touchStart.y - touchY - lp.y;
                offsetX = touchStart.x - touchX - lp.x;
                if (listener != null) {
                    listener.onDragStart(this);
                }
                break;

            case MotionEvent.ACTION_UP:
                // Release is reported before drag end, in that order.
                if (listener != null) {
                    listener.onMenuReleased(this);
                }
                if (listener != null) {
                    listener.onDragEnd(this);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                moveTo((int) (event.getRawX() - touchX - offsetX), (int) (event.getRawY() - touchY - offsetY));
                break;
        }
        // Returning true consumes every event, which keeps MOVE and UP events coming to this view
        // after DOWN.
        return true;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window becomes visible, any refresh indicator left running is stopped.
        if (visibility == View.VISIBLE) {
            listView.finishRefresh();
        }
    }
}
