package com.c3733.sdk;

import android.app.Activity;
import android.os.Looper;

import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.stubserver.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, a game activity, and waiting for the main thread.
 */
public final class SdkTestSupport {

    /** The player accepted the agreement on an earlier run. */
    public static void agreementAccepted() {
        RuntimeEnvironment.getApplication().getSharedPreferences("sdk_config", 0).edit()
                .putBoolean("is_agree_agreement", true).commit();
    }

    public static PlatformServer startServer() throws Exception {
        PlatformServer server = new PlatformServer();
        FloatContainer.getInstance().setHost(server.url());
        return server;
    }

    /** Runs the main thread until the condition holds, for at most 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A game activity with the SDK started; returns what init told the game. */
    public static String initGame(Activity game) throws Exception {
        final String[] result = new String[1];
        GameSDK.defaultSDK().init(game, new OnInitListener() {
            @Override
            public void initSuccess() {
                result[0] = "success";
            }

            @Override
            public void initFailure(String msg) {
                result[0] = "failure: " + msg;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        return result[0];
    }

    public static Activity newGame() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The stand-in server, and a game with the SDK started against it. */
    public static PlatformServer startSdk() throws Exception {
        agreementAccepted();
        PlatformServer server = startServer();
        assertEquals("success", initGame(newGame()));
        return server;
    }

    /** The tracking request: the plainest request there is, with its outcome. */
    public static Outcome tracking() throws Exception {
        Outcome outcome = new Outcome();
        ApiClient.initTracking(outcome);
        return outcome.await();
    }

    /** Records the one outcome of a request. */
    public static final class Outcome extends HttpCallback {
        public Integer code;
        public String msg;

        @Override
        public void onSuccess(ApiResponse response) {
            code = response.getCode();
            msg = response.getMessage();
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            this.msg = "failure: " + msg;
        }

        public Outcome await() throws Exception {
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return code != null;
                }
            });
            return this;
        }
    }
}
