// Stand-in for the cloud-play message SDK (not available here): the listener told how a sent
// message went: code 1 when the cloud host took it.
package com.cloudplay.messagesdk;

public interface SendListener {
    void onResult(int code, String message);
}
