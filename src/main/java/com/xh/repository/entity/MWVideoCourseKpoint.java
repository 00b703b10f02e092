/*
 * Represents one chapter in a course's chapter tree: an expandable parent node for the tree
 * adapter whose children are lessons. The parsed lesson list lives in childKpoints. The adapter
 * reads getChildNode instead, which stays null until setChildNode copies a lesson list into it. A
 * chapter rebuilt from a Parcel therefore starts folded and shows no children until setChildNode
 * is called again.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程的章，章节树的父节点，子节点为小节
 */
public class MWVideoCourseKpoint extends BaseExpandNode implements Parcelable {

    private int id;
    private String name;
    private int sort;//排序，值越小越前
    private String videourl;//试看视频地址
    private List<MWVideoCourseChildKpoint> childKpoints;

    /**
     * 树形列表的子节点，由 setChildNode 设置，不参与解析和 Parcel
     */
    private transient List<BaseNode> childNode;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getVideourl() {
        return videourl;
    }

    public List<MWVideoCourseChildKpoint> getChildKpoints() {
        return childKpoints;
    }

    public void setChildNode(List<MWVideoCourseChildKpoint> childNode) {
        // The lessons are copied into a new ArrayList typed as BaseNode, because a List of lessons
        // cannot be returned as a List of BaseNode. Later changes to the passed list do not reach
        // the tree. Passing null throws NullPointerException from the ArrayList constructor.
        this.childNode = new ArrayList<BaseNode>(childNode);
    }

    @Override
    public List<BaseNode> getChildNode() {
        // This is null until setChildNode runs, including on chapters rebuilt from a Parcel.
        return childNode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sort);
        dest.writeString(this.videourl);
        // Each lesson is written with its own writeToParcel after a count. A null list is written
        // with the count -1 and reads back as null.
        dest.writeTypedList(this.childKpoints);
    }

    // Chapters start folded: the screens unfold the first one themselves
    public MWVideoCourseKpoint() {
        setExpanded(false);
    }

    protected MWVideoCourseKpoint(Parcel in) {
        // The no-arg constructor runs first, so chapters rebuilt from a Parcel also start folded.
        this();
        this.id = in.readInt();
        this.name = in.readString();
        this.sort = in.readInt();
        this.videourl = in.readString();
        this.childKpoints = in.createTypedArrayList(MWVideoCourseChildKpoint.CREATOR);
    }

    public static final Creator<MWVideoCourseKpoint> CREATOR = new Creator<MWVideoCourseKpoint>() {
        @Override
        public MWVideoCourseKpoint createFromParcel(Parcel source) {
            return new MWVideoCourseKpoint(source);
        }

        @Override
        public MWVideoCourseKpoint[] newArray(int size) {
            return new MWVideoCourseKpoint[size];
        }
    };
}
