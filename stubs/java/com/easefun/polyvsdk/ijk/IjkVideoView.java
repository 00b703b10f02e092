/* Stand-in for com.easefun.polyvsdk.ijk.IjkVideoView: only its nested play/pause listener is used. */
package com.easefun.polyvsdk.ijk;

public class IjkVideoView {

    public interface OnPlayPauseListener {
        void onPause();

        void onPlay();

        void onCompletion();
    }
}
