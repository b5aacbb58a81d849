/*
 * Builds and drives the gift-pack detail page: a fixed header with a back arrow above a scrolling
 * body with the card's icon, title, code row, four info rows and an exchange button. bindGift
 * fills the views from a CardInfo and sets the button state. loadDetail fetches fresh data, and
 * its callback calls bindGift again. The exchange button sends a request whose
 * ExchangeClickCallback calls showGiftCode and markExchanged on success. The page is hosted by one
 * of three parent types, chosen by the constructor, and back, refresh and VIP-link actions go only
 * to that parent.
 */
package com.c3733.sdk.core.ui.gift;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.ImageLoaderHelper;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatContainer;
import com.c3733.sdk.core.ui.floatview.view.FloatDualTabView;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.view.round.RoundImageView;
import com.c3733.sdk.core.util.CardInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.MenuItem;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class GiftDetailView extends ScaledLinearLayout {
    private RoundImageView avatarView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView amountView;
    private TextView infoView1;
    private TextView infoView2;
    private TextView infoView3;
    private TextView validityView;
    private LinearLayout codeLayout;
    Button exchangeButton;
    private ImageView iconView;
    private TextView copyButton;

    /**
     * True while a readCard request is in flight, so that loadDetail does not start a second one.
     * DetailLoadCallback clears it on both success and failure.
     */
    boolean loading = false;

    /**
     * Each constructor sets only one of these three host references and leaves the others null,
     * which is why every use below checks them for null.
     */
    FloatTripleTabView stateListener;
    FloatDualTabView navigator;
    FloatContainer closeListener;

    /**
     * The card on show. It is null until bindGift receives a card, and loadDetail and the click
     * handlers check it before use.
     */
    CardInfo gift;

    /**
     * The three button backgrounds are built once in initView and swapped by bindGift and
     * markExchanged as the card's state changes. warningBackground is used only for classId 23.
     */
    Drawable disabledBackground;
    private Drawable enabledBackground;
    private Drawable warningBackground;

    /**
     * The constructor used decides which host field is non-null, and so which parent receives
     * back, refresh and VIP-link actions.
     */
    public GiftDetailView(Context context, FloatTripleTabView parent) {
        super(context);
        stateListener = parent;
    }

    public GiftDetailView(Context context, FloatDualTabView parent) {
        super(context);
        navigator = parent;
    }

    public GiftDetailView(Context context, FloatContainer parent) {
        super(context);
        closeListener = parent;
    }

    /**
     * Shows the code row with giftCodeText, a colon and the card pass; for example, a pass of
     * ABC123 ends the text with ": ABC123". It then hands the item to a new GiftPopupView. It runs
     * after a successful exchange and again after each copy.
     */
    void showGiftCode(CardInfo item) {
        codeLayout.setVisibility(VISIBLE);
        amountView.setText(String.format(UiStrings.giftCodeText + ": %s", item.cardPass));

        new GiftPopupView(getContext()).setGift(item);
    }

    // Disables the exchange button once the card has been claimed and refreshes the parent pages
    void markExchanged(CardInfo item) {
        exchangeButton.setEnabled(false);
        exchangeButton.setBackgroundDrawable(disabledBackground);
        exchangeButton.setText(UiStrings.unavailableText);

        // Only the two tab-view hosts are refreshed here; a FloatContainer host gets no refresh
        // from this method.
        if (navigator != null) {
            navigator.refreshPages();
        }
        if (stateListener != null) {
            stateListener.refreshInfo();
        }
    }

    /**
     * The loading dialog shown here is hidden by ExchangeClickCallback on both failure and
     * success. Callers must make sure gift is non-null, as onClick does.
     */
    private void exchangeGift() {
        LoadingDialogManager.showDefaultLoading();
        ApiClient.getCard(gift.cardId, new ExchangeClickCallback(this));
    }

    @Override
    protected final void initData() {
        // onClick tells these three views apart by identity. They must already exist, so initView
        // has to run before this method.
        iconView.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        exchangeButton.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected final void initView(Context context) {
        // translucentBackground and enabledBackground come from the same call but are separate
        // Drawable objects, so the copy button and the exchange button never share one drawable's
        // state.
        final Drawable translucentBackground = MenuItem.darkPressableDrawable(designToPx(48));
        enabledBackground = MenuItem.darkPressableDrawable(designToPx(48));
        disabledBackground = MenuItem.pressedStateDrawable(0xFFBFBFBF, 0xFFBFBFBF, 0xFFBFBFBF, designToPx(48));
        warningBackground = MenuItem.horizontalGradient(0xFFFF9F00, 0xFFFE6600, designToPx(48));

        // This is the only size measured with dpToPx rather than designToPx, and it sets just the
        // bottom padding of the scrolling content.
        int padding = dpToPx(10);
        // 标题栏
        setBackgroundColor(Color.WHITE);
        setOrientation(VERTICAL);
        RelativeLayout layout = new RelativeLayout(getContext());
        TextView headerView = ViewFactory.createTextView(context, UiStrings.giftPackDetailText,
                Color.BLACK, Gravity.CENTER, true, designToPx(32));
        headerView.setBackgroundColor(Color.WHITE);
        // The title spans the full width (-1) at 92 design units high, so it stays centred across
        // the page. The back arrow added next sits over its left end, because RelativeLayout draws
        // later children on top.
        layout.addView(headerView, -1, designToPx(92));
        iconView = ViewFactory.createImageView(context, "arrow_left_black");
        // The padding shrinks the arrow image inside its 77 by 92 touch area.
        iconView.setPadding(designToPx(28), designToPx(27), designToPx(28), designToPx(27));
        layout.addView(iconView, designToPx(77), designToPx(92));
        addView(layout);

        View view = new View(context);
        view.setId(view.hashCode());
        view.setBackgroundColor(0xFFE5E5E5);
        addView(view, new LayoutParams(-1, designToPx(1)));

        ScrollView scrollView = new ScrollView(context);
        LayoutParams params = new LayoutParams(-1, -2);
        // Only this ScrollView scrolls; the header and divider above it stay in place.
        addView(scrollView, params);

        // 内容区
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setPadding(0, 0, 0, padding);
        // ScrollView is a FrameLayout that takes a single child, so all content goes into
        // linearLayout with FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(linearLayout, params1);

        RelativeLayout topLayout = new RelativeLayout(context);
        topLayout.setPadding(designToPx(36), designToPx(30), designToPx(36), designToPx(30));
        linearLayout.addView(topLayout, new LayoutParams(-1, -2));

        // 卡券图标
        avatarView = new RoundImageView(context, designToPx(12));
        // The avatar needs an id so that headLayout can be placed RIGHT_OF it below; its hashCode
        // serves as that id.
        avatarView.setId(avatarView.hashCode());
        avatarView.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams p0 = new RelativeLayout.LayoutParams(designToPx(120), designToPx(120));
        p0.addRule(RelativeLayout.CENTER_VERTICAL);
        topLayout.addView(avatarView, p0);

        // 卡券标题文字
        LinearLayout headLayout = new LinearLayout(context);
        headLayout.setOrientation(VERTICAL);
        titleView = ViewFactory.createTextView(context, "", Color.BLACK, Gravity.LEFT, true, designToPx(30));
        // Long titles wrap to at most two lines and end with an ellipsis, while the subtitle is
        // held to one line.
        titleView.setMaxLines(2);
        titleView.setLineSpacing(designToPx(5), 1.f);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(designToPx(20), designToPx(10), designToPx(20), designToPx(10));
        headLayout.addView(titleView);
        subtitleView = ViewFactory.createTextView(context, "", 0xFF767575, designToPx(22));
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams params2 = new LayoutParams(-2, -2);
        subtitleView.setPadding(designToPx(20), designToPx(0), designToPx(20), designToPx(10));
        headLayout.addView(subtitleView, params2);
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(-1, -2);
        p1.addRule(RelativeLayout.RIGHT_OF, avatarView.getId());
        p1.addRule(RelativeLayout.CENTER_VERTICAL);
        topLayout.addView(headLayout, p1);

        // 内容信息
        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(VERTICAL);
        infoLayout.setPadding(designToPx(36), 0, designToPx(36), 0);

        // 礼品信息
        codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(HORIZONTAL);
        codeLayout.setGravity(0x10);
        codeLayout.setBackgroundDrawable(MenuItem.roundedColorDrawable(0xFFF2F2F2, designToPx(12)));
        codeLayout.setPadding(designToPx(20), designToPx(20), designToPx(20), designToPx(20));
        ImageView exchangeIcon = ViewFactory.createImageView(context, "ic_gift_icon");
        LayoutParams params4 = new LayoutParams(designToPx(36), designToPx(36));
        codeLayout.addView(exchangeIcon, params4);
        // Until a code is bound, amountView shows only giftCodeText.
        String infoText = UiStrings.giftCodeText;
        amountView = ViewFactory.createTextView(context, infoText, Color.BLACK, Gravity.LEFT, false, designToPx(26));
        amountView.setSingleLine();
        amountView.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 makes the code text take whatever width the 36-unit icon and
        // the 110-unit copy button leave. A long code is cut with an ellipsis instead of pushing
        // the button off the row.
        LayoutParams textParams = new LayoutParams(0, -2, 1);
        textParams.setMargins(designToPx(10), 0, 0, 0);
        codeLayout.addView(amountView, textParams);
        copyButton = ViewFactory.createTextView(context, UiStrings.copyText, 0xFFFFFFFF, designToPx(24));
        copyButton.setBackgroundDrawable(translucentBackground);
        LayoutParams p02 = new LayoutParams(designToPx(110), designToPx(48));
        codeLayout.addView(copyButton, p02);
        LayoutParams allParams1 = new LayoutParams(-1, -2);
        infoLayout.addView(codeLayout, allParams1);

        // 卡券描述1
        LinearLayout infoLayout1 = new LinearLayout(context);
        infoLayout1.setOrientation(HORIZONTAL);
        infoLayout1.setPadding(0, designToPx(30), 0, 0);
        TextView label1 = ViewFactory.createTextView(context, UiStrings.giftPackContentText + ":", 0xFF919191,
                Gravity.LEFT, false, designToPx(26));
        infoLayout1.addView(label1);
        infoView1 = ViewFactory.createTextView(context, UiStrings.noContentText, Color.BLACK,
                Gravity.LEFT, false, designToPx(26));
        infoView1.setLineSpacing(0, 1.2f);
        LayoutParams params6 = new LayoutParams(-2, -2);
        params6.leftMargin = designToPx(28);
        infoLayout1.addView(infoView1, params6);
        infoLayout.addView(infoLayout1, new LayoutParams(-1, -2));

        // 卡券描述2
        LinearLayout infoLayout2 = new LinearLayout(context);
        infoLayout2.setOrientation(HORIZONTAL);
        infoLayout2.setPadding(0, designToPx(30), 0, 0);
        TextView label2 = ViewFactory.createTextView(context, UiStrings.usageMethodText + ":", 0xFF919191,
                Gravity.LEFT, false, designToPx(26));
        infoLayout2.addView(label2);
        infoView2 = ViewFactory.createTextView(context, UiStrings.noContentText, Color.BLACK,
                Gravity.LEFT, false, designToPx(26));
        infoView2.setLineSpacing(0, 1.2f);
        LayoutParams params7 = new LayoutParams(-2, -2);
        params7.leftMargin = designToPx(28);
        infoLayout2.addView(infoView2, params7);
        LayoutParams allParams2 = new LayoutParams(-1, -2);
        // Rows after the first add a 40-unit top margin on top of their 30-unit top padding, so
        // the first row sits closer to the code row.
        allParams2.topMargin = designToPx(40);
        infoLayout.addView(infoLayout2, allParams2);

        // 卡券描述3
        LinearLayout infoLayout3 = new LinearLayout(context);
        infoLayout3.setOrientation(HORIZONTAL);
        infoLayout3.setPadding(0, designToPx(30), 0, 0);
        TextView label3 = ViewFactory.createTextView(context, UiStrings.notesText + ":", 0xFF919191,
                Gravity.LEFT, false, designToPx(26));
        infoLayout3.addView(label3);
        infoView3 = ViewFactory.createTextView(context, UiStrings.noContentText, 0xFF3CD279,
                Gravity.LEFT, false, designToPx(26));
        infoView3.setLineSpacing(0, 1.2f);
        LayoutParams params8 = new LayoutParams(-2, -2);
        params8.leftMargin = designToPx(28);
        infoLayout3.addView(infoView3, params8);
        LayoutParams allParams3 = new LayoutParams(-1, -2);
        allParams3.topMargin = designToPx(40);
        infoLayout.addView(infoLayout3, allParams3);

        // 卡券有效期
        LinearLayout infoLayout4 = new LinearLayout(context);
        infoLayout4.setOrientation(HORIZONTAL);
        infoLayout4.setPadding(0, designToPx(30), 0, 0);
        TextView label4 = ViewFactory.createTextView(context, UiStrings.giftPackTimeText + ":", 0xFF919191,
                Gravity.LEFT, false, designToPx(26));
        infoLayout4.addView(label4);
        validityView = ViewFactory.createTextView(context, UiStrings.noContentText, Color.BLACK,
                designToPx(26));
        validityView.setLineSpacing(0, 1.2f);
        LayoutParams params9 = new LayoutParams(-2, -2);
        params9.leftMargin = designToPx(28);
        infoLayout4.addView(validityView, params9);
        LayoutParams allParams4 = new LayoutParams(-1, -2);
        allParams4.topMargin = designToPx(40);
        infoLayout.addView(infoLayout4, allParams4);

        exchangeButton = ViewFactory.createButton(context, designToPx(32), UiStrings.exchangeText);
        // The button has a fixed size of 352 by 85 design units, is centred, and has a 100-unit
        // gap above it.
        LayoutParams buttonParams = new LayoutParams(designToPx(352), designToPx(85));
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        buttonParams.topMargin = designToPx(100);
        infoLayout.addView(exchangeButton, buttonParams);

        linearLayout.addView(infoLayout, new LayoutParams(-1, -2));
    }

    /**
     * Left empty because initView builds every view.
     */
    @Override
    protected final void initWidgets(Context context) {
    }

    /**
     * For a null item this only clears gift and leaves the views showing the previous card's
     * contents.
     */
    public final void bindGift(CardInfo item) {
        gift = item;
        if (gift != null) {
            ImageLoaderHelper.getInstance().loadImage(avatarView, gift.titlePic);
            titleView.setText(gift.title);
            subtitleView.setText(gift.titleGame);
            infoView1.setText(gift.cardBody);
            infoView2.setText(gift.cardText);
            infoView3.setText(gift.notes);

            // The unit strings are joined into the pattern right after the hour and minute fields.
            // With no Locale or TimeZone given, SimpleDateFormat uses the device defaults.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH" + UiStrings.hourUnitText + "mm" + UiStrings.minuteUnitText);
            // startTime and endTime are in seconds, and multiplying by 1000L turns them into
            // milliseconds in long arithmetic; for example, 90 seconds becomes 90000 ms.
            String validText = UiStrings.startTimeText + ":" + sdf.format(new Date(gift.startTime * 1000L)) + "\n" +
                    UiStrings.endTimeText + ":" + sdf.format(new Date(gift.endTime * 1000L));
            validityView.setText(validText);

            if (CommonUtils.isEmpty(gift.cardPass)) { // 未领取
                if (gift.remain <= 0) { // 已经抢完，置灰
                    exchangeButton.setText(UiStrings.allClaimedText);
                    exchangeButton.setEnabled(false);
                    exchangeButton.setBackgroundDrawable(disabledBackground);
                } else {
                    exchangeButton.setText(UiStrings.exchangeText);
                    exchangeButton.setEnabled(true);
                    exchangeButton.setBackgroundDrawable(enabledBackground);
                    if (gift.classId.equals("31")) {
                        exchangeButton.setText(UiStrings.goExchangeText);
                    } else {
                        exchangeButton.setText(UiStrings.exchangeText);
                    }

                    if (gift.classId.equals("23")) {
                        exchangeButton.setBackgroundDrawable(warningBackground);
                    } else {
                        exchangeButton.setBackgroundDrawable(enabledBackground);
                    }
                }
                // The code row stays hidden until a card pass exists.
                codeLayout.setVisibility(GONE);
            } else {
                // A non-empty card pass means the card is already held: the button is greyed out
                // and the code row shows the pass, as in showGiftCode.
                exchangeButton.setText(UiStrings.unavailableText);
                exchangeButton.setEnabled(false);
                exchangeButton.setBackgroundDrawable(disabledBackground);

                codeLayout.setVisibility(VISIBLE);
                amountView.setText(String.format(UiStrings.giftCodeText + ": %s", gift.cardPass));
            }
        }
    }

    public final void loadDetail() {
        // A call made while a request is running is ignored, and nothing happens until bindGift
        // has set a card whose cardId can be requested.
        if (!loading) {
            if (gift != null) {
                LoadingDialogManager.showDefaultLoading();
                loading = true;
                // The reply replaces the shown card through DetailLoadCallback calling bindGift.
                ApiClient.readCard(gift.cardId, new DetailLoadCallback(this));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == iconView) { // 关闭页面
            // Back goes only to whichever host is set: the two tab views pop the page, and the
            // container refreshes its layout.
            if (navigator != null) {
                navigator.popPage();
            }
            if (stateListener != null) {
                stateListener.popPage();
            }
            if (closeListener != null) {
                closeListener.refreshLayout();
            }
        } else if (view == copyButton) { // 复制
            // Copying needs a non-empty card pass, and it also shows the code row and popup again
            // through showGiftCode.
            if (gift != null && !CommonUtils.isEmpty(gift.cardPass)) {
                ClipboardUtil.copy(this.getContext(), gift.cardPass);
                showGiftCode(gift);
            }
        } else if (view == exchangeButton) { // 兑换礼品码
            if (gift != null) {
                // For classId 31, a user who has account data gets an action opened through
                // SdkLauncher with the value 5006. The param is the cardId and account id joined
                // by a comma; for example, card 88 and id 7 give "88,7". Without that user data it
                // falls back to the normal exchange request.
                if (gift.classId.equals("31")) {
                    Account user = CoreApi.getUserInfo();

                    if (user != null && user.userAccount != null) {
                        String param = gift.cardId + "," + user.userAccount.id;
                        SdkLauncher.openActionWithParams(getContext(), 5006, false, "", param);
                    } else {
                        exchangeGift();
                    }
                } else { // 立即兑换
                    exchangeGift();
                }
            }
        }
    }
}
