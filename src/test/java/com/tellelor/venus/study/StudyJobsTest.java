package com.tellelor.venus.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.PassingVerifier;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkPublishActivity;
import com.tellelor.venus.mvp.activity.study.LiveStudyActivity;
import com.tellelor.venus.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWVideoCourseChildKpoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The study tab, studying a video course, face checks, chapter materials, lives. */
@Config(qualifiers = "w360dp-h1600dp")
public class StudyJobsTest extends StudyTestBase {

    /** The watch-time and face-check timers run on this clock. */
    private final TestScheduler clock = new TestScheduler();

    /**
     * Runs before the test opens any activity, so every interval later created on the computation
     * scheduler runs on the test clock instead of real time.
     */
    @Before
    public void useTestClock() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /**
     * A null handler restores the default computation scheduler, so the fake clock does not carry
     * into later tests in the same process.
     */
    @After
    public void reset() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    /**
     * A player counts as playing when its thumbnail cover is not visible; the view with the given
     * id must be an XHPlayerView or the cast fails.
     */
    private static boolean playing(Activity activity, int player) {
        return ((XHPlayerView) activity.findViewById(player)).mPlayerThumb.getVisibility() != View.VISIBLE;
    }

    /**
     * advanceTimeBy runs, on the calling thread, every timer action due within the span; idle()
     * then lets the main looper handle what those actions posted. For example, advance(30) from
     * time 0 fires a 30-second interval once.
     */
    private void advance(long seconds) throws Exception {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** The user's study record of the course, as the study history shows it (null when none). */
    private static MWCourse record(int uid, int courseId) {
        // Only page 1 of the history is scanned, so a record that appears on a later page reads as
        // null here.
        for (MWCourse c : api().queryHistoryPlayWithUid(uid, 1).blockingFirst().getData().getStudylist()) {
            if (c.getCourseId() == courseId) return c;
        }
        return null;
    }

    @Test
    public void studyTabShowsMyCoursesAndRecentLives() throws Exception {
        signIn(USER, PASSWORD);
        XHMain3Activty main = launcher();
        tab(main, "学习");
        View lives = main.findViewById(R.id.rv_live), courses = main.findViewById(R.id.rv_course);
        waitForText(courses, "经济法基础");
        waitForText(lives, "教资面试直播课");
        // the paid course opens its study page, the live that is on air its live room
        clickRow(courses, "经济法基础");
        assertEquals(23, next(CourseStudyActivity.class).getIntExtra("courseId", 0));
        clickRow(lives, "英语口语直播");
        assertEquals("2010004", next(PolyvCloudClassHomeActivity.class).getStringExtra("channelId"));
        // after a logout the tab keeps none of that user's courses
        UserHelper.getInstance().logout();
        // The test posts the logout event itself and asserts right after without waiting, so the
        // tab must empty its course list while the event is delivered.
        new LoginEvent(false).post();
        assertEquals(0, ((RecyclerView) courses).getAdapter().getItemCount());
    }

    @Test
    public void studyAVideoCourse() throws Exception {
        signIn("13800000002", "654321");
        CourseStudyActivity activity = study(1);
        // the first lesson is selected, not played
        assertFalse(playing(activity, R.id.pv_course));
        clickRow(decor(activity), "学习方法");
        assertTrue(playing(activity, R.id.pv_course));
        // watch time goes out every 30 s of playing
        advance(29);
        // At 29 seconds no report may have gone out; the 30th second triggers one. The wait that
        // follows allows for the request finishing asynchronously.
        assertNull(record(2, 1));
        advance(1);
        waitUntil(() -> record(2, 1) != null);
        // A single 30-second report on course 1 is expected to show as 20%.
        assertEquals("20%", record(2, 1).getStudyPercent());
        // at the end the last 30 s go to this lesson, and the next chapter's first lesson plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitUntil(() -> dialogText().contains("已为您自动播放下一章节!"));
        assertEquals("20%", record(2, 1).getStudyPercent());
        advance(30);
        waitUntil(() -> "40%".equals(record(2, 1).getStudyPercent()));
    }

    @Test
    public void pausingStopsTheWatchTime() throws Exception {
        // A fresh user has no study record at all, so any report sent during this test would make
        // the null check below fail.
        int uid = freshUser().getId();
        CourseStudyActivity activity = study(4);
        clickRow(decor(activity), "课程介绍");
        assertTrue(playing(activity, R.id.pv_course));
        advance(20);
        // Clicking the player pauses it after 20 s of play. The following 60 s would pass the 30 s
        // mark at least once if the timer were still running, so a null record shows that nothing
        // was sent.
        click(activity.findViewById(R.id.pv_course));
        advance(60);
        assertNull(record(uid, 4));
    }

    @Test
    public void aCourseNotBoughtPlaysOnlyItsFreeLessons() throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(3);
        clickRow(decor(activity), "学习方法");
        assertEquals("内容暂未更新，敬请期待", toast());
        // the first chapter folds when the second opens
        clickRow(decor(activity), "第二章 核心内容");
        clickRow(decor(activity), "拓展阅读");
        waitUntil(() -> "请先购买课程".equals(toast()));
        assertFalse(playing(activity, R.id.pv_course));
        // Opening chapter two folded chapter one, so chapter one's header is clicked again before
        // its free lesson can be reached.
        clickRow(decor(activity), "第一章 课程导学");
        clickRow(decor(activity), "课程介绍");
        assertTrue(playing(activity, R.id.pv_course));
    }

    @Test
    public void faceCheckWhileStudying() throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(23);
        // need_realname_flag: no downloads, and no playing before a face check
        assertFalse(activity.findViewById(R.id.iv_download).isShown());
        clickRow(decor(activity), "学习方法");
        assertEquals("人脸识别功能未配置!", toast());
        assertFalse(playing(activity, R.id.pv_course));
        // the check starts from the auth bar; the verifier does not pass the user
        activity.findViewById(R.id.rl_auth).performClick();
        // Lets the work posted by the click run before the wait for the failure dialog starts.
        idle();
        waitUntil(() -> dialogText().contains("实名认证失败!"));
        assertFalse(playing(activity, R.id.pv_course));
    }

    @Test
    @Config(shadows = PassingVerifier.class, instrumentedPackages = "com.alibaba.security.realidentity")
    public void passedFaceCheckPlaysAndChecksAgain() throws Exception {
        // CHECKS is static and outlives single tests, so it is emptied before this test counts the
        // checks it starts.
        PassingVerifier.CHECKS.clear();
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(23);
        clickRow(decor(activity), "学习方法");
        assertFalse(playing(activity, R.id.pv_course));
        // the verifier passes the user: the chosen lesson plays
        activity.findViewById(R.id.rl_auth).performClick();
        waitUntil(() -> dialogText().contains("实名认证成功!"));
        assertTrue(playing(activity, R.id.pv_course));
        // face_auth_min later it checks again
        advance(5 * 60);
        waitUntil(() -> PassingVerifier.CHECKS.size() == 2);
        assertTrue(playing(activity, R.id.pv_course));
    }

    @Test
    public void chapterMaterialsAndHomework() throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(16);
        clickRow(decor(activity), "第二章 核心内容");
        // done is the chapter row with materials and submitted homework; open is the row with
        // neither.
        View done = row(waitForText(decor(activity), "核心知识点")), open = row(waitForText(decor(activity), "综合练习"));
        click(done.findViewById(R.id.tv_downdata));
        assertTrue(dialogText().contains("资料下载"));
        click(textWith(dialog(), "复制"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("提取码"));
        click(open.findViewById(R.id.tv_downdata));
        assertEquals("该章节没有资料可以下载", toast());
        // submitted homework opens its detail, open homework the form
        click(done.findViewById(R.id.tv_homework));
        assertEquals(api().queryCourseHomeWorkIsSubmit(1, 1621).blockingFirst().getData().getCourseHomeWork().getId(),
                next(CourseWorkDetailActivity.class).getIntExtra("homeworkId", 0));
        click(open.findViewById(R.id.tv_homework));
        assertEquals(1623, ((MWVideoCourseChildKpoint) next(CourseWorkPublishActivity.class).getParcelableExtra("chapter")).getId());
    }

    @Test
    public void liveRoomAndReplay() throws Exception {
        agreePolicies();
        signIn(USER, PASSWORD);
        Activity room = open(PolyvCloudClassHomeActivity.class, new Intent()
                .putExtra("liveId", 33).putExtra("channelId", "2010004"));
        assertTrue(playing(room, R.id.video_player));
        // a replay plays on request and reports watch time to the live's lesson
        LiveStudyActivity replay = open(LiveStudyActivity.class, new Intent().putExtra("courseId", 30));
        // The details page is loaded through loadDataWithBaseURL; the wait lasts until the shadow
        // has recorded a load, and its data is checked next.
        waitUntil(() -> shadowOf((WebView) replay.findViewById(R.id.wv_details)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) replay.findViewById(R.id.wv_details)).getLastLoadDataWithBaseURL().data.contains("每周一次在线答疑"));
        click(replay.findViewById(R.id.tv_video_play));
        waitUntil(() -> playing(replay, R.id.pv_course));
        advance(30);
        // The date is formatted in the default time zone, and the replay's record must show an
        // update time on that day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitUntil(() -> record(1, 30).getUpdateTime().startsWith(today));
        // a live yet to start says when it begins
        open(LiveStudyActivity.class, new Intent().putExtra("courseId", 35));
        waitUntil(() -> dialogText().contains("直播暂未开始，敬请期待!"));
    }
}
