/*
 * Gives the login tests a player's hands and ears: Heard records each callback the SDK makes to
 * the game's OnLoginListener, login() calls GameSDK.login with a new Heard, and the finders walk
 * the view trees of showing dialogs, skipping anything not VISIBLE, to locate panels, labels,
 * inputs and list rows. tap and login run the main looper after acting, so the next lookup sees
 * the result; type does not.
 */
package com.c3733.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.listener.LoginCallback;
import com.c3733.sdk.listener.OnLoginListener;
import com.c3733.stubserver.PlatformServer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The player's part in the login tests: what the game hears, finding the panel on screen, typing
 * and tapping.
 */
final class LoginSteps {

    /** What the game's OnLoginListener heard. */
    static final class Heard implements OnLoginListener {
        /**
         * Every success in arrival order; nothing is ever removed.
         */
        final List<LoginCallback> successes = new ArrayList<LoginCallback>();
        int cancels;

        @Override
        public void loginSuccess(LoginCallback callback) {
            successes.add(callback);
        }

        @Override
        public void loginCancel() {
            cancels++;
        }

        /**
         * Waits until at least one success has arrived, then returns the last one added, so a
         * repeat success on the same Heard is the one returned.
         */
        LoginCallback awaitSuccess() throws Exception {
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !successes.isEmpty();
                }
            });
            return successes.get(successes.size() - 1);
        }
    }

    /** The SDK started against a new stand-in, on a game activity; returns the server. */
    static PlatformServer start() throws Exception {
        SdkTestSupport.agreementAccepted();
        PlatformServer server = SdkTestSupport.startServer();
        SdkTestSupport.initGame(SdkTestSupport.newGame());
        return server;
    }

    /**
     * The activity the SDK was initialised with, cast from its activity context.
     */
    static Activity game() {
        return (Activity) GameSDK.defaultSDK().getActivityContext();
    }

    /** The game's login call. */
    static Heard login() {
        Heard heard = new Heard();
        GameSDK.defaultSDK().login(game(), heard);
        // Runs posted work so the login UI has been built when the caller looks for it.
        idle();
        return heard;
    }

    /**
     * idle runs tasks already due on the main looper without moving its clock; pass moves the
     * clock forward so tasks delayed within that span run too.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for a toast with that text. */
    static void waitForToast(final String text) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts; a matching toast already replaced by a newer one
                // is missed.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The visible view of that type in a showing dialog, once there is one. */
    static <T extends View> T await(final Class<T> type) throws Exception {
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(type) != null;
            }
        });
        // find runs again after the wait and returns whatever matches now.
        return find(type);
    }

    static <T extends View> T find(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the end of the shown-dialog list, so a later dialog is searched before an
        // earlier one and its view wins.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing()) {
                T view = find(dialog.getWindow().getDecorView(), type);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order; a view that is INVISIBLE or GONE hides its whole subtree,
        // and a match is returned without looking inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible text (a label, link or button) of the panel. */
    static TextView text(View view, String text) {
        TextView found = findText(view, text);
        assertNotNull("no \"" + text + "\" on " + view, found);
        return found;
    }

    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditText is left out so a field whose typed text equals the label is never taken for it;
        // the match is on the whole text.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void tap(View panel, String text) {
        text(panel, text).performClick();
        idle();
    }

    /** Types into the panel's field with that hint. */
    static void type(View panel, String hint, String value) {
        EditText input = findInput(panel, hint);
        assertNotNull("no field \"" + hint + "\"", input);
        // No idle here: the text is set at once, and the next tap runs the looper.
        input.setText(value);
    }

    static EditText findInput(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns a missing hint into the string "null", so a field without a hint
        // matches only that hint text.
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findInput(group.getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** After login: enters the game with the main account, past the warning. */
    static void enterWithMainAccount() throws Exception {
        // Picks the not-recommended direct login on the info view, then confirms continuing on the
        // ConfirmDialog that follows.
        View info = await(com.c3733.sdk.core.ui.login2.view.LoginInfoView.class);
        tap(info, com.c3733.sdk.core.strings.UiStrings.loginDirectlyNotRecommendedText);
        tap(await(com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog.class), com.c3733.sdk.core.strings.UiStrings.continueToGameText);
    }

    /** The row of the panel's list that shows that text. */
    static View row(View panel, String text) {
        // Each row is a fresh view from the adapter, not one attached to the list, so a click
        // reaches only listeners set on the row itself, not the ListView's item-click listener.
        for (int i = 0; i < rows(panel); i++) {
            View row = row(panel, i);
            if (findText(row, text) != null) {
                return row;
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }

    /** Row i of the panel's list, as the list shows it. */
    static View row(View panel, int i) {
        ListView list = find(panel, ListView.class);
        assertNotNull(list);
        return list.getAdapter().getView(i, null, list);
    }

    static int rows(View panel) {
        return find(panel, ListView.class).getAdapter().getCount();
    }
}
