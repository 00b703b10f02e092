/*
 * Carries one course, live session or package between screens, either as a Parcel through
 * writeToParcel and the Parcel constructor, or by Java serialization. Only collegeId, sellType,
 * isBuy and isfav have setters, so those are the only values callers can change after loading. A
 * package nests its courses in packageCoruseList and a live entry nests its session in live, both
 * as MWCourse again. Parceling therefore walks the nested objects recursively, and the object
 * graph must not loop back on itself.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 课程、直播或套餐。可以作为 Parcelable 或通过 Java 序列化传递
 */
public class MWCourse implements Parcelable, Serializable {

    /**
     * The UID is fixed at 1, so Java serialization does not reject a stream whose field set
     * differs from this class. Fields missing from the stream keep their defaults.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    private int courseId;//收藏、学习记录等列表里课程id放在这里
    private int collegeId;//机构id
    private int thisCollegeId;//为0时取collegeId
    private String name;
    private String courseName;
    private String title;//副标题、简介
    private String infoLogo;//封面
    private String app_context;//课程介绍
    private String sellType;//COURSE/COURSECHAPTERS/LIVE/PACKAGE/LINK
    private BigDecimal currentprice;//现价
    private BigDecimal sourceprice;//原价
    private int isBuy;//1 已购买
    private boolean isfav;//是否收藏
    private boolean checkBeforeBuy;
    private int isPassDue;//0 未过期
    private int favouriteId;//收藏id
    private int favCount;
    private int playCounts;
    private int vipFreeCourseFlag;
    private String studyPercent;
    private String study_process;
    private int need_realname_flag;//1 需要实名认证
    private int face_auth_min;//人脸认证间隔（分钟）
    private String requestNo;
    private String addTime;//yyyy-MM-dd HH:mm:ss
    private String updateTime;
    private String outer_course_id;
    private String outer_course_type;
    private String outer_url;
    private String channelId;
    private String liveChannelId;
    private String liveRoomType;//ppt 或其他
    private String liveBeginTime;
    private int livePlayStau;//1 未开始，2 直播中，3 已结束
    private int liveType;
    /**
     * This field is null unless filled. writeParcelable writes a null marker for it, and
     * readParcelable gives null back.
     */
    private MWCourse live;//直播信息
    private List<MWCourse> packageCoruseList;//套餐内的课程

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getThisCollegeId() {
        return thisCollegeId;
    }

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoLogo() {
        return infoLogo;
    }

    public String getApp_context() {
        return app_context;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public BigDecimal getCurrentprice() {
        return currentprice;
    }

    public BigDecimal getSourceprice() {
        return sourceprice;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * The getter name comes from the field name isfav, hence the doubled "isIs".
     */
    public boolean isIsfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public boolean isCheckBeforeBuy() {
        return checkBeforeBuy;
    }

    public int getIsPassDue() {
        return isPassDue;
    }

    public int getFavouriteId() {
        return favouriteId;
    }

    public int getFavCount() {
        return favCount;
    }

    public int getPlayCounts() {
        return playCounts;
    }

    public int getVipFreeCourseFlag() {
        return vipFreeCourseFlag;
    }

    public String getStudyPercent() {
        return studyPercent;
    }

    public String getStudy_process() {
        return study_process;
    }

    public int getNeed_realname_flag() {
        return need_realname_flag;
    }

    public int getFace_auth_min() {
        return face_auth_min;
    }

    public String getRequestNo() {
        return requestNo;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getOuter_course_id() {
        return outer_course_id;
    }

    public String getOuter_course_type() {
        return outer_course_type;
    }

    public String getOuter_url() {
        return outer_url;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getLiveChannelId() {
        return liveChannelId;
    }

    public String getLiveRoomType() {
        return liveRoomType;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public int getLivePlayStau() {
        return livePlayStau;
    }

    public int getLiveType() {
        return liveType;
    }

    public MWCourse getLive() {
        return live;
    }

    public List<MWCourse> getPackageCoruseList() {
        return packageCoruseList;
    }

    @Override
    public int describeContents() {
        // The value is 0 because no field holds a file descriptor, so the Parcel needs no special
        // handling.
        return 0;
    }

    /**
     * The write order must match MWCourse(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so inserting one write shifts every later read.
        // For example, adding an int before name would make the constructor read that int's bytes
        // as name, and every following field would be misread as well.
        dest.writeInt(this.id);
        dest.writeInt(this.courseId);
        dest.writeInt(this.collegeId);
        dest.writeInt(this.thisCollegeId);
        dest.writeString(this.name);
        dest.writeString(this.courseName);
        dest.writeString(this.title);
        dest.writeString(this.infoLogo);
        dest.writeString(this.app_context);
        dest.writeString(this.sellType);
        // BigDecimal has no Parcel primitive, so each price goes through Java serialization. The
        // constructor casts the result back to BigDecimal.
        dest.writeSerializable(this.currentprice);
        dest.writeSerializable(this.sourceprice);
        dest.writeInt(this.isBuy);
        // Each boolean is stored as one byte, 1 for true and 0 for false. The constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isfav ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checkBeforeBuy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isPassDue);
        dest.writeInt(this.favouriteId);
        dest.writeInt(this.favCount);
        dest.writeInt(this.playCounts);
        dest.writeInt(this.vipFreeCourseFlag);
        dest.writeString(this.studyPercent);
        dest.writeString(this.study_process);
        dest.writeInt(this.need_realname_flag);
        dest.writeInt(this.face_auth_min);
        dest.writeString(this.requestNo);
        dest.writeString(this.addTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.outer_course_id);
        dest.writeString(this.outer_course_type);
        dest.writeString(this.outer_url);
        dest.writeString(this.channelId);
        dest.writeString(this.liveChannelId);
        dest.writeString(this.liveRoomType);
        dest.writeString(this.liveBeginTime);
        dest.writeInt(this.livePlayStau);
        dest.writeInt(this.liveType);
        // This writes the nested course's class name and then calls its own writeToParcel, which
        // recurses into that course's live and package list too.
        dest.writeParcelable(this.live, flags);
        // Writes a count and then each course without its class name, so the reader must supply
        // the element type, which the constructor does by passing CREATOR. A null list is written
        // with the count -1.
        dest.writeTypedList(this.packageCoruseList);
    }

    /**
     * Leaves every field at its default: 0, false or null.
     */
    public MWCourse() {
    }

    /**
     * Rebuilds a course by reading the values back in exactly the order writeToParcel wrote them.
     * Code outside the package and subclasses reaches it through CREATOR.
     */
    protected MWCourse(Parcel in) {
        this.id = in.readInt();
        this.courseId = in.readInt();
        this.collegeId = in.readInt();
        this.thisCollegeId = in.readInt();
        this.name = in.readString();
        this.courseName = in.readString();
        this.title = in.readString();
        this.infoLogo = in.readString();
        this.app_context = in.readString();
        this.sellType = in.readString();
        // readSerializable returns Object. The cast holds because writeToParcel puts only a
        // BigDecimal or null in this slot.
        this.currentprice = (BigDecimal) in.readSerializable();
        this.sourceprice = (BigDecimal) in.readSerializable();
        this.isBuy = in.readInt();
        this.isfav = in.readByte() != 0;
        this.checkBeforeBuy = in.readByte() != 0;
        this.isPassDue = in.readInt();
        this.favouriteId = in.readInt();
        this.favCount = in.readInt();
        this.playCounts = in.readInt();
        this.vipFreeCourseFlag = in.readInt();
        this.studyPercent = in.readString();
        this.study_process = in.readString();
        this.need_realname_flag = in.readInt();
        this.face_auth_min = in.readInt();
        this.requestNo = in.readString();
        this.addTime = in.readString();
        this.updateTime = in.readString();
        this.outer_course_id = in.readString();
        this.outer_course_type = in.readString();
        this.outer_url = in.readString();
        this.channelId = in.readString();
        this.liveChannelId = in.readString();
        this.liveRoomType = in.readString();
        this.liveBeginTime = in.readString();
        this.livePlayStau = in.readInt();
        this.liveType = in.readInt();
        // The MWCourse class loader lets the Parcel find the class by the name written in
        // writeToParcel. The result is null when null was written.
        this.live = in.readParcelable(MWCourse.class.getClassLoader());
        // CREATOR rebuilds each element with this constructor. A count of -1 gives back null, and
        // 0 gives an empty list.
        this.packageCoruseList = in.createTypedArrayList(MWCourse.CREATOR);
    }

    /**
     * Android looks up this static field to rebuild a course from a Parcel. The constructor also
     * passes it to rebuild the package list.
     */
    public static final Creator<MWCourse> CREATOR = new Creator<MWCourse>() {
        @Override
        public MWCourse createFromParcel(Parcel source) {
            return new MWCourse(source);
        }

        @Override
        public MWCourse[] newArray(int size) {
            // Returns an array of the given size with every slot null, for reading arrays of
            // courses.
            return new MWCourse[size];
        }
    };
}
