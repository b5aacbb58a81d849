/*
 * Draws one mission card in the task list and rebinds it for whichever Mission the adapter hands
 * over. initView builds the widget tree: a white rounded card holding an icon, a two-line title, a
 * reward row with coin and xp texts, and an action button on the right. bindTask fills those
 * widgets by tab type, picks the button's label and colour from the mission's progress, and
 * attaches a fresh TaskClickListener. That listener calls back into openPlatformCoin, which sends
 * the platform-coin page either through SdkLauncher or through the TabContainerView, depending on
 * a push-service check and the orientation.
 */
package com.c3733.sdk.core.ui.signin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.TabContainerView;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.Mission;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

/**
 * 任务列表条目
 */
public final class TaskItemView extends ScaledLinearLayout {

    private final TaskAdapter adapter;
    private ImageView icon;
    private TextView titleView;
    private LinearLayout rewardRow;
    private TextView coinText;
    private TextView xpText;
    private TextView actionButton;

    /**
     * The Mission last bound by bindTask; a null bind leaves it unchanged.
     */
    private Mission task;

    public TaskItemView(Context context, TaskAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected final void initWidgets(Context c) {

    }

    @Override
    protected final void initData() {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context c) {
        // The outer card is 80dp tall, with 18dp side margins and 7dp vertical margins, white with
        // 9dp rounded corners. Every child below is placed inside it with RelativeLayout rules.
        RelativeLayout g1 = new RelativeLayout(c);
        g1.setBackgroundDrawable(MenuItem.roundedColorDrawable(Color.WHITE, dpToPx(9)));
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(80));
        lp1.setMargins(dpToPx(18), dpToPx(7), dpToPx(18), dpToPx(7));
        addView(g1, lp1);

        // Created first because the title and reward-row rules read its id. It starts with the
        // go-complete label and the gradient, which bindTask overwrites.
        actionButton = ViewFactory.createTextView(c, UiStrings.goCompleteText, Color.WHITE, Gravity.CENTER, true, dpToPx(12));
        actionButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(dpToPx(68), dpToPx(30));
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // This layout mixes designToPx and dpToPx sizes; both are inherited from the base class.
        lp2.rightMargin = designToPx(20);
        g1.addView(actionButton, lp2);

        // The icon box is 100 by 100 design units, with 5dp padding over a pale rounded
        // background. bindTask replaces the image for each mission.
        icon = ViewFactory.createImageView(c, "ic_no_data");
        icon.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));
        icon.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xfff1f7ff, dpToPx(6)));
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(designToPx(100), designToPx(100));
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        lp3.leftMargin = designToPx(22);
        g1.addView(icon, lp3);

        titleView = ViewFactory.createTextView(c, "", 0xff333333, Gravity.LEFT, true, designToPx(28));
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF, ALIGN_TOP and LEFT_OF tie the title to the icon and button ids, so it spans
        // the gap between them and wraps to at most two lines, ending in an ellipsis.
        lp4.addRule(RelativeLayout.RIGHT_OF, icon.getId());
        lp4.addRule(RelativeLayout.ALIGN_TOP, icon.getId());
        lp4.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
        lp4.topMargin = dpToPx(4);
        lp4.leftMargin = designToPx(20);
        g1.addView(titleView, lp4);

        rewardRow = new LinearLayout(c);
        rewardRow.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The reward row sits on the icon's bottom edge and starts at the title's left edge, again
        // stopping at the button.
        lp5.addRule(RelativeLayout.ALIGN_BOTTOM, icon.getId());
        lp5.addRule(RelativeLayout.ALIGN_LEFT, titleView.getId());
        lp5.addRule(RelativeLayout.LEFT_OF, actionButton.getId());
        lp5.bottomMargin = dpToPx(4);
        g1.addView(rewardRow, lp5);

        coinText = ViewFactory.createTextView(c, "", 0xfffe6600, Gravity.CENTER, false, designToPx(20));
        coinText.setCompoundDrawablePadding(designToPx(2));
        Drawable coin = ResourceLoader.getCachedDrawable("ic_earn_coin_coin");
        // setCompoundDrawables uses the drawable's bounds as given, so they are set to 18dp square
        // first; with empty bounds the icon would not show.
        coin.setBounds(0, 0, dpToPx(18), dpToPx(18));
        coinText.setCompoundDrawables(coin, null, null, null);
        LinearLayout.LayoutParams lpA1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rewardRow.addView(coinText, lpA1);

        xpText = ViewFactory.createTextView(c, "", 0xff21b98a, Gravity.CENTER, false, designToPx(20));
        xpText.setCompoundDrawablePadding(designToPx(2));
        Drawable xp = ResourceLoader.getCachedDrawable("ic_earn_coin_xp");
        // The xp icon gets the same bounds step, and the 6dp left margin below separates it from
        // the coin text.
        xp.setBounds(0, 0, dpToPx(18), dpToPx(18));
        xpText.setCompoundDrawables(xp, null, null, null);
        LinearLayout.LayoutParams lpA2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpA2.leftMargin = designToPx(6);
        rewardRow.addView(xpText, lpA2);
    }

    /**
     * @param task 数据模型
     * @param type 任务类型
     * @param callback 回调
     */
    @SuppressLint({"DefaultLocale", "ResourceAsColor"})
    public final void bindTask(Mission task, int type, TabContainerView callback) {
        // A null mission hides the row and keeps its old contents and listener. A non-null mission
        // sets the row back to VISIBLE.
        if (task == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.task = task;
        // One pale rounded drawable is passed as both drawable arguments of the icon image load.
        Drawable bg = MenuItem.roundedColorDrawable(0xffe5f0ff, dpToPx(6));
        // type is the adapter's taskType. Types 0 and 2 use the same layout, and type 1 shows
        // progress text instead of xp. Any other value only makes the row visible and attaches the
        // listener.
        switch (type) {
            case 0: {
                ImageLoaderHelper.getInstance().loadImageWithPlaceholders(icon, task.sdkIcon, bg, bg, null);
                String title = CommonUtils.isEmpty(task.title) ? "" : task.title;
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(24));
                // An empty field becomes empty text, and a non-empty one gets a leading plus, so
                // exp 20 shows +20.
                String exp = CommonUtils.isEmpty(task.exp) ? "" : ("+" + task.exp);
                xpText.setText(exp);
                xpText.setVisibility(VISIBLE);
                // With no gold, the coin slot shows the coupon text with a coupon icon; with gold
                // 50 it shows +50 beside the coin icon. Both branches set the icon again because a
                // recycled row may carry the other one.
                if (CommonUtils.isEmpty(task.gold)) {
                    String coupon = CommonUtils.isEmpty(task.coupon) ? "" : task.coupon;
                    coinText.setText(coupon);
                    Drawable couponIcon = ResourceLoader.getCachedDrawable("ic_earn_coin_coupon");
                    couponIcon.setBounds(0, 0, dpToPx(18), dpToPx(18));
                    coinText.setCompoundDrawables(couponIcon, null, null, null);
                } else {
                    String gold = CommonUtils.isEmpty(task.gold) ? "" : ("+" + task.gold);
                    coinText.setText(gold);
                    Drawable goldIcon = ResourceLoader.getCachedDrawable("ic_earn_coin_coin");
                    goldIcon.setBounds(0, 0, dpToPx(18), dpToPx(18));
                    coinText.setCompoundDrawables(goldIcon, null, null, null);
                }
                // The button style follows finished: 0 gives the gradient with goCompleteText, 1
                // gives red with claimText, and 2 gives grey with claimedText. Any other value
                // matches no case and keeps the button from the row's previous bind.
                switch (task.finished) {
                    case 0:
                        actionButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.goCompleteText);
                        break;
                    case 1:
                        actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffff5c4e, dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.claimText);
                        break;
                    case 2:
                        actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffd8d7e0, dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.claimedText);
                        break;
                }
                break;
            }
            // The mission progress tab. Besides setting the text, it zeroes the title's top margin
            // and the reward row's bottom margin from initView, and the other cases never set
            // those margins back.
            case 1: {
                ImageLoaderHelper.getInstance().loadImageWithPlaceholders(icon, task.sdkIcon, bg, bg, null);
                String name = CommonUtils.isEmpty(task.name) ? "" : task.name;
                // Progress goes on a second line: name Invite, ident 3 and needValue 5 give Invite
                // with （3/5） below it.
                titleView.setText(name + "\n（" + task.ident + "/" + task.needValue + "）");
                // The reward shows as a plus, the reward value and coinsText. The coin text's icon
                // is left as the previous bind set it.
                coinText.setText("+" + task.reward + UiStrings.coinsText);
                // Only type 1 hides xp, which is why types 0 and 2 set it visible again on every
                // bind.
                xpText.setVisibility(GONE);
                // Locked wins over progress. Otherwise gold 7 against need 7 already counts as
                // reached and shows claimText, while gold 6 shows goCompleteText.
                if (task.isLocked()) {
                    actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffd8d7e0, dpToPx(41)));
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setText(UiStrings.claimedText);
                } else if (task.getGoldValue() >= task.getNeedValueNumber()) {
                    actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffff5c4e, dpToPx(41)));
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setText(UiStrings.claimText);
                } else {
                    actionButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
                    actionButton.setTextColor(Color.WHITE);
                    actionButton.setText(UiStrings.goCompleteText);
                }
                ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).topMargin = 0;
                ((RelativeLayout.LayoutParams) rewardRow.getLayoutParams()).bottomMargin = 0;
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(24));
                break;
            }
            case 2: {
                // Same binding as case 0, line for line.
                ImageLoaderHelper.getInstance().loadImageWithPlaceholders(icon, task.sdkIcon, bg, bg, null);
                String title = CommonUtils.isEmpty(task.title) ? "" : task.title;
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, designToPx(24));
                String exp = CommonUtils.isEmpty(task.exp) ? "" : ("+" + task.exp);
                xpText.setText(exp);
                xpText.setVisibility(VISIBLE);
                if (CommonUtils.isEmpty(task.gold)) {
                    String coupon = CommonUtils.isEmpty(task.coupon) ? "" : task.coupon;
                    coinText.setText(coupon);
                    Drawable couponIcon = ResourceLoader.getCachedDrawable("ic_earn_coin_coupon");
                    couponIcon.setBounds(0, 0, dpToPx(18), dpToPx(18));
                    coinText.setCompoundDrawables(couponIcon, null, null, null);
                } else {
                    String gold = CommonUtils.isEmpty(task.gold) ? "" : ("+" + task.gold);
                    coinText.setText(gold);
                    Drawable goldIcon = ResourceLoader.getCachedDrawable("ic_earn_coin_coin");
                    goldIcon.setBounds(0, 0, dpToPx(18), dpToPx(18));
                    coinText.setCompoundDrawables(goldIcon, null, null, null);
                }
                switch (task.finished) {
                    case 0:
                        actionButton.setBackgroundDrawable(MenuItem.diagonalGradientDrawable(dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.goCompleteText);
                        break;
                    case 1:
                        actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffff5c4e, dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.claimText);
                        break;
                    case 2:
                        actionButton.setBackgroundDrawable(MenuItem.roundedDrawable(0xffd8d7e0, dpToPx(41)));
                        actionButton.setTextColor(Color.WHITE);
                        actionButton.setText(UiStrings.claimedText);
                        break;
                }
                break;
            }
        }
        // A new listener is attached on every bind with the current type, task and callback, so a
        // recycled row never acts on the mission it showed before.
        actionButton.setOnClickListener(new TaskClickListener(this, type, task, callback));
    }

    /** 打开平台币页面 */
    void openPlatformCoin(TabContainerView callback) {
        // When the push-service check passes, the URL opens through SdkLauncher with code 5005.
        // Otherwise updateLandscape refreshes the inherited landscape flag: landscape shows the
        // page in the tab container, and portrait goes through notifyPage with an empty second
        // argument.
        String url = CouponBean.getPlatCoinUrl();
        LocalPrefs.getInstance();
        boolean hasGrt = LocalPrefs.isPushServiceAvailable();
        if (hasGrt) {
            SdkLauncher.openUrl(getContext(), url, 5005);
        } else {
            updateLandscape();
            if (landscape) {
                callback.showPage(url);
            } else {
                callback.notifyPage(url, "");
            }
        }
    }

    /**
     * Clicks on the row itself do nothing; taps on the action button go to the TaskClickListener
     * set in bindTask.
     */
    @Override
    public final void onClick(View v) {
    }
}
