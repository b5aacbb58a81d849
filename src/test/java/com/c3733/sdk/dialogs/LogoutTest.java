/*
 * Logs a player in, waits for the floating ball and loads the profile so UserInfo is filled. It
 * then registers a receiver for action.logout on LightBroadcastManager and calls GameSDK.logout.
 * After the broadcast arrives, it checks that the user info, session id and username are cleared,
 * and that the ball is gone from the controller and detached from its window.
 */
package com.c3733.sdk.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.model.UserInfo;
import com.c3733.sdk.core.ui.floatview.view.FloatBallView;
import com.c3733.sdk.floatview.FloatTestSupport;
import com.c3733.sdk.utils.LightBroadcastManager;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The game's logout call takes the ball off the game, sends action.logout and clears the
 * player.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void theGamesLogoutClosesTheBallAndClearsThePlayer() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            SdkTestSupport.loginAs(server, "leaver01", true);
            final FloatBallView ball = FloatTestSupport.waitBall();
            // Outcome collects the reply, and await blocks until it arrives, so the username check
            // sees the loaded profile.
            SdkTestSupport.Outcome profile = new SdkTestSupport.Outcome();
            ApiClient.fetchUserInfo(GameSDK.defaultSDK().getContext(), profile);
            profile.await();
            assertEquals("leaver01", UserInfo.getInstance().username);
            // One slot, so the anonymous receiver can report that the broadcast came.
            final boolean[] heard = new boolean[1];
            // Registered before logout, so the broadcast cannot pass unheard.
            LightBroadcastManager.getInstance().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    heard[0] = true;
                }
            }, new IntentFilter("action.logout"));

            GameSDK.defaultSDK().logout();
            // The broadcast is the sign that logout has run, so the state checks come only after
            // it.
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return heard[0];
                }
            });
            assertNull(CoreApi.getUserInfo());
            assertNull(CoreApi.getSDKParam().sessionId);
            assertNull(UserInfo.getInstance().username);
            assertNull(FloatTestSupport.ball());
            // The ball was held from before logout, because FloatTestSupport.ball() is null now;
            // this checks that the view itself left the window.
            assertFalse(ball.isAttachedToWindow());
        } finally {
            server.stop();
        }
    }
}
