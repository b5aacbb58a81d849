package com.c3733.sdk.core.message;

public interface OnSendListener {
}
