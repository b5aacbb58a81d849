package com.c3733.sdk.core.f.a.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.LruCache;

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
            bitmap = BitmapFactory.decodeStream(ImageLoader.class.getResourceAsStream(buildResourcePath(imageName, ".png")));
            Log.e("loadbmp", "loadbmp:" + imageName + ":" + bitmap);
            bitmapCache.put(imageName, bitmap);
        }

        return bitmap;
    }

    private static String buildResourcePath(String fileName, String extension) {
        return "/com/c3733/sdk/core/toolbox/autoclick/resource/image/" + fileName + extension;
    }

    public static Drawable loadDrawable(String imageName) {
        Drawable drawable = (Drawable) drawableCache.get(imageName);
        if (drawable == null) {
            drawable = Drawable.createFromResourceStream(null, null, ImageLoader.class.getResourceAsStream(buildResourcePath(imageName, ".png")), null);
            TargetItemHolder.log("-----------从包中读取资源----------" + drawable);
            if (drawable != null) {
                drawableCache.put(imageName, drawable);
            }
        }

        return drawable;
    }
}
