package com.c3733.sdk.core.util;

/**
 * The pay pages' name for the web view client the SDK's pages share.
 */
public class ToutiaoCallback extends BaseWebViewClient {
}
