/*
 * Holds the server's scheme and host in one process-wide instance. The first getHost call reads it
 * from the manifest unless setHost ran earlier. The URL getters append a fixed path to that host,
 * so they depend on it being set or readable.
 */
package com.c3733.sdk.core.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.c3733.sdk.GameSDK;

/**
 * Where the platform server is. The address is a setting: the host's manifest meta-data
 * "c3733_server" (for example "https://sdk.example.com"), or {@link #setHost(String)}.
 */
public final class FloatContainer {

    private static final FloatContainer instance = new FloatContainer();

    private String host;

    public static FloatContainer getInstance() {
        return instance;
    }

    /**
     * Scheme and host of the server, with no trailing "/".
     */
    public final String getHost() {
        if (host == null) {
            // This is set to "" before the lookup, so a missing key or a failed lookup is kept:
            // later calls never retry, and the getters then return bare paths such as "/api/".
            host = "";
            try {
                Context context = GameSDK.defaultSDK().getContext();
                // GET_META_DATA is what fills info.metaData; without it the bundle comes back
                // null.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null && metaData.getString("c3733_server") != null) {
                    setHost(metaData.getString("c3733_server"));
                }
            } catch (Exception e) {
                host = "";
            }
        }
        return host;
    }

    public final void setHost(String host) {
        this.host = host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public final String getApiUrl() {
        return getHost() + "/api/";
    }

    public final String getWebUrl() {
        return getHost() + "/web/";
    }

    public final String getBaseUrl() {
        return getHost() + "/";
    }
}
