package com.c3733.sdk.core.monitor.report;

import com.c3733.sdk.core.monitor.TrackingWrapper;
import com.c3733.sdk.params.PayParams;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells the ad-tracking SDK about a paid order, once per order id for the player logged in;
 * reset() starts over when the player logs out.
 */
public final class PurchaseReporter {

    private static final PurchaseReporter instance = new PurchaseReporter();

    private final Set reported = new HashSet();

    private PurchaseReporter() {
    }

    public static PurchaseReporter getInstance() {
        return instance;
    }

    /**
     * One item of the product, amount in whole yuan (6.5 gives 7). The pay way is not known here.
     */
    public final synchronized void report(PayParams params) {
        if (!reported.add(params.order_id)) {
            return;
        }
        TrackingWrapper.getInstance().reportPurchase(params.productname, params.productname, params.order_id, 1,
                "", "CNY", true, (int) Math.round(params.amount));
    }

    public final synchronized void reset() {
        reported.clear();
    }
}
