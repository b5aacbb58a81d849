/*
 * Takes codes for packs 104 and 106 through ApiClient before opening the Gift tab, so both already
 * exist when the lists load. The test opens the "my gifts" page from the Gift tab and waits for
 * its list to show GIFT106-1. It checks that exactly two rows appear and an untaken pack does not,
 * then copies GIFT104-1 with the row's button. It taps the popup's copy button to close the popup,
 * then opens the floating window through quick copy and finds it among the views added to the game
 * activity's window manager. Clicking Pack 6's row there must copy GIFT106-1 and show the copied
 * toast.
 */
package com.c3733.sdk.gift;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.view.FloatTripleTabView;
import com.c3733.sdk.core.ui.gift.FloatGiftView;
import com.c3733.sdk.core.ui.gift.GiftItemView;
import com.c3733.sdk.core.ui.gift.GiftItemView2;
import com.c3733.sdk.core.ui.gift.GiftListView2;
import com.c3733.sdk.core.ui.listing.GiftHeaderView;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The codes the player took are listed in the "my gifts" page of the Gift tab and in the
 * floating "my gifts" window its quick-copy button opens; tapping one copies its code.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftsTest {

    private static String clipboard() {
        ClipboardManager manager = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is read without a null check, so this is called only after a copy has set
        // a clip.
        return String.valueOf(manager.getPrimaryClip().getItemAt(0).getText());
    }

    /** The floating "my gifts" window over the game, or null. */
    private static FloatGiftView giftWindow() {
        // The floating window is looked up among the views the game activity's WindowManager
        // holds, not in the panel's view tree, through Robolectric's ShadowWindowManagerImpl.
        Activity game = (Activity) GameSDK.defaultSDK().getActivityContext();
        ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // The first FloatGiftView found is returned; null while none is added, which the
            // polling below treats as not yet.
            if (view instanceof FloatGiftView) {
                return (FloatGiftView) view;
            }
        }
        return null;
    }

    @Test
    public void takenCodesListedInThePageAndTheFloatingWindow() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "mygifts", true);
            // Both codes are taken before the tab opens, so the first load of each list already
            // includes them.
            for (String pack : new String[] {"104", "106"}) {
                SdkTestSupport.Outcome taken = new SdkTestSupport.Outcome();
                ApiClient.getCard(pack, taken);
                // Each take is awaited before the next starts, so they run one after the other.
                assertEquals(Integer.valueOf(1), taken.await().code);
            }
            final FloatTripleTabView tab = GiftTestSupport.openGiftTab();

            // The "my gifts" entry above the packs opens the page of the player's codes.
            ((View) SdkTestSupport.visibleText(tab, UiStrings.myGiftPackText).getParent()).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    GiftHeaderView page = SdkTestSupport.find(tab, GiftHeaderView.class);
                    // The page and its rows load after the click, so the test polls until
                    // GIFT106-1 shows before counting rows.
                    return page != null && page.isShown()
                            && GiftTestSupport.rowTexts(SdkTestSupport.find(page, PullRefreshLayout.class)).contains("GIFT106-1");
                }
            });
            GiftHeaderView page = SdkTestSupport.find(tab, GiftHeaderView.class);
            ListView list = SdkTestSupport.find(SdkTestSupport.find(page, GiftListView2.class), PullRefreshLayout.class);
            List<String> rows = GiftTestSupport.rowTexts(list);
            // Only the two taken packs are listed; this player never took "Pack 1".
            assertEquals(2, GiftTestSupport.items(list).getCount());
            assertTrue(rows.contains("Pack 4"));
            assertTrue(rows.contains("GIFT104-1"));
            assertFalse(rows.contains("Pack 1"));
            // rowOf scrolls until a GiftItemView2 showing the code is on screen, because findAll
            // sees only rows attached to the list.
            GiftItemView2 row = GiftTestSupport.rowOf(list, GiftItemView2.class, "GIFT104-1");
            SdkTestSupport.visibleText(row, UiStrings.copyButtonText).performClick();
            SdkTestSupport.idle(100);
            assertEquals("GIFT104-1", clipboard());

            // Quick copy: the floating window lists the same codes; a tap on one copies it.
            SdkTestSupport.tap(UiStrings.copyGiftCodeText);
            ((View) SdkTestSupport.visibleText(page, UiStrings.quickCopyText).getParent()).performClick();
            GiftTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    FloatGiftView window = giftWindow();
                    // More than one row text shows the window's list has loaded; an empty list
                    // gives no texts.
                    return window != null && GiftTestSupport.rowTexts(SdkTestSupport.find(window, PullRefreshLayout.class)).size() > 1;
                }
            });
            ListView windowList = SdkTestSupport.find(giftWindow(), PullRefreshLayout.class);
            assertEquals(2, GiftTestSupport.items(windowList).getCount());
            assertTrue(GiftTestSupport.rowTexts(windowList).contains("Pack 6"));
            GiftItemView windowRow = GiftTestSupport.rowOf(windowList, GiftItemView.class, "Pack 6");
            // Here the whole row is clicked, not a copy button as on the page, and that click
            // alone copies the code.
            windowRow.performClick();
            SdkTestSupport.idle(100);
            assertEquals("GIFT106-1", clipboard());
            // The same copied toast text as the popup's button, so both paths report a copy the
            // same way.
            assertEquals(UiStrings.giftCodeCopiedText, ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }
}
