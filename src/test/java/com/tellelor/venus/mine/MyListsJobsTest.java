/*
 * Tests the favourites screen and the study-records screen against the same seeded data. Each test
 * gives a new user three courses through the API, opens a screen and waits for three rows. It then
 * taps rows, the edit toggle, the select-all control and the delete confirmation. Results are
 * checked on screen through the delete label, the toast and which rows are present. They are also
 * checked on the server, by querying the list again and making sure course 3 is gone.
 */
package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.mine.FavsActivity;
import com.tellelor.venus.mvp.activity.mine.StudyRecordsActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.User;

import org.junit.Test;

import java.util.List;

/** Favourites and study records: open a course, select in edit mode, delete the selected. */
public class MyListsJobsTest extends AppTest {

    /**
     * Row titles the tests look rows up by. Deleting NAMES[0] is checked against course id 3 and
     * opening NAMES[1] against course id 5, so the order follows the seeded ids 3, 5, 6.
     */
    private static final String[] NAMES = {"Python数据分析", "前端开发基础", "Vue项目实战"};

    /** A fresh user with courses 3, 5 and 6 in favourites and in the watch history. */
    private static User userWithThreeCourses() {
        User user = freshUser();
        for (int course : new int[]{3, 5, 6}) {
            ok(api().addFav(user.getId(), course).blockingFirst());
            // The fourth argument is derived from the course, so each record differs: course 3
            // gives 3 * 100 + 11 = 311, course 5 gives 511 and course 6 gives 611.
            ok(api().addVideoWatch("RQ1", user.getId(), course, course * 100 + 11, 30, 0, "android").blockingFirst());
        }
        return user;
    }

    private static RecyclerView openList(Activity activity) throws Exception {
        RecyclerView rv = list(activity, R.id.rv_data_container);
        // Waiting on the first title as well as the count means the rows are bound, not just
        // counted; later lookups by NAMES[0] depend on that.
        waitUntil(() -> count(rv) == 3 && row(rv, NAMES[0]) != null);
        return rv;
    }

    /** In edit mode, ticks the row of the first course and deletes it after the confirmation. */
    private static void deleteFirst(Activity activity, RecyclerView rv) throws Exception {
        // Edit mode goes on before the tap, so the tap ticks the row; outside edit mode the same
        // tap opens the course, as the tests below show.
        click(activity.findViewById(R.id.tv_edit));
        click(row(rv, NAMES[0]));
        // The label carries the number of ticked rows: one tick gives "( 1 )".
        assertEquals("删除 ( 1 )", ((TextView) activity.findViewById(R.id.tv_delete)).getText().toString());
        click(activity.findViewById(R.id.tv_delete));
        clickInDialog("删除");
        // Three rows less the one deleted leaves two.
        waitUntil(() -> count(rv) == 2);
        assertEquals("删除成功!", toast());
        assertNull(row(rv, NAMES[0]));
        assertFalse(activity.findViewById(R.id.ll_del).isShown());
    }

    @Test
    public void favouritesOpenAndDeleteSelected() throws Exception {
        User user = userWithThreeCourses();
        FavsActivity activity = open(FavsActivity.class);
        RecyclerView rv = openList(activity);

        // Not in edit mode yet, so this tap opens the course; NAMES[1] is course 5.
        click(row(rv, NAMES[1]));
        assertEquals(5, next(Course2InfoActivity.class).getIntExtra("courseId", 0));

        deleteFirst(activity, rv);
        // Reads the favourites back from the server, so the deletion is proven there and not only
        // in the adapter.
        List<MWCourse> left = ok(api().queryCollectVideosWithUid(user.getId(), 1).blockingFirst()).getCourseList();
        assertEquals(2, left.size());
        for (MWCourse course : left) {
            assertNotEquals(3, course.getCourseId());
        }
    }

    @Test
    public void studyRecordsOpenAndDeleteSelected() throws Exception {
        User user = userWithThreeCourses();
        StudyRecordsActivity activity = open(StudyRecordsActivity.class);
        RecyclerView rv = openList(activity);

        click(row(rv, NAMES[1]));
        // A study record opens the study page, where a favourite opens the info page.
        assertEquals(5, next(CourseStudyActivity.class).getIntExtra("courseId", 0));

        deleteFirst(activity, rv);
        // Study records come back through the history query and getStudylist, not the favourites
        // one.
        List<MWCourse> left = ok(api().queryHistoryPlayWithUid(user.getId(), 1).blockingFirst()).getStudylist();
        assertEquals(2, left.size());
        for (MWCourse course : left) {
            assertNotEquals(3, course.getCourseId());
        }
    }

    /** 全选 selects every row (403), again selects none (401); one ticked row is some (402). */
    @Test
    public void selectAllAndNone() throws Exception {
        userWithThreeCourses();
        // The user seeded once serves both screens, because each screen reads its own list.
        for (Class<? extends Activity> screen : new Class[]{FavsActivity.class, StudyRecordsActivity.class}) {
            Activity activity = open(screen);
            RecyclerView rv = openList(activity);
            TextView all = activity.findViewById(R.id.tv_check_all);
            TextView delete = activity.findViewById(R.id.tv_delete);
            click(activity.findViewById(R.id.tv_edit));
            // Nothing is ticked yet, so delete starts disabled.
            assertFalse(delete.isEnabled());

            click(row(rv, NAMES[2]));
            assertEquals("删除 ( 1 )", delete.getText().toString());
            assertEquals("全选", all.getText().toString());

            // With one row already ticked, select-all ticks all three.
            click(all);
            assertEquals("删除 ( 3 )", delete.getText().toString());
            assertEquals("取消全选", all.getText().toString());

            click(all);
            // With no rows ticked, the label drops the count entirely.
            assertEquals("删除", delete.getText().toString());
            assertEquals("全选", all.getText().toString());
            assertFalse(delete.isEnabled());
        }
    }
}
