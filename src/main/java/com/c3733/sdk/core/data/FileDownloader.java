/*
 * Downloads one URL into a file, starting a new thread for each download call; fetch does the work
 * there. The callback's onStart, then onProgress for each chunk, then onFinish or onError are all
 * posted through one main-looper handler, so they run on the main thread in the order posted. A
 * status other than 200 reports that status and message before any file is opened. An exception
 * reports -1 and deletes the file at path.
 */
package com.c3733.sdk.core.data;

import android.os.Handler;
import android.os.Looper;

import com.c3733.sdk.core.data.bean.DownloadCallback;
import com.c3733.sdk.core.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to a path on a thread of its own. The callback hears each step on the main
 * thread.
 */
public final class FileDownloader {

    /**
     * A single handler is shared by all posts, so progress never arrives after the finish or error
     * of the same download.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Writes what url serves to path (its folder is made if missing). An incomplete file is
     * deleted when the download fails.
     */
    public final void download(final String path, final String url, final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(path, url, callback);
            }
        }).start();
    }

    private void fetch(String path, String url, final DownloadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart();
            }
        });
        File file = new File(path);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // An expired timeout throws, and the catch reports it as code -1.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // The early return still reaches the finally block, so the connection is
                // disconnected.
                fail(callback, status, connection.getResponseMessage());
                return;
            }
            // getContentLength gives -1 when the server sends no length, so onProgress may receive
            // a total of -1.
            final long total = connection.getContentLength();
            if (file.getParentFile() != null) {
                // The result of mkdirs is ignored; a folder that cannot be made surfaces as an
                // exception from FileOutputStream.
                file.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long current = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    current += n;
                    // done is the running byte count, copied because the posted Runnable may only
                    // capture a final value; with full reads, a 20000-byte file reports 8192,
                    // 16384, then 20000.
                    final long done = current;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onProgress(total, done);
                        }
                    });
                }
            } finally {
                // Both streams are closed before onFinish is posted, so the file is complete when
                // the callback sees it.
                out.close();
                in.close();
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFinish();
                }
            });
        } catch (Exception e) {
            Logger.logStackTrace(e);
            // This runs for any exception, including one thrown before writing began, so a file
            // already at path is removed as well.
            file.delete();
            fail(callback, -1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final DownloadCallback callback, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, msg);
            }
        });
    }
}
