/*
 * Builds a GET request whose query string comes from a map, runs it on its own thread through
 * BaseRequestThread, and routes the reply by its result code. execute checks the network before
 * starting the thread. On the worker thread onResult parses the body into a LoginResult and either
 * passes it to ResponseHandler or hands one of the dialog tasks to the main looper or to
 * ResponseHandler.post. ResultDialogTask and PopupTask report back through the package-visible
 * responseHandler field.
 */
package com.c3733.sdk.core.data;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Get请求
 */
public final class GetRequest extends BaseRequestThread {

    /**
     * 请求的参数
     */
    private Map params;
    /**
     * Package-visible so ResultDialogTask and PopupTask can report the outcome after their
     * dialogs.
     */
    ResponseHandler responseHandler;

    /**
     * Get请求
     *
     * @param url
     * @param params          只支持String类型参数，用于URL拼接
     * @param callbackHandler 回调
     */
    public GetRequest(String url, Map params, ApiCallback callbackHandler) {
        this.url = url;
        this.params = params;
        this.responseHandler = new ResponseHandler(callbackHandler);
        //超时时间
        if (SDKConfig.getInstance().timeoutSecond > 0) {
            this.setTimeout(SDKConfig.getInstance().timeoutSecond * 1000);
        }
        this.setContentType("application/json");
        // The caller's map itself gains "from"="3" when that key is absent; a key present with a
        // null value is left as is.
        if (this.params == null) {
            this.params = new HashMap();
        }
        if (!this.params.containsKey("from")) {
            this.params.put("from", "3");
        }
        // Keys go in the map's iteration order and unencoded; values use one-argument
        // URLEncoder.encode (platform charset, spaces become "+"), and null values are skipped
        // without a stray "&". Example: {from=3, id=7} appends "?from=3&id=7", while a map with
        // only null values leaves a bare "?"; a non-String value throws ClassCastException here.
        Set set = this.params.keySet();
        boolean isFirst = true;
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (String s : (Set<String>) set) {
            String tmp = (String) this.params.get(s);
            if (tmp == null) {
                continue;
            }
            if (!isFirst) {
                sb.append("&");
            }
            isFirst = false;
            sb.append(s).append("=").append(URLEncoder.encode(tmp));
        }
        this.url += sb.toString();
    }

    @Override
    protected final String readStream(InputStream in) throws IOException {
        // Records the full URL with its query on the handler; readStream runs only for a 200
        // reply, so only those record it.
        responseHandler.setUrl(url);
        return super.readStream(in);
    }

    @Override
    protected final void onError(int code, String msg) {
        Logger.error("onError", "code:" + code + ",msg:" + msg);
        // Unlike PostRequest.onError, no error dialog task follows.
        responseHandler.onError(code, msg);
        return;
    }

    /**
     * 执行Get请求
     */
    public final void execute() {
        boolean status = true;
        //没有网络
        if (!ClipboardUtil2.isNetworkAvailable(GameSDK.defaultSDK().getContext())) {
            status = false;
            Logger.warn("network not avaliable!!");
            LoginResult loginResult = new LoginResult();
            loginResult.setMsg(UiStrings.noNetworkText);
            responseHandler.onResult(loginResult);
        }
        if (status) {
            Logger.info("get");
            this.setMethod("GET");
            this.start();
        }
    }

    @Override
    protected final void onResult(String str) {
        LoginResult result_fianl = new LoginResult(str);
        // -8 shows the session-expired dialog, -2 and -3 hide loading and show the relogin dialog,
        // -9 the real-name dialog, -30 a notice popup; every other code passes the raw text to
        // onSuccess. For -8, -2 and -3 nothing here calls responseHandler.
        switch (result_fianl.getCode()) {
            case -8:
                new Handler(Looper.getMainLooper()).post(new SessionExpiredTask(GetRequest.this));
                break;
            case -2:
            case -3:
                LoadingDialogManager.hideLoading();
                new Handler(Looper.getMainLooper()).post(new ErrorDialogTask(GetRequest.this, result_fianl.getCode()));
                break;
            case -9:
                responseHandler.post(new ResultDialogTask(GetRequest.this, result_fianl));
                break;
            case -30:
                responseHandler.post(new PopupTask(GetRequest.this, result_fianl));
                break;
            default:
                responseHandler.onSuccess(str);
        }
        return;
    }

    @Override
    protected final HttpURLConnection openConnection2(String url) throws IOException {
        HttpURLConnection csl = super.openConnection2(url);
        // Adds a fixed User-Agent on top of the base headers.
        csl.addRequestProperty("User-Agent", "ua.example");
        return csl;
    }
}
