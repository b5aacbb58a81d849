package com.c3733.sdk.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.jsbridge.ClientJSInterface;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.sdk.listener.OnPaymentListener;
import com.c3733.sdk.params.PayParams;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the pay tests share: the game's pay call, what the game hears, and the pay window's pages.
 */
final class PayTestSupport {

    /** What the game's OnPaymentListener heard, in order: "success: msg", "error: msg", "cancel". */
    static final class Heard implements OnPaymentListener {
        final List<String> lines = new ArrayList<String>();

        @Override
        public void paySuccess(String msg) {
            lines.add("success: " + msg);
        }

        @Override
        public void payError(String msg) {
            lines.add("error: " + msg);
        }

        @Override
        public void payCancel() {
            lines.add("cancel");
        }

        /** Waits until the game has heard count outcomes; returns the last. */
        String await(final int count) throws Exception {
            SdkTestSupport.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return lines.size() >= count;
                }
            });
            return lines.get(count - 1);
        }
    }

    static PayParams product(String name, double amount) {
        PayParams params = new PayParams();
        params.cp_order_id = "game-" + name;
        params.productname = name;
        params.amount = amount;
        return params;
    }

    static Activity game() {
        return (Activity) GameSDK.defaultSDK().getActivityContext();
    }

    /** The game pays; waits for the pay window and returns it. */
    static Dialog pay(PayParams params, Heard heard) throws Exception {
        final int before = payWindows().size();
        GameSDK.defaultSDK().pay(game(), params, heard);
        SdkTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payWindows().size() > before;
            }
        });
        List<Dialog> windows = payWindows();
        return windows.get(windows.size() - 1);
    }

    /** Dialogs shown so far that hold a pay page. */
    static List<Dialog> payWindows() {
        List<Dialog> windows = new ArrayList<Dialog>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!find(dialog.getWindow().getDecorView(), WebPayView.class).isEmpty()) {
                windows.add(dialog);
            }
        }
        return windows;
    }

    /** The web view of the window's first (cashier) page. */
    static WebView cashierPage(Dialog window) {
        WebPayView page = (WebPayView) find(window.getWindow().getDecorView(), WebPayView.class).get(0);
        return (WebView) find(page, WebView.class).get(0);
    }

    /** The "client" bridge the cashier page's JavaScript calls. */
    static ClientJSInterface client(Dialog window) {
        return (ClientJSInterface) shadowOf(cashierPage(window)).getJavascriptInterface("client");
    }

    static String loadedUrl(WebView page) {
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Views of the type under root, in layout order. */
    static List<View> find(View root, Class type) {
        List<View> found = new ArrayList<View>();
        collect(root, type, found);
        return found;
    }

    private static void collect(View view, Class type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }

    private PayTestSupport() {
    }
}
