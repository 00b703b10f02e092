/*
 * Carries one organisation's id, name, phone, category, polyv_cata_id, filter flag, project type
 * and logo, and can be passed between Android components as a Parcelable. A Parcel holds no field
 * names, so writeToParcel and the Parcel constructor must handle the eight fields in the same
 * order and with the same types. CREATOR builds instances through that constructor.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CollegeEntity implements Parcelable {

    private int college_id;//	F	I	院校编号
    private String college_name;//	V	Varchar (50)	院校名称
    private String college_mobile;//	V	Varchar (20)	院校电话
    private int category_id;//	I	Int (11)	课程类别
    /**
     * Kept as a long and parcelled with writeLong and readLong, unlike the other numeric fields.
     */
    private long polyv_cata_id;//	Numeric (15, 0)	保利威分类id
    private int datafilter;//	Tint (2)	Y	数据是否可以过滤 0,否，可以过滤; 1,是，不可以过滤；默认0
    private String college_pro_type;//		Char (1)	院校项目类型, A A1 B, C, D,E

    private String logo;//logo

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCollege_mobile() {
        return college_mobile;
    }

    public void setCollege_mobile(String college_mobile) {
        this.college_mobile = college_mobile;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getPolyv_cata_id() {
        return polyv_cata_id;
    }

    public void setPolyv_cata_id(long polyv_cata_id) {
        this.polyv_cata_id = polyv_cata_id;
    }

    public int getDatafilter() {
        return datafilter;
    }

    public void setDatafilter(int datafilter) {
        this.datafilter = datafilter;
    }

    public String getCollege_pro_type() {
        return college_pro_type;
    }

    public void setCollege_pro_type(String college_pro_type) {
        this.college_pro_type = college_pro_type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: int, two strings, int, long, int, two strings. Adding
        // or reordering a field here without the same change in the constructor shifts every later
        // read.
        dest.writeInt(this.college_id);
        dest.writeString(this.college_name);
        dest.writeString(this.college_mobile);
        dest.writeInt(this.category_id);
        // Must stay writeLong to match readLong; writing an int would misalign every field read
        // after it.
        dest.writeLong(this.polyv_cata_id);
        dest.writeInt(this.datafilter);
        dest.writeString(this.college_pro_type);
        dest.writeString(this.logo);
    }

    public CollegeEntity() {
    }

    /**
     * Reads in exactly the write order above; a string written as null comes back as null.
     */
    protected CollegeEntity(Parcel in) {
        this.college_id = in.readInt();
        this.college_name = in.readString();
        this.college_mobile = in.readString();
        this.category_id = in.readInt();
        this.polyv_cata_id = in.readLong();
        this.datafilter = in.readInt();
        this.college_pro_type = in.readString();
        this.logo = in.readString();
    }

    /**
     * The framework looks up this public static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CollegeEntity> CREATOR = new Parcelable.Creator<CollegeEntity>() {
        @Override
        public CollegeEntity createFromParcel(Parcel source) {
            return new CollegeEntity(source);
        }

        @Override
        public CollegeEntity[] newArray(int size) {
            return new CollegeEntity[size];
        }
    };
}
