/*
 * Holds the CouponManager singleton, built when getInstance first loads this class.
 */
package com.c3733.sdk.core.util;

final class CouponManagerHolder {
    static final CouponManager instance = new CouponManager((byte) 0);
}
