package com.c3733.sdk.core.data;

import com.c3733.sdk.core.message.OnSendListener;

/**
 * Send listener of the cloud message a -201 reply posts.
 */
final class ForbiddenMessageCallback implements OnSendListener {

	private PostRequest request;

	ForbiddenMessageCallback(PostRequest request) {
		this.request = request;
	}
}
