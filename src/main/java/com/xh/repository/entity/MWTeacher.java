/*
 * Holds one teacher record together with that teacher's course list, and supports both Android
 * Parcel transport and Java serialization. writeToParcel and the protected Parcel constructor
 * mirror each other field by field, with the course list nested as a typed list of MWCourse
 * parcels. CREATOR exposes that constructor to Android. A second group of teacher_* fields sits
 * alongside id, name and picPath; the code stores each group separately and never copies one into
 * the other.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class MWTeacher implements Parcelable ,Serializable{

	/**老师实体类*/
	private static final long serialVersionUID = 6588902220251753729L;
	
	private int id;
	private String name;
	private String education;
	private int isStar; //是否是名师
	private String picPath;
	private int standing;
	private int sort;
	private String career;
	private int status;
	private String createTime;
	private String updateTime;
	private String styleAtlas;
	private String honorAtlas;
	/**
	 * Null and empty stay distinct across a parcel round trip, because writeTypedList marks a null
	 * list and createTypedArrayList returns null for that mark.
	 */
	private List<MWCourse> courseList;
	/**
	 * teacher_id, teacher_name, teacher_title, teacher_pic and teacher_introduce are independent
	 * of id, name and picPath; setting one group leaves the other untouched.
	 */
	private int teacher_id;
	private String teacher_name;
	private String teacher_title;
	private String teacher_pic;
	private String teacher_introduce;
	private String organizationLogo;
	private String shortPicPath;

	public int getId() {
		return id;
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

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public int getIsStar() {
		return isStar;
	}

	public void setIsStar(int isStar) {
		this.isStar = isStar;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public int getStanding() {
		return standing;
	}

	public void setStanding(int standing) {
		this.standing = standing;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public String getCareer() {
		return career;
	}

	public void setCareer(String career) {
		this.career = career;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getStyleAtlas() {
		return styleAtlas;
	}

	public void setStyleAtlas(String styleAtlas) {
		this.styleAtlas = styleAtlas;
	}

	public String getHonorAtlas() {
		return honorAtlas;
	}

	public void setHonorAtlas(String honorAtlas) {
		this.honorAtlas = honorAtlas;
	}

	public List<MWCourse> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<MWCourse> courseList) {
		this.courseList = courseList;
	}

	public int getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(int teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTeacher_title() {
		return teacher_title;
	}

	public void setTeacher_title(String teacher_title) {
		this.teacher_title = teacher_title;
	}

	public String getTeacher_pic() {
		return teacher_pic;
	}

	public void setTeacher_pic(String teacher_pic) {
		this.teacher_pic = teacher_pic;
	}

	public String getTeacher_introduce() {
		return teacher_introduce;
	}

	public void setTeacher_introduce(String teacher_introduce) {
		this.teacher_introduce = teacher_introduce;
	}

	public String getOrganizationLogo() {
		return organizationLogo;
	}

	public void setOrganizationLogo(String organizationLogo) {
		this.organizationLogo = organizationLogo;
	}

	public String getShortPicPath() {
		return shortPicPath;
	}

	public void setShortPicPath(String shortPicPath) {
		this.shortPicPath = shortPicPath;
	}

	@Override
	public int describeContents() {
		// Returns 0, declaring no file descriptors among the written values.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The sequence below fixes the parcel layout: int, two strings, int, string, two ints,
		// string, int, four strings, the course list, int, then six strings. The constructor reads
		// in exactly this order, so adding or reordering a write without the matching read shifts
		// every later field.
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.education);
		dest.writeInt(this.isStar);
		dest.writeString(this.picPath);
		dest.writeInt(this.standing);
		dest.writeInt(this.sort);
		dest.writeString(this.career);
		dest.writeInt(this.status);
		dest.writeString(this.createTime);
		dest.writeString(this.updateTime);
		dest.writeString(this.styleAtlas);
		dest.writeString(this.honorAtlas);
		// Each course is flattened through its own writeToParcel, so the MWCourse parcel format
		// becomes part of this one.
		dest.writeTypedList(courseList);
		dest.writeInt(this.teacher_id);
		dest.writeString(this.teacher_name);
		dest.writeString(this.teacher_title);
		dest.writeString(this.teacher_pic);
		dest.writeString(this.teacher_introduce);
		dest.writeString(this.organizationLogo);
		dest.writeString(this.shortPicPath);
	}

	/**
	 * Leaves ints at 0 and every reference, courseList included, at null.
	 */
	public MWTeacher() {
	}

	/**
	 * Must change in step with writeToParcel, because each read consumes the next value whatever
	 * field it was written for.
	 */
	protected MWTeacher(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.education = in.readString();
		this.isStar = in.readInt();
		this.picPath = in.readString();
		this.standing = in.readInt();
		this.sort = in.readInt();
		this.career = in.readString();
		this.status = in.readInt();
		this.createTime = in.readString();
		this.updateTime = in.readString();
		this.styleAtlas = in.readString();
		this.honorAtlas = in.readString();
		// Each course is rebuilt through MWCourse.CREATOR; the result is an ArrayList, or null
		// when a null list was written.
		this.courseList = in.createTypedArrayList(MWCourse.CREATOR);
		this.teacher_id = in.readInt();
		this.teacher_name = in.readString();
		this.teacher_title = in.readString();
		this.teacher_pic = in.readString();
		this.teacher_introduce = in.readString();
		this.organizationLogo = in.readString();
		this.shortPicPath = in.readString();
	}

	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
	 * static and keep that name.
	 */
	public static final Parcelable.Creator<MWTeacher> CREATOR = new Parcelable.Creator<MWTeacher>() {
		@Override
		public MWTeacher createFromParcel(Parcel source) {
			return new MWTeacher(source);
		}

		@Override
		public MWTeacher[] newArray(int size) {
			// Returns an array of the requested length filled with nulls.
			return new MWTeacher[size];
		}
	};
}
