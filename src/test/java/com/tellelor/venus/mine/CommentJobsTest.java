/*
 * Drives the course comment screens of course 12 as a user would, then checks the result against
 * what the server stored, read back through the API. Each test seeds comments through the API
 * under a second account, signs in a fresh user, opens the screens and taps rows found by their
 * text. It then waits for the list to update. The lookup helper searches one page of up to 100
 * comments as seen by a given user, so the praise flag it returns belongs to that user.
 */
package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.course.CourseCommentActivity;
import com.tellelor.venus.mvp.activity.course.CourseCommentDetailActivity;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.xh.repository.entity.IntegralRecord;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.User;

import org.junit.Test;

import java.util.List;

/** Course comments: read and like, post a comment or a reply, a comment's thread. */
public class CommentJobsTest extends AppTest {

    /** A course whose comments only these tests write. */
    private static final int COURSE = 12;

    /**
     * Opens the full comment list directly by intent, without the course page; the screen takes
     * the course from the courseId extra.
     */
    private static CourseCommentActivity openComments() {
        Intent intent = new Intent().putExtra("courseId", COURSE);
        return open(CourseCommentActivity.class, intent);
    }

    /**
     * Finds a comment by exact text in page 1, size 100, of the list as seen by uid. If two
     * comments have the same text, the first listed wins; if none matches, the test fails with the
     * text in the message.
     */
    private static MWComment find(int uid, String content) {
        for (MWComment c : ok(api().queryCourseCommentList(uid, COURSE, 1, 100).blockingFirst()).getAssessList()) {
            if (content.equals(c.getContent())) {
                return c;
            }
        }
        throw new AssertionError("no comment " + content);
    }

    /** Types into the comment dialog (send stays off for blank text) and sends. */
    private static void send(Activity activity, String text) throws Exception {
        EditText input = activity.findViewById(R.id.et_content);
        View send = activity.findViewById(R.id.tv_send);
        // Sets whitespace-only text first: the send view must stay disabled, so blank input never
        // counts as content.
        input.setText("   ");
        assertFalse(send.isEnabled());
        input.setText(text);
        click(send);
    }

    @Test
    public void readCommentsAndLikeOne() throws Exception {
        // A second account writes the comments, so the fresh user later likes someone else's
        // comment, which starts at zero likes.
        int other = newAccount().getUser().getId();
        ok(api().createCourseComment(other, COURSE, 0, "老师讲得很细致").blockingFirst());
        ok(api().createCourseComment(other, COURSE, 0, "例子很实用").blockingFirst());

        // the course page's 评论 tab previews the two newest and leads to all of them
        Course2InfoActivity info = open(Course2InfoActivity.class, new Intent().putExtra("courseId", COURSE));
        waitUntil(() -> shows(decor(info), "例子很实用") && shows(decor(info), "老师讲得很细致"));
        // Reaches the preview's RecyclerView through the row that holds one of the seeded texts.
        RecyclerView preview = (RecyclerView) row(text(decor(info), "例子很实用")).getParent();
        // Scrolls to the last item so the list lays out its end, where the 查看全部评论 link sits;
        // before that, the link may not exist as a view.
        preview.scrollToPosition(preview.getAdapter().getItemCount() - 1);
        waitUntil(() -> text(decor(info), "查看全部评论") != null);
        click(text(decor(info), "查看全部评论"));
        assertEquals(COURSE, next(CourseCommentActivity.class).getIntExtra("courseId", 0));

        // reading needs no login, liking does
        CourseCommentActivity comments = openComments();
        RecyclerView rv = list(comments, R.id.rv_data_container);
        waitUntil(() -> row(rv, "例子很实用") != null);
        // A like while signed out does not count; the tap leads to the one-click login screen
        // instead.
        click(row(rv, "例子很实用").findViewById(R.id.tv_like));
        next(LoginAuthActivtiy.class);

        // After sign-in, opens a new comment screen so the list is loaded with this user's like
        // state.
        User user = freshUser();
        CourseCommentActivity again = openComments();
        RecyclerView rv2 = list(again, R.id.rv_data_container);
        waitUntil(() -> row(rv2, "例子很实用") != null);
        TextView like = row(rv2, "例子很实用").findViewById(R.id.tv_like);
        assertEquals("0", like.getText().toString());
        click(like);
        // Waits for the counter to go from 0 to 1, and finds the row again on each check because
        // the row may be rebound.
        waitUntil(() -> "1".equals(((TextView) row(rv2, "例子很实用").findViewById(R.id.tv_like)).getText().toString()));
        // The server must agree: the comment is praised for this user and has one like.
        MWComment stored = find(user.getId(), "例子很实用");
        assertTrue(stored.isPraise());
        assertEquals(1, stored.getPraise_num());
    }

    @Test
    public void postCommentAndReply() throws Exception {
        User user = freshUser();
        CourseCommentActivity activity = openComments();
        RecyclerView rv = list(activity, R.id.rv_data_container);
        // Waits until the add-comment button is shown before tapping it.
        waitUntil(() -> activity.findViewById(R.id.tv_add_comment).isShown());

        click(activity.findViewById(R.id.tv_add_comment));
        send(activity, "我的第一条评论");
        waitUntil(() -> row(rv, "我的第一条评论") != null);

        // The reply button on the new row targets that comment, so the second send posts a child
        // reply, not a new top-level comment.
        click(row(rv, "我的第一条评论").findViewById(R.id.tv_answer));
        send(activity, "补充一句");
        // Once the reply is listed, the parent row gains a 全部1条回复 line and also shows the reply
        // text.
        waitUntil(() -> row(rv, "全部1条回复") != null);
        assertTrue(shows(row(rv, "我的第一条评论"), "补充一句"));

        MWComment stored = find(user.getId(), "我的第一条评论");
        assertEquals("补充一句", stored.getChildAnswerQuestionList().get(0).getContent());
        // each comment earns the comment points
        List<IntegralRecord> points = ok(api().queryIntegralRecordUser(user.getId(), "all", 0, 1, 10).blockingFirst()).getDetailList();
        // Two records, one per send: the top-level comment and the reply each earn comment points.
        assertEquals(2, points.size());
        for (IntegralRecord p : points) {
            assertEquals("comment", p.getScene_type());
        }
    }

    @Test
    public void commentThreadAndReplyToIt() throws Exception {
        // The question and its answer are both seeded by another account; the answer uses the
        // question's id as parent, which find resolves first.
        int other = newAccount().getUser().getId();
        ok(api().createCourseComment(other, COURSE, 0, "这门课适合零基础吗").blockingFirst());
        int id = find(other, "这门课适合零基础吗").getId();
        ok(api().createCourseComment(other, COURSE, id, "适合，从头讲起").blockingFirst());

        freshUser();
        CourseCommentActivity comments = openComments();
        RecyclerView rv = list(comments, R.id.rv_data_container);
        waitUntil(() -> row(rv, "这门课适合零基础吗") != null);
        // More-replies starts the thread screen; the test then opens that intent directly to drive
        // the thread.
        click(row(rv, "这门课适合零基础吗").findViewById(R.id.tv_more_reply));
        Intent thread = next(CourseCommentDetailActivity.class);

        CourseCommentDetailActivity activity = open(CourseCommentDetailActivity.class, thread);
        RecyclerView replies = list(activity, R.id.rv_data_container);
        waitUntil(() -> row(replies, "适合，从头讲起") != null);
        assertNotNull(text(decor(activity), "这门课适合零基础吗"));
        // (1) is the thread's reply count before this user answers.
        assertNotNull(text(decor(activity), "(1)"));
        // a liked reply shows its like
        click(row(replies, "适合，从头讲起").findViewById(R.id.tv_like));
        waitUntil(() -> "1".equals(((TextView) row(replies, "适合，从头讲起").findViewById(R.id.tv_like)).getText().toString()));

        // the bottom box answers the comment of this thread
        click(activity.findViewById(R.id.tv_add_comment));
        // In the thread, the bottom box answers the thread's comment, so the count goes from (1)
        // to (2) on screen and in the stored reply count.
        send(activity, "谢谢解答");
        waitUntil(() -> row(replies, "谢谢解答") != null);
        assertNotNull(text(decor(activity), "(2)"));
        assertEquals(2, find(other, "这门课适合零基础吗").getReplyCount());
    }
}
