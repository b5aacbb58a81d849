// Stand-in for the cloud-play message SDK (not available here): the handler the cloud host's
// messages are given to.
package com.cloudplay.messagesdk;

public interface MessageHandler {
    void onMessage(String message);
}
