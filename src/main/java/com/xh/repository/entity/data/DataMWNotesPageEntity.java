/*
 * Pairs an MWPage with the list of MWNotes it describes. Both fields are null until set, and the
 * getter hands back the same list instance it was given.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWNotes;
import com.xh.repository.entity.MWPage;

import java.util.List;

public class DataMWNotesPageEntity {
	
	private MWPage page;

	private List<MWNotes> courseNoteList;

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}

	public List<MWNotes> getCourseNoteList() {
		return courseNoteList;
	}

	public void setCourseNoteList(List<MWNotes> courseNoteList) {
		this.courseNoteList = courseNoteList;
	}
}
