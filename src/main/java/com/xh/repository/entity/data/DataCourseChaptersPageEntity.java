/*
 * Carries two separate lists from one response: MWVideoCourseKpoint entries and
 * MWVideoCourseChildKpoint entries.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.MWVideoCourseKpoint;

import java.util.List;

public class DataCourseChaptersPageEntity   {

	private List<MWVideoCourseKpoint> courseKpoints;
	
	private List<MWVideoCourseChildKpoint> chapters;
	
	/**
	 * The accessors are named CourseChapterList but read and write the courseKpoints field. The
	 * getter returns the stored list itself, so changes to it show through.
	 */
	public List<MWVideoCourseKpoint> getCourseChapterList() {
		return courseKpoints;
	}

	public void setCourseChapterList(List<MWVideoCourseKpoint> list) {
		this.courseKpoints = list;
	}

	public List<MWVideoCourseChildKpoint> getChapters() {
		return chapters;
	}

	public void setChapters(List<MWVideoCourseChildKpoint> chapters) {
		this.chapters = chapters;
	}
}
