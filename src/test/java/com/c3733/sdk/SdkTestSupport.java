package com.c3733.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.FloatContainer;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.listener.OnInitListener;
import com.c3733.stubserver.PlatformServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
            // The main thread's clock moves on as real time does, so delayed tasks run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /**
     * A new player registers and enters the game, as the login dialog ends: the session starts,
     * the account becomes current and CoreApi.onEnterGame() runs. A verified player has given
     * their real name already (the stand-in's state, set by the test).
     */
    public static Account loginAs(PlatformServer server, String name, boolean verified) throws Exception {
        final ApiResponse[] reply = new ApiResponse[1];
        ApiClient.register(name, "secret1", new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                reply[0] = response;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        assertTrue(reply[0].getMessage(), reply[0].isSuccess());
        if (verified) {
            server.players.get(name).authStatus = 1;
        }
        Account account = new Account(reply[0]);
        account.name = name;
        CoreApi.loginSuccess(account);
        CoreApi.onEnterGame();
        return account;
    }

    /** The view whose text or hint is this, in the dialogs on screen (the newest first), or null. */
    public static TextView shown(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                TextView found = find(dialogs.get(i).getWindow().getDecorView(), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view of the dialog shown last that shows this text. */
    public static void tap(String text) {
        TextView view = shown(text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            if (text.equals(String.valueOf(textView.getText())) || text.equals(String.valueOf(textView.getHint()))) {
                return textView;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main thread's clock run on, so delayed messages and animations run. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Pulls the list down from its top with a finger and lets go. */
    public static void pull(ListView list) {
        list.setSelection(0);
        idle(100);
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 600, 0));
        idle(100);
    }

    /** The views under root (root included) of this class, depth first. */
    public static <T> List<T> findAll(View root, Class<T> cls) {
        List<T> found = new ArrayList<T>();
        collect(root, cls, found);
        return found;
    }

    /** The first view under root of this class, or null. */
    public static <T> T find(View root, Class<T> cls) {
        List<T> found = findAll(root, cls);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> void collect(View view, Class<T> cls, List<T> found) {
        if (cls.isInstance(view)) {
            found.add(cls.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), cls, found);
            }
        }
    }

    /** The text view under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (text.equals(String.valueOf(view.getText()))) {
                return view;
            }
        }
        return null;
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView visibleText(View root, String text) {
        for (TextView view : findAll(root, TextView.class)) {
            if (text.equals(String.valueOf(view.getText())) && view.isShown()) {
                return view;
            }
        }
        return null;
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
