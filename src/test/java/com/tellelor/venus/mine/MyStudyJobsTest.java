/*
 * Tests the Study tab's notes, questions and homework lists. Most tests seed data through the API
 * for a fresh user; the homework test signs in to an existing account instead. Each test then
 * opens the screen and waits for rows. From there it checks the extras handed to detail screens,
 * the filter picked from the title, and row deletion. Deletion is confirmed by querying the server
 * again. settle covers waits where the screen gives nothing to watch, as in the paging test.
 */
package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.study.CourseNotesDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseQuestionDetailActivity;
import com.tellelor.venus.mvp.activity.study.CourseWorkDetailActivity;
import com.tellelor.venus.mvp.activity.study.MyHomeWorkActivity;
import com.tellelor.venus.mvp.activity.study.MyNotesActivity;
import com.tellelor.venus.mvp.activity.study.MyQuestionActivity;
import com.xh.repository.entity.MWHomeWork;
import com.xh.repository.entity.MWNotes;
import com.xh.repository.entity.MWQuestion;
import com.xh.repository.entity.User;

import org.junit.Test;

import java.util.List;

/** The Study tab's own lists: my notes, my questions, my homework. */
public class MyStudyJobsTest extends AppTest {

    /** Lets the answers of requests just sent arrive when nothing on screen tells that they did. */
    private static void settle() throws Exception {
        // The deadline is fixed once, before waiting, so the condition turns true only 300 ms
        // after this call.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void myNotesOpenAndDelete() throws Exception {
        User user = freshUser();
        // The last argument sets visibility: the paging test's comment ties 1 to a private note,
        // so this one with 0 is the public note.
        ok(api().addCourseNotes(user.getId(), 111, "公开的笔记", null, 0).blockingFirst());
        ok(api().addCourseNotes(user.getId(), 121, "私密的笔记", null, 1).blockingFirst());
        MyNotesActivity activity = open(MyNotesActivity.class);
        RecyclerView rv = list(activity, R.id.rv_data_container);
        waitUntil(() -> count(rv) == 2);
        // The private note's row must also show "核心知识点", not just its content.
        assertTrue(shows(row(rv, "私密的笔记"), "核心知识点"));

        click(row(rv, "公开的笔记"));
        Intent detail = next(CourseNotesDetailActivity.class);
        // The detail screen receives the whole note as the parcelable "entity", not an id.
        assertEquals("公开的笔记", ((MWNotes) detail.getParcelableExtra("entity")).getContent());

        // Deletion here uses the row's own tv_delete button; there is no edit mode as on the
        // favourites screen.
        click(row(rv, "私密的笔记").findViewById(R.id.tv_delete));
        clickInDialog("删除");
        waitUntil(() -> count(rv) == 1);
        assertNull(row(rv, "私密的笔记"));
        // Only the public note should remain on the server; its content is checked before the size
        // so a failure shows which note survived.
        List<MWNotes> stored = ok(api().queryMyNotesList(user.getId(), 0, 1, 10).blockingFirst()).getCourseNoteList();
        assertEquals("公开的笔记", stored.get(0).getContent());
        assertEquals(1, stored.size());
    }

    @Test
    public void myQuestionsFilterOpenAndDelete() throws Exception {
        User user = freshUser();
        ok(api().addCourseQuestion(user.getId(), 111, 0, "还没人回答的问题", null).blockingFirst());
        ok(api().addCourseQuestion(user.getId(), 112, 0, "已有回答的问题", null).blockingFirst());
        // get(0) is taken to be the question added last, on 112, so the answer below attaches to
        // that one.
        MWQuestion answered = ok(api().queryMyQuestionList(user.getId(), 3, 0, 1, 10).blockingFirst()).getQuestionList().get(0);
        // A second account posts with the question's id in the third argument, where top-level
        // questions pass 0, making it an answer.
        ok(api().addCourseQuestion(newAccount().getUser().getId(), 112, answered.getId(), "这是回答", null).blockingFirst());

        MyQuestionActivity activity = open(MyQuestionActivity.class);
        RecyclerView rv = list(activity, R.id.rv_data_container);
        waitUntil(() -> count(rv) == 2);
        // the title opens the filter: 已解决 keeps the answered question only
        click(activity.findViewById(R.id.tv_top_title));
        // The filter options are searched over the whole window, not the list.
        click(text(decor(activity), "已解决"));
        waitUntil(() -> count(rv) == 1);
        assertNull(row(rv, "还没人回答的问题"));

        click(row(rv, "已有回答的问题"));
        Intent detail = next(CourseQuestionDetailActivity.class);
        // The detail gets the question's lesson 112 and its id, both matching what was seeded.
        assertEquals(112, detail.getIntExtra("kpointId", 0));
        assertEquals(answered.getId(), detail.getIntExtra("questionId", 0));

        click(row(rv, "已有回答的问题").findViewById(R.id.tv_delete));
        clickInDialog("删除");
        // The filter left one row, so deleting it empties the list; the server still keeps the
        // unanswered question.
        waitUntil(() -> count(rv) == 0);
        List<MWQuestion> left = ok(api().queryMyQuestionList(user.getId(), 3, 0, 1, 10).blockingFirst()).getQuestionList();
        assertEquals(1, left.size());
        assertEquals("还没人回答的问题", left.get(0).getContent());
    }

    @Test
    public void myHomeworkFilterAndDetail() throws Exception {
        // Homework uses an existing account whose homework already exists, corrected and not.
        User user = signIn("13800000001", "123456");
        MyHomeWorkActivity activity = open(MyHomeWorkActivity.class);
        RecyclerView rv = list(activity, R.id.rv_data_container);
        waitUntil(() -> count(rv) > 0);
        assertTrue(shows(rv, "查看作业"));
        assertTrue(shows(rv, "查看批改"));
        // 已评阅: only corrected homework
        click(activity.findViewById(R.id.tv_top_title));
        click(text(decor(activity), "已评阅"));
        // The filter has taken effect once no row offers "查看作业".
        waitUntil(() -> !shows(rv, "查看作业"));
        assertTrue(shows(rv, "查看批改"));

        click(text(rv, "查看批改"));
        int id = next(CourseWorkDetailActivity.class).getIntExtra("homeworkId", 0);
        boolean corrected = false;
        // The opened id must be among the up to 100 entries queried with 1. The |= keeps the flag
        // true once any id matches.
        for (MWHomeWork w : ok(api().queryMyHomeWorkList(user.getId(), 1, 1, 100).blockingFirst()).getCourseHomeWorkList()) {
            corrected |= w.getId() == id;
        }
        assertTrue(corrected);
    }

    /** A list that ends on a full page: the next page answers 201, which ends loading without a message. */
    @Test
    public void listEndsQuietlyAt201() throws Exception {
        User user = freshUser();
        // Ten notes fill the page exactly, so the next page has nothing to return.
        for (int i = 1; i <= 10; i++) {
            // private, so the lesson's public notes other tests read stay as they are
            ok(api().addCourseNotes(user.getId(), 111, "第" + i + "条笔记", null, 1).blockingFirst());
        }
        MyNotesActivity activity = open(MyNotesActivity.class);
        RecyclerView rv = list(activity, R.id.rv_data_container);
        waitUntil(() -> count(rv) == 10);
        // Scrolling far past the end makes the list ask for the next page.
        rv.scrollBy(0, 100000);
        settle();
        // No toast means the 201 answer ended loading silently.
        assertNull(toast());
        // no more pages are asked for until a refresh
        ok(api().addCourseNotes(user.getId(), 111, "第11条笔记", null, 1).blockingFirst());
        rv.scrollBy(0, -100000);
        // Scrolling up and back to the end again would load it if loading were still on; the count
        // staying at 10 shows no request went out.
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(10, count(rv));
    }
}
