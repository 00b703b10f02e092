/*
 * Lists a course's chapters and lets the user queue one lesson's video for offline download. On
 * start it asks the presenter for the chapter list (request 8764) and fills the expandable
 * adapter. A sticky event carrying a chosen child point stores that point and requests play
 * authorization (request 13121). When that reply describes a video with a non-empty id, a
 * background task loads the video's metadata, a dialog offers its bit rates, and the chosen one is
 * recorded in the shared SQLite helper and handed to the SDK downloader. The stored child point
 * links the event to the later reply, so the reply must follow the event.
 */
package com.tellelor.venus.mvp.activity.course.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easefun.polyvsdk.PolyvBitRate;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.PolyvSDKUtil;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener2;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import com.socks.library.KLog;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.repository.entity.MWCourseVideo;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.MWVideoCourseKpoint;
import com.xh.repository.entity.data.DataCourseChaptersPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.adapter.VideoSelectDownLoadRvAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.polyv.download.PolyvDownloadInfo;
import com.tellelor.venus.polyv.download.PolyvDownloadSQLiteHelper;
import com.tellelor.venus.polyv.utils.PolyvErrorMessageUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadVideoActivity extends XHBaseActivity {
    /**
     * Static so the static MyDownloadListener can reach it; it is assigned in initViews before any
     * chapter request is sent.
     */
    private static PolyvDownloadSQLiteHelper downloadSQLiteHelper;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_top_title)
    TextView mTvTitle;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    
    /**
     * Course id from the intent, 0 when the extra is absent; together with mUid it keys the
     * chapter query.
     */
    private int mCid;
    private int mUid;
    private VideoSelectDownLoadRvAdapter mAdapter;
    private UserPresenter mUserPresenter;
    /**
     * Last child point received from the event bus; its id and name are read when the 13121 reply
     * arrives.
     */
    private MWVideoCourseChildKpoint mwVideoCourseChildKpoint;
    /**
     * Cover image passed to start and stored in each download record; null if the extra is
     * missing.
     */
    private String mVideoImg;
    
    /**
     * The extra keys "cid" and "mVideoImg" must match the keys read in initViews.
     */
    public static void start(Context context, int cid, String img) {
        Intent starter = new Intent(context, DownloadVideoActivity.class);
        starter.putExtra("cid", cid);
        starter.putExtra("mVideoImg", img);
        context.startActivity(starter);
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("下载列表");
        mUid = UserHelper.getInstance().getUserId();
        mCid = getIntent().getIntExtra("cid", 0);
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        mVideoImg = getIntent().getStringExtra("mVideoImg");
        mUserPresenter = new UserPresenter(this, new UserModel());
        mAdapter = new VideoSelectDownLoadRvAdapter();
        RecyclerViewHelper.initRecyclerViewSpaceV(this, mRvVideo, mAdapter,
                0);
        
        // The reply arrives in onRequestResult under request code 8764.
        mUserPresenter.queryCourseChapters(mUid, mCid);
        
    }
    
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_download_video;
    }
    
    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }
    
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
    
    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
    
    @OnClick(R.id.btn_list)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_list:
                //打开下载列表
                startActivity(new Intent(this, PolyvDownloadActivity.class));
                break;
        }
    }
    
    /**
     * Because it is sticky, an event posted before this activity registers is still delivered on
     * registration. Each delivery overwrites the stored child point, so if two arrive before the
     * first reply, the later one's id and name are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDownLoadEvent(MWVideoCourseChildKpoint mwVideoCourseChildKpoint) {
        //获取下载信息
        if (mwVideoCourseChildKpoint != null) {
            showLoadingDialog("验证下载权限中，请稍后...");
            this.mwVideoCourseChildKpoint = mwVideoCourseChildKpoint;
            // The reply comes back through onRequestResult as request 13121.
            mUserPresenter.queryWebcastPlayAuth(mUid, mwVideoCourseChildKpoint.getId());
        }
    }
    
    
    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        // Both handled codes dismiss the loading dialog before the result is checked.
        switch (requestCode) {
            case 8764:   //查询所有的课程章节
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<DataCourseChaptersPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataCourseChaptersPageEntity> result) {
                        if (result.getData() != null) {
                            List<MWVideoCourseKpoint> list = result.getData()
                                    .getCourseChapterList();
                            // A null or empty list leaves the adapter unchanged; otherwise the
                            // first group is expanded.
                            if (list != null && list.size() > 0) {
                                mAdapter.setList(list);
                                //展开第一个
                                mAdapter.expand(0);
                            }
                        }
                        return true;
                    }
                });
                break;
            case 13121://下载权限验证成功后
                dismissLoadingDialog();
                handleRequestResult(resultCode, result, new OnHandleResult<MWCourseVideo>() {
                    @Override
                    public boolean onSuccess(Result<MWCourseVideo> result) {
                        MWCourseVideo data = result.getData();
                        if (data != null) {
                            final String vid = data.getVideoUrl();
                            String fileType = data.getFileType();
                            // A null or empty file type counts as a video; only a non-empty value
                            // other than "VIDEO" is rejected, e.g. "AUDIO" stops here but null
                            // passes.
                            if (!TextUtils.isEmpty(fileType) && !"VIDEO".equals(fileType)) {
                                showProgressError("该类型暂不支持下载");
                                return true;
                            }
                            if (TextUtils.isEmpty(vid)) {
                                showProgressError("无视频路径");
                                return true;
                            }
                            // The video URL is passed on as the Polyv video id, and the id passed
                            // is the child point's, not the course's.
                            checkDownLoad(mwVideoCourseChildKpoint.getId(), vid, mVideoImg, mwVideoCourseChildKpoint.getName());
                        }
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }
    
    /**
     * Loads the video metadata off the main thread, then shows a single-choice bit rate dialog; a
     * tap on any entry queues that rate.
     */
    private void checkDownLoad(final int cid, final String vid, final String img, final String title) {
        new LoadVideoInfoTask(new ILoadVideoInfoListener() {
            @Override
            public void onloaded(final PolyvVideoVO polyvVideoVO) {
                // The task returns after a network load, by which time the activity may be closed,
                // and a dialog cannot be shown on a finished activity.
                if (DownloadVideoActivity.this.isFinishing() || DownloadVideoActivity.this.isDestroyed()) {
                    return;
                }
                if (polyvVideoVO == null) {
                    showProgressError("获取下载信息失败，请重试");
                } else {
                    String choose = "请选择下载码率";
                    // The number of offered names comes from the video's definition count.
                    String[] bitRateArray = PolyvBitRate.getBitRateNameArray(polyvVideoVO.getDfNum());
                    AlertDialog builder = new AlertDialog.Builder(DownloadVideoActivity.this)
                            .setTitle(choose)
                            .setSingleChoiceItems(bitRateArray, 0,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Dialog indices start at 0 while the SDK bit rate
                                            // starts at 1, e.g. tapping the first entry (which 0)
                                            // gives selected 1. Entry 0 is only pre-marked;
                                            // nothing is queued until a tap.
                                            int selected = which + 1;
                                            PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(cid,
                                                    vid,
                                                    polyvVideoVO.getDuration(),
                                                    // 获取选中的码率的文件大小
                                                    polyvVideoVO.getFileSizeMatchVideoType(selected, 0),
                                                    selected, title, img);
                                            // File type 0 is used consistently for the size
                                            // lookup, the record and the downloader.
                                            downloadInfo.setFileType(0);
                                            
                                            Log.i("videoAdapter", downloadInfo.toString());
                                            
                                            // isAdd keeps a video and bit rate from being queued
                                            // twice; when the helper is null or the record exists,
                                            // no download starts and the user is told it is
                                            // already queued.
                                            if (downloadSQLiteHelper != null && !downloadSQLiteHelper.isAdd(downloadInfo)) {
                                                // The row is inserted before the download starts, so
                                                // later listener updates have a record to change.
                                                downloadSQLiteHelper.insert(downloadInfo);
                                                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(
                                                        vid, selected, downloadInfo.getFileType());
                                                downloader.setPolyvDownloadProressListener2(new MyDownloadListener(DownloadVideoActivity.this, downloadInfo));
                                                downloader.start(DownloadVideoActivity.this);
                                                showProgressSuccess("视频已经增加到下载队列");
                                            } else {
                                                DownloadVideoActivity.this.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // 提醒已在下载队列中
                                                        showProgressError("视频已在下载队列！");
                                                    }
                                                });
                                            }
                                            // Dismissed after either branch, so each dialog queues
                                            // at most one choice.
                                            dialog.dismiss();
                                        }
                                    }).show();
                    // 点击空白处使dialog消失
                    builder.setCanceledOnTouchOutside(true);
                }
            }
        }).execute(vid);
    }
    
    private interface ILoadVideoInfoListener {
        void onloaded(PolyvVideoVO polyvVideoVO);
    }
    
    /**
     * Runs the metadata load on a worker thread using only the first vid. Any exception is logged
     * and turned into null, which the listener reports as a failure; onPostExecute delivers the
     * result on the main thread.
     */
    private static class LoadVideoInfoTask extends AsyncTask<String, Void, PolyvVideoVO> {
        private final ILoadVideoInfoListener l;
        
        LoadVideoInfoTask(ILoadVideoInfoListener l) {
            this.l = l;
        }
        
        @Override
        protected PolyvVideoVO doInBackground(String... vid) {
            try {
                return PolyvSDKUtil.loadVideoJSON2Video(vid[0]);
            } catch (Exception e) {
                KLog.e(PolyvSDKUtil.getExceptionFullMessage(e, -1));
                return null;
            }
        }
        
        @Override
        protected void onPostExecute(PolyvVideoVO polyvVideoVO) {
            super.onPostExecute(polyvVideoVO);
            l.onloaded(polyvVideoVO);
        }
    }
    
    /**
     * Holds the context through a WeakReference so a running download does not keep the activity
     * alive just for toasts; total keeps the last size reported by progress callbacks.
     */
    private static class MyDownloadListener implements IPolyvDownloaderProgressListener2 {
        private WeakReference<Context> contextWeakReference;
        private long total;
        private PolyvDownloadInfo downloadInfo;
        
        MyDownloadListener(Context context, PolyvDownloadInfo downloadInfo) {
            this.contextWeakReference = new WeakReference<>(context);
            this.downloadInfo = downloadInfo;
        }
        
        @Override
        public void onDownloadSuccess(int bitrate) {
            // If no progress was reported, total is still 0; raising it to 1 stores the finished
            // record as 1 of 1 rather than 0 of 0.
            if (total == 0) {
                total = 1;
            }
            // The stored bit rate is replaced with the one the SDK reports for the finished file.
            downloadInfo.setBitrate(bitrate);
            downloadSQLiteHelper.update(downloadInfo, total, total);
        }
        
        @Override
        public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
            // Builds a readable message for the error type and appends its numeric code.
            String reasonMsg = PolyvErrorMessageUtils.getDownloaderErrorMessage(errorReason.getType(), downloadInfo.getFileType()) + "(error code " + errorReason.getType().getCode() + ")";
            KLog.e(reasonMsg);
            // The toast is skipped once the activity has been collected.
            if (contextWeakReference.get() != null) {
                Toast.makeText(contextWeakReference.get(), reasonMsg, Toast.LENGTH_LONG).show();
            }
        }
        
        @Override
        public void onDownload(long current, long total) {
            // Only the total is kept; it supplies both counts when onDownloadSuccess writes the
            // finished record.
            this.total = total;
        }
    }
}
