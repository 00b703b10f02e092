/*
 * Holds one MWComment in fatherQuestion, a list of MWComment replies in sonReplyList, an MWCourse
 * and a type string. Nothing here links the replies to the parent comment or checks them; each
 * field is stored as given.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.MWCourse;

import java.util.List;

public class DataReplyMessegeDetails {
	
	private MWCourse course;
	private MWComment fatherQuestion;
	/**
	 * Kept as a free string; no value of it is checked or interpreted here.
	 */
	private String type;
	private List<MWComment> sonReplyList;

	/**
	 * @return the course
	 */
	public MWCourse getCourse() {
		return course;
	}
	/**
	 * @param course the course to set
	 */
	public void setCourse(MWCourse course) {
		this.course = course;
	}

	public MWComment getFatherQuestion() {
		return fatherQuestion;
	}
	public void setFatherQuestion(MWComment fatherQuestion) {
		this.fatherQuestion = fatherQuestion;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public List<MWComment> getSonReplyList() {
		return sonReplyList;
	}
	public void setSonReplyList(List<MWComment> sonReplyList) {
		this.sonReplyList = sonReplyList;
	}
	
	

}
