/*
 * Checks that starting a recording through ScreenRecordHelper launches SDKActivity hosting
 * SelectImageActivity, which then asks the system for screen-capture permission with request code
 * REQ_VIDEO. It also checks that refusing that prompt finishes the host and lets recording start
 * again. The SDK runs against a PlatformServer started for this test and stopped in the finally
 * block.
 */
package com.c3733.sdk.notices;

import android.app.Activity;
import android.content.Context;
import android.media.projection.MediaProjectionManager;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.SelectImageActivity;
import com.c3733.sdk.core.screenrecord.utils.ScreenRecordHelper;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {

    @Test
    public void recordingAsksTheSystemToCaptureTheScreen() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            ScreenRecordHelper.getInstance().startRecording();
            // startProxy asserts that the started intent targets SDKActivity with proxy_type
            // naming SelectImageActivity, then builds and sets up that activity so it can make its
            // request.
            Activity host = NoticesTestSupport.startProxy(NoticesTestSupport.nextStarted(), SelectImageActivity.class);
            ShadowActivity.IntentForResult ask = shadowOf(host).getNextStartedActivityForResult();
            assertNotNull(ask);
            MediaProjectionManager manager = (MediaProjectionManager) host.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            // The test builds its own capture intent from the same MediaProjectionManager and
            // compares only the components, so this shows that the host opened the system's
            // capture prompt.
            assertEquals(manager.createScreenCaptureIntent().getComponent(), ask.intent.getComponent());
            assertEquals(SelectImageActivity.REQ_VIDEO, ask.requestCode);

            // Refused: the prompt's screen goes, and recording can be asked for again.
            shadowOf(host).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
            assertTrue(host.isFinishing());
            // nextStarted asserts that some intent was started, so this second call fails if the
            // refusal left recording unable to start again.
            ScreenRecordHelper.getInstance().startRecording();
            NoticesTestSupport.startProxy(NoticesTestSupport.nextStarted(), SelectImageActivity.class);
        } finally {
            server.stop();
        }
    }
}
