// Stand-in for the cloud-play message SDK (not available here): the channel between a game and
// the cloud host it runs in. No cloud host exists here, so the game never runs in the cloud, the
// host's config info is empty and a sent message gets no reply.
package com.cloudplay.messagesdk;

public final class MessageSDK {

    private static MessageSDK instance;

    private MessageSDK() {
    }

    public static synchronized void init(String packageName, String appKey) {
        if (instance == null) {
            instance = new MessageSDK();
        }
    }

    public static synchronized MessageSDK getInstance(String packageName, String appKey) {
        init(packageName, appKey);
        return instance;
    }

    public boolean isRunningCloud() {
        return false;
    }

    /**
     * The host's JSON config (from, channel, user); "" without a host.
     */
    public String getConfigInfo() {
        return "";
    }

    /**
     * No host sends messages, so the handler is never called.
     */
    public void setMessageHandler(MessageHandler handler) {
    }

    /**
     * No host takes the message, so the listener hears nothing.
     */
    public void sendMessage(String message, SendListener listener) {
    }

    public void disConnect() {
    }
}
