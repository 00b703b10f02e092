/* Stand-in for com.umeng.socialize.utils.ShareBoardlistener: a tap on a share-board entry (the
 * platform is null for an added button). */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
}
