package com.c3733.sdk.params;

/**
 * One purchase: the game sets its own order id, the amount in yuan and the product name; the SDK
 * fills pay_id, order_id and pay_token from the order the server creates.
 */
public class PayParams {
    public String cp_order_id;
    public double amount;
    public String productname;
    public String pay_params;
    public String pay_id;
    public String order_id;
    public String pay_token;
}
