// Stand-in for the cloud-play message SDK (not available here): the listener told how a sent
// message went. The SDK's adapter implements no method of it.
package com.cloudplay.messagesdk;

public interface SendListener {
}
