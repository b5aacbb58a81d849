/*
 * Builds signature strings by hashing concatenated values through CommonUtils.hash.
 */
package com.c3733.sdk.core.util;

import com.c3733.sdk.core.data.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class SignUtils {

    public static int counter = 0;

    /**
     * Hashes prefix + the timestamp's day as yyyy-MM-dd in the device time zone + "0" + salt, so
     * the value changes only from day to day; e.g. prefix "ab", salt "xy" hashes "ab<day>0xy".
     */
    public static String buildSignature(String prefix, long originTimestamp, String saltValue) {
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(originTimestamp));
        String rawSignatureString = prefix + formattedDate + "0" + saltValue;
        return CommonUtils.hash(rawSignatureString);
    }

    /**
     * Hashes twice: hash(hash(firstHash) + rawSuffix).
     */
    public static String hashConcat(String firstHash, String rawSuffix) {
        String firstStepHash = CommonUtils.hash(firstHash);
        String finalPlainText = firstStepHash + rawSuffix;
        return CommonUtils.hash(finalPlainText);
    }
}
