/*
 * Tests downloading course videos from the study page's download screen, on a 360 by 1600 dp
 * screen. downloads signs in, opens the study page, grants storage permissions and follows to the
 * download page. download ticks a lesson, answers the bitrate dialog if one appears, and returns
 * the toast or dialog text as the outcome. The tests check queueing, refusal of a repeat, the
 * bought-course rule and the video-type rule. offlineDownloadsPlay instead writes the download
 * database directly and plays a finished item from the offline list.
 */
package com.tellelor.venus.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.tellelor.venus.R;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.activity.course.download.DownloadVideoActivity;
import com.tellelor.venus.mvp.activity.course.download.play.DownFullscreenPlayActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.polyv.download.PolyvDownloadInfo;
import com.tellelor.venus.polyv.download.PolyvDownloadSQLiteHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Downloading course videos, the offline list and its playback. */
@Config(qualifiers = "w360dp-h1600dp")
public class DownloadJobsTest extends StudyTestBase {

    /** The download page of the course, reached from its study page. */
    private Activity downloads(int courseId) throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity study = study(courseId);
        // Both storage permissions are granted before the download icon is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(study.findViewById(R.id.iv_download));
        Activity downloads = follow(DownloadVideoActivity.class);
        // "课程介绍" appearing marks the lesson list as loaded.
        waitForText(decor(downloads), "课程介绍");
        return downloads;
    }

    /** Ticks the lesson and picks the bitrate if asked; returns what the page then says. */
    private static String download(Activity downloads, String lesson, int bitrate) throws Exception {
        View row = row(waitForText(decor(downloads), lesson));
        // Clearing toasts first keeps a toast from an earlier download from being read as this
        // one's outcome.
        ShadowToast.reset();
        click(row);
        // If the first tap left the checkbox unticked, a second tap ticks it.
        if (!((CheckBox) row.findViewById(R.id.cb_select)).isChecked()) {
            click(row);
        }
        // A dialog still showing "验证下载权限中" is a progress state, not an outcome, so the wait goes
        // on past it.
        waitUntil(() -> toast() != null || (dialog() != null && !dialogText().contains("验证下载权限中")));
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog() != null) {
            // The bitrate is 1-based and the list position 0-based: bitrate 1 taps item 0 and
            // bitrate 3 taps item 2.
            shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(bitrate - 1);
            idle();
        }
        // A toast wins over dialog text when both are present.
        return toast() != null ? toast() : dialogText();
    }

    @Test
    public void downloadCourseVideos() throws Exception {
        Activity downloads = downloads(1);
        assertTrue(download(downloads, "学习方法", 2).contains("视频已经增加到下载队列"));
        click(downloads.findViewById(R.id.btn_list));
        Activity list = follow(PolyvDownloadActivity.class);
        assertNotNull(textWith(row(waitForText(decor(list), "学习方法")), "已完成"));
    }

    @Test
    public void eachVideoAndBitrateIsQueuedOnce() throws Exception {
        Activity downloads = downloads(1);
        assertTrue(download(downloads, "课程介绍", 1).contains("视频已经增加到下载队列"));
        // The same lesson at the same bitrate is refused the second time; at bitrate 3 it queues
        // again.
        assertTrue(download(downloads, "课程介绍", 1).contains("视频已在下载队列！"));
        assertTrue(download(downloads, "课程介绍", 3).contains("视频已经增加到下载队列"));
        // only Polyv videos download
        clickRow(decor(downloads), "第二章 核心内容");
        assertTrue(download(downloads, "拓展阅读", 1).contains("该类型暂不支持下载"));
    }

    @Test
    public void onlyBoughtLessonsDownload() throws Exception {
        Activity downloads = downloads(3);
        assertEquals("请先购买课程", download(downloads, "学习方法", 1));
        // Course 3 is not bought, yet "课程介绍" still queues, so the refusal applies per lesson and
        // not to the whole course.
        assertTrue(download(downloads, "课程介绍", 1).contains("视频已经增加到下载队列"));
    }

    @Test
    public void offlineDownloadsPlay() throws Exception {
        signIn(USER, PASSWORD);
        PolyvDownloadSQLiteHelper db = PolyvDownloadSQLiteHelper.getInstance(RuntimeEnvironment.getApplication());
        PolyvDownloadInfo done = new PolyvDownloadInfo(2, "polyv_211", "00:10:00", 1024, 2, "Java Web导学", null);
        db.insert(done);
        // Updating to 1024 of 1024 marks this item complete; the second item is only inserted, so
        // it stays unfinished.
        db.update(done, 1024, 1024);
        db.insert(new PolyvDownloadInfo(2, "polyv_212", "00:10:00", 1024, 2, "Java Web环境", null));
        XHMain3Activty main = launcher();
        tab(main, "学习");
        click(main.findViewById(R.id.iv_download));
        Activity list = follow(PolyvDownloadActivity.class);
        clickRow(decor(list), "Java Web环境");
        // An unfinished item shows a toast and opens no player.
        assertEquals("视频尚未下载完成", toast());
        clickRow(decor(list), "Java Web导学");
        Activity player = follow(DownFullscreenPlayActivity.class);
        assertEquals("polyv_211", player.getIntent().getStringExtra("vid"));
        // The fifth constructor argument, 2, comes back as the player's "bit" extra.
        assertEquals(2, player.getIntent().getIntExtra("bit", 0));
        assertNotNull(textWith(player.findViewById(R.id.video_player), "Java Web导学"));
    }
}
