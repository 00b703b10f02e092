/*
 * Pairs a list of MWSysMessege items in letterList with the MWPage that describes it. Both are
 * plain references, null until their setters run.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWPage;
import com.xh.repository.entity.MWSysMessege;

import java.util.List;

public class DataMWSysMessegePageEntity {
	
	private List<MWSysMessege> letterList;
	private MWPage page;
	
	public List<MWSysMessege> getLetterList() {
		return letterList;
	}
	public void setLetterList(List<MWSysMessege> letterList) {
		this.letterList = letterList;
	}
	public MWPage getPage() {
		return page;
	}
	public void setPage(MWPage page) {
		this.page = page;
	}

}
