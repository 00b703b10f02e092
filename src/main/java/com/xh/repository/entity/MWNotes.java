/*
 * Holds one course note with its author, images and place in the course, and passes it between
 * screens as a Parcel. writeToParcel and the Parcel constructor both handle one int and then seven
 * strings in the same order. CREATOR rebuilds notes through that constructor.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程笔记
 */
public class MWNotes implements Parcelable {

    private int id;
    private String content;
    private String images;//多张图片用";"分隔
    private String nickname;
    private String avatar;
    private String courseName;
    private String pointName;//节点名称
    private String updateTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPointName() {
        return pointName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, then the strings in field order. The constructor must read them in this
        // same order, since a Parcel keeps no field names.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeString(this.images);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.courseName);
        dest.writeString(this.pointName);
        dest.writeString(this.updateTime);
    }

    /**
     * Leaves id at 0 and every string null.
     */
    public MWNotes() {
    }

    /**
     * Strings that were written as null come back as null.
     */
    protected MWNotes(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.images = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.courseName = in.readString();
        this.pointName = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Android looks up this field to rebuild notes from a Parcel. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<MWNotes> CREATOR = new Creator<MWNotes>() {
        @Override
        public MWNotes createFromParcel(Parcel source) {
            return new MWNotes(source);
        }

        @Override
        public MWNotes[] newArray(int size) {
            return new MWNotes[size];
        }
    };
}
