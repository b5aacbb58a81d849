/*
 * Exposes payment-page and account operations to JavaScript running in a WebView, forwarding each
 * call to the PayHost, CoreApi, ApiClient or launcher helpers. Calls from the page arrive on a
 * WebView background thread. Methods that change UI or host state post a Runnable to a Handler, so
 * the work runs on the thread that built this object. Payment outcomes end with
 * CoreApi.paySuccess, payError or payCancel, followed by host.setLoading(false). ptbPay and
 * queryOrder submit the host's shared payParams through ApiClient and settle the result in their
 * callbacks, and queryOrder and startWechatPay write into that same payParams object.
 */
package com.c3733.sdk.core.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.AppVersion;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.model.Account;
import com.c3733.sdk.core.monitor.LocalPrefs;
import com.c3733.sdk.core.data.ApiClient;
import com.c3733.sdk.core.data.ApiResponse;
import com.c3733.sdk.core.data.CommonUtils;
import com.c3733.sdk.core.data.CouponBean;
import com.c3733.sdk.core.data.HttpCallback;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.BoxInfo;
import com.c3733.sdk.core.util.ClipboardUtil;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.util.SdkLauncher;
import com.c3733.sdk.core.ui.login2.dialog.AlertBuilder;
import com.c3733.sdk.core.ui.pay.PayHost;
import com.c3733.sdk.core.ui.pay.task.WechatPayTask;
import com.c3733.sdk.core.ui.pay.result.PaySuccessView;
import com.c3733.sdk.core.ui.pay.view.WebPayView;
import com.c3733.sdk.core.widget.dialog.SwipeDismissDialog;
import com.c3733.sdk.params.PayParams;

import org.json.JSONObject;

public class ClientJSInterface {
    PayHost host;
    WebView webView;
    /**
     * Handler created with the constructing thread's looper; posting to it moves page calls off
     * the WebView bridge thread.
     */
    private Handler handler;
    /**
     * Captured once at construction as 1 for landscape and 0 otherwise, so getAuthInfo reports the
     * orientation at creation time, not after a later rotation.
     */
    private final int orientation;

    public ClientJSInterface(PayHost host, WebView webView) {
        this.host = host;
        this.webView = webView;
        // The no-argument Handler needs a looper on the current thread, so this object must be
        // built on a looper thread such as the UI thread.
        this.handler = new Handler();
        // For example, a landscape screen at construction stores 1 here.
        orientation = ScreenUtils.isLandscape() ? 1 : 0;
    }

    //前端调用
    @JavascriptInterface
    public void back() {
        Logger.info("back");
        handler.post(new Runnable() {
            @Override
            public void run() {
                host.closeWindow();
                // The window is closed before the WebView is destroyed, so the host can tear down
                // its view while the WebView still exists.
                webView.destroy();
            }
        });
    }

    @JavascriptInterface
    public void cancelPay() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports the cancellation to the SDK first, then clears the host's loading state.
                CoreApi.payCancel();
                host.setLoading(false);
            }
        });
    }

    @JavascriptInterface
    public void cardPay() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                host.showCardPayPage();
            }
        });
    }

    @JavascriptInterface
    public void changeSize() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Guards against a null host here, although most other posted runnables in this
                // class call host without a check.
                if (host != null) {
                    host.setFullScreen(false);
                }
            }
        });
    }

    @JavascriptInterface
    public boolean checkInstall(String pkg) {
        // Runs synchronously on the bridge thread so the boolean can go straight back to the page.
        return BoxInfo.isAppInstalled(host.getActivity(), pkg);
    }

    @JavascriptInterface
    public void close() {
        Logger.info("close window");
        handler.post(new Runnable() {
            @Override
            public void run() {
                host.closePay();
            }
        });
    }

    /**
     * Despite its name, this overload only forwards flag to host.setLoading; the no-argument
     * close() closes the payment instead.
     */
    @JavascriptInterface
    public void close(final boolean flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                host.setLoading(flag);
            }
        });
    }

    @JavascriptInterface
    public void dismissLoadingDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.hideLoading();
            }
        });

    }

    @JavascriptInterface
    public String getAuthInfo() {
        // Each put is inside one try, so if a put throws, the JSON built so far is still returned
        // and the error is only logged.
        JSONObject response = new JSONObject();
        try {
            response.put("channel", SdkLauncher.getChannelName());
            response.put("isTest", Logger.enabled);
            response.put("token", getToken());
            response.put("uuid", SDKConfig.getUuid());
            response.put("versionCode", AppVersion.getInstance().versionCode);
            response.put("sdkInt", Build.VERSION.SDK_INT + "");
            response.put("androidVersion", ClipboardUtil.getAndroidVersion());
            response.put("useEwm", ClipboardUtil2.isEwmEnabled() ? "1" : "0");
            // Stays the integer captured in the constructor, while sdkInt is sent as a string.
            response.put("orientation", orientation);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }

        String result = response.toString();
        // the result carries the login token, so it is not written to the log
        Logger.info("getAuthInfo");

        return result;
    }

    @JavascriptInterface
    public String getFrom() {
        Logger.info("getFrom");
        return "3";
    }

    @JavascriptInterface
    public String getGameId() {
        return SDKConfig.getInstance().gameId;
    }

    @JavascriptInterface
    public String getModel() {
        Logger.info("getModel");
        return Build.MODEL;
    }

    @JavascriptInterface
    public long getSubUserId() {
        // Starts at 0, so the page gets 0 when no account is logged in.
        long result = 0;
        Account account = CoreApi.getUserInfo();
        if (account != null) {
            // A nonzero loginType wins over the account id. For example, loginType 0 with
            // userAccount.id 42 returns 42, while loginType 3 returns 3 whatever the id is.
            if (account.loginType != 0) {
                result = account.loginType;
            } else if (account.userAccount != null) {
                result = account.userAccount.id;
            }
        }

        return result;
    }

    @JavascriptInterface
    public String getToken() {
        Account account = CoreApi.getUserInfo();
        Logger.info("getToken");
        // The account's password field is what the page receives as its token, and getAuthInfo
        // embeds the same value. With no account the result is an empty string.
        return account == null ? "" : account.password;
    }

    @JavascriptInterface
    public void goToBoxRoleDetail(String roleId) {
        SdkLauncher.openTrade(GameSDK.defaultSDK().getActivityContext(), roleId);
    }

    @JavascriptInterface
    public void goToGame(String url) {
        // Skips the launch silently when the SDK has no context.
        Context context = GameSDK.defaultSDK().getContext();
        if (context != null) {
            Logger.info("goToGame", url);
            SdkLauncher.openGameAction(context, url, 0);
        }
    }

    @JavascriptInterface
    public void goToPlatformCoin() {
        // Checked on the bridge thread before posting, so a null host posts nothing.
        if (host == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                // When the push service is available the platform-coin URL is opened directly with
                // request code 5005. Otherwise the URL is shown in a dialog.
                if (LocalPrefs.getInstance().isPushServiceAvailable()) {
                    Context context = GameSDK.defaultSDK().getContext();
                    if (context != null) {
                        host.setLoading(false);
                        SdkLauncher.openUrl(context, CouponBean.getPlatCoinUrl(), 5005);
                    }
                } else {
                    // 弹框提示访问
                    host.showProgress();
                    Activity activity = host.getActivity();
                    String message = CouponBean.getPlatCoinUrl();
                    DialogInterface.OnDismissListener listener = new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            host.setLoading(false);
                        }
                    };
                    // An empty URL only shows a toast and never attaches the listener, so loading
                    // is not cleared by this branch.
                    if (CommonUtils.isEmpty(message)) {
                        CommonUtils.showToast(UiStrings.noPlatCoinUrlMessage);
                    } else {
                        new SwipeDismissDialog(activity).showMessage(message, "", listener);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public String init() {
        JSONObject response = new JSONObject();
        try {
            // The page receives the fixed JSON {"verify":1}; the catch covers the checked
            // JSONException.
            response.put("verify", 1);
        } catch (Exception e) {
            Logger.logStackTrace(e);
        }
        return response.toString();
    }

    @JavascriptInterface
    public boolean isInCloud() {
        return LocalPrefs.getInstance().isPushServiceAvailable();
    }

    @JavascriptInterface
    public void logout() {
        GameSDK.defaultSDK().logout();
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        try {
            Logger.info("open app", packageName);
            // getLaunchIntentForPackage yields no intent for a package with no launcher entry.
            // addFlags then throws, and the catch turns this into the not-found toast.
            Intent intent = host.getActivity().getPackageManager().getLaunchIntentForPackage(
                    packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pins the intent to the requested package when a name was given.
            if (!CommonUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            host.getActivity().startActivity(intent);
        } catch (Exception e) {
            CommonUtils.showToast(UiStrings.appNotFoundText);
            Logger.logStackTrace(e);
        }
    }

    @JavascriptInterface
    public void openInBrowser(String url) {
        Logger.info("openInBrowser", url);
        openInBrowser(url, null);
    }

    /**
     * 在浏览器中打开
     * @param url
     * @param alertMessage
     * @return 打开成功返回true，失败返回false
     */
    @JavascriptInterface
    public boolean openInBrowser(String url, String alertMessage) {
        Logger.info("openInBrowser", url);
        // The last argument is true only when alertMessage is null, so passing an empty string
        // turns it off but shows no alert either.
        boolean result = BoxInfo.openUrl(host.getActivity(), url, null, alertMessage == null);
        // The alert appears only when opening failed and a non-empty message was supplied.
        if (!result && !TextUtils.isEmpty(alertMessage)) {
            new AlertBuilder(host.getActivity())
                    .setContent(UiStrings.tipTitle, alertMessage, "")
                    .show();
        }

        return result;
    }

    @JavascriptInterface
    public void openInNewWindow(String url) {

    }

    @JavascriptInterface
    public void openUrl(String url) {
        openUrl(url, null);
    }

    /**
     * 打开url
     */
    @JavascriptInterface
    public void openUrl(String url, String alertMessage) {
        // Unlike openInBrowser, the message goes to BoxInfo.openUrl itself, and the final flag is
        // always true.
        BoxInfo.openUrl(host.getActivity(), url, alertMessage, true);
    }

    @JavascriptInterface
    public void openWindow(String url) {
        openWindow(url, null);
    }

    @JavascriptInterface
    public void openWindow(final String url, final String title) {
        Logger.info("open window", title + ":" + url);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The title bar is set up and titled before the page is shown, and the URL loads
                // only after showPage has added the view.
                WebPayView wv = new WebPayView(host);
                wv.initTitleBar();
                if (title != null) {
                    wv.setTitle(title);
                }
                host.showPage(wv);
                wv.loadUrl(url);
            }
        });
    }

    @JavascriptInterface
    public void payError() {
        // Falls back to the generic payment-failed text.
        payError(UiStrings.payFailedText);
    }

    @JavascriptInterface
    public void payError(final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CoreApi.payError(errorMessage);
                host.setLoading(false);
            }
        });
    }

    @JavascriptInterface
    public void paySuccess() {
        paySuccess(UiStrings.paySuccessText);
    }

    @JavascriptInterface
    public void paySuccess(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CoreApi.paySuccess(message);
                host.setLoading(false);
            }
        });
    }

    @JavascriptInterface
    public void ptbPay() {
        // Runs on the bridge thread without posting. The dialog is hidden in both callback
        // branches, so it does not outlive the request.
        LoadingDialogManager.showLoadingWithText(host.getActivity(), UiStrings.payingText);
        ApiClient.submitPtbPay(host.payParams, new HttpCallback() {
            @Override
            public void onFailure(int statusCode, String error) {
                LoadingDialogManager.hideLoading();

                CommonUtils.showToast(UiStrings.payFailedText);
            }

            @Override
            public void onSuccess(ApiResponse response) {
                LoadingDialogManager.hideLoading();

                // On success the response message is shown as the order id. Otherwise the same
                // message is shown as a toast.
                if (response.isSuccess()) {
                    PaySuccessView payView = new PaySuccessView(host);
                    payView.setOrderId(response.getMessage());
                    payView.show();
                } else {
                    CommonUtils.showToast(response.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void queryOrder() {
        queryOrder(null);
    }

    @JavascriptInterface
    public void queryOrder(String order_id) {
        // This is the host's shared object, not a copy, so a non-empty order_id overwrites it for
        // every later use of host.payParams. A null or empty id keeps the existing one.
        PayParams payParams = host.payParams;
        if (!CommonUtils.isEmpty(order_id)) {
            payParams.order_id = order_id;
        }
        Logger.info("queryOrder", payParams.order_id);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialogManager.showLoadingWithText(host.getActivity(), UiStrings.queryingText);
                // Reads host.payParams again inside the runnable, so any change to it before the
                // post runs is picked up.
                ApiClient.queryOrder(host.payParams, new HttpCallback() {
                    @Override
                    public void onFailure(int statusCode, String error) {
                        LoadingDialogManager.hideLoading();

                        CoreApi.payError(UiStrings.payFailedText);
                        host.setLoading(false);
                    }

                    @Override
                    public void onSuccess(ApiResponse response) {
                        LoadingDialogManager.hideLoading();

                        if (response.isSuccess()) {
                            try {
                                // Any missing field or non-string status throws into the catch
                                // below, which reports the payment as failed.
                                JSONObject j = response.getObject("a");
                                String status = j.getString("status");
                                if ("2".equals(status)) {
                                    // 成功
                                    CoreApi.paySuccess(UiStrings.paySuccessText);
                                } else {
                                    // 其他状态
                                    CoreApi.payError(UiStrings.payFailedText);
                                }
                                // Loading is cleared on every outcome path: success, other status,
                                // parse error, server error and network failure.
                                host.setLoading(false);
                            } catch (Exception e) {
                                Logger.logStackTrace(e);
                                CoreApi.payError(UiStrings.payFailedText);
                                host.setLoading(false);
                            }
                        } else {
                            // A server-side failure passes the server's message to payError
                            // instead of the generic text.
                            CoreApi.payError(response.getMessage());
                            host.setLoading(false);
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public int sdkVersionCode() {
        return AppVersion.getInstance().versionCode;
    }

    @JavascriptInterface
    public String sdkVersionName() {
        return AppVersion.getInstance().versionName;
    }

    @JavascriptInterface
    public void sendEmail(String address) {
        ClipboardUtil.sendEmail(host.getActivity(),
                address, "", "");
    }

    @JavascriptInterface
    public void sendOpen(boolean flag) {

    }

    @JavascriptInterface
    public void showLoadingDialog() {
        // Unlike dismissLoadingDialog, the show overloads call LoadingDialogManager directly on
        // the bridge thread.
        LoadingDialogManager.showLoading(host.getActivity());
    }

    @JavascriptInterface
    public void showLoadingDialog(String text) {
        LoadingDialogManager.showLoadingWithText(host.getActivity(), text);
    }

    @JavascriptInterface
    public void showSuccessDialog() {
        PaySuccessView payView = new PaySuccessView(host);
        // The success text fills the order-id slot, since no real order id is available here.
        payView.setOrderId(UiStrings.paySuccessText);
        payView.show();
    }

    @JavascriptInterface
    public void showToast(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(text);
            }
        });
    }

    @JavascriptInterface
    public void startWechatPay(String pay_params) {
        PayHost payHost = host;
        PayParams payParams = payHost.payParams;
        // Stores the page's WeChat payload on the shared payParams before the task reads it.
        payParams.pay_params = pay_params;

        String payType = "wechat_pay";
        Logger.error("pay channel", payType);
        // Because payType is a fixed string, the ternary always builds a WechatPayTask.
        WechatPayTask payTask = "wechat_pay".equals(payType) ? new WechatPayTask(payHost, payParams) : null;
        payTask.execute();
        // The host is finished right after the task starts, so the WeChat result is handled by the
        // task and not by this bridge.
        payHost.finish();
    }

    @JavascriptInterface
    public void updateSession() {

    }
}
