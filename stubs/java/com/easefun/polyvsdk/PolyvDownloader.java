/* Stand-in for the Polyv downloader (com.easefun.polyvsdk.PolyvDownloader). There is no Polyv
 * server here and so no video bytes to fetch: start() reports, on the main thread, progress
 * 0 of 0 bytes and then success at its bitrate to the registered listener; an empty vid fails
 * with ErrorType.VID_IS_NULL. */
package com.easefun.polyvsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;

public class PolyvDownloader {
    private final String vid;
    private final int bitrate;
    private final int fileType;
    private IPolyvDownloaderProgressListener2 listener;

    PolyvDownloader(String vid, int bitrate, int fileType) {
        this.vid = vid;
        this.bitrate = bitrate;
        this.fileType = fileType;
    }

    public void setPolyvDownloadProressListener2(IPolyvDownloaderProgressListener2 listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(vid)) {
                    listener.onDownloadFail(new PolyvDownloaderErrorReason(PolyvDownloaderErrorReason.ErrorType.VID_IS_NULL));
                    return;
                }
                listener.onDownload(0, 0);
                listener.onDownloadSuccess(bitrate);
            }
        });
    }
}
