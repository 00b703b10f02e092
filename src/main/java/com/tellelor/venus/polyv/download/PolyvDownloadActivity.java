/*
 * Lists locally recorded Polyv video downloads, each with its title, cover and a finished or
 * in-progress label. The list is read again from PolyvDownloadSQLiteHelper on each resume. An
 * empty-state text shows when no record exists. Tapping a finished row opens full-screen playback
 * with the record's cid, bitrate, title and vid; tapping any other row only shows a toast.
 */
package com.tellelor.venus.polyv.download;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.mvp.activity.course.download.play.DownFullscreenPlayActivity;

import java.util.List;

/**
 * 离线下载列表, 点击已完成的视频全屏播放
 */
public class PolyvDownloadActivity extends XHBaseActivity {
    private BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder> mAdapter;
    private TextView mTvEmpty;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("离线下载");
        mTvEmpty = findViewById(R.id.tv_empty);
        RecyclerView rvDownload = findViewById(R.id.rv_download);
        // One row layout serves every record; convert fills it from the record, so the label
        // follows the stored progress read at the last resume.
        mAdapter = new BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder>(R.layout.item_polyv_download) {
            @Override
            protected void convert(BaseViewHolder helper, PolyvDownloadInfo item) {
                helper.setText(R.id.tv_title, item.getTitle());
                // A record counts as finished when isFinished holds: the total is positive and the
                // downloaded size has reached it.
                helper.setText(R.id.tv_status, item.isFinished() ? "已完成" : "下载中");
                ImageLoader.loadCenterCrop(PolyvDownloadActivity.this, item.getImg(), helper.getView(R.id.iv_cover), R.drawable.default_image_horizontal);
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads from the adapter's current list, which onResume replaces each
                // time.
                PolyvDownloadInfo info = mAdapter.getItem(position);
                if (info.isFinished()) {
                    DownFullscreenPlayActivity.launch(PolyvDownloadActivity.this, info.getCid(), info.getBitrate(), info.getTitle(), info.getVid());
                } else {
                    showToast("视频尚未下载完成");
                }
            }
        });
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        rvDownload.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到页面都重新读取, 显示最新的下载进度
        List<PolyvDownloadInfo> list = PolyvDownloadSQLiteHelper.getInstance(this).getAll();
        // setList swaps in the new list and refreshes every row, so progress stored while the page
        // was away becomes visible.
        mAdapter.setList(list);
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_polyv_download;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
