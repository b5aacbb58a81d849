/*
 * Sends a POST whose body is the params string, optionally encrypted and then compressed by
 * ParamFactory, and decodes the reply with the same flags. send checks the network and starts the
 * thread; on the worker thread onResult parses the reply into a LoginResult and then passes it to
 * ResponseHandler, retries through RetryRequest, posts a dialog task, or sends a message through
 * CloudMessageManager. The copy constructor carries url, body, flags and the same handler into a
 * new instance, since a finished thread cannot be started again.
 */
package com.c3733.sdk.core.data;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.c3733.sdk.GameSDK;
import com.c3733.sdk.core.CoreApi;
import com.c3733.sdk.core.SDKConfig;
import com.c3733.sdk.core.message.CloudMessageManager;
import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.ui.floatview.dialog.ConfirmDialog;
import com.c3733.sdk.core.util.ClipboardUtil2;
import com.c3733.sdk.core.util.LoadingDialogManager;
import com.c3733.sdk.core.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Post 请求
 */
public class PostRequest extends BaseRequestThread {
    private static final String TAG = PostRequest.class.getSimpleName();

    /**
     * Created on the main thread by ShowLoginDialogTask the first time it runs for this request,
     * then reused.
     */
    ConfirmDialog loadingDialog;
    private String params;
    private boolean encrypted;   // 加密
    private boolean compressed; // 压缩
    private boolean signed = true;
    ResponseHandler responseHandler;

    /**
     * A null source leaves url, params and responseHandler null and both flags false, while signed
     * keeps its initializer value true.
     */
    public PostRequest(PostRequest request) {
        if (request != null) {
            this.url = request.url;
            this.params = request.params;
            this.responseHandler = request.responseHandler;
            this.encrypted = request.encrypted;
            this.compressed = request.compressed;
            this.signed = request.signed;
        }
        initRequest();
    }

    /**
     * Post请求
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callback 回调
     */
    public PostRequest(String url, String params, boolean encrypted, boolean compressed, boolean signed, ApiCallback callback) {
        this.url = url;
        this.params = params;
        this.encrypted = encrypted;
        this.compressed = compressed;
        this.signed = signed;
        responseHandler = new ResponseHandler(callback);
        initRequest();
    }

    /**
     * A positive timeoutSecond, in seconds, replaces the 5000 ms default; both constructors set
     * the JSON content type here.
     */
    private void initRequest() {
        //超时时间
        if (SDKConfig.getInstance().timeoutSecond > 0) {
            this.setTimeout(SDKConfig.getInstance().timeoutSecond * 1000);
        }
        this.setContentType("application/json");
    }

    @Override
    protected final String readStream(InputStream in) throws IOException {
        // Reads the raw bytes to the end, then decodes them with the same encrypted and compressed
        // flags used for the request body.
        responseHandler.setUrl(url);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }
        in.close();
        byte[] buff = baos.toByteArray();
        baos.close();
        return ParamFactory.decodeResponse(new ByteArrayInputStream(buff), encrypted, compressed);
    }

    @Override
    protected final void onError(int code, String msg) {
        Logger.error(TAG, "onError(): code -> " + code + ", msg -> " + msg);
        // The handler gets the error first, then RequestErrorTask is posted through it; both
        // happen for every failure, including timeouts with code -1.
        responseHandler.onError(code, msg);
        responseHandler.post(new RequestErrorTask(PostRequest.this));

    }

    @Override
    public final byte[] getRequestBody() {
        byte[] buff = null;

        // Empty params send no body even for POST. Encryption comes before compression, so with
        // both flags set the body is compress(encrypt(p).getBytes()); getBytes uses the platform
        // default charset.
        if (!ParamFactory.isEmpty(params)) {
            Logger.info("request params", params);

            String p = this.params;
            //加密
            boolean encrypted = this.encrypted;
            //压缩
            boolean compressed = this.compressed;

            if (p != null) {
                if ((!encrypted) && (!compressed)) {
                    buff = p.getBytes();
                } else {
                    if (encrypted) {
                        p = ParamFactory.encrypt(p);
                    }

                    if (compressed) {
                        // 对bytes进行压缩
                        buff = ParamFactory.compress(p.getBytes());
                    } else {
                        buff = p.getBytes();
                    }
                }
            }
        }
        return buff;
    }

    public final String getParams() {
        return params;
    }

    public final String getUrl() {
        return url;
    }

    @Override
    protected final void onResult(String str) {
        LoginResult result_fianl = new LoginResult(str);
        // -24 triggers a retry. ApiClient.retryCount is static and shared by all requests; after
        // three retries, or any other reply, it resets to 0 and the -24 response goes to onSuccess.
        if (result_fianl.getCode() != -24) {
            ApiClient.retryCount = 0;
        }
        if (result_fianl.getCode() == -24) {
            //返回-24时，最多重新请求3次
            if (ApiClient.retryCount >= 3) {
                ApiClient.retryCount = 0;
                responseHandler.onSuccess(str);
            } else {
                ApiClient.retryCount++;
                // The one-second pause blocks only this worker thread; the retry is a new request
                // built from this one and sharing its handler.
                SystemClock.sleep(1000);
                RetryRequest request = new RetryRequest(PostRequest.this, responseHandler);
                request.execute();
            }
        } else if (result_fianl.getCode() == -2) {
            // The handler is not called for -2; the relogin dialog takes over.
            LoadingDialogManager.hideLoading();
            new Handler(Looper.getMainLooper()).post(new ShowLoginDialogTask(PostRequest.this));
        } else if (result_fianl.getCode() == -9) {
            responseHandler.post(new PostResultDialogTask(PostRequest.this, result_fianl));
        } else if (result_fianl.getCode() == -30) {
            responseHandler.post(new PostPopupTask(PostRequest.this, result_fianl));
        } else if (result_fianl.getCode() == -201) {
            // When forbidden handling is off, a -201 reply does nothing and the handler gets no
            // reply.
            if (ParamFactory.isForbiddenHandlingEnabled()) {
                try {
                    LoadingDialogManager.hideLoading();
                    JSONObject jsonObject = new JSONObject();
                    // The forbidden notice goes out as a JSON message with code 1014, with
                    // ForbiddenMessageCallback tied to this request.
                    jsonObject.put("code", 1014);
                    CloudMessageManager.getInstance().sendMessage2(jsonObject.toString(), new ForbiddenMessageCallback(PostRequest.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            responseHandler.onSuccess(str);
        }
    }

    @Override
    protected final HttpURLConnection openConnection2(String urlString) throws IOException {
        HttpURLConnection conn = super.openConnection2(urlString);
        // The same session id is sent as both PHPSESSID and HUOSHUID, and only when it is
        // non-empty; with automatic cookie handling off, this header is the only cookie sent.
        if (!ParamFactory.isEmpty(CoreApi.getSDKParam().sessionId)) {
            conn.addRequestProperty("Cookie", "PHPSESSID=" + CoreApi.getSDKParam().sessionId + ";" +
                    "HUOSHUID=" + CoreApi.getSDKParam().sessionId);
        }
        return conn;
    }

    /**
     * 发送请求
     */
    public final void send() {
        boolean status = true;
        //判断网络
        if (!ClipboardUtil2.isNetworkAvailable(GameSDK.defaultSDK().getContext())) {
            status = false;
            Logger.warn("network not available!");
            LoginResult loginResult = new LoginResult();
            loginResult.setMsg(UiStrings.noNetworkText);
            responseHandler.onResult(loginResult);
        }

        if (status) {
            Logger.info("post");
            this.setMethod("POST");
            this.start();
        }
    }

    /**
     * Takes effect only before send, because getRequestBody reads params inside run.
     */
    public final void setParams(String params) {
        this.params = params;
    }
}
