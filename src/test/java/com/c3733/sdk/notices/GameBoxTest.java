package com.c3733.sdk.notices;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.data.ApkInfo;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameBoxTest {

    @Test
    public void boxActionPromptsForTheBoxOrGoesToIt() throws Exception {
        // The game ships with channel x_y_12 in its APK, as a channel package does.
        File apk = File.createTempFile("game", ".apk");
        // A zip with one entry is enough for the channel read; the JSON names the channel.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/gamechannel"));
        zip.write("{\"agentgame\":\"x_y_12\"}".getBytes("UTF-8"));
        zip.close();
        // Set before startSdk, so the channel is read from this file.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            // As on a device: an intent nothing takes fails.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            // Gives the https download intent an activity to resolve to.
            installBrowser();

            // No box: the prompt, whose "open" goes to the box's APK.
            SdkLauncher.openAction(NoticesTestSupport.game(), 17, false);
            NoticesTestSupport.waitShown(UiStrings.gameBoxNotInstalledText);
            NoticesTestSupport.tap(UiStrings.goDownloadText);
            assertNull(NoticesTestSupport.shown(UiStrings.gameBoxNotInstalledText));
            Intent download = NoticesTestSupport.nextStarted();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(ApkInfo.getApkUrl(), download.getDataString());
            // The 12 in the file name matches the last part of the channel x_y_12 written above.
            assertTrue(download.getDataString(), download.getDataString().endsWith("/gamebox_cps12.apk"));

            // The box installed: the action goes to it.
            DailyNoticeTest.installBox();
            SdkLauncher.openAction(NoticesTestSupport.game(), 17, false);
            Intent action = NoticesTestSupport.nextStarted();
            assertEquals("com.a3733.gamebox", action.getPackage());
            assertTrue(action.getDataString(), action.getDataString().startsWith("a3733://launch?"));
            // The ampersands on both sides require ac=17 to sit between other parameters.
            assertTrue(action.getDataString(), action.getDataString().contains("&ac=17&"));
            assertNull(NoticesTestSupport.shown(UiStrings.gameBoxNotInstalledText));
        } finally {
            server.stop();
        }
    }

    /**
     * Registers a browser activity with a VIEW filter for https, so the download intent resolves
     * while activity checking is on.
     */
    private static void installBrowser() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }
}
