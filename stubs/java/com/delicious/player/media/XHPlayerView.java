/* Stand-in for XHPlayerView (com.delicious.player.media), the app's private player view on the
 * Polyv SDK. It decodes no media: it keeps the source it is given (a Polyv vid or URL, an outside
 * URL, or a local vid and bitrate), shows the thumbnail until preparedView(), and counts playing
 * time on the main thread. start() on a set source prepares it (IPolyvOnPreparedListener2) and
 * plays (onPlay); pause() reports onPause; after the system property "xhplayer.duration.ms"
 * (default 60000) of playing time it completes (onCompletion, then IPolyvOnCompletionListener2). */
package com.delicious.player.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;

public class XHPlayerView extends FrameLayout {

    public ImageView mPlayerThumb;
    private final ImageView mPlayImage;
    private final TextView mTitle;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private String mSource;
    private int mBitrate;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mResumePlay;
    private long mPlayed;
    private long mPlayStart;

    private boolean mNeedClickPlay;
    private boolean mPlayImageGone;
    private boolean mNoWindowTopBar;
    private boolean mAlwaysFullScreen;
    private boolean mFullScreen;
    private int mWindowHeight;

    private IPolyvOnPreparedListener2 mPreparedListener;
    private IPolyvOnCompletionListener2 mCompletionListener;
    private IjkVideoView.OnPlayPauseListener mPlayPauseListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPlaying = false;
            mPlayed = 0;
            updateViews();
            // The play state ends first; the completion listener may already start another video.
            if (mPlayPauseListener != null) {
                mPlayPauseListener.onCompletion();
            }
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion();
            }
        }
    };

    public XHPlayerView(Context context) {
        this(context, null);
    }

    public XHPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPlayerThumb = new ImageView(context);
        mPlayerThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mPlayerThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayImage = new ImageView(context);
        addView(mPlayImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x66000000);
        mTitle.setPadding(24, 16, 24, 16);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPlayImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mNeedClickPlay) {
                    return;
                }
                if (mPlaying) {
                    pause();
                } else {
                    start();
                }
            }
        });
    }

    public void init() {
        init(false);
    }

    /**
     * Clears any source and playback state; the stand-in plays local and remote sources alike.
     */
    public void init(boolean local) {
        stopPlayback();
        mSource = null;
        updateViews();
    }

    public void setPlayImage(int resId) {
        mPlayImageGone = false;
        mPlayImage.setImageResource(resId);
        updateViews();
    }

    public void setPlayImageGone() {
        mPlayImageGone = true;
        updateViews();
    }

    /**
     * With true, a tap on the player plays or pauses it.
     */
    public void setNeedClickPlay(boolean needClickPlay) {
        mNeedClickPlay = needClickPlay;
    }

    /**
     * The title bar then shows only in full screen.
     */
    public void setNoWindowTopBar() {
        mNoWindowTopBar = true;
        updateViews();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void alwaysFullScreen() {
        mAlwaysFullScreen = true;
        mFullScreen = true;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        updateViews();
    }

    public void setVideoSource(String vidOrUrl, boolean isWifi) {
        setSource(vidOrUrl, 0);
    }

    public void setVideoOutUrl(String url, boolean isWifi) {
        setSource(url, 0);
    }

    public void setLocalVid(String vid, int bit) {
        setSource(vid, bit);
    }

    private void setSource(String source, int bitrate) {
        stopPlayback();
        mSource = source;
        mBitrate = bitrate;
        updateViews();
    }

    public void start() {
        if (mSource == null || mSource.isEmpty() || mPlaying) {
            return;
        }
        if (!mPrepared) {
            mPrepared = true;
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared();
            }
        }
        mPlaying = true;
        mPlayStart = SystemClock.uptimeMillis();
        mHandler.postDelayed(mCompletion, Math.max(0, Long.getLong("xhplayer.duration.ms", 60000L) - mPlayed));
        updateViews();
        if (mPlayPauseListener != null) {
            mPlayPauseListener.onPlay();
        }
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mHandler.removeCallbacks(mCompletion);
        mPlayed += SystemClock.uptimeMillis() - mPlayStart;
        mPlaying = false;
        updateViews();
        if (mPlayPauseListener != null) {
            mPlayPauseListener.onPause();
        }
    }

    /**
     * Hides the thumbnail and play button once the video is ready to show.
     */
    public void preparedView() {
        mPlayerThumb.setVisibility(GONE);
        mPlayImage.setVisibility(GONE);
    }

    public void onActivityResume() {
        if (mResumePlay) {
            mResumePlay = false;
            start();
        }
    }

    public void onActivityStop() {
        onPause();
    }

    public void onPause() {
        mResumePlay = mResumePlay || mPlaying;
        pause();
    }

    public void onDestroy() {
        stopPlayback();
        mSource = null;
        mPreparedListener = null;
        mCompletionListener = null;
        mPlayPauseListener = null;
    }

    /**
     * In full screen (not alwaysFullScreen) back returns to portrait and is consumed.
     */
    public boolean onBackPressed() {
        if (mFullScreen && !mAlwaysFullScreen && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP
                ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /**
     * Landscape fills the parent's height (full screen); portrait restores the window height.
     */
    public void configurationChanged(Configuration newConfig) {
        boolean fullScreen = mAlwaysFullScreen || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && fullScreen != mFullScreen && !mAlwaysFullScreen) {
            if (fullScreen) {
                mWindowHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = mWindowHeight;
            }
            setLayoutParams(params);
        }
        mFullScreen = fullScreen;
        updateViews();
    }

    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        mPreparedListener = listener;
    }

    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        mCompletionListener = listener;
    }

    /**
     * Takes IjkVideoView.OnPlayPauseListener and IPolyvOnPlayPauseListener (which extends it).
     */
    public void setOnPlayPauseListener(IjkVideoView.OnPlayPauseListener listener) {
        mPlayPauseListener = listener;
    }

    private void stopPlayback() {
        mHandler.removeCallbacks(mCompletion);
        mPlaying = false;
        mPrepared = false;
        mResumePlay = false;
        mPlayed = 0;
        mPlayerThumb.setVisibility(VISIBLE);
    }

    private void updateViews() {
        mPlayImage.setVisibility(mPlayImageGone || mPlaying || mSource == null ? GONE : VISIBLE);
        mTitle.setVisibility(mFullScreen || !mNoWindowTopBar ? VISIBLE : GONE);
    }
}
