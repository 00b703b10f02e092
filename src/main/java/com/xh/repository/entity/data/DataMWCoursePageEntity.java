/*
 * Gathers several MWCourse lists and two MWPage values, which a response may fill in any
 * combination. Every field is independent and stays null unless its setter is called.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWPage;

import java.util.List;

public class DataMWCoursePageEntity {
	
	/**
	 * pageEntity and page are separate fields of the same type; reading one says nothing about the
	 * other.
	 */
	private MWPage pageEntity;
	
	private MWPage page;

	private List<MWCourse> courseList;
	
	private List<MWCourse> appRecommendList;
	
	private List<MWCourse> list;
	
	/**
	 * studyList and studylist differ only in letter case but are two distinct fields, reached
	 * through getStudyList and getStudylist. Code must read the one that was actually set, or it
	 * gets null.
	 */
	private List<MWCourse> studyList;
	
	private List<MWCourse> buycourses;
	
	private List<MWCourse> studylist;

	public MWPage getPageEntity() {
		return pageEntity;
	}

	public void setPageEntity(MWPage pageEntity) {
		this.pageEntity = pageEntity;
	}

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}

	public List<MWCourse> getCourseList() {
		return courseList;
	}

	public void setCourseList(List<MWCourse> courseList) {
		this.courseList = courseList;
	}

	public List<MWCourse> getAppRecommendList() {
		return appRecommendList;
	}

	public void setAppRecommendList(List<MWCourse> appRecommendList) {
		this.appRecommendList = appRecommendList;
	}

	public List<MWCourse> getList() {
		return list;
	}

	public void setList(List<MWCourse> list) {
		this.list = list;
	}

	public List<MWCourse> getStudyList() {
		return studyList;
	}

	public void setStudyList(List<MWCourse> studyList) {
		this.studyList = studyList;
	}

	public List<MWCourse> getBuycourses() {
		return buycourses;
	}

	public void setBuycourses(List<MWCourse> buycourses) {
		this.buycourses = buycourses;
	}

	public List<MWCourse> getStudylist() {
		return studylist;
	}

	public void setStudylist(List<MWCourse> studylist) {
		this.studylist = studylist;
	}
	
	
}
