/*
 * Loads images and text bundled as classpath resources next to this class, and keeps decoded
 * bitmaps and drawables in two LRU caches keyed by the bare image name. Image names become paths
 * under a fixed imgs folder. copyResourceToFile writes through a temporary file, so the target is
 * only replaced after the whole copy has been written.
 */
package com.c3733.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ResourceLoader {
    /**
     * LruCache's default sizeOf counts each entry as 1, so this holds up to 2048 bitmaps and the
     * drawable cache up to 1024 drawables, not bytes.
     */
    private static LruCache bitmapCache = new LruCache(2048);
    private static LruCache drawableCache = new LruCache(1024);

    public static Bitmap loadBitmap(String name) {
        Bitmap bitmap = (Bitmap) bitmapCache.get(name);
        if (null == bitmap) {
            InputStream is = ResourceLoader.class.getResourceAsStream(buildImagePath(name, ".png"));
            bitmap = BitmapFactory.decodeStream(is);
            closeQuietly(is);
            // A null decode result is not cached, so a missing image is looked up again on every
            // call.
            if (null != bitmap) {
                bitmapCache.put(name, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Uncached; the extension must include its dot, because it is appended directly to the name.
     */
    public static Drawable loadDrawable(String name, String extension) {
        InputStream is = ResourceLoader.class
                .getResourceAsStream(buildImagePath(name, extension));
        Drawable drawable = Drawable.createFromResourceStream(null, null, is, null);
        closeQuietly(is);
        return drawable;
    }

    /**
     * Shares the cache used by loadBitmap.
     */
    public static Bitmap getBitmap(String name) {
        return loadBitmap(name);
    }

    public static void copyResourceToFile(String resourcePath,
                                          String outputPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // Writing first to outputPath plus ".temp" means the old file at outputPath survives
            // until the copy has fully succeeded.
            final String tempOutputPath = outputPath + ".temp";
            in = ResourceLoader.class.getResourceAsStream(resourcePath);
            File tempFile = new File(tempOutputPath);
            if (tempFile.exists()) {
                tempFile.delete();
            }
            out = new FileOutputStream(tempOutputPath);
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            File old = new File(outputPath);
            if (old.exists()) {
                old.delete();
            }
            // Any failure, including a missing resource that leaves in null, is only printed; the
            // caller gets no result, and a partial temp file may remain.
            tempFile.renameTo(old);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (null != out)
                try {
                    out.close();
                } catch (Exception ignored) {
                }
        }
    }

    /**
     * Cached counterpart of loadDrawable with the extension fixed to .png; once cached, the same
     * Drawable object is returned to every caller of that name.
     */
    public static Drawable getCachedDrawable(String name) {
        Drawable drawable = (Drawable) drawableCache.get(name);
        if (null == drawable) {
            InputStream is = ResourceLoader.class.getResourceAsStream(buildImagePath(name, ".png"));
            drawable = Drawable.createFromResourceStream(null, null, is, null);
            closeQuietly(is);
            if (null != drawable) {
                drawableCache.put(name, drawable);
            }
        }
        return drawable;
    }

    private static String buildImagePath(String name, String extension) {
        // For example, name "logo" with ".png" gives "/com/c3733/sdk/core/resource/imgs/logo.png".
        return "/com/c3733/sdk/core/resource/imgs/" + name + extension;
    }

    private static void closeQuietly(InputStream is) {
        if (null != is) {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static String readResourceText(String resourcePath) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        String content = null;
        try {
            in = ResourceLoader.class.getResourceAsStream(resourcePath);
            out = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset; on any
            // failure, including a missing resource, content stays null.
            content = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (null != out)
                try {
                    out.close();
                } catch (Exception ignored) {
                }
        }
        return content;
    }
}
