/*
 * Exercises RecordDialog's list of a player's recorded videos against the PlatformServer. The test
 * loads a second page, deletes the first row after a confirmation, opens VideoPlayActivity on a
 * row's path, recreates the player's surface, and finally has the server refuse a pull-to-refresh.
 * The dialog's PullRefreshLayout wraps its adapter in a HeaderViewListAdapter, so counts and items
 * are read from the wrapped adapter. Server-side counts are checked against the list after each
 * change.
 */
package com.c3733.sdk.notices;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.screenrecord.VideoPlayActivity;
import com.c3733.sdk.core.screenrecord.dialog.RecordDialog;
import com.c3733.sdk.core.screenrecord.video.VideoItem;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.widget.PullRefreshLayout;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @Test
    public void listPagesDeletesAfterAskingAndPlays() throws Exception {
        final PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "player1", true);
            final PlatformServer.Player player = server.players.get("player1");
            // Twelve videos are more than one page: the first wait needs only at least 10 rows,
            // while scrolling must bring the total to exactly 12.
            for (int i = 1; i <= 12; i++) {
                server.notices.addVideo(player, "/videos/" + i + ".mp4");
            }

            new RecordDialog(NoticesTestSupport.game()).show();
            final PullRefreshLayout list = NoticesTestSupport.find(
                    ShadowDialog.getLatestDialog().getWindow().getDecorView(), PullRefreshLayout.class);
            final ListAdapter videos = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return videos.getCount() >= 10;
                }
            });
            // Scrolling to the end brings the second page.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // Each poll scrolls by a further list height, so repeated polls keep pushing
                    // toward the end until the second page arrives.
                    list.scrollListBy(list.getHeight());
                    return videos.getCount() == 12;
                }
            });
            // Rows keep the order the videos were added, with the first video's id "1" on top.
            assertEquals("1", ((VideoItem) videos.getItem(0)).id);

            // Deleting asks first; then the server deletes it and the row goes.
            View row = videos.getView(0, null, list);
            // getView builds a detached row for position 0, so its delete text is clicked
            // directly; tap() searches only shown dialogs and would not find it.
            NoticesTestSupport.text(row, UiStrings.deleteText).performClick();
            NoticesTestSupport.waitShown(UiStrings.confirmDeleteVideoText);
            // The server still holds all 12 while the confirmation shows: asking alone deletes
            // nothing.
            assertEquals(12, server.notices.videoCount(player));
            NoticesTestSupport.tap(UiStrings.deleteText);
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return videos.getCount() == 11;
                }
            });
            assertEquals(11, server.notices.videoCount(player));
            // After the delete, the row that was second (id "2") becomes row 0.
            assertEquals("2", ((VideoItem) videos.getItem(0)).id);

            // Tapping a video opens the player on its path.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/videos/2.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
            ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
                @Override
                public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                    // ASSERT makes any call made on a player in the wrong state throw, so the
                    // surface recreation below fails the test if playback is driven out of order.
                    shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
                }
            });
            // The row is rebuilt because the adapter's data changed after the delete.
            row = videos.getView(0, null, list);
            NoticesTestSupport.find(row, ImageView.class).performClick();
            Intent play = NoticesTestSupport.nextStarted();
            assertEquals("/videos/2.mp4", play.getStringExtra(VideoPlayActivity.VIDEO_PATH));
            Activity screen = NoticesTestSupport.startProxy(play, VideoPlayActivity.class);
            SurfaceView surface = NoticesTestSupport.find(screen.getWindow().getDecorView(), SurfaceView.class);
            assertNotNull(surface);
            // Back from the background its surface is made anew; the player goes on as it was.
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            // Two rounds of surfaceCreated on every registered callback mimic two returns from the
            // background; idle(500) lets the main thread run after each one.
            for (int i = 0; i < 2; i++) {
                for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
                    callback.surfaceCreated(holder);
                }
                SdkTestSupport.idle(500);
            }
            assertFalse(screen.isFinishing());

            // A refresh that the server turns down keeps the rows that were shown.
            server.busyReplies = 4;
            SdkTestSupport.pull(list);
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return "busy".equals(ShadowToast.getTextOfLatestToast());
                }
            });
            // The refused refresh leaves the 11 rows from before in place.
            assertEquals(11, videos.getCount());
        } finally {
            server.stop();
        }
    }
}
