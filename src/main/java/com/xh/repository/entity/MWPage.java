/*
 * Holds the paging state of a list response and can travel in a Parcel. writeToParcel writes three
 * ints and a boolean in field order, and the Parcel constructor reads them back in the same order.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页信息
 */
public class MWPage implements Parcelable {

    private int currentPage;//当前页，从1开始
    private int totalPageSize;//总页数
    private int totalResultSize;//总条数
    private boolean over;//是否已到最后一页

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }

    public boolean isOver() {
        return over;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPage);
        dest.writeInt(this.totalPageSize);
        dest.writeInt(this.totalResultSize);
        // over goes in as one byte, 1 or 0, and the constructor reads any non-zero byte back as
        // true.
        dest.writeByte(this.over ? (byte) 1 : (byte) 0);
    }

    /**
     * All counts start at 0 and over starts at false.
     */
    public MWPage() {
    }

    /**
     * The reads must stay in the same order as the writes, since a Parcel keeps no field names.
     */
    protected MWPage(Parcel in) {
        this.currentPage = in.readInt();
        this.totalPageSize = in.readInt();
        this.totalResultSize = in.readInt();
        this.over = in.readByte() != 0;
    }

    public static final Creator<MWPage> CREATOR = new Creator<MWPage>() {
        @Override
        public MWPage createFromParcel(Parcel source) {
            return new MWPage(source);
        }

        @Override
        public MWPage[] newArray(int size) {
            return new MWPage[size];
        }
    };
}
