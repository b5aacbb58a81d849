package com.c3733.sdk.core.data;

import android.text.TextUtils;
import android.util.Base64;

import com.c3733.sdk.core.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

/**
 * Request helpers (text checks, the stored-secret cipher, body compression) and, as an instance,
 * the server's ad-report settings.
 */
public final class ParamFactory {

    /**
     * Key of the cipher for values kept on the device (stored password, auth token).
     */
    private static final byte[] KEY = "REPLACE_WITH_KEY".getBytes();

    public boolean trackingEnabled;
    public String platform;
    public String appKey;

    public ParamFactory(JSONObject adReport) {
        if (adReport != null) {
            trackingEnabled = adReport.optInt("status") == 1;
            platform = adReport.optString("platform");
            appKey = adReport.optString("app_key");
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static void showToast(String msg) {
        CommonUtils.showToast(msg);
    }

    public static void logDebug(String msg) {
        Logger.debug(msg);
    }

    /**
     * AES of the UTF-8 text, as Base64.
     */
    public static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.logStackTrace(e);
            return "";
        }
    }

    /**
     * The reverse of encrypt; "" when the value can't be read.
     */
    public static String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            gzip.close();
        } catch (IOException e) {
            Logger.logStackTrace(e);
        }
        return out.toByteArray();
    }

    /**
     * Reads a reply body sent with the same flags as its request.
     */
    public static String decodeResponse(InputStream in, boolean encrypted, boolean compressed) throws IOException {
        if (compressed) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        in.close();
        String text = out.toString("UTF-8");
        return encrypted ? decrypt(text) : text;
    }

    /**
     * The game box can't be opened from a cloud-play session.
     */
    public static boolean isBoxDisabled() {
        return CommonUtils.isCloudMode();
    }

    /**
     * A forbidden reply (-201) is handed to the cloud host only when running in the cloud.
     */
    public static boolean isForbiddenHandlingEnabled() {
        return CommonUtils.isCloudMode();
    }
}
