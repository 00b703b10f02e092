/*
 * Represents one lesson in a course's chapter tree, as a leaf node for the tree adapter's
 * BaseNode, and can be passed in a Parcel. number and parentName are the only fields with setters.
 * writeToParcel and the Parcel constructor move all nine data fields in the same order, and flag
 * is left out of both.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

/**
 * 课程的小节，章节树的子节点
 */
public class MWVideoCourseChildKpoint extends BaseNode implements Parcelable {

    private int id;
    private int parentId;//所属章的id
    private String name;
    private int number;//在本章中的序号，从1开始，本地设置
    private String parentName;//所属章的名称，本地设置
    private String videotype;
    private String videourl;
    private String assignment;//作业，HTML
    private String courseware;//课件下载地址

    /**
     * 列表中的选中状态，不参与解析
     */
    public transient boolean flag;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getVideotype() {
        return videotype;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getAssignment() {
        return assignment;
    }

    public String getCourseware() {
        return courseware;
    }

    /**
     * 小节没有子节点
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.name);
        // number and parentName are parceled too, so values set locally survive the trip.
        dest.writeInt(this.number);
        dest.writeString(this.parentName);
        dest.writeString(this.videotype);
        dest.writeString(this.videourl);
        dest.writeString(this.assignment);
        dest.writeString(this.courseware);
    }

    /**
     * Fields start at 0 or null, and flag starts at false.
     */
    public MWVideoCourseChildKpoint() {
    }

    /**
     * flag is not read, so a rebuilt lesson always starts unselected.
     */
    protected MWVideoCourseChildKpoint(Parcel in) {
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.name = in.readString();
        this.number = in.readInt();
        this.parentName = in.readString();
        this.videotype = in.readString();
        this.videourl = in.readString();
        this.assignment = in.readString();
        this.courseware = in.readString();
    }

    /**
     * Android uses this field to rebuild lessons. The chapter class also passes it to
     * createTypedArrayList to rebuild its lesson list.
     */
    public static final Creator<MWVideoCourseChildKpoint> CREATOR = new Creator<MWVideoCourseChildKpoint>() {
        @Override
        public MWVideoCourseChildKpoint createFromParcel(Parcel source) {
            return new MWVideoCourseChildKpoint(source);
        }

        @Override
        public MWVideoCourseChildKpoint[] newArray(int size) {
            return new MWVideoCourseChildKpoint[size];
        }
    };
}
