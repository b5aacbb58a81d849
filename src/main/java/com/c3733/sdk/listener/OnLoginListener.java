/*
 * The game implements this: success carries a LoginCallback, and cancel carries nothing.
 */
package com.c3733.sdk.listener;

public interface OnLoginListener {

    void loginSuccess(LoginCallback callback);

    void loginCancel();
}
