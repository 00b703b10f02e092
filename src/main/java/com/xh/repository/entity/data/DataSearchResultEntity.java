/*
 * Pairs a content string with a list of MWCourse results. Neither is derived from the other here,
 * and both stay null until set.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWCourse;

import java.util.List;

public class DataSearchResultEntity {
	
	private String content;
	private List<MWCourse> courseList;
	
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public List<MWCourse> getCourseList() {
		return courseList;
	}
	public void setCourseList(List<MWCourse> courseList) {
		this.courseList = courseList;
	}
	
}
