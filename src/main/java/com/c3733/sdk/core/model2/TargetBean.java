/*
 * Describes one tap, long-press or swipe target: its screen location and size, timing, repeat
 * count, random offset and swipe end point. Several getters clamp their field to a floor, and
 * randomOffset also to a ceiling. They store the clamped value back, so reading a field can change
 * it, and later writeToParcel and toString show the clamped value. Gesture coordinates are the
 * centre of a square of side size placed at location. The Parcel constructor mirrors writeToParcel
 * field for field, and their orders must match.
 */
package com.c3733.sdk.core.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class TargetBean implements Parcelable {

    public static final Creator CREATOR = new TargetBeanCreator();
    /**
     * Floor used by getDelayMillis and getPressTime; these min/max limits are instance finals and
     * are not written to the Parcel.
     */
    private final int minDelayMillis = 20;
    private final int minClickInterval = 100;
    private final int minRandomOffset = 5;
    private final int maxRandomOffset = 50;
    private int id;
    /**
     * TargetAdapter labels 0 as single or double click, 1 as long press and 2 as swipe; isSwipe
     * checks for 2.
     */
    private int clickType;
    private int size;
    /**
     * Read as [x, y] by getStartX and getStartY, which index it without a null check.
     */
    private int[] location;
    private long delayMillis = 20L;
    private long delayTwoMillis = 70L;
    private long pressTime = 20L;
    private int clickTimes = 1;
    private long clickInterval = 100L;
    private long clickTwoInterval = 150L;
    private int randomOffset = 5;
    private int[] swipeEndLocation;
    private long minSwipeDuration = 300L;
    private long maxSwipeDuration = 500L;

    public TargetBean() {
    }

    protected TargetBean(Parcel in) {
        this.id = in.readInt();
        this.clickType = in.readInt();
        this.size = in.readInt();
        // createIntArray returns null when a null array was written, so location and
        // swipeEndLocation come back as null.
        this.location = in.createIntArray();
        this.delayMillis = in.readLong();
        this.delayTwoMillis = in.readLong();
        this.pressTime = in.readLong();
        this.clickTimes = in.readInt();
        this.clickInterval = in.readLong();
        this.clickTwoInterval = in.readLong();
        this.randomOffset = in.readInt();
        this.swipeEndLocation = in.createIntArray();
        this.minSwipeDuration = in.readLong();
        this.maxSwipeDuration = in.readLong();
    }

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setLocation(int[] location) {
        this.location = location;
    }

    public final void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final int getClickType() {
        return clickType;
    }

    public final void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public final void setSwipeEndLocation(int[] swipeEndLocation) {
        this.swipeEndLocation = swipeEndLocation;
    }

    public final void setDelayTwoMillis(long delayTwoMillis) {
        this.delayTwoMillis = delayTwoMillis;
    }

    public final int getSize() {
        return size;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setPressTime(long pressTime) {
        this.pressTime = pressTime;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int[] getLocation() {
        return location;
    }

    public final void setClickTimes(int clickTimes) {
        this.clickTimes = clickTimes;
    }

    public final void setClickInterval(long clickInterval) {
        this.clickInterval = clickInterval;
    }

    public final long getDelayMillis() {
        // Any value at or below 20 becomes 20, e.g. 0 or -5 reads back as 20, and the clamped
        // value is saved into the field.
        if (delayMillis <= minDelayMillis) {
            delayMillis = minDelayMillis;
        }
        return delayMillis;
    }

    public final void decrementId(int id) {
        // Lowers the stored id by one on each call, whatever id is passed.
        this.id--;
    }

    public final void setClickTwoInterval(long clickTwoInterval) {
        this.clickTwoInterval = clickTwoInterval;
    }

    public final long getDelayTwoMillis() {
        return delayTwoMillis;
    }

    public final void setRandomOffset(int randomOffset) {
        this.randomOffset = randomOffset;
    }

    public final void setMinSwipeDuration(long minSwipeDuration) {
        this.minSwipeDuration = minSwipeDuration;
    }

    public final long getPressTime() {
        if (pressTime <= minDelayMillis) {
            pressTime = minDelayMillis;
        }
        return pressTime;
    }

    public final void setMaxSwipeDuration(long maxSwipeDuration) {
        this.maxSwipeDuration = maxSwipeDuration;
    }

    public final int getClickTimes() {
        // Values of 1 or less are set to 1, so the returned count is at least 1.
        if (clickTimes <= 1) {
            clickTimes = 1;
        }
        return clickTimes;
    }

    public final long getClickInterval() {
        // E.g. a stored 50 is raised to 100 and stays 100 from then on.
        if (clickInterval <= minClickInterval) {
            clickInterval = minClickInterval;
        }
        return clickInterval;
    }

    public final long getClickTwoInterval() {
        return clickTwoInterval;
    }

    public final int getRandomOffset() {
        // Clamped to the range 5 to 50: 3 becomes 5 and 80 becomes 50.
        if (randomOffset <= minRandomOffset) {
            randomOffset = minRandomOffset;
        }
        if (randomOffset >= maxRandomOffset) {
            randomOffset = maxRandomOffset;
        }
        return randomOffset;
    }

    public final int getStartX() {
        // Centre of the target: location (100, 200) with size 40 gives start (120, 220); integer
        // division drops the odd half, so size 41 also adds 20.
        return location[0] + size / 2;
    }

    public final int getStartY() {
        return location[1] + size / 2;
    }

    public final int getEndX() {
        // Without an end point both end coordinates are 0; otherwise the same half-size shift as
        // the start is applied.
        return swipeEndLocation != null ? swipeEndLocation[0] + size / 2 : 0;
    }

    public final int getEndY() {
        return swipeEndLocation != null ? swipeEndLocation[1] + size / 2 : 0;
    }

    public final long getMaxSwipeDuration() {
        // Unlike the other clamps, a value at or below 300 is replaced by 500 rather than by 300;
        // e.g. 200 reads back as 500.
        if (maxSwipeDuration <= 300L) {
            maxSwipeDuration = 500L;
        }
        return maxSwipeDuration;
    }

    public final long getMinSwipeDuration() {
        // Floor of 300, so with defaults the swipe duration range is 300 to 500.
        if (minSwipeDuration <= 300L) {
            minSwipeDuration = 300L;
        }
        return minSwipeDuration;
    }

    public final int[] getSwipeEndLocation() {
        return swipeEndLocation;
    }

    public final boolean isSwipe() {
        return clickType == 2;
    }

    @Override
    // 序列化，由字段->序列化对象
    public final void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly; a new field goes in at the same place
        // in both.
        dest.writeInt(this.id);
        dest.writeInt(this.clickType);
        dest.writeInt(this.size);
        dest.writeIntArray(this.location);
        dest.writeLong(this.delayMillis);
        dest.writeLong(this.delayTwoMillis);
        dest.writeLong(this.pressTime);
        dest.writeInt(this.clickTimes);
        dest.writeLong(this.clickInterval);
        dest.writeLong(this.clickTwoInterval);
        dest.writeInt(this.randomOffset);
        dest.writeIntArray(this.swipeEndLocation);
        dest.writeLong(this.minSwipeDuration);
        dest.writeLong(this.maxSwipeDuration);
    }

    @Override
    public final String toString() {
        return "FloatingTargetBean{" +
                "mId=" + id +
                ", mClickType=" + clickType +
                ", mSize=" + size +
                ", location=" + Arrays.toString(location) +
                ", mDelayMillis=" + delayMillis +
                ", mDelayTwoMillis=" + delayTwoMillis +
                ", mPressTime=" + pressTime +
                ", mClickTimes=" + clickTimes +
                ", mClickInterval=" + clickInterval +
                ", mClickTwoInterval=" + clickTwoInterval +
                ", mRandomOffset=" + randomOffset +
                ", mSwipeEndLocation=" + Arrays.toString(swipeEndLocation) +
                ", mMinSwipeDuration=" + minSwipeDuration +
                ", mMaxSwipeDuration=" + maxSwipeDuration +
                '}';
    }
}
