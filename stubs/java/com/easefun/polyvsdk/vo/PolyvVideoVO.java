/* Stand-in for com.easefun.polyvsdk.vo.PolyvVideoVO: a video's bitrate count, duration and sizes.
 * Built by the PolyvSDKUtil stand-in, which knows no duration or size (see there). */
package com.easefun.polyvsdk.vo;

public class PolyvVideoVO {
    private final String vid;
    private final int dfNum;

    public PolyvVideoVO(String vid, int dfNum) {
        this.vid = vid;
        this.dfNum = dfNum;
    }

    public int getDfNum() {
        return dfNum;
    }

    public String getDuration() {
        return "00:00:00";
    }

    /**
     * File size in bytes of the given bitrate and file type; unknown here, so 0.
     */
    public long getFileSizeMatchVideoType(int bitrate, int fileType) {
        return 0;
    }
}
