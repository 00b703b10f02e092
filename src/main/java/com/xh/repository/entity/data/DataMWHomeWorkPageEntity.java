/*
 * Holds a page of MWHomeWork items, two single MWHomeWork references and an int status; each is
 * set and read on its own.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.MWPage;

import java.util.List;

public class DataMWHomeWorkPageEntity {
	
	private MWPage page;
	private List<MWHomeWork> courseHomeWorkList;
	/**
	 * homework and courseHomeWork are separate fields, so setting one leaves the other null.
	 */
	private MWHomeWork homework;
	private MWHomeWork courseHomeWork;
	
	/**
	 * Because this is an int, it reads 0 when never set rather than null; nothing here gives
	 * meaning to its values.
	 */
	private int status;
	
	public MWPage getPage() {
		return page;
	}
	public void setPage(MWPage page) {
		this.page = page;
	}
	public List<MWHomeWork> getCourseHomeWorkList() {
		return courseHomeWorkList;
	}
	public void setCourseHomeWorkList(List<MWHomeWork> courseHomeWorkList) {
		this.courseHomeWorkList = courseHomeWorkList;
	}
	public MWHomeWork getHomework() {
		return homework;
	}
	public void setHomework(MWHomeWork homework) {
		this.homework = homework;
	}
	public MWHomeWork getCourseHomeWork() {
		return courseHomeWork;
	}
	public void setCourseHomeWork(MWHomeWork courseHomeWork) {
		this.courseHomeWork = courseHomeWork;
	}
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

}
