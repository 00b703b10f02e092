/*
 * Plain mutable holder for the data a page jump needs, filled field by field through setters. It
 * holds integer ids and a live state, plus strings for sale type, title, image, link, name, live
 * channel id and live room type. No setter checks or converts its input, and no field has an
 * initial value, so the ints start at 0 and the strings at null until they are set.
 */
package com.tellelor.venus.mvp.adapter.entity;

/**
 * 页面路由用的跳转信息（IntentInsideUtils 组装）
 */
public class SkipEntity {
    /**
     * A value of 0 here can mean either an explicit 0 or a field that was never set; the type
     * keeps no separate flag to tell them apart.
     */
    private int id;
    private int collegeId;
    private int liveId;
    private int liveState;
    /**
     * Strings stay null until set, so readers get null rather than an empty string for missing
     * data.
     */
    private String sellType;
    private String title;
    private String img;
    private String link;
    private String name;
    private String liveChanelId;
    private String liveRoomType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollegeId() {
        return collegeId;
    }

    public void setCollegeId(int collegeId) {
        this.collegeId = collegeId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getLiveState() {
        return liveState;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public String getSellType() {
        return sellType;
    }

    public void setSellType(String sellType) {
        this.sellType = sellType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLiveChanelId() {
        return liveChanelId;
    }

    public void setLiveChanelId(String liveChanelId) {
        this.liveChanelId = liveChanelId;
    }

    public String getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(String liveRoomType) {
        this.liveRoomType = liveRoomType;
    }
}
