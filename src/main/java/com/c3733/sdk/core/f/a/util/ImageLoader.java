package com.c3733.sdk.core.f.a.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;

import com.c3733.sdk.core.ui.adapter.TargetItemHolder;

public class ImageLoader {
    private static LruCache bitmapCache = new LruCache(2048);
    private static LruCache drawableCache = new LruCache(1024);

    public ImageLoader() {
    }

    public static Bitmap loadBitmap(String imageName) {
        Log.e("loadbmp", "loadbmp:" + imageName);
        Log.e("loadbmp", "loadbmp:" + imageName);
        Log.e("loadbmp", "loadbmp:" + imageName);
        Bitmap bitmap = (Bitmap) bitmapCache.get(imageName);
        if (bitmap == null) {
            InputStream in = ImageLoader.class.getResourceAsStream(buildResourcePath(imageName, ".png"));
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                closeQuietly(in);
            }
            Log.e("loadbmp", "loadbmp:" + imageName + ":" + bitmap);
            if (bitmap != null) {
                bitmapCache.put(imageName, bitmap);
            }
        }

        return bitmap;
    }

    private static String buildResourcePath(String fileName, String extension) {
        return "/com/c3733/sdk/core/toolbox/autoclick/resource/image/" + fileName + extension;
    }

    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static Drawable loadDrawable(String imageName) {
        Drawable drawable = (Drawable) drawableCache.get(imageName);
        if (drawable == null) {
            InputStream in = ImageLoader.class.getResourceAsStream(buildResourcePath(imageName, ".png"));
            try {
                drawable = Drawable.createFromResourceStream(null, null, in, null);
            } finally {
                closeQuietly(in);
            }
            TargetItemHolder.log("-----------从包中读取资源----------" + drawable);
            if (drawable != null) {
                drawableCache.put(imageName, drawable);
            }
        }

        return drawable;
    }
}
