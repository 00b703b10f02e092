/*
 * Chapter list for choosing which videos to download. It is a ChatersTreeAdapter built with new
 * download-selection parent and child providers, one pair per adapter.
 */
package com.tellelor.venus.mvp.adapter;

import com.tellelor.venus.mvp.adapter.provider.VideoSelectDownLoadChildProvider;
import com.tellelor.venus.mvp.adapter.provider.VideoSelectDownLoadParentProvider;

/**
 * 选择下载视频的章节列表
 */
public class VideoSelectDownLoadRvAdapter extends ChatersTreeAdapter {

    public VideoSelectDownLoadRvAdapter() {
        super(new VideoSelectDownLoadParentProvider(), new VideoSelectDownLoadChildProvider());
    }
}
