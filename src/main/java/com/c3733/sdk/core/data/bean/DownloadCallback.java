package com.c3733.sdk.core.data.bean;

/**
 * What a FileDownloader tells its caller about one download, on the main thread: it started, how
 * far it got, that the file is complete, or that it failed.
 */
public abstract class DownloadCallback {

    public abstract void onStart();

    /**
     * code is the HTTP status, or -1 when no reply came (no network, I/O error).
     */
    public abstract void onError(int code, String msg);

    /**
     * total is the file's size in bytes, current what has arrived so far.
     */
    public abstract void onProgress(long total, long current);

    public abstract void onFinish();
}
