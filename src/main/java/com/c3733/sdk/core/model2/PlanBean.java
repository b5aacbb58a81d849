/*
 * Holds one plan: a name, a list of TargetBean entries, and its loop and start settings, and moves
 * it across a Parcel. The Parcel constructor reads fields in the same order that writeToParcel
 * writes them: id, name, three loop ints, start mode, start time, then the target list. The two
 * methods must therefore change together. PlanBeanCreator rebuilds instances through the protected
 * constructor. The no-arg and two-argument constructors leave looperType at 0 and startMode at 1.
 */
package com.c3733.sdk.core.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description: 一个方案实体类
 */
public final class PlanBean implements Parcelable {
    public int id;
    public String planName = "默认方案";
    /**
     * Raw List, but the Parcel path reads it back with TargetBean.CREATOR, so only TargetBean
     * elements round-trip.
     */
    public List targetBeans;//浮窗点击类型列表
    private int looperType = 0;//循环类型
    private int looperCount;//循环次数
    private int planLooperTime;//定时循环时间
    private int startMode = 1;//方案开始条件
    private String startTime;//方案开始时间

    /**
     * Android looks up this exact field name to rebuild a PlanBean from a Parcel.
     */
    public static final Creator CREATOR = new PlanBeanCreator();

    public PlanBean() {
    }

    protected PlanBean(Parcel in) {
        this.id = in.readInt();
        planName = in.readString();
        this.looperType = in.readInt();
        this.looperCount = in.readInt();
        this.planLooperTime = in.readInt();
        this.startMode = in.readInt();
        this.startTime = in.readString();
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        targetBeans = in.createTypedArrayList(TargetBean.CREATOR);
    }

    /**
     * id is not set by this constructor and stays 0.
     */
    public PlanBean(String planName, int looperType, int looperCount, int planLooperTime, int startMode, String startTime, List targetBeans) {
        this.planName = planName;
        this.looperType = looperType;
        this.looperCount = looperCount;
        this.planLooperTime = planLooperTime;
        this.startMode = startMode;
        this.startTime = startTime;
        this.targetBeans = targetBeans;
    }

    public PlanBean(String planName, List targetBeans) {
        this.planName = planName;
        this.targetBeans = targetBeans;
    }

    public final int getLooperType() {
        return looperType;
    }

    public final void setLooperType(int looperType) {
        this.looperType = looperType;
    }

    public final void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public final int getPlanLooperTime() {
        return planLooperTime;
    }

    public final void setLooperCount(int looperCount) {
        this.looperCount = looperCount;
    }

    public final int getLooperCount() {
        return looperCount;
    }

    public final void setPlanLooperTime(int planLooperTime) {
        this.planLooperTime = planLooperTime;
    }

    public final int getStartMode() {
        return startMode;
    }

    public final void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    @Override // 内容接口描述，默认返回0就可以
    public final int describeContents() {
        return 0;
    }

    @Override // 序列化，由字段->序列化对象
    public final void writeToParcel(Parcel dest, int flags) {
        //为了简单，基础类型直接存储在本类中
        dest.writeInt(this.id);
        dest.writeString(planName);
        dest.writeInt(looperType);
        dest.writeInt(looperCount);
        dest.writeInt(planLooperTime);
        dest.writeInt(startMode);
        dest.writeString(startTime);
        //targetBeans中转换为parcel，顺序与读取一致
        dest.writeTypedList(targetBeans);
    }

    public final String getStartTime() {
        return startTime;
    }

    @Override
    public final String toString() {
        // targetBeans is printed through each element's own toString.
        return "FloatingPointPlanBean{" +
                "mIds=" + id +
                ", planName='" + planName + '\'' +
                ", looperType=" + looperType +
                ", looperCount=" + looperCount +
                ", planLooperTime=" + planLooperTime +
                ", startMode=" + startMode +
                ", startTime='" + startTime + '\'' +
                ", mTargetBeans=" + targetBeans +
                '}';
    }
}
