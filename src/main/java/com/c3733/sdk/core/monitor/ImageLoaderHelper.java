package com.c3733.sdk.core.monitor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images by URL into views. The download and decode run on a background thread and the
 * result is set on the main thread: into an ImageView's image, or into a plain view's background.
 * The loading drawable shows until then and the error drawable if the load fails. Decoded bitmaps
 * are kept in memory by URL. When a view is given a new URL before an older load ends (a reused
 * list row), only the newest URL's image is set on it.
 */
public final class ImageLoaderHelper {

    private static ImageLoaderHelper instance;

    private ThreadPoolExecutor executor;
    private Handler handler;
    /**
     * No sizeOf override, so the limit is an entry count, as in ResourceLoader.
     */
    private LruCache cache;
    /**
     * The URL each view is waiting for. Touched on the main thread only.
     */
    private Map pending;

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    private ImageLoaderHelper() {
        // Idle threads end after 30 s, so nothing is left running once loading stops.
        executor = new ThreadPoolExecutor(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
        executor.allowCoreThreadTimeOut(true);
        handler = new Handler(Looper.getMainLooper());
        cache = new LruCache(64);
        pending = new WeakHashMap();
    }

    public final void loadImage(ImageView imageView, String url) {
        load(imageView, true, url, null, null, null);
    }

    /**
     * onLoaded, when not null, runs on the main thread after the image has been set.
     */
    public final void loadImageWithPlaceholders(ImageView imageView, String url, Drawable loading, Drawable error, Runnable onLoaded) {
        load(imageView, true, url, loading, error, onLoaded);
    }

    /**
     * Same as loadImageWithPlaceholders, but the image becomes the view's background.
     */
    public final void loadImage(View view, String url, Drawable loading, Drawable error, Runnable onLoaded) {
        load(view, false, url, loading, error, onLoaded);
    }

    /**
     * Must be called on the main thread. A null loading or error drawable leaves the view as it is
     * for that step.
     */
    private void load(View view, boolean asImage, String url, Drawable loading, Drawable error, Runnable onLoaded) {
        if (TextUtils.isEmpty(url)) {
            pending.remove(view);
            show(view, asImage, error);
            return;
        }
        pending.put(view, url);
        Bitmap cached = (Bitmap) cache.get(url);
        if (cached != null) {
            deliver(view, asImage, url, cached, error, onLoaded);
            return;
        }
        show(view, asImage, loading);
        executor.execute(new LoadTask(this, view, asImage, url, error, onLoaded));
    }

    /**
     * Runs on the main thread. Does nothing if the view has moved on to another URL.
     */
    private void deliver(View view, boolean asImage, String url, Bitmap bitmap, Drawable error, Runnable onLoaded) {
        if (!url.equals(pending.get(view))) {
            return;
        }
        pending.remove(view);
        if (bitmap == null) {
            show(view, asImage, error);
            return;
        }
        cache.put(url, bitmap);
        if (asImage) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
        if (onLoaded != null) {
            onLoaded.run();
        }
    }

    private static void show(View view, boolean asImage, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (asImage) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Background step: fetch and decode. A failed fetch or an undecodable body gives null.
     */
    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            in = connection.getInputStream();
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static final class LoadTask implements Runnable {

        private ImageLoaderHelper owner;
        private View view;
        private boolean asImage;
        private String url;
        private Drawable error;
        private Runnable onLoaded;

        LoadTask(ImageLoaderHelper owner, View view, boolean asImage, String url, Drawable error, Runnable onLoaded) {
            this.owner = owner;
            this.view = view;
            this.asImage = asImage;
            this.url = url;
            this.error = error;
            this.onLoaded = onLoaded;
        }

        @Override
        public final void run() {
            Bitmap bitmap = download(url);
            owner.handler.post(new DeliverTask(owner, view, asImage, url, bitmap, error, onLoaded));
        }
    }

    private static final class DeliverTask implements Runnable {

        private ImageLoaderHelper owner;
        private View view;
        private boolean asImage;
        private String url;
        private Bitmap bitmap;
        private Drawable error;
        private Runnable onLoaded;

        DeliverTask(ImageLoaderHelper owner, View view, boolean asImage, String url, Bitmap bitmap, Drawable error, Runnable onLoaded) {
            this.owner = owner;
            this.view = view;
            this.asImage = asImage;
            this.url = url;
            this.bitmap = bitmap;
            this.error = error;
            this.onLoaded = onLoaded;
        }

        @Override
        public final void run() {
            owner.deliver(view, asImage, url, bitmap, error, onLoaded);
        }
    }
}
