/*
 * Serializable holder of two maps plus a session id taken from ClipboardUtil when the object is
 * created.
 */
package com.c3733.sdk.core.model;

import com.c3733.sdk.core.util.ClipboardUtil;

import java.io.Serializable;
import java.util.HashMap;

public class SessionCache implements Serializable {
    public HashMap dataMap = new HashMap();
    public HashMap extraMap = new HashMap();
    public String sessionId = ClipboardUtil.getSessionId();
}
