package com.c3733.sdk.core.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds TargetBean instances from a Parcel through the protected Parcel constructor.
 */
final class TargetBeanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TargetBean(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TargetBean[size];
    }
}
