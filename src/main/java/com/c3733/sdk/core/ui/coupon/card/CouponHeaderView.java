/*
 * Builds the coupon page header with two panels of the same layout: an ordinary one and an SVIP
 * one. Each panel has a title, a subtitle and an activate button. Only one panel is shown at a
 * time: the SVIP panel starts hidden and setVipMode swaps them. A tap anywhere on the header goes
 * to onClick, which uses the current mode to pick a target URL. It then either launches that URL
 * or asks the owning FloatTripleTabView to show it in a popup.
 */
package com.c3733.sdk.core.ui.coupon.card;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.util.ResourceLoader;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.widget2.ScaledLinearLayout;
import com.c3733.sdk.core.widget2.ViewFactory;

@SuppressLint("ResourceAsColor") public final class CouponHeaderView extends ScaledLinearLayout
{
    /**
     * Both panels are created once in initView and kept for the view's life, so setVipMode only
     * toggles visibility and never rebuilds children.
     */
    private RelativeLayout svipPanel;
    private RelativeLayout normalPanel;

    /**
     * The mode last passed to setVipMode. It is false until that call, so clicks before it follow
     * the ordinary path.
     */
    private boolean vip;
    /**
     * Receives popup requests from onClick. It is never null-checked, so a null argument here
     * fails on the first ordinary-mode tap.
     */
    private FloatTripleTabView listener;

    public CouponHeaderView(Context context, FloatTripleTabView lis)
    {
        super(context);
        listener = lis;
    }

    @Override
    protected final void initData()
    {
        // The whole header is the click target, not the inner button labels, so tapping a panel's
        // text also triggers onClick.
        setOnClickListener(this);
    }

    @Override
    @TargetApi(16)
    protected final void initView(Context context)
    {
        // Gives the header a view id taken from its hash code, so relative layout rules elsewhere
        // can refer to it.
        setId(hashCode());
        setOrientation(LinearLayout.VERTICAL);
        setPadding(designToPx(20), designToPx(0), designToPx(20), 0);

        RelativeLayout.LayoutParams pa;
        LinearLayout.LayoutParams pb;

        //普通面板
        {
            normalPanel = new RelativeLayout(context);
            normalPanel.setPadding(designToPx(30), designToPx(20), designToPx(20), designToPx(20));
            // A fixed height of 134 design units; the panel padding plus the 64-unit button must
            // fit inside it.
            pb = new LinearLayout.LayoutParams(-1, designToPx(134));
            pb.topMargin = designToPx(20);
            addView(normalPanel, pb);
            normalPanel.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_coupon_top_cwk"));

            //按钮
            View tab2 = ViewFactory.createLabel(context, UiStrings.activateNowText, -13024173, designToPx(22));
            tab2.setBackgroundDrawable(ResourceLoader.getCachedDrawable("btn_coupon_top_cwk"));
            pa = new RelativeLayout.LayoutParams(designToPx(150), designToPx(64));
            pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pa.addRule(RelativeLayout.CENTER_VERTICAL);
            normalPanel.addView(tab2, pa);

            //标题+词条
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            pa = new RelativeLayout.LayoutParams(-1, -2);
            pa.addRule(RelativeLayout.CENTER_VERTICAL);
            // Keeps the title column left of the button with a 10-unit gap, so long text wraps
            // instead of running under the button.
            pa.addRule(RelativeLayout.LEFT_OF, tab2.getId());
            pa.rightMargin = designToPx(10);
            normalPanel.addView(ll, pa);

            View tv = ViewFactory.createTextView(context, UiStrings.activateSavingCardText, -6371351, Gravity.LEFT, true, designToPx(34));
            ll.addView(tv, new LinearLayout.LayoutParams(-1, -2));

            tv = ViewFactory.createTextView(context, UiStrings.dailyVoucherPromoText, -7758419, Gravity.LEFT, false, designToPx(22));
            pb = new LinearLayout.LayoutParams(-1, -2);
            pb.topMargin = designToPx(6);
            ll.addView(tv, pb);
        }

        //SVIP面板
        {
            // Built exactly like the ordinary panel above, with different drawables, colours and
            // strings. Layout changes need to be made in both blocks.
            svipPanel = new RelativeLayout(context);
            svipPanel.setPadding(designToPx(30), designToPx(20), designToPx(20), designToPx(20));
            pb = new LinearLayout.LayoutParams(-1, designToPx(134));
            pb.topMargin = designToPx(20);
            addView(svipPanel, pb);
            svipPanel.setBackgroundDrawable(ResourceLoader.getCachedDrawable("bg_coupon_top_svip"));

            //按钮
            View tab2 = ViewFactory.createLabel(context, UiStrings.activateNowText, -13618634, designToPx(22));
            tab2.setBackgroundDrawable(ResourceLoader.getCachedDrawable("btn_coupon_top_svip"));
            pa = new RelativeLayout.LayoutParams(designToPx(150), designToPx(64));
            pa.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            pa.addRule(RelativeLayout.CENTER_VERTICAL);
            svipPanel.addView(tab2, pa);

            //标题+词条
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            pa = new RelativeLayout.LayoutParams(-1, -2);
            pa.addRule(RelativeLayout.CENTER_VERTICAL);
            pa.addRule(RelativeLayout.LEFT_OF, tab2.getId());
            pa.rightMargin = designToPx(10);
            svipPanel.addView(ll, pa);

            View tv = ViewFactory.createTextView(context, UiStrings.svipMemberTitle, -8758, Gravity.LEFT, true, designToPx(34));
            ll.addView(tv, new LinearLayout.LayoutParams(-1, -2));

            tv = ViewFactory.createTextView(context, UiStrings.activateSvipVoucherText, -6649987, Gravity.LEFT, false, designToPx(22));
            pb = new LinearLayout.LayoutParams(-1, -2);
            pb.topMargin = designToPx(6);
            ll.addView(tv, pb);
        }

        // Starting in ordinary mode means a header whose mode is never set still shows one panel
        // rather than none.
        svipPanel.setVisibility(GONE);
    }

    @Override
    protected final void initWidgets(Context context)
    {
    }

    /**
     * Requires initView to have already run, since both panel fields are dereferenced. Setting one
     * panel VISIBLE and the other GONE keeps exactly one 134-unit panel in the vertical layout.
     */
    public final void setVipMode(boolean svip)
    {
        vip = svip;
        svipPanel.setVisibility(vip ? View.VISIBLE : View.GONE);
        normalPanel.setVisibility(vip ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view)
    {
        if(vip){
            // In SVIP mode the URL is opened through SdkLauncher when the push service reports
            // available, and otherwise inside the popup.
            if (LocalPrefs.getInstance().isPushServiceAvailable()){
                SdkLauncher.openUrl(getContext(), CouponBean.getVipUrl(), 5012);
            } else {
                listener.showPopup(CouponBean.getVipUrl(), UiStrings.svipCenterText);
            }
        } else {
            String url = SDKConfig.getInstance().cwkUrl;
            listener.showPopup(TextUtils.isEmpty(url) ? (FloatContainer.getInstance().getBaseUrl() + "h5/game_card/index") : url, UiStrings.savingPlayCardText);
        }
    }
}
