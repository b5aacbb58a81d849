/*
 * Parcelable.Creator behind PlanBean.CREATOR: builds each instance through the protected Parcel
 * constructor and sizes typed arrays for unparceling.
 */
package com.c3733.sdk.core.model2;

import android.os.Parcel;
import android.os.Parcelable;

final class PlanBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new PlanBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PlanBean[size];
    }
}
