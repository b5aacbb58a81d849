/*
 * Adapts MessageSDK's MessageHandler to OnMessageListener, passing each incoming message text
 * straight to the caller's listener.
 */
package com.c3733.sdk.core.message;

import com.cloudplay.messagesdk.MessageHandler;

final class MessageHandlerAdapter implements MessageHandler {

	private CloudMessageManager owner;
	private OnMessageListener listener;
	
	MessageHandlerAdapter(CloudMessageManager owner, OnMessageListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void onMessage(String message) {
		listener.onMessage(message);
	}
}
