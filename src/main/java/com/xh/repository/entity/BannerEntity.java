/*
 * Read-only data for one banner; the class exposes only getters and never assigns its own fields.
 */
package com.xh.repository.entity;

/**
 * 轮播图
 */
public class BannerEntity {

    private int courseId;//跳转的课程或直播id
    private String title;
    private String imagesUrl;//图片地址
    private String addressUrl;//skipType 为 LINK 时的链接
    private String skipType;//COURSE/COURSECHAPTERS/LIVE/PACKAGE/LINK
    private MWCourse live;//直播信息，可能为空

    public int getCourseId() {
        return courseId;
    }

    public String getTitle() {
        return title;
    }

    public String getImagesUrl() {
        return imagesUrl;
    }

    public String getAddressUrl() {
        return addressUrl;
    }

    public String getSkipType() {
        return skipType;
    }

    public MWCourse getLive() {
        return live;
    }
}
