/*
 * Shows a course's free chapters in a horizontal list under a video player, and plays the chapter
 * the user taps. start packs the course, the chapter list and a starting position into the intent,
 * and initViews reads them back, sizes and sets up the player, and builds the list adapter.
 * currSelectPos is shared by the adapter's convert, which colours the selected name, and the click
 * listener, which moves the selection and starts playback. The lifecycle, back, key and
 * configuration callbacks each pass the event to the player first.
 */
package com.tellelor.venus.mvp.activity.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.delicious.player.media.XHPlayerView;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseFreePlayActivity extends XHBaseActivity {

    @BindView(R.id.rv_free)
    RecyclerView mRecyclerView;

    @BindView(R.id.video_player)
    XHPlayerView mPlayView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private int mUid;
    private MWCourse mCurrentCourse;
    private List<MWVideoCourseKpoint> mFreeChapters;
    private UserPresenter mUserPresenter;

    private BaseQuickAdapter<MWVideoCourseKpoint, BaseViewHolder> mAdapter = null;
    private int currSelectPos = 0;

    /**
     * Opens the screen. frees must be an ArrayList of Parcelable chapters and course must be
     * Parcelable, or the casts throw ClassCastException; pos picks the chapter that is highlighted
     * first.
     */
    public static void start(Context context, MWCourse course, List<MWVideoCourseKpoint> frees, int pos) {
        Intent intent = new Intent(context, CourseFreePlayActivity.class);
        intent.putExtra("course", (Parcelable) course);
        intent.putParcelableArrayListExtra("frees", (ArrayList<? extends Parcelable>) frees);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());

        mCurrentCourse = getIntent().getParcelableExtra("course");

        mFreeChapters = getIntent().getParcelableArrayListExtra("frees");
        // The starting position only sets which name is highlighted, and nothing plays until a
        // chapter is tapped; if the extra is missing it falls back to 0.
        currSelectPos = getIntent().getIntExtra("pos", 0);

        LinearLayout.LayoutParams playLayoutParams = (LinearLayout.LayoutParams) mPlayView.getLayoutParams();
        // The player height is width × 42 / 75, with the multiply done first so integer division
        // cannot turn the ratio into 0; for a screen 1080 px wide, 1080 × 42 = 45360, and 45360 /
        // 75 = 604 px (604.8 cut down).
        playLayoutParams.height = DisplayInfoUtils.getInstance().getWidthPixels() * 42 / 75;
        mPlayView.setLayoutParams(playLayoutParams);

        mPlayView.init();
        mPlayView.setPlayImageGone();
        mPlayView.setNeedClickPlay(true);
        mPlayView.setNoWindowTopBar();
        mPlayView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                mPlayView.preparedView();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(10).setOrientation(LinearLayoutManager.HORIZONTAL).build());

        // Binds each row's name and colours it blue when its adapter position equals
        // currSelectPos, grey otherwise; the grey branch is needed because a recycled row keeps
        // its old colour.
        mAdapter = new BaseQuickAdapter<MWVideoCourseKpoint, BaseViewHolder>(R.layout.item_course_free) {
            @Override
            protected void convert(BaseViewHolder helper, MWVideoCourseKpoint item) {
                // This id is read through com.xh.venus.R, so item_course_free must hold tv_name
                // under that class.
                helper.setText(com.xh.venus.R.id.tv_name, item.getName());
                if (helper.getAdapterPosition() == currSelectPos) {
                    helper.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#6389FF"));
                } else {
                    helper.setTextColor(com.xh.venus.R.id.tv_name, Color.parseColor("#222222"));
                }
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currSelectPos = position;
                // Redraws every row so both the old and the new selection get their colours; the
                // highlight moves even when the tapped chapter has no video.
                adapter.notifyDataSetChanged();

                MWVideoCourseKpoint item = (MWVideoCourseKpoint) adapter.getItem(position);
                // TextUtils.isEmpty is true for both null and "", so either one shows the toast
                // instead of starting playback.
                if (!TextUtils.isEmpty(item.getVideourl())) {
                    startPlayVideo(item.getId(), item.getName(), item.getVideourl());
                } else {
                    showToast("内容暂未更新，敬请期待");
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        // With no course no thumbnail is loaded, but the chapter list is still filled.
        if (mCurrentCourse != null) {
            ImageLoader.loadFitCenter(this, mCurrentCourse.getInfoLogo(), mPlayView.mPlayerThumb);
        }
        mAdapter.setList(mFreeChapters);
    }

    private void startPlayVideo(int vid, String kpName, String videoPath) {
        mPlayView.setTitle(kpName);
        // The second argument tells the player whether Wi-Fi is connected at the moment playback
        // is asked for.
        mPlayView.setVideoSource(videoPath, NetUtil.isWifiConnected(CourseFreePlayActivity.this));
        mPlayView.start();
    }

    @OnClick(R.id.root)
    void onClick() {
        exitActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayView.onActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class runs its own teardown.
        mPlayView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it used the back press, the activity stays open.
        if (mPlayView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys that the player handles are consumed here and never reach the default key
        // handling.
        if (mPlayView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the title and the list and portrait shows them again; any other
        // orientation value leaves them as they are, and the player is told of the new
        // configuration in every case.
        super.onConfigurationChanged(newConfig);
        // 切换视频和界面
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvTitle.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mTvTitle.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        }
        mPlayView.configurationChanged(newConfig);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_course_free_play;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return false;
    }
}
