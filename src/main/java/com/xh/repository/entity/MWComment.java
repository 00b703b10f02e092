/*
 * Parcelable comment record with author details, images, like state and nested replies of the same
 * type. Only the like count and the like flag have setters, so only those two can change after the
 * object is built. Writing and reading follow one fixed field order: replies are parceled
 * recursively through CREATOR, and the author is written as a Serializable.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 课程或文章的评论，也用于评论的回复
 */
public class MWComment implements Parcelable {

    private int id;
    private int parentId;
    private String type;//ARTICLE 或 COURSE
    private String content;
    private List<String> images;
    private String nickName;
    private String showName;
    private String avatar;
    private String addTime;
    private int praise_num;//点赞数
    private boolean praise;//当前用户是否已点赞
    private int replyCount;
    private List<MWComment> childAnswerQuestionList;
    private User queryCustomer;//评论人

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public String getNickName() {
        return nickName;
    }

    public String getShowName() {
        return showName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getPraise_num() {
        return praise_num;
    }

    /**
     * This and setPraise are the only setters; every other field is fixed once the object is
     * parsed or unparceled.
     */
    public void setPraise_num(int praise_num) {
        this.praise_num = praise_num;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<MWComment> getChildAnswerQuestionList() {
        return childAnswerQuestionList;
    }

    public User getQueryCustomer() {
        return queryCustomer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parentId);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeStringList(this.images);
        dest.writeString(this.nickName);
        dest.writeString(this.showName);
        dest.writeString(this.avatar);
        dest.writeString(this.addTime);
        dest.writeInt(this.praise_num);
        // The flag is stored as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte(this.praise ? (byte) 1 : (byte) 0);
        dest.writeInt(this.replyCount);
        // Each reply is written through its own writeToParcel, so nested replies are written
        // recursively; a null list is written as null.
        dest.writeTypedList(this.childAnswerQuestionList);
        // User must be Serializable for this call; it is written whole by Java serialization, not
        // field by field.
        dest.writeSerializable(this.queryCustomer);
    }

    public MWComment() {
    }

    /**
     * Reads back in exactly the order written above; changing one side without the other shifts
     * every later field.
     */
    protected MWComment(Parcel in) {
        this.id = in.readInt();
        this.parentId = in.readInt();
        this.type = in.readString();
        this.content = in.readString();
        // Returns null when a null list was written.
        this.images = in.createStringArrayList();
        this.nickName = in.readString();
        this.showName = in.readString();
        this.avatar = in.readString();
        this.addTime = in.readString();
        this.praise_num = in.readInt();
        this.praise = in.readByte() != 0;
        this.replyCount = in.readInt();
        // Uses CREATOR for each element, so reply lists are rebuilt to any depth.
        this.childAnswerQuestionList = in.createTypedArrayList(MWComment.CREATOR);
        // The cast restores the User that writeSerializable wrote.
        this.queryCustomer = (User) in.readSerializable();
    }

    public static final Creator<MWComment> CREATOR = new Creator<MWComment>() {
        @Override
        public MWComment createFromParcel(Parcel source) {
            return new MWComment(source);
        }

        @Override
        public MWComment[] newArray(int size) {
            return new MWComment[size];
        }
    };
}
