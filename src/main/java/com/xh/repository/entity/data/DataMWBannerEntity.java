/*
 * Holds three lists that are read and written as given: two of BannerEntity and one of MWCourse.
 */
package com.xh.repository.entity.data;

import com.xh.repository.entity.BannerEntity;
import com.xh.repository.entity.MWCourse;

import java.util.List;

public class DataMWBannerEntity {
	
	private List<BannerEntity> indexCenterBanner;
	
	/**
	 * liveList holds BannerEntity items while live holds MWCourse items; they are unrelated fields
	 * despite the similar names, and either is null until set.
	 */
	private List<BannerEntity> liveList;
	
	private List<MWCourse> live;

	public List<BannerEntity> getIndexCenterBanner() {
		return indexCenterBanner;
	}

	public void setIndexCenterBanner(List<BannerEntity> indexCenterBanner) {
		this.indexCenterBanner = indexCenterBanner;
	}

	public List<BannerEntity> getLiveList() {
		return liveList;
	}

	public void setLiveList(List<BannerEntity> liveList) {
		this.liveList = liveList;
	}

	public List<MWCourse> getLive() {
		return live;
	}

	public void setLive(List<MWCourse> live) {
		this.live = live;
	}
}
