package com.xh.repository.entity.data;

import com.xh.repository.entity.IntegralRecord;
import com.xh.repository.entity.MWPage;

import java.util.List;

/**
 * Pairs a list of integral records with an MWPage. The getter returns the stored list itself, so
 * changes the caller makes show through here.
 */
public class DataIntegralRecordEntity {

	private List<IntegralRecord> detailList;
	private MWPage page;
	
	/**
	 * @return the detailList
	 */
	public List<IntegralRecord> getDetailList() {
		return detailList;
	}

	/**
	 * @param detailList the detailList to set
	 */
	public void setDetailList(List<IntegralRecord> detailList) {
		this.detailList = detailList;
	}

	/**
	 * @return the page
	 */
	public MWPage getPage() {
		return page;
	}

	/**
	 * @param page the page to set
	 */
	public void setPage(MWPage page) {
		this.page = page;
	}

}
