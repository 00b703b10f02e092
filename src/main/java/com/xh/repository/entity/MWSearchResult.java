/*
 * Holds one search hit built from a course. Every field has a setter and none has a getter, so
 * values are filled in one by one and can be read only by means that access the fields directly.
 */
package com.xh.repository.entity;

/**
 * 搜索结果，由课程转换而来
 */
public class MWSearchResult {

    private int courseId;
    private int type;
    private String name;
    private String title;
    private String image;
    private String sellType;
    private int favCount;
    private int watchCount;
    private int vipFreeCourseFlag;

    /**
     * Each setter stores its argument as given, with no checks.
     */
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public void setFavCount(int favCount) {
        this.favCount = favCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public void setVipFreeCourseFlag(int vipFreeCourseFlag) {
        this.vipFreeCourseFlag = vipFreeCourseFlag;
    }
}
