/*
 * Describes one recommendation group: its id, name, permissions, sort order, status and VIP flag,
 * plus a title, a page descriptor and the courses listed under it. writeToParcel and the Parcel
 * constructor walk the same field order. classifyId and topRecommend exist only in memory: they
 * are not written to the Parcel, so an instance rebuilt from one has classifyId 0 and topRecommend
 * null.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeRecommend implements Parcelable {
    /**
     * classifyId（0 推荐推荐课程-》APP首页） （ 1 上方的直播 TODO）（ 2 热门推荐->APP首页） （ 3 可能感兴趣的课程 ->APP首页）（ 4 考试专属->APP首页）（ 5 分类课程->APP）（ 6 考试专属->专属界面） （ 7 热门推荐->热门推荐界面） （ 8 可能感兴趣的课程->可能感兴趣的课程界面）
     */
    private int classifyId;
    private MWCourse topRecommend;
    private int id;//	F	Int(11)		推荐课程id 分类id
    private String name;//	V	Varchar (20)	名称,分组名称
    private String permissions;//	V	Varchar (20)	权限
    private int sort;//	I	Int (11)	排序： 值越小越前
    private int create_user;//	I	Int (11)	创建用户
    private String create_time;//	D		创建时间
    private int status;//	I	Int (11)	状态： （C 0 正常，显示 1 禁止 -1 删除）
    private int VIP;//	I	Int (11)	VIP查看权限 1 需要VIP 0 不需要VIP

    private String title;
    //约定 appRecommendList 是 当前 page 下的所有 recomId 创建的课程列表
    private List<MWCourse> appRecommendList;
    /**
     * Parcelled with writeParcelable, so MWPage must be Parcelable; a null page is written as a
     * null marker and read back as null.
     */
    private MWPage page;

    public int getId() {
        return id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public MWCourse getTopRecommend() {
        return topRecommend;
    }

    public void setTopRecommend(MWCourse topRecommend) {
        this.topRecommend = topRecommend;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCreate_user() {
        return create_user;
    }

    public void setCreate_user(int create_user) {
        this.create_user = create_user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVIP() {
        return VIP;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes alter this object's list.
     */
    public List<MWCourse> getAppRecommendList() {
        return appRecommendList;
    }

    public void setAppRecommendList(List<MWCourse> appRecommendList) {
        this.appRecommendList = appRecommendList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, name, permissions, sort, create_user, create_time, status, VIP, title,
        // page, then the course list. The constructor below must read in exactly this order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.permissions);
        dest.writeInt(this.sort);
        dest.writeInt(this.create_user);
        dest.writeString(this.create_time);
        dest.writeInt(this.status);
        dest.writeInt(this.VIP);
        dest.writeString(this.title);
        // page goes out before the course list, and the constructor reads it back at the same
        // position with MWPage's class loader.
        dest.writeParcelable(this.page, flags);
        // writeTypedList writes a length followed by each MWCourse. A null list is written as -1,
        // which createTypedArrayList turns back into null.
        dest.writeTypedList(this.appRecommendList);
    }

    public HomeRecommend() {
    }

    protected HomeRecommend(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.permissions = in.readString();
        this.sort = in.readInt();
        this.create_user = in.readInt();
        this.create_time = in.readString();
        this.status = in.readInt();
        this.VIP = in.readInt();
        this.title = in.readString();
        this.page = in.readParcelable(MWPage.class.getClassLoader());
        // MWCourse.CREATOR must be the creator for the same element type written by
        // writeTypedList.
        this.appRecommendList = in.createTypedArrayList(MWCourse.CREATOR);
    }

    /**
     * Public static creator the framework uses to rebuild instances from a Parcel.
     */
    public static final Creator<HomeRecommend> CREATOR = new Creator<HomeRecommend>() {
        @Override
        public HomeRecommend createFromParcel(Parcel source) {
            return new HomeRecommend(source);
        }

        @Override
        public HomeRecommend[] newArray(int size) {
            return new HomeRecommend[size];
        }
    };
}
