/*
 * The game implements this: success and error each carry a message string, and cancel carries
 * none.
 */
package com.c3733.sdk.listener;

public interface OnPaymentListener {

    void paySuccess(String msg);

    void payError(String msg);

    void payCancel();
}
