/*
 * Adapts MessageSDK's SendListener to OnSendListener, forwarding each send result's code and
 * message to the caller's callback unchanged.
 */
package com.c3733.sdk.core.message;

import com.cloudplay.messagesdk.SendListener;

final class SendCallbackAdapter implements SendListener {

	private CloudMessageManager owner;
	private OnSendListener callback;
	
	SendCallbackAdapter(CloudMessageManager owner, OnSendListener callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void onResult(int code, String message) {
		callback.onSendResult(code, message);
	}
}
