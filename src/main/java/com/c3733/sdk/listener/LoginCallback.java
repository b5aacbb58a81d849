package com.c3733.sdk.listener;

/**
 * What the game gets for a logged-in player: its member id and a token its server can check.
 */
public class LoginCallback {
    public String mem_id;
    public String user_token;
}
