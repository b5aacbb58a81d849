/*
 * Shows the signed-in user's header in the floating panel: avatar, nickname, a coloured
 * platform-coin line, a switch-account button, two membership cards and a debug entry. The
 * constructor builds every view and ends with refreshData, which fills them from UserInfo and
 * SDKConfig; FloatContainer.refreshPanel calls it again. onClick routes the taps. Avatar and name
 * open the container's record list. The button asks for logout confirmation through PanelCallback.
 * Coin and card taps go through handleAction to an external opener or back to the container.
 */
package com.c3733.sdk.core.ui.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.c3733.sdk.core.DebugActivity;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.FloatManager;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.PriceFormat;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget.SdkImageView;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor")
public final class FloatPanel extends ScaledLinearLayout {

    /**
     * Package-visible so PanelCallback can reach the container's onLoginSuccess.
     */
    FloatContainer container;
    private FloatManager floatConfig;
    private RelativeLayout vipCard;
    private RelativeLayout cwkCard;
    private TextView debugButton;
    private SdkImageView iconView;
    private TextView userNameView;
    private TextView subtitleView;
    private TextView vipTitleView;
    private TextView vipDescView;
    private TextView cwkTitleView;
    private TextView cwkDescView;

    private RelativeLayout contentLayout;
    private TextView detailButton;

    private LinearLayout cardRow;

    public FloatPanel(Context context, FloatContainer container, FloatManager floatConfig) {
        super(context);

        this.container = container;
        this.floatConfig = floatConfig;

        setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        setPadding(0, designToPx(30), 0, designToPx(30));
        setOrientation(LinearLayout.VERTICAL);

        // Header row: avatar at the left, button at the right, and the name and coin lines between
        // them, all centred vertically.
        contentLayout = new RelativeLayout(context);
        contentLayout.setPadding(designToPx(26), 0, designToPx(26), 0);
        addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconView = new SdkImageView(context);
        iconView.setId(iconView.hashCode());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams paramsBIcon = new RelativeLayout.LayoutParams(designToPx(100), designToPx(100));
        paramsBIcon.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(iconView, paramsBIcon);

        // The button carries the switch-account label, but onClick sends it to the logout
        // confirmation.
        detailButton = ViewFactory.createButton(context, 0xff3CD279, 0xff3CD279, Color.WHITE, designToPx(27), UiStrings.switchAccountText);
        detailButton.setPadding(designToPx(20), 0, designToPx(20), 0);

        RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, designToPx(54));
        detailLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        contentLayout.addView(detailButton, detailLayoutParams);


        LinearLayout layoutAccount = new LinearLayout(context);
        layoutAccount.setOrientation(LinearLayout.VERTICAL);

        userNameView = ViewFactory.createTextView(context, "UserName", Color.BLACK, 3, true, designToPx(32));
        userNameView.setSingleLine();
        userNameView.setEllipsize(TextUtils.TruncateAt.END);
        userNameView.setPadding(designToPx(20), designToPx(10), designToPx(20), designToPx(10));


        layoutAccount.addView(userNameView);

        // Placeholder text only; refreshData replaces it with the coloured coin line.
        subtitleView = ViewFactory.createTextView(context, UiStrings.platformCoinText + ":", 0xff919191, designToPx(22));
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subtitleView.setPadding(designToPx(20), designToPx(10), designToPx(20), designToPx(10));
        layoutAccount.addView(subtitleView, layoutParams);

        RelativeLayout.LayoutParams paramsLayoutAccount = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsLayoutAccount.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        paramsLayoutAccount.addRule(RelativeLayout.LEFT_OF, detailButton.getId());
        paramsLayoutAccount.addRule(RelativeLayout.CENTER_VERTICAL);
        contentLayout.addView(layoutAccount, paramsLayoutAccount);

        // Row for the two membership cards. It is hidden here and hidden again at the end of every
        // refreshData, so the card texts are updated while the row stays gone.
        cardRow = new LinearLayout(context);
        cardRow.setOrientation(LinearLayout.HORIZONTAL);
        cardRow.setGravity(Gravity.CENTER_HORIZONTAL);

        vipCard = new RelativeLayout(context);
        vipCard.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_svip"));

        LinearLayout svipLayout = new LinearLayout(context);
        svipLayout.setOrientation(LinearLayout.VERTICAL);
        svipLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams svipParams = new RelativeLayout.LayoutParams(-1, -1);
        svipParams.leftMargin = designToPx(25);
        vipCard.addView(svipLayout, svipParams);

        vipTitleView = ViewFactory.createTextView(context, UiStrings.svipMemberText, 0xffB1736A, 3, true, designToPx(33));
        svipLayout.addView(vipTitleView);

        vipDescView = ViewFactory.createTextView(context, UiStrings.maxCoinRebateText, 0xffCC9483, 3, false, designToPx(20));
        vipDescView.setPadding(0, designToPx(6), 0, 0);
        svipLayout.addView(vipDescView);


        cwkCard = new RelativeLayout(context);
        cwkCard.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_cwk"));

        LinearLayout cwkLayout = new LinearLayout(context);
        cwkLayout.setOrientation(LinearLayout.VERTICAL);
        cwkLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams cwkParams = new RelativeLayout.LayoutParams(-1, -1);
        cwkParams.leftMargin = designToPx(40);
        cwkCard.addView(cwkLayout, cwkParams);

        cwkTitleView = ViewFactory.createTextView(context, UiStrings.savingCardText, 0xff6A76B1, 3, true, designToPx(33));
        cwkLayout.addView(cwkTitleView);

        cwkDescView = ViewFactory.createTextView(context, UiStrings.dailyCoinGiftText, 0xff838ECC, 3, false, designToPx(20));
        cwkDescView.setPadding(0, designToPx(6), 0, 0);
        cwkLayout.addView(cwkDescView);

        // Zero width with weight 1 splits the row evenly between the two cards, each 70 dp tall.
        // The margins are 20 units at the outer edges and 10 between the cards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dpToPx(70));
        params.weight = 1;
        params.leftMargin = designToPx(20);
        params.rightMargin = designToPx(10);
        cardRow.addView(vipCard, params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, dpToPx(70));
        params2.weight = 1;
        params2.rightMargin = designToPx(20);
        cardRow.addView(cwkCard, params2);

        LinearLayout.LayoutParams cardRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cardRowParams.topMargin = designToPx(10);
        addView(cardRow, cardRowParams);
        cardRow.setVisibility(GONE);

        // Hidden until refreshData finds an account flagged official.
        debugButton = ViewFactory.createTextView(context, "调试面板", 0xFFFF0000, Gravity.CENTER_VERTICAL, false, designToPx(30));
        debugButton.setVisibility(GONE);
        debugButton.setBackgroundDrawable(MenuItem.roundedStrokeDrawable(0, designToPx(5), designToPx(2), 0xFFFF0000));
        debugButton.setPadding(designToPx(26), 0, designToPx(23), 0);

        Drawable arrowRight = ResourceLoader.getCachedDrawable("arrow_right_orange");
        arrowRight.setBounds(0, 0, designToPx(16), designToPx(30));
        debugButton.setCompoundDrawables(null, null, arrowRight, null);
        LinearLayout.LayoutParams debugParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                designToPx(90));
        debugParams.setMargins(designToPx(20), designToPx(20), designToPx(20), 0);
        addView(debugButton, debugParams);


        iconView.setOnClickListener(this);
        userNameView.setOnClickListener(this);
        // The coin line takes taps only while the coin entry is enabled. This matches refreshData,
        // which drops the recharge prompt when the entry is disabled.
        if (!CommonUtils.isCoinEntryDisabled()) {
            subtitleView.setOnClickListener(this);
        }
        detailButton.setOnClickListener(this);
        debugButton.setOnClickListener(this);
        vipCard.setOnClickListener(this);
        cwkCard.setOnClickListener(this);

        // Runs last because it writes to every view built above.
        refreshData();
    }

    @Override
    protected void initView(Context context) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initWidgets(Context context) {

    }

    @Override
    public void onClick(View v) {
        // Avatar and name open the record list. Popping that page from the container's stack
        // refreshes this header.
        if (v == iconView || v == userNameView) {
            container.showSheet();
        } else if (v == detailButton) {
            // Confirming runs container.onLoginSuccess through PanelCallback; cancelling does
            // nothing.
            new ConfirmDialog(getContext()).show(UiStrings.confirmLogoutText, UiStrings.logoutNoticeText,
                    UiStrings.confirmText, UiStrings.cancelText, new PanelCallback(this));
        } else if (v == subtitleView) {
            // Each entry passes its own request code, which SdkLauncher.openUrl receives when the
            // external route is taken.
            handleAction(CouponBean.getPlatCoinUrl(), true, 5005);
        } else if (debugButton == v) {
            SdkLauncher.startProxyActivity(getContext(), DebugActivity.class);
        } else if (v == vipCard) {
            handleAction(CouponBean.getVipUrl(), true, 5012);
        } else if (v == cwkCard) {
            handleAction(CouponBean.getCwkUrl(), true, 5011);
        }
    }

    public void refreshData() {
        UserInfo user = UserInfo.getInstance();

        // The debug entry shows only for an account flagged official.
        debugButton.setVisibility(user.isOfficial ? VISIBLE : GONE);
        // With no avatar, the local float_icon bitmap is shown on a transparent background.
        // Otherwise the URL is loaded, with the float_icon drawable passed for both placeholder
        // arguments.
        if (CommonUtils.isEmpty(user.avatar)) {
            iconView.setImageBitmap(ResourceLoader.getBitmap("float_icon"));
            iconView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            ImageLoaderHelper.getInstance().loadImageWithPlaceholders(iconView,
                    user.avatar, ResourceLoader.getCachedDrawable("float_icon"),
                    ResourceLoader.getCachedDrawable("float_icon"), null);
        }
        userNameView.setText(user.nickname);

        // The line is label, balance and suffix, with the balance green and the suffix orange. If
        // sStart has 4 chars and ptb is "120", green covers 4 to 7 and orange runs from 7 to the
        // end. A null ptb is concatenated as "null", and since both offsets come from the same
        // concatenation, the spans still line up.
        String sStart = UiStrings.platformCoinText + "：";
        String sPtb = user.ptb;
        // With the coin entry disabled the suffix is a single space, so no recharge prompt
        // appears.
        String sEnd = (CommonUtils.isCoinEntryDisabled() ? " " : ("  " + UiStrings.goRechargeText + " >"));

        SpannableString msp = new SpannableString(sStart + sPtb + sEnd);
        msp.setSpan(new ForegroundColorSpan(0xff3CD279), sStart.length(),
                (sStart + sPtb).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new ForegroundColorSpan(0xFFFE6600), (sStart + sPtb).length(),
                (sStart + sPtb + sEnd).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        subtitleView.setText(msp);

        // 设置描述
        if (UserInfo.getInstance().isSvip) {
            // An SVIP member sees the formatted expiry time followed by the expiry text; everyone
            // else sees the description from SDKConfig.
            vipDescView.setText(PriceFormat.format(UserInfo.getInstance().svipTime, PriceFormat.DEFAULT_FORMAT) + UiStrings.expireText);
        } else {
            vipDescView.setText(SDKConfig.getInstance().svipDesc);
        }

        // Remaining days show only when both the membership flag and the day count are positive.
        // With 3 days left the text is remainingText, "：3", then dayUnitText.
        if (UserInfo.getInstance().isSqkMember > 0 && UserInfo.getInstance().sqkRemainDays > 0) {
            cwkDescView.setText(UiStrings.remainingText + "：" + UserInfo.getInstance().sqkRemainDays +
                    UiStrings.dayUnitText);
        } else {
            cwkDescView.setText(SDKConfig.getInstance().sqkDesc);
        }

        CommonUtils.isCoinEntryDisabled();
        // The card row is forced hidden after every refresh, whatever the membership data says.
        cardRow.setVisibility(GONE);
    }

    /**
     * Each link first tries SdkLauncher.openUrl when the push service is available. Failing that,
     * it falls back to the container with an empty title.
     */
    private void handleAction(String url, boolean isLogin, int handle) {
        LocalPrefs.getInstance();
        if (LocalPrefs.isPushServiceAvailable()) {
            SdkLauncher.openUrl(getContext(), url, handle);
            return;
        }
        // In landscape, this call and dispatchAction both end in showPage; in portrait,
        // dispatchAction forwards to FloatManager.showDetail.
        if (landscape) container.showPage(url, "");
        else container.dispatchAction(url, "");
    }

}
