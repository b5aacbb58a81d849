/*
 * Follows the daily activity notice through one day. With no activities, the first
 * sdk/activity_list fetch shows no dialog. After four activities are added and the box is
 * installed, onEnterGame shows the notice; its pager has three pages, and its detail button starts
 * the box with the page URL. "Next time" lets the notice show on the next entry, and "confirm"
 * keeps it hidden for the rest of the day even though the list is still fetched. installBox is
 * also used by GameBoxTest.
 */
package com.c3733.sdk.notices;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.support.v4.view.ViewPager;
import com.c3733.stubserver.PlatformServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Collections;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DailyNoticeTest {

    @Test
    public void noticeShowsThreePagesUntilConfirmedForTheDay() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            // No activities yet: no notice, and nothing breaks.
            SdkTestSupport.loginAs(server, "player1", true);
            // The list is fetched after login; the test waits for that request before checking
            // that nothing showed.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server.requests().contains("sdk/activity_list");
                }
            });
            // Lets pending work run, so a dialog that was going to appear would be visible by now.
            NoticesTestSupport.settle();
            assertNull(NoticesTestSupport.shown(UiStrings.viewActivityDetailText));

            for (int i = 1; i <= 4; i++) {
                JSONObject activity = server.notices.addActivity(server, "activity " + i);
                // Only activity 3 gets a query of its own; the detail check below expects it in
                // the URL.
                if (i == 3) {
                    activity.put("url", activity.getString("url") + "?from=notice&day=1");
                }
            }
            installBox();
            CoreApi.onEnterGame();
            NoticesTestSupport.waitShown(UiStrings.viewActivityDetailText);

            // Three pages of the four activities; the detail opens the page shown in the box.
            ViewPager pager = NoticesTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class);
            // Asking for page 9 lands on the last page, index 2, which shows four activities fill
            // three pages.
            pager.setCurrentItem(9, false);
            assertEquals(2, pager.getCurrentItem());
            NoticesTestSupport.tap(UiStrings.viewActivityDetailText);
            Intent detail = NoticesTestSupport.nextStarted();
            assertEquals("com.a3733.gamebox", detail.getPackage());
            // The box reads the page, its own query included, from the action's url parameter.
            assertEquals(server.url() + "/web/activity/3?from=notice&day=1", detail.getData().getQueryParameter("url"));

            // Put off: it shows again when the player next enters the game.
            NoticesTestSupport.tap(UiStrings.nextTimeText);
            assertNull(NoticesTestSupport.shown(UiStrings.viewActivityDetailText));
            CoreApi.onEnterGame();
            NoticesTestSupport.waitShown(UiStrings.viewActivityDetailText);

            // Confirmed: not again today.
            NoticesTestSupport.tap(UiStrings.confirmText);
            assertNull(NoticesTestSupport.shown(UiStrings.viewActivityDetailText));
            CoreApi.onEnterGame();
            // Four list requests: one after login and one for each of the three onEnterGame calls.
            // The fourth shows that the list is still fetched after confirming, even though no
            // notice shows.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return Collections.frequency(server.requests(), "sdk/activity_list") == 4;
                }
            });
            NoticesTestSupport.settle();
            assertNull(NoticesTestSupport.shown(UiStrings.viewActivityDetailText));
        } finally {
            server.stop();
        }
    }

    /** The game box app, which takes a3733:// intents. */
    static void installBox() {
        // Registers a box activity with a VIEW filter for the a3733 scheme, so implicit a3733
        // intents resolve to com.a3733.gamebox.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName box = new ComponentName("com.a3733.gamebox", "com.a3733.gamebox.MainActivity");
        pm.addActivityIfNotPresent(box);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("a3733");
        pm.addIntentFilterForActivity(box, filter);
    }
}
