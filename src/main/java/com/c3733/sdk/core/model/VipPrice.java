/*
 * One row of the VIP price table, pairing a level title with its recharge amount.
 */
package com.c3733.sdk.core.model;

public final class VipPrice {
    public String levelTitle;
    public String recharge;

    public VipPrice() {
    }
}
