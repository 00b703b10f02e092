/*
 * Describes one item to share and its type, using the type codes listed on the class. The
 * one-argument constructor leaves the course fields at 0 or null, and the four-argument one fills
 * the course id, logo and name. Only coursedes has a setter. Neither constructor sets topicid,
 * topictitle or channelId, and they have no setters, so they hold 0 or null as constructed.
 */
package com.xh.ushare;

/**
 * 分享内容. type: 1 课程, 2 文章, 3 应用, 4 话题, 6 直播, 7 直播回放
 */
public class UShare {
    private int type;
    private int courseid;
    private String courselogo;
    private String coursename;
    private String coursedes;
    private int topicid;
    private String topictitle;
    private String channelId;

    public UShare(int type) {
        this.type = type;
    }

    public UShare(int type, int courseid, String courselogo, String coursename) {
        this.type = type;
        this.courseid = courseid;
        this.courselogo = courselogo;
        this.coursename = coursename;
    }

    public int getType() {
        return type;
    }

    public int getCourseid() {
        return courseid;
    }

    public String getCourselogo() {
        return courselogo;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getCoursedes() {
        return coursedes;
    }

    public void setCoursedes(String coursedes) {
        this.coursedes = coursedes;
    }

    public int getTopicid() {
        return topicid;
    }

    public String getTopictitle() {
        return topictitle;
    }

    public String getChannelId() {
        return channelId;
    }
}
