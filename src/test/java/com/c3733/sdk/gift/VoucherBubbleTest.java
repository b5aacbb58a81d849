package com.c3733.sdk.gift;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.sdk.core.ui.coupon.card.CouponTabView;
import com.c3733.sdk.core.ui.floatview.FloatPanel;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Three minutes after the ball shows it asks the stand-in whether a voucher waits; when one
 * does the bubble shows beside the ball, and a tap on it opens the panel on the vouchers.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherBubbleTest {

    /** The voucher bubble shown beside the ball (a window of its own), or null. */
    private static FrameLayout bubble() {
        Context game = GameSDK.defaultSDK().getActivityContext();
        ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // The bubble: a tappable image, and its close button.
            if (view.getClass() == FrameLayout.class && view.isShown() && ((FrameLayout) view).getChildCount() == 2
                    && ((FrameLayout) view).getChildAt(0).hasOnClickListeners()) {
                return (FrameLayout) view;
            }
        }
        return null;
    }

    @Test
    public void bubbleAfterTheCountdownOpensTheVouchers() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "bubbleplayer", true);
            FloatBallView ball = GiftTestSupport.ball();
            server.floatArea.couponWaiting = true;
            SdkTestSupport.idle(170000);
            assertFalse(server.requests().contains("sdk/xiaohao_coupon"));
            assertNull(bubble());

            SdkTestSupport.idle(11000);
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return bubble() != null;
                }
            });
            assertTrue(server.requests().contains("sdk/xiaohao_coupon"));

            bubble().getChildAt(0).performClick();
            // The panel the ball has now (the check dropped the one it had).
            final FloatPanel panel = ball.getPanel();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    if (!panel.isShowing()) {
                        return false;
                    }
                    // The Gift tab shows, its pager on the voucher page.
                    FloatTripleTabView tab = SdkTestSupport.find(panel.getRootView(), FloatTripleTabView.class);
                    if (tab == null || !tab.isShown()) {
                        return false;
                    }
                    ViewPager pager = SdkTestSupport.find(tab, ViewPager.class);
                    return pager.getCurrentItem() == 1 && SdkTestSupport.find(tab, CouponTabView.class).isShown();
                }
            });
            assertNull(bubble());
        } finally {
            server.stop();
        }
    }
}
