// Stand-in for the cloud-play message SDK (not available here): the handler the cloud host calls
// with incoming messages. The SDK's adapter implements no method of it.
package com.cloudplay.messagesdk;

public interface MessageHandler {
}
