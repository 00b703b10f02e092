/*
 * Tests the study page's notes and questions tabs, the publish forms for notes, questions and
 * homework, their detail screens and the full-screen image browser. tab taps a title and returns
 * the view of the first fragment of the wanted class. addPicture feeds an image into a form
 * through the picker's activity result. publish taps an enabled submit button and waits for the
 * form to finish. Reading tests sign in to the seeded account; writing tests use a fresh user and
 * check the result on screen, and for homework on the server.
 */
package com.tellelor.venus.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.common.imagebrowser.ImagePreviewDelActivity;
import com.tellelor.venus.mvp.activity.study.CourseNotesDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseNotesPublishActivity;
import com.tellelor.venus.mvp.activity.study.CourseQuestionDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseQuestionPublishActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkPublishActivity;
import com.tellelor.venus.mvp.fragment.study.CourseNotesFragment;
import com.tellelor.venus.mvp.fragment.study.CourseQuestionFragment;
import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.MWNotes;
import com.xh.repository.entity.MWVideoCourseChildKpoint;
import com.xh.repository.entity.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Notes, questions and answers, homework, images full-screen. */
@Config(qualifiers = "w360dp-h1600dp")
public class NotesJobsTest extends StudyTestBase {

    /**
     * Seeded question on course 1; it is looked up both in the questions tab and in its thread.
     */
    private static final String ASKED = "环境变量配置后命令行仍找不到java怎么办？";

    /** Shows the tab of the study page and returns its page. */
    private static View tab(CourseStudyActivity activity, String title, Class<? extends Fragment> page) throws Exception {
        click(textWith(decor(activity), title));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of the wanted class wins, and its view is returned.
            if (page.isInstance(f)) return f.getView();
        }
        // The failure message names the fragment class that was not found.
        throw new AssertionError(page.getSimpleName());
    }

    /** Adds a picture through the image grid's add cell and the picker's result. */
    private static void addPicture(Activity activity, String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The tap goes to the parent of tv_add, the add cell, not to the text itself.
        click((View) activity.findViewById(R.id.tv_add).getParent());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 188 is the request code the form expects the picked images back under.
        assertEquals(188, picker.requestCode);
        LocalMedia media = new LocalMedia();
        media.setPath(picture(name));
        media.setMimeType("image/png");
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The result is built with the library's own putIntentResult, so the form reads it the way
        // it reads a real pick.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        // Lets the form handle the result before the caller goes on.
        idle();
    }

    /** Publishes what the form holds and waits for the screen to close. */
    private static void publish(Activity activity, int button) throws Exception {
        // Asserting the button is enabled first makes an invalid form fail here, not as a timeout
        // waiting for it to finish.
        assertTrue(activity.findViewById(button).isEnabled());
        click(activity.findViewById(button));
        waitUntil(activity::isFinishing);
    }

    private static int images(View row) {
        // Counts the image views laid out in the row's grid.
        return ((RecyclerView) row.findViewById(R.id.rv_images)).getChildCount();
    }

    @Test
    public void browseAChaptersNotes() throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(1);
        View notes = tab(activity, "笔记", CourseNotesFragment.class);
        clickRow(notes, "我的笔记：JDK安装和环境变量配置。");
        Activity detail = follow(CourseNotesDetailActivity.class);
        assertNotNull(textWith(decor(detail), "张同学"));
        // The seeded note's detail shows its author and two images.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_images)).getChildCount());
        // the list follows the chosen lesson: 学习方法 has no notes
        clickRow(decor(activity), "学习方法");
        // Choosing another lesson reloads the tab; "学习方法" has no notes, so the old rows must
        // disappear.
        waitUntil(() -> textWith(notes, "我的笔记") == null);
    }

    @Test
    public void writeANoteWithAPicture() throws Exception {
        freshUser();
        CourseStudyActivity activity = study(1);
        View notes = tab(activity, "笔记", CourseNotesFragment.class);
        click(activity.findViewById(R.id.tv_add_comment));
        Activity publish = follow(CourseNotesPublishActivity.class);
        // The form gets lesson 111, the one selected when the study page opens.
        assertEquals(111, publish.getIntent().getIntExtra("chapterId", 0));
        assertFalse(publish.findViewById(R.id.tv_put).isEnabled());
        type(publish, R.id.et_comment, "  ");
        // Whitespace alone keeps publish disabled.
        assertFalse(publish.findViewById(R.id.tv_put).isEnabled());
        type(publish, R.id.et_comment, "配置好JAVA_HOME后重开终端。");
        ((CheckBox) publish.findViewById(R.id.cb_select)).setChecked(true);
        addPicture(publish, "note1.png");
        publish(publish, R.id.tv_put);
        assertEquals("发布成功", toast());
        // the public note heads the lesson's notes, with its picture
        View row = row(waitForText(notes, "配置好JAVA_HOME后重开终端。"));
        // The new note's row shows the single picture added.
        assertEquals(1, images(row));
    }

    @Test
    public void aQuestionThread() throws Exception {
        signIn(USER, PASSWORD);
        CourseStudyActivity activity = study(1);
        View questions = tab(activity, "问答", CourseQuestionFragment.class);
        // The list row already previews the teacher's answer before the thread is opened.
        assertNotNull(textWith(row(waitForText(questions, ASKED)), "李老师：重新打开命令行窗口再试试。"));
        clickRow(questions, ASKED);
        Activity thread = follow(CourseQuestionDetailActivity.class);
        waitUntil(() -> textWith(decor(thread), ASKED) != null);
        assertNotNull(textWith(decor(thread), "(2)"));
        // The thread shows a second answer that the list row did not preview.
        assertNotNull(textWith(decor(thread), "检查PATH里是否有JAVA_HOME/bin。"));
        click(thread.findViewById(R.id.tv_add_comment));
        Intent follow = next(CourseQuestionPublishActivity.class);
        assertEquals(111, follow.getIntExtra("chapterId", 0));
        // The defaults differ (0 and -1), so a missing extra on the follow-up form cannot pass by
        // matching another missing value.
        assertEquals(thread.getIntent().getIntExtra("questionId", 0), follow.getIntExtra("questionId", -1));
    }

    @Test
    public void askAQuestionAndFollowItUp() throws Exception {
        freshUser();
        CourseStudyActivity activity = study(1);
        View questions = tab(activity, "问答", CourseQuestionFragment.class);
        click(activity.findViewById(R.id.tv_add_comment));
        Activity ask = follow(CourseQuestionPublishActivity.class);
        // An empty form keeps publish disabled.
        assertFalse(ask.findViewById(R.id.tv_put).isEnabled());
        type(ask, R.id.et_comment, "JDK 8 和 JDK 17 选哪个？");
        publish(ask, R.id.tv_put);
        assertEquals("发布成功", toast());
        // its thread shows the question before any answer
        clickRow(questions, "JDK 8 和 JDK 17 选哪个？");
        Activity thread = follow(CourseQuestionDetailActivity.class);
        waitForText(decor(thread), "JDK 8 和 JDK 17 选哪个？");
        // the follow-up from its thread joins the question
        click(thread.findViewById(R.id.tv_add_comment));
        Activity more = follow(CourseQuestionPublishActivity.class);
        type(more, R.id.et_comment, "补充：用于学习Spring Boot。");
        publish(more, R.id.tv_put);
        // The follow-up shows inside the question's row in the list, not as a new row.
        waitUntil(() -> textWith(row(questions, "JDK 8 和 JDK 17 选哪个？"), "补充：用于学习Spring Boot。") != null);
    }

    @Test
    public void answerFromTheQuestionLists() throws Exception {
        User user = freshUser();
        // The question is on lesson 112, whose list appears once "学习方法" is chosen.
        api().addCourseQuestion(user.getId(), 112, 0, "学习方法有视频版吗？", null).blockingFirst();
        CourseStudyActivity activity = study(1);
        View questions = tab(activity, "问答", CourseQuestionFragment.class);
        clickRow(decor(activity), "学习方法");
        // tv_answer opens an input on the study page itself: et_content and tv_send belong to the
        // activity.
        click(row(waitForText(questions, "学习方法有视频版吗？")).findViewById(R.id.tv_answer));
        type(activity, R.id.et_content, "有，在第二章。");
        click(activity.findViewById(R.id.tv_send));
        waitUntil(() -> textWith(row(questions, "学习方法有视频版吗？"), "有，在第二章。") != null);
        // a reply row of the thread is answered from the same dialog
        clickRow(questions, "学习方法有视频版吗？");
        Activity thread = follow(CourseQuestionDetailActivity.class);
        // A reply row inside the thread uses the same input fields, this time on the thread
        // screen.
        click(row(waitForText(decor(thread), "有，在第二章。")).findViewById(R.id.tv_answer));
        type(thread, R.id.et_content, "第二章哪一节？");
        click(thread.findViewById(R.id.tv_send));
        waitForText(decor(thread), "第二章哪一节？");
    }

    @Test
    public void submitHomework() throws Exception {
        User user = freshUser();
        agreePolicies();
        // The lesson is the first one of the second chapter of course 23.
        MWVideoCourseChildKpoint lesson = api().queryCourseChapters(user.getId(), 23).blockingFirst()
                .getData().getCourseChapterList().get(1).getChildKpoints().get(0);
        // The form is opened directly with the lesson as a parcelable extra, without going through
        // the study page.
        Activity form = open(CourseWorkPublishActivity.class, new Intent().putExtra("chapter", lesson));
        assertNotNull(textWith(decor(form), "核心知识点"));
        // Submit stays disabled until there is text.
        assertFalse(form.findViewById(R.id.btn_submit).isEnabled());
        type(form, R.id.et_comment, "三点体会：多练、多问、多总结。");
        addPicture(form, "hw1.png");
        publish(form, R.id.btn_submit);
        assertEquals("提交成功", toast());
        MWHomeWork stored = api().queryCourseHomeWorkIsSubmit(user.getId(), lesson.getId()).blockingFirst()
                .getData().getCourseHomeWork();
        assertEquals("三点体会：多练、多问、多总结。", stored.getHome_work());
        // An attachment path containing "/upload/" shows the picture was uploaded with the
        // homework.
        assertTrue(stored.getAttachment().contains("/upload/"));
    }

    @Test
    public void homeworkDetail() throws Exception {
        signIn(USER, PASSWORD);
        agreePolicies();
        // The ids are looked up from the server for user 1 on lessons 123 and 121, so no homework
        // id is hard-coded.
        int open = api().queryCourseHomeWorkIsSubmit(1, 123).blockingFirst().getData().getCourseHomeWork().getId();
        Activity detail = open(CourseWorkDetailActivity.class, new Intent().putExtra("homeworkId", open));
        waitForText(decor(detail), "练习题已完成，见附件。");
        // This homework has not been corrected yet; the one on 121 below has, and it shows the
        // teacher's comment.
        assertNotNull(textWith(decor(detail), "您的作业暂未批改"));
        assertNotNull(textWith(decor(detail), "综合练习"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_img)).getChildCount());
        int corrected = api().queryCourseHomeWorkIsSubmit(1, 121).blockingFirst().getData().getCourseHomeWork().getId();
        detail = open(CourseWorkDetailActivity.class, new Intent().putExtra("homeworkId", corrected));
        waitForText(decor(detail), "写得很好，继续保持。");
    }

    @Test
    public void imagesFullScreen() throws Exception {
        agreePolicies();
        MWNotes note = null;
        for (MWNotes n : api().queryCourseNotesList(111, 1, 10).blockingFirst().getData().getCourseNoteList()) {
            // Keeps the last note whose content starts with "我的笔记：JDK".
            if (n.getContent().startsWith("我的笔记：JDK")) note = n;
        }
        Activity detail = open(CourseNotesDetailActivity.class, new Intent().putExtra("entity", note));
        RecyclerView grid = detail.findViewById(R.id.rv_images);
        // Child 1 is the second image in the grid.
        click(grid.getChildAt(1));
        Activity browser = follow(ImagePreviewDelActivity.class);
        // "2/2" means the browser opened on image 2 of 2.
        assertEquals("2/2", ((android.widget.TextView) browser.findViewById(R.id.tv_des)).getText().toString());
        click(browser.findViewById(R.id.btn_back));
        assertTrue(browser.isFinishing());
    }
}
