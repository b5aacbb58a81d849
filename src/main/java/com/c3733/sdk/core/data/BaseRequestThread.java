/*
 * Runs one HTTP exchange on a worker thread. run opens the connection through openConnection2,
 * writes the bytes from getRequestBody, then passes the response text to onResult or the status
 * and message to onError. Subclasses shape the request by overriding these hooks and by calling
 * setMethod, setContentType and setTimeout before start, because run reads those fields when it
 * opens the connection. The connection sits in a field only while run executes and is disconnected
 * and cleared in its finally block.
 */
package com.c3733.sdk.core.data;

import android.util.Log;

import com.c3733.sdk.core.strings.UiStrings;
import com.c3733.sdk.core.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * One instance makes one request on its own thread; onResult and onError run on that background
 * thread. A Thread can be started only once, so every send needs a new instance.
 */
public abstract class BaseRequestThread extends Thread {

    protected String url;						//请求地址
    private String contentType = "application/octet-stream";	//contentType
    private String method = "POST";				//请求方式 默认为POST
    private HttpURLConnection con;
    private int timeout = 5 * 1000;				// 请求超时

    /**
     * 获取请求体
     */
    public byte[] getRequestBody() {
        // Returning null means run writes no body.
        return null;
    }

    /**
     * Reads to end of stream in 1 KB chunks, closes the stream, and decodes the collected bytes
     * with the platform default charset through ByteArrayOutputStream.toString.
     */
    protected String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            bao.write(buf, 0, len);
        }
        in.close();
        return bao.toString();
    }

    protected abstract void onError(int code, String msg);

    protected abstract void onResult(String result);

    /**
     * 设置请求超时
     */
    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Clearing the process-wide default CookieHandler turns off automatic cookie handling, so
     * cookies go out only when a subclass adds the header. timeout sets only the connect timeout,
     * and output is enabled only when the method is POST.
     */
    protected HttpURLConnection openConnection2(String url) throws IOException {
        if (CookieHandler.getDefault() != null) {
            CookieHandler.setDefault(null);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.addRequestProperty("Charset", "UTF-8");
        connection.addRequestProperty("content-type", contentType);
        connection.setRequestMethod(method);
        connection.setDoOutput("POST".equals(method));
        return connection;
    }

    /**
     * 设置contentType
     */
    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void run() {
        // Stays -1 when failure comes before a status line, so timeouts and connection errors
        // reach onError with -1.
        int code = -1;
        String msg = UiStrings.requestFailedText;
        try {
            Logger.info("url", url);
            con = openConnection2(url);
            con.connect();
            //写入请求体
            byte[] buff = getRequestBody();
            if (buff != null) {
                Logger.info("write param data");
                OutputStream out = con.getOutputStream();
                out.write(buff);
                out.flush();
            }
            // getResponseCode blocks until the status line arrives; an IOException here leaves
            // code at -1.
            code = con.getResponseCode();
            Logger.info("getResponseCode , code:" + code);

            // Only 200 counts as success; any other status, including other 2xx codes, goes to
            // onError with the server's reason phrase.
            if (code == HttpURLConnection.HTTP_OK) {
                String result = readStream(con.getInputStream());
                if (result == null) {
                    Logger.warn("result is null");
                } else {
                    Logger.info("result", result);
                }
                onResult(result);

            } else {
                // The reason phrase replaces the default failure text and may be null when the
                // server sends none.
                msg = con.getResponseMessage();
                onError(code, msg);
                Logger.warn("request error", "code:" + code + ";msg:" + msg);
            }
        } catch (SocketTimeoutException e) {
            Logger.warn("SocketTimeoutException", Log.getStackTraceString(e));
            onError(code, UiStrings.connectTimeoutText);
        } catch (MalformedURLException e) {
            Logger.warn("MalformedURLException", Log.getStackTraceString(e));
            onError(code, e.getMessage());
        } catch (IOException e) {
            Logger.warn("IOException", Log.getStackTraceString(e));
            onError(code, e.getMessage());
        } catch (Exception e) {
            Logger.warn("Exception", Log.getStackTraceString(e));
            onError(code, e.getMessage());
        } finally {
            // Clearing the field after disconnect keeps the finished thread from holding the
            // connection.
            if (con != null) {
                con.disconnect();
            }
            con = null;
        }
    }

    /**
     * 设置请求方式
     */
    public final void setMethod(String method) {
        this.method = method;
    }
}
