/*
 * Holds an MWPage, a list of MWOrder items and one separate MWOrder in trxorder.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.MWPage;

import java.util.List;

public class DataMWOrderPageEntity {
	
	private MWPage page;

	private List<MWOrder> orderList;

	private MWOrder trxorder;

	public MWPage getPage() {
		return page;
	}

	public void setPage(MWPage page) {
		this.page = page;
	}

	/**
	 * The accessor pair is spelled Orderlist with a lower-case l, while the field is orderList;
	 * both names refer to the same list.
	 */
	public List<MWOrder> getOrderlist() {
		return orderList;
	}

	public void setOrderlist(List<MWOrder> orderlist) {
		this.orderList = orderlist;
	}

	public MWOrder getTrxorder() {
		return trxorder;
	}

	public void setTrxorder(MWOrder order) {
		this.trxorder = order;
	}
	
}
