/*
 * Groups a list of tabs with three single tabs in their own fields. Nothing here ties first,
 * second or third to entries of the list, or checks that they are set.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.MWTab;

import java.util.List;

public class DataHomeFormatEntity {
	
	private List<MWTab> tabs;
	private MWTab first;
	private MWTab second;
	private MWTab third;
	
	public List<MWTab> getTabs() {
		return tabs;
	}
	public void setTabs(List<MWTab> tabs) {
		this.tabs = tabs;
	}
	public MWTab getFirst() {
		return first;
	}
	public void setFirst(MWTab first) {
		this.first = first;
	}
	public MWTab getSecond() {
		return second;
	}
	public void setSecond(MWTab second) {
		this.second = second;
	}
	public MWTab getThird() {
		return third;
	}
	public void setThird(MWTab third) {
		this.third = third;
	}

}
