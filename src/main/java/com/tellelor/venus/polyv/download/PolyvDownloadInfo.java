/*
 * One download record as stored in the downloadlist table. It holds the video identity (vid,
 * bitrate, file type), display data, and byte progress in percent and total. The constructor fills
 * only the descriptive fields. fileType, percent and total start at 0 and are set afterwards, as
 * PolyvDownloadSQLiteHelper does when it reads or updates a row.
 */
package com.tellelor.venus.polyv.download;

/**
 * 一条视频下载记录(本地数据库 downloadlist)
 */
public class PolyvDownloadInfo {
    private int cid;
    private String vid;
    private String duration;
    private long filesize;
    private int bitrate;
    private String title;
    private String img;
    /**
     * 0 means video and any other value means courseware, as in PolyvErrorMessageUtils. Together
     * with vid and bitrate it forms the record's database key.
     */
    private int fileType;
    /** 已下载的大小 */
    private long percent;
    /**
     * Total size in the same unit as percent; 0 until progress has been reported.
     */
    private long total;

    public PolyvDownloadInfo(int cid, String vid, String duration, long filesize, int bitrate, String title, String img) {
        this.cid = cid;
        this.vid = vid;
        this.duration = duration;
        this.filesize = filesize;
        this.bitrate = bitrate;
        this.title = title;
        this.img = img;
    }

    public int getCid() {
        return cid;
    }

    public String getVid() {
        return vid;
    }

    public String getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Bitrate is part of the row key, so changing it points later updates at a different row.
     */
    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public long getPercent() {
        return percent;
    }

    public void setPercent(long percent) {
        this.percent = percent;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    /**
     * 下载完成: 已下载的大小达到总大小
     */
    public boolean isFinished() {
        // Example: percent 500 of total 1000 is unfinished, and 1000 of 1000 is finished.
        // Requiring total > 0 keeps a record with no progress yet (0 of 0) from counting as done.
        return total > 0 && percent >= total;
    }

    @Override
    public String toString() {
        return "PolyvDownloadInfo{cid=" + cid + ", vid='" + vid + "', duration='" + duration + "', filesize=" + filesize
                + ", bitrate=" + bitrate + ", title='" + title + "', img='" + img + "', fileType=" + fileType
                + ", percent=" + percent + ", total=" + total + "}";
    }
}
