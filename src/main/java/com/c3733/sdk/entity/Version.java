package com.c3733.sdk.entity;

/**
 * A version of the SDK's update library.
 */
public class Version {
}
