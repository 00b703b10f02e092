/*
 * Holds the data for a course playback screen: the current course and ids, chapter groups of
 * course points, related and package course lists, favourite, verified and bought flags, and a
 * popularity count. writeToParcel and the Parcel constructor must keep the same field order. The
 * nested chapter list can't use writeTypedList, so it is written as a group count followed by one
 * writeList per group, then rebuilt group by group.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveEntity implements Parcelable {

    /**
     * “course”:{},
     * “currentCourseId”:1,
     * “defaultKpointId”:1,
     * “courseKpointList”:[ [1对应章信息， 1.1, 1.2, 1.3],[ 2对应章信息， 2.1]],
     *
     * //可能喜欢都列表
     * “courseDtoList”:[{}, {}, {}],
     * “coursePackageList”:[{}, {}, {}],
     * //属性
     * “isFav”:true,
     * “isok”: true,
     * “isbuy”: true,
     * “courseLiveList”:[{currentCourseId:1,defaultKpointId:2},{currentCourseId:2,defaultKpointId:3}]
     * //当前
     * “courseKpoints”:[{},{},{}]
     */

    private MWCourse course;//	当前课程
    private int currentCourseId;//	课程id
    private int defaultKpointId;//	默认节点id
    /**
     * Each inner list is one chapter group; parcelling keeps both the order of the groups and each
     * group's size.
     */
    private List<List<MWVideoCourseKpoint>> courseKpointList;//	课程对应章节信息列表
    private List<MWCourse> courseDtoList;//	可能喜欢的课程集合
    private List<MWCourse> coursePackageList;//	可能喜欢的课程合集集合
    private boolean isFav;//	是否收藏true false
    private boolean isok;//	是否成功认证true;false
    private boolean isbuy;//	是否购买true;false
    private int buyCount;//	课程人气值
    private List<MWCourse> courseLiveList;//	相关课程集合[{currentCourseId:1,defaultKpointId:2},{currentCourseId:2,defaultKpointId:3}]
    private List<MWVideoCourseKpoint> courseKpoints;//	课程节点，规划？

    public MWCourse getCourse() {
        return course;
    }

    public void setCourse(MWCourse course) {
        this.course = course;
    }

    public int getCurrentCourseId() {
        return currentCourseId;
    }

    public void setCurrentCourseId(int currentCourseId) {
        this.currentCourseId = currentCourseId;
    }

    public int getDefaultKpointId() {
        return defaultKpointId;
    }

    public void setDefaultKpointId(int defaultKpointId) {
        this.defaultKpointId = defaultKpointId;
    }

    public List<List<MWVideoCourseKpoint>> getCourseKpointList() {
        return courseKpointList;
    }

    public void setCourseKpointList(List<List<MWVideoCourseKpoint>> courseKpointList) {
        this.courseKpointList = courseKpointList;
    }

    public List<MWCourse> getCourseDtoList() {
        return courseDtoList;
    }

    public void setCourseDtoList(List<MWCourse> courseDtoList) {
        this.courseDtoList = courseDtoList;
    }

    public List<MWCourse> getCoursePackageList() {
        return coursePackageList;
    }

    public void setCoursePackageList(List<MWCourse> coursePackageList) {
        this.coursePackageList = coursePackageList;
    }

    public boolean isFav() {
        return isFav;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public boolean isIsok() {
        return isok;
    }

    public void setIsok(boolean isok) {
        this.isok = isok;
    }

    public boolean isIsbuy() {
        return isbuy;
    }

    public void setIsbuy(boolean isbuy) {
        this.isbuy = isbuy;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public List<MWCourse> getCourseLiveList() {
        return courseLiveList;
    }

    public void setCourseLiveList(List<MWCourse> courseLiveList) {
        this.courseLiveList = courseLiveList;
    }

    public List<MWVideoCourseKpoint> getCourseKpoints() {
        return courseKpoints;
    }

    public void setCourseKpoints(List<MWVideoCourseKpoint> courseKpoints) {
        this.courseKpoints = courseKpoints;
    }

    /**
     * Codes 1, 2 and 3 for the three live states; they are constants rather than fields, so
     * parcelling never touches them.
     */
    public static final int TYPE_LIVE_NOTICE = 1;
    public static final int TYPE_LIVING = 2;
    public static final int TYPE_LIVE_REVIEW = 3;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // course goes first and is read back with MWCourse's class loader; a null course survives
        // as null.
        dest.writeParcelable(this.course, flags);
        dest.writeInt(this.currentCourseId);
        dest.writeInt(this.defaultKpointId);

        // Null and empty both write a count of 0, so after a round trip a null courseKpointList
        // comes back as an empty list, never null.
        if (null != this.courseKpointList && this.courseKpointList.size() > 0) {
            //要读取 行数
            dest.writeInt(this.courseKpointList.size());
            // For example, [[a, b], [c]] writes 2, then a two-element list, then a one-element
            // list, and the reader loops twice on that 2.
            for (List<MWVideoCourseKpoint> courseList : this.courseKpointList) {
                //list集合
                dest.writeList(courseList);
            }
        } else {
            dest.writeInt(0);
        }

        // writeTypedList needs Parcelable MWCourse elements and writes -1 for a null list, which
        // reads back as null.
        dest.writeTypedList(this.courseDtoList);
        dest.writeTypedList(this.coursePackageList);
        // Each boolean goes out as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isFav ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isok ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isbuy ? (byte) 1 : (byte) 0);
        dest.writeInt(this.buyCount);
        dest.writeTypedList(this.courseLiveList);
        dest.writeTypedList(this.courseKpoints);
    }

    public LiveEntity() {
    }

    protected LiveEntity(Parcel in) {
        this.course = in.readParcelable(MWCourse.class.getClassLoader());
        this.currentCourseId = in.readInt();
        this.defaultKpointId = in.readInt();
        // Reads the group count written above; a count of 0 skips the loop and leaves the outer
        // list empty.
        int count = in.readInt();
        this.courseKpointList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            //list集合
            List<MWVideoCourseKpoint> courses = new ArrayList<>();
            // readList needs MWVideoCourseKpoint's class loader to recreate the elements that
            // writeList stored along with their class names.
            in.readList(courses, MWVideoCourseKpoint.class.getClassLoader());
            this.courseKpointList.add(courses);
        }

        this.courseDtoList = in.createTypedArrayList(MWCourse.CREATOR);
        this.coursePackageList = in.createTypedArrayList(MWCourse.CREATOR);
        this.isFav = in.readByte() != 0;
        this.isok = in.readByte() != 0;
        this.isbuy = in.readByte() != 0;
        this.buyCount = in.readInt();
        this.courseLiveList = in.createTypedArrayList(MWCourse.CREATOR);
        // Last read, matching the last write; a new field must be added at the same position in
        // both methods.
        this.courseKpoints = in.createTypedArrayList(MWVideoCourseKpoint.CREATOR);
    }

    /**
     * Public static creator the framework uses to rebuild instances from a Parcel.
     */
    public static final Creator<LiveEntity> CREATOR = new Creator<LiveEntity>() {
        @Override
        public LiveEntity createFromParcel(Parcel source) {
            return new LiveEntity(source);
        }

        @Override
        public LiveEntity[] newArray(int size) {
            return new LiveEntity[size];
        }
    };
}
