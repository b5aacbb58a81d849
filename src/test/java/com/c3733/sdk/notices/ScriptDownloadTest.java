/*
 * Drives the plugin download dialog against the PlatformServer through three runs. The first
 * download is held mid-transfer so its progress text can be checked. The second overwrites the
 * installed zip. The third fails and then succeeds on retry. Each run goes through download(),
 * which shows the dialog, waits for the "download required" text and taps download. Installing
 * leaves the zip in the game's script dir with no temp zip beside it.
 */
package com.c3733.sdk.notices;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.monitor.GameScriptLoader;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.dialog.DownloadDialogView;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScriptDownloadTest {

    @Test
    public void pluginDownloadsWithProgressReplacesTheOldOneAndRetries() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            String dir = GameScriptLoader.getScriptDir(NoticesTestSupport.game());
            File zip = new File(dir + GameScriptLoader.zipName);

            // On the way it shows how far the download is, with the size (the server holds the
            // rest of the file until the test has seen it).
            CountDownLatch gate = new CountDownLatch(1);
            server.notices.scriptZipGate = gate;
            download();
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    TextView progress = findProgress(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                    // findProgress ignores visibility, so isShown is checked here; the regex wants
                    // digits, a percent sign and a non-empty parenthesised size, as in 42%(…).
                    return progress != null && progress.isShown() && progress.getText().toString().matches("\\d+%\\(.+\\)");
                }
            });
            // The server's gate field is cleared before the latch is released, so the later
            // downloads in this test are not held.
            server.notices.scriptZipGate = null;
            gate.countDown();
            NoticesTestSupport.waitShown(UiStrings.downloadCompleteText);
            NoticesTestSupport.tap(UiStrings.installText);
            assertTrue(zip.exists());
            // The installed zip must contain libgamescript.so as its first entry.
            assertEquals("libgamescript.so", new ZipFile(zip).entries().nextElement().getName());
            // After install no temp zip may be left behind.
            assertFalse(new File(dir + GameScriptLoader.tempZipName).exists());

            // A new download replaces the plugin there.
            long before = zip.lastModified();
            // Backdating by 60 seconds makes the check below hold even if the rewrite lands within
            // the same second: any new write gives a time later than before - 60000.
            zip.setLastModified(before - 60000);
            download();
            NoticesTestSupport.waitShown(UiStrings.downloadCompleteText);
            NoticesTestSupport.tap(UiStrings.installText);
            assertTrue(zip.lastModified() > before - 60000);

            // The server has no plugin: the download fails and can be tried again.
            server.notices.scriptZipMissing = true;
            download();
            NoticesTestSupport.waitShown(UiStrings.downloadFailedText);
            // The flag is cleared before tapping retry so the retry finds the file; the last check
            // confirms that the failure text no longer shows.
            server.notices.scriptZipMissing = false;
            NoticesTestSupport.tap(UiStrings.retryText);
            NoticesTestSupport.waitShown(UiStrings.downloadCompleteText);
            assertNull(NoticesTestSupport.shown(UiStrings.downloadFailedText));
        } finally {
            server.stop();
        }
    }

    /**
     * Each call builds a new dialog, so every run starts from the "download required" state.
     */
    private static void download() throws Exception {
        new DownloadDialogView(NoticesTestSupport.game()).show();
        NoticesTestSupport.waitShown(UiStrings.pluginDownloadRequiredText);
        NoticesTestSupport.tap(UiStrings.downloadText);
    }

    /** The progress text ("n%(size)") under root, shown or not, or null. */
    private static TextView findProgress(View root) {
        // Matches on "%(" alone and, unlike NoticesTestSupport.find and text, skips the visibility
        // check, so it finds the progress view even while it is hidden.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains("%(")) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findProgress(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
