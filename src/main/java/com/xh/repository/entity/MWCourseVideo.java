/*
 * Holds the video address or id and the file type needed to play one course video.
 */
package com.xh.repository.entity;

/**
 * 课程视频的播放信息
 */
public class MWCourseVideo {

    private String videoUrl;//保利威 vid 或播放地址
    private String fileType;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFileType() {
        return fileType;
    }
}
