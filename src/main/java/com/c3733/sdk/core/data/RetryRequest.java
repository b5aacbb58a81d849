package com.c3733.sdk.core.data;

/**
 * Sends a request again on a new thread, reporting to the original request's handler.
 */
final class RetryRequest extends PostRequest {

    RetryRequest(PostRequest request, ResponseHandler handler) {
        super(request);
        responseHandler = handler;
    }

    final void execute() {
        send();
    }
}
