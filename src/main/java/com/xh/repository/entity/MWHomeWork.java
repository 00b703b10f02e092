/*
 * Holds one homework record as plain fields with getters and setters, and makes it Parcelable so
 * it can be written to and rebuilt from an Android Parcel. writeToParcel flattens the fields in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * the hook Android uses to reach that constructor. No method validates or derives a value; every
 * accessor reads or writes its field directly.
 */
package com.xh.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MWHomeWork implements Parcelable{
	
	private int id;
	private int user_id;
	private int course_id;
	private int course_kpoint_id;
	private String home_work;
	private String attachment;
	private String add_time;
	private int is_correct;
	private String nickname;
	private String mobile;
	private String course_name;
	private String course_kpoint_name;
	private String infoLogo;
	private String correct_work;
	private String correct_time;
	private String assignment;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public int getCourse_id() {
		return course_id;
	}
	public void setCourse_id(int course_id) {
		this.course_id = course_id;
	}
	public int getCourse_kpoint_id() {
		return course_kpoint_id;
	}
	public void setCourse_kpoint_id(int course_kpoint_id) {
		this.course_kpoint_id = course_kpoint_id;
	}
	public String getHome_work() {
		return home_work;
	}
	public void setHome_work(String home_work) {
		this.home_work = home_work;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public int getIs_correct() {
		return is_correct;
	}
	public void setIs_correct(int is_correct) {
		this.is_correct = is_correct;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getCourse_name() {
		return course_name;
	}
	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}
	public String getCourse_kpoint_name() {
		return course_kpoint_name;
	}
	public void setCourse_kpoint_name(String course_kpoint_name) {
		this.course_kpoint_name = course_kpoint_name;
	}
	public String getInfoLogo() {
		return infoLogo;
	}
	public void setInfoLogo(String infoLogo) {
		this.infoLogo = infoLogo;
	}
	public String getCorrect_work() {
		return correct_work;
	}
	public void setCorrect_work(String correct_work) {
		this.correct_work = correct_work;
	}
	public String getCorrect_time() {
		return correct_time;
	}
	public void setCorrect_time(String correct_time) {
		this.correct_time = correct_time;
	}
	public String getAssignment() {
		return assignment;
	}
	public void setAssignment(String assignment) {
		this.assignment = assignment;
	}
	@Override
	public int describeContents() {
		// Returns 0, declaring that the parcel carries no file descriptors, which fits since only
		// ints and strings are written.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here is the parcel format: four ints, three strings, is_correct as an
		// int, then eight strings. The Parcel constructor must read the same types in the same
		// sequence, or every later field is shifted and misread.
		dest.writeInt(this.id);
		dest.writeInt(this.user_id);
		dest.writeInt(this.course_id);
		dest.writeInt(this.course_kpoint_id);
		// A string field may be null here, because writeString accepts null and readString returns
		// null for it, so unset text fields come back as null after a round trip.
		dest.writeString(this.home_work);
		dest.writeString(this.attachment);
		dest.writeString(this.add_time);
		dest.writeInt(this.is_correct);
		dest.writeString(this.nickname);
		dest.writeString(this.mobile);
		dest.writeString(this.course_name);
		dest.writeString(this.course_kpoint_name);
		dest.writeString(this.infoLogo);
		dest.writeString(this.correct_work);
		dest.writeString(this.correct_time);
		dest.writeString(this.assignment);
	}
	/**
	 * Leaves ints at 0 and strings at null, so callers fill the object through the setters.
	 */
	public MWHomeWork() {
	}
	/**
	 * Reads fields in exactly the order writeToParcel wrote them; any field added there must be
	 * read here at the matching position.
	 */
	protected MWHomeWork(Parcel in) {
		this.id = in.readInt();
		this.user_id = in.readInt();
		this.course_id = in.readInt();
		this.course_kpoint_id = in.readInt();
		this.home_work = in.readString();
		this.attachment = in.readString();
		this.add_time = in.readString();
		this.is_correct = in.readInt();
		this.nickname = in.readString();
		this.mobile = in.readString();
		this.course_name = in.readString();
		this.course_kpoint_name = in.readString();
		this.infoLogo = in.readString();
		this.correct_work = in.readString();
		this.correct_time = in.readString();
		this.assignment = in.readString();
	}
	/**
	 * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
	 * static and keep that name.
	 */
	public static final Creator<MWHomeWork> CREATOR = new Creator<MWHomeWork>() {
		@Override
		public MWHomeWork createFromParcel(Parcel source) {
			return new MWHomeWork(source);
		}
		@Override
		public MWHomeWork[] newArray(int size) {
			// Returns an array of the requested length filled with nulls, for parcels that hold
			// arrays of these objects.
			return new MWHomeWork[size];
		}
	};
	
	
}
