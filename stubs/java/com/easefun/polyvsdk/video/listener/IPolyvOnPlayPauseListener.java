/* Stand-in for com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener. Here it extends
 * IjkVideoView.OnPlayPauseListener (same three callbacks), so one XHPlayerView setter takes both. */
package com.easefun.polyvsdk.video.listener;

import com.easefun.polyvsdk.ijk.IjkVideoView;

public interface IPolyvOnPlayPauseListener extends IjkVideoView.OnPlayPauseListener {
}
