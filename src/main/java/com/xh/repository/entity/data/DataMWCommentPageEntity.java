/*
 * Pairs one page of MWComment items with the MWPage that describes it. Both are plain references,
 * null until set, and the getter returns the stored list itself.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.MWPage;

import java.util.List;

public class DataMWCommentPageEntity {
	
	private MWPage page;

	private List<MWComment> assessList;

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}

	public List<MWComment> getAssessList() {
		return assessList;
	}

	public void setAssessList(List<MWComment> assessList) {
		this.assessList = assessList;
	}

}
