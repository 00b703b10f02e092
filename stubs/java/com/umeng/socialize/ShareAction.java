/* Stand-in for Umeng Share's ShareAction (com.umeng.socialize.ShareAction). open() shows the share
 * board as a list dialog of the display platforms and added buttons (a button's label is the
 * string resource named by its show word, else the word); a tap goes to the board listener, or
 * without one shares to the tapped platform. share() has no platform app to hand over to: it
 * answers the callback on the main thread with onStart then onResult (onError without media). */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SHARE_MEDIA> displayList = new ArrayList<>();
    private final List<String> buttonWords = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private UMWeb media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList.clear();
        displayList.addAll(Arrays.asList(platforms));
        return this;
    }

    /**
     * keyWord, icon and grayIcon are dropped, so the board shows text only; Umeng's board draws
     * the icons and hands keyWord back in the tapped SnsPlatform.
     */
    public ShareAction addButton(String showWord, String keyWord, String icon, String grayIcon) {
        buttonWords.add(showWord);
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean hasMedia = media != null;
        // With no callback this stub does nothing, while Umeng's share still hands the content to
        // the platform.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                if (hasMedia) {
                    listener.onResult(target);
                } else {
                    listener.onError(target, new IllegalStateException("nothing to share"));
                }
            }
        });
    }

    /**
     * config is not read, so the board is always a plain list dialog, unlike Umeng's board, which
     * applies the config's position and item shape.
     */
    public void open(ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>();
        final List<SHARE_MEDIA> medias = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (SHARE_MEDIA media : displayList) {
            entries.add(new SnsPlatform(label(media)));
            medias.add(media);
            labels.add(label(media));
        }
        for (String word : buttonWords) {
            entries.add(new SnsPlatform(word));
            medias.add(null);
            int resId = activity.getResources().getIdentifier(word, "string", activity.getPackageName());
            labels.add(resId != 0 ? activity.getString(resId) : word);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            boardListener.onclick(entries.get(which), medias.get(which));
                        } else if (medias.get(which) != null) {
                            setPlatform(medias.get(which)).share();
                        }
                    }
                })
                .show();
    }

    private static String label(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case SINA:
                return "新浪";
            case QZONE:
                return "QQ空间";
            default:
                return media.name();
        }
    }
}
