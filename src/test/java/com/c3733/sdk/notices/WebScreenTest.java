/*
 * Opens WebViewActivity through SDKActivity on a server URL, then drives the WebView's chrome
 * client directly. A received title must appear in the title bar. A file input must open
 * SelectImageActivity with a GET_CONTENT picker whose OK result reaches the page's ValueCallback.
 * The back button must finish the screen. Turning a picker result into Uris goes through the
 * platform's WebView provider, so systemWebView installs a reflective provider just around the
 * result and the finally block removes it.
 */
package com.c3733.sdk.notices;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewFactory;
import android.webkit.WebViewFactoryProvider;
import android.widget.ImageView;

import com.c3733.sdk.SdkTestSupport;
import com.c3733.sdk.core.SelectImageActivity;
import com.c3733.sdk.core.ui.webview.WebViewActivity;
import com.c3733.stubserver.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebScreenTest {

    @Test
    public void webScreenShowsThePageAndItsFileChooserHandsBackTheFile() throws Exception {
        PlatformServer server = SdkTestSupport.startSdk();
        try {
            String url = server.url() + "/web/help";
            WebViewActivity.start(NoticesTestSupport.game(), url);
            Activity screen = NoticesTestSupport.startProxy(NoticesTestSupport.nextStarted(), WebViewActivity.class);
            WebView web = NoticesTestSupport.find(screen.getWindow().getDecorView(), WebView.class);
            // Robolectric's WebView loads nothing, so the test checks only the last URL it was
            // asked to load.
            assertEquals(url, shadowOf(web).getLastLoadedUrl());

            // The page's title shows in the title bar.
            WebChromeClient chrome = shadowOf(web).getWebChromeClient();
            // No page actually loads, so the title callback is called by hand, as a loaded page
            // would trigger it.
            chrome.onReceivedTitle(web, "Help centre");
            assertNotNull(NoticesTestSupport.text(screen.getWindow().getDecorView(), "Help centre"));

            // The page's file input: the picker opens, and the chosen file goes back to the page.
            final Uri[][] chosen = new Uri[1][];
            // true means the screen accepted the chooser request and will answer through the
            // callback.
            assertTrue(chrome.onShowFileChooser(web, new ValueCallback<Uri[]>() {
                @Override
                public void onReceiveValue(Uri[] value) {
                    chosen[0] = value;
                }
            }, new ImageChooser()));
            // The chooser request starts another SDKActivity, this time hosting
            // SelectImageActivity, which then starts the system picker for a result.
            Activity picker = NoticesTestSupport.startProxy(NoticesTestSupport.nextStarted(), SelectImageActivity.class);
            ShadowActivity.IntentForResult ask = shadowOf(picker).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, ask.intent.getAction());
            // Any content Uri will do; the check is that it comes back to the page unchanged.
            Uri file = Uri.parse("content://media/external/images/media/7");
            systemWebView();
            try {
                shadowOf(picker).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().setData(file));
            } finally {
                // The field is reset in finally because the proxy throws for every call but
                // getStatics and must not outlive this one result.
                ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", null);
            }
            assertNotNull(chosen[0]);
            // An OK result with data yields a single-element array holding exactly the picked Uri.
            assertEquals(file, chosen[0][0]);
            // Handing back the result also ends the picker's host screen.
            assertTrue(picker.isFinishing());

            // Back with no page behind: the screen goes.
            NoticesTestSupport.find(screen.getWindow().getDecorView(), ImageView.class).performClick();
            assertTrue(screen.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The device's WebView package, which Robolectric lacks, for the one thing asked of it here:
     * reading a picker's result (the picked file when the picker answered OK, else nothing).
     */
    private static void systemWebView() {
        final Object statics = Proxy.newProxyInstance(WebViewFactoryProvider.class.getClassLoader(),
                new Class[] {WebViewFactoryProvider.Statics.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("parseFileChooserResult")) {
                            Intent data = (Intent) args[1];
                            return (Integer) args[0] == Activity.RESULT_OK && data != null && data.getData() != null
                                    ? new Uri[] {data.getData()} : null;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        // The provider proxy supports only getStatics and returns the statics proxy above.
        Object provider = Proxy.newProxyInstance(WebViewFactoryProvider.class.getClassLoader(),
                new Class[] {WebViewFactoryProvider.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getStatics")) {
                            return statics;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        // WebViewFactory keeps its provider in this static field; filling it makes provider
        // lookups return the proxy instead of loading a WebView package.
        ReflectionHelpers.setStaticField(WebViewFactory.class, "sProviderInstance", provider);
    }

    /** What a page's <input type="file" accept="image/*"> asks for. */
    private static final class ImageChooser extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            // MODE_OPEN asks for a single existing file.
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[] {"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            // Builds a GET_CONTENT intent for openable images, matching getAcceptTypes.
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }
    }
}
