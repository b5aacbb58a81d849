package com.c3733.sdk.entity;

/**
 * The game's identity, from the host's manifest meta-data.
 */
public class MetaData {
    public int appid;
    public String agentid;
    public String clientId;
    public String clientKey;
}
