/*
 * Drives the course, live and package detail screens under Robolectric against the server that
 * api() reaches, checking both what the screen shows and what the server then records. Each test
 * opens a detail page through its static start method via detail(), which returns only once the
 * title and the buy button have text. It then taps views and reads the launched intents with
 * next(), or brings the next screen up with follow() or open(). course() re-reads the course for
 * the signed-in user, so purchase and favourite flags can be checked on the server after a tap.
 * Tests that buy or favourite call freshUser() first, so those flags start unset whatever earlier
 * tests did.
 */
package com.tellelor.venus.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.AppTest;
import com.tellelor.venus.PaidBilling;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.common.UserExamRegistrationH5Activity;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.course.CourseFreePlayActivity;
import com.tellelor.venus.mvp.activity.course.CourseInfoActivity;
import com.tellelor.venus.mvp.activity.course.Live2InfoActivity;
import com.tellelor.venus.mvp.activity.course.LiveInfoActivity;
import com.tellelor.venus.mvp.activity.course.Package2InfoActivity;
import com.tellelor.venus.mvp.activity.course.PackageCourseListActivity;
import com.tellelor.venus.mvp.activity.course.PackageInfoActivity;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.tellelor.venus.mvp.activity.organization.OrganizationActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.activity.study.LiveStudyActivity;
import com.tellelor.venus.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;
import com.xh.basic.Config;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.User;

import org.junit.Test;

public class CourseJobsTest extends AppTest {

    /**
     * Casts straight to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both give false.
     */
    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A detail page (course, live, package; new or legacy) opened through its start method, once loaded. */
    private static <T extends Activity> T detail(Class<T> type, int id) throws Exception {
        // A plain Activity is opened only to host the start call, because every start method needs
        // an Activity to launch from.
        Activity starter = open(Activity.class);
        // Classes are compared exactly, and any type not matched by the first five branches falls
        // through to PackageInfoActivity.start; every branch passes the same trailing 0.
        if (type == Course2InfoActivity.class) {
            Course2InfoActivity.start(starter, id, 0);
        } else if (type == Live2InfoActivity.class) {
            Live2InfoActivity.start(starter, id, 0);
        } else if (type == Package2InfoActivity.class) {
            Package2InfoActivity.start(starter, id, 0);
        } else if (type == CourseInfoActivity.class) {
            CourseInfoActivity.start(starter, id, 0);
        } else if (type == LiveInfoActivity.class) {
            LiveInfoActivity.start(starter, id, 0);
        } else {
            PackageInfoActivity.start(starter, id, 0);
        }
        // follow() turns the intent the starter recorded into a running activity of the requested
        // type.
        T activity = follow(type);
        // Both texts must be filled because the buy label depends on what the user owns ("立即购买"
        // for a paid course not yet bought, "立即学习" once it is owned). Returning after the title
        // alone could let a test read a label that has not arrived yet.
        waitUntil(() -> !text(activity, R.id.tv_top_title).isEmpty() && !text(activity, R.id.btn_course_buy).isEmpty());
        return activity;
    }

    /** The course as the server now tells this user. */
    private static MWCourse course(int id) {
        // Blocks on the first response and unwraps its data, so the result is the server state at
        // call time, independent of what any screen currently shows.
        return api().queryCourseInfo(UserHelper.getInstance().getUserId(), id, 0, "android")
                .blockingFirst().getData();
    }

    @Test
    public void courseDetailShowsPriceChaptersAndConsultation() throws Exception {
        // Course 2 is paid and discounted: the sale price 199.00 shows beside the cost price
        // 299.00, and the consultation icon is hidden.
        Course2InfoActivity paid = detail(Course2InfoActivity.class, 2);
        assertEquals("Java Web项目实战", text(paid, R.id.tv_top_title));
        assertEquals("¥199.00", text(paid, R.id.tv_sale_price));
        assertEquals("¥299.00", text(paid, R.id.tv_cost_price));
        assertTrue(visible(paid, R.id.tv_cost_price));
        assertEquals("立即购买", text(paid, R.id.btn_course_buy));
        assertFalse(visible(paid, R.id.iv_consultation));
        // The chapter list and the free-trial button arrive after the header, so they get their
        // own wait instead of being asserted right away.
        waitUntil(() -> text(decor(paid), "第一章 课程导学") != null && visible(paid, R.id.tv_free_play));

        // Course 25 is free: no cost price is shown, and the consultation icon opens WebActivity
        // at BASE_URL + "h5/consult/" + the course id.
        Course2InfoActivity free = detail(Course2InfoActivity.class, 25);
        assertEquals("免费", text(free, R.id.tv_sale_price));
        assertFalse(visible(free, R.id.tv_cost_price));
        assertEquals("立即学习", text(free, R.id.btn_course_buy));
        click(free, R.id.iv_consultation);
        Intent web = next(WebActivity.class);
        assertEquals(Config.BASE_URL + "h5/consult/25", web.getStringExtra("url"));
        assertEquals("咨询", web.getStringExtra("title"));

        // a course the server does not know: the error view and the server's message
        Course2InfoActivity.start(open(Activity.class), 999, 0);
        // detail() cannot be used here, because it waits for a title that never fills in for id
        // 999.
        Activity missing = follow(Course2InfoActivity.class);
        waitUntil(() -> text(decor(missing), "加载失败，点击重试") != null);
        assertEquals("课程不存在", toast());
    }

    @Test
    public void loggedOutUserMustLogInToFavouriteOrBuy() throws Exception {
        // No user is signed in. Each next() consumes one started intent, so the final assertNull
        // shows that the favourite tap and the buy tap started only the two login screens and
        // nothing else.
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 2);
        assertEquals("立即购买", text(activity, R.id.btn_course_buy));
        click(activity, R.id.v_fav);
        next(LoginAuthActivtiy.class);
        click(activity, R.id.btn_course_buy);
        next(LoginAuthActivtiy.class);
        // The favourite label stays at "收藏" because no request was made without a user.
        assertEquals("收藏", text(activity, R.id.tv_fav));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // back from logging in, the page shows what this user has: the course is already bought
        signIn("13800000001", "123456");
        // Posting the event stands in for coming back from the login screen; the wait shows the
        // page reloads the course for account 13800000001, which already owns course 2.
        new LoginEvent(true).post();
        waitUntil(() -> text(activity, R.id.btn_course_buy).equals("立即学习"));
        click(activity, R.id.btn_course_buy);
        assertEquals(2, next(CourseStudyActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void favouriteAndUnfavourite() throws Exception {
        // A fresh user makes course 3 start unfavourited, so the first tap must turn the label to
        // "已收藏".
        freshUser();
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 3);
        assertEquals("收藏", text(activity, R.id.tv_fav));
        click(activity, R.id.v_fav);
        waitUntil(() -> text(activity, R.id.tv_fav).equals("已收藏"));
        // The server flag is checked as well as the label, so a label that changed only locally
        // would fail here.
        assertTrue(course(3).isIsfav());
        click(activity, R.id.v_fav);
        waitUntil(() -> text(activity, R.id.tv_fav).equals("收藏"));
        assertFalse(course(3).isIsfav());
    }

    @Test
    public void freeTrialChaptersPlay() throws Exception {
        Course2InfoActivity detail = detail(Course2InfoActivity.class, 2);
        waitUntil(() -> visible(detail, R.id.tv_free_play));
        click(detail, R.id.tv_free_play);
        Activity trial = follow(CourseFreePlayActivity.class);
        XHPlayerView player = trial.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.mPlayerThumb.getVisibility());
        // Tapping the intro chapter row hides the player's thumbnail, which is shown while nothing
        // plays.
        click(row(text(trial.findViewById(R.id.rv_free), "课程介绍")));
        assertEquals(View.GONE, player.mPlayerThumb.getVisibility());
        // Tapping the root view ends the trial screen.
        click(trial, R.id.root);
        assertTrue(trial.isFinishing());
    }

    @Test
    public void enrolInAFreeCourseOpensItsStudyPage() throws Exception {
        freshUser();
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 4);
        // Free course 4 starts unowned for the fresh user; a single buy tap both enrols it on the
        // server and opens its study page.
        assertEquals(0, course(4).getIsBuy());
        click(activity, R.id.btn_course_buy);
        assertEquals(4, next(CourseStudyActivity.class).getIntExtra("courseId", 0));
        assertEquals(1, course(4).getIsBuy());

        // a course made for the PC web site is enrolled, with a notice instead of the study page
        Course2InfoActivity lab = detail(Course2InfoActivity.class, 24);
        click(lab, R.id.btn_course_buy);
        // Course 24 is enrolled on the server just like course 4, but it shows a dialog instead of
        // opening a study page, which the assertNull confirms.
        waitUntil(() -> course(24).getIsBuy() == 1);
        waitUntil(() -> dialogText().contains("仅提供PC端学习功能"));
        assertNull(shadowOf(lab).getNextStartedActivity());
    }

    @Test
    public void paidCourseStaysUnpaidWhenThePaymentFails() throws Exception {
        User user = freshUser();
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 5);
        click(activity, R.id.btn_course_buy);
        // The first buy tap opens the payment choice, whose button shows the method and the price
        // 99.00; this test has no billing shadow, so the payment fails.
        assertEquals("微信 支付：¥99.00", text(activity, R.id.btn_pay));
        click(activity, R.id.btn_pay);
        waitUntil(() -> dialogText().contains("订单支付失败，如购买成功请联系客服!"));
        // The first entry of the user's first order page still has status INIT, and the course
        // stays unbought.
        MWOrder order = api().queryOrderList(user.getId(), null, 1).blockingFirst()
                .getData().getOrderlist().get(0);
        assertEquals("INIT", order.getTrxStatus());
        assertEquals(0, course(5).getIsBuy());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = PaidBilling.class, instrumentedPackages = "com.xinhua.easypay")
    public void paidCourseOpensOnceThePaymentSucceeds() throws Exception {
        freshUser();
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 5);
        click(activity, R.id.btn_course_buy);
        click(activity, R.id.btn_pay);
        // The study page opens only once the payment result comes back asynchronously, so the test
        // waits for the launch before reading it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(5, next(CourseStudyActivity.class).getIntExtra("courseId", 0));
        assertTrue(dialogText().contains("订单支付成功!"));
        assertEquals(1, course(5).getIsBuy());
        // After payment the page switches its buy label to the owned state.
        assertEquals("立即学习", text(activity, R.id.btn_course_buy));
    }

    @Test
    public void examCourseOpensTheRegistrationCheck() throws Exception {
        // Exam course 20 shows a price but its button checks registration eligibility instead of
        // buying.
        User user = freshUser();
        Course2InfoActivity activity = detail(Course2InfoActivity.class, 20);
        assertEquals("¥299.00", text(activity, R.id.tv_sale_price));
        assertEquals("核验考证报名资格", text(activity, R.id.btn_course_buy));
        click(activity, R.id.btn_course_buy);
        Intent registration = next(UserExamRegistrationH5Activity.class);
        // The expected URL fills WEB_APP_EXAM_REGISTRATION with the course id, user id and
        // customer key as strings and a trailing "0". Opening it buys nothing, as the assertion
        // below confirms.
        assertEquals(String.format(Config.WEB_APP_EXAM_REGISTRATION, "20", user.getId() + "", user.getCustomerkey(), "0"),
                registration.getStringExtra("url"));
        assertEquals(0, course(20).getIsBuy());
    }

    @Test
    public void liveCourseEnrolOpensTheLiveRoomOrTheReplay() throws Exception {
        // Live 33 is running now: enrolling marks it bought and starts the live room screen with
        // its channel id as a string extra.
        freshUser();
        // live now: the live room of its channel
        Live2InfoActivity live = detail(Live2InfoActivity.class, 33);
        assertEquals("英语口语直播", text(live, R.id.tv_top_title));
        assertEquals("免费", text(live, R.id.tv_sale_price));
        click(live, R.id.btn_course_buy);
        Intent room = next(PolyvCloudClassHomeActivity.class);
        assertEquals("2010004", room.getStringExtra("channelId"));
        assertEquals(1, course(33).getIsBuy());

        // not started yet: the live study page
        Live2InfoActivity coming = detail(Live2InfoActivity.class, 34);
        click(coming, R.id.btn_course_buy);
        // Live 34 has not started, so enrolling opens the live study page for id 34 instead of the
        // room.
        assertEquals(34, next(LiveStudyActivity.class).getIntExtra("courseId", 0));

        // Live 35 is paid and shows the not-owned label.
        Live2InfoActivity paid = detail(Live2InfoActivity.class, 35);
        assertEquals("¥99.00", text(paid, R.id.tv_sale_price));
        assertEquals("立即购买", text(paid, R.id.btn_course_buy));
    }

    @Test
    public void packageEnrolListsItsCoursesWhichOpenTheirStudyPages() throws Exception {
        freshUser();
        // Package 41 is free; enrolling opens its course list, with the package id passed under
        // the "courseId" key.
        Package2InfoActivity activity = detail(Package2InfoActivity.class, 41);
        assertEquals("会计考证套餐", text(activity, R.id.tv_top_title));
        assertEquals("免费", text(activity, R.id.tv_sale_price));
        click(activity, R.id.btn_course_buy);
        Intent listIntent = next(PackageCourseListActivity.class);
        assertEquals(41, listIntent.getIntExtra("courseId", 0));

        // The captured intent is opened so the list screen actually runs.
        Activity list = open(PackageCourseListActivity.class, listIntent);
        waitUntil(() -> text(decor(list), "会计考前直播冲刺") != null);
        assertNotNull(text(decor(list), "直播回看"));
        // Recorded courses open CourseStudyActivity and live ones open LiveStudyActivity, each
        // with its own id (21 and 32). Enrolling in the package also left member course 22 bought.
        click(row(text(decor(list), "初级会计实务")));
        assertEquals(21, next(CourseStudyActivity.class).getIntExtra("courseId", 0));
        click(row(text(decor(list), "会计考前直播冲刺")));
        assertEquals(32, next(LiveStudyActivity.class).getIntExtra("courseId", 0));
        assertEquals(1, course(22).getIsBuy());
    }

    @Test
    public void legacyDetailPagesAndTheOrganisationPage() throws Exception {
        // Legacy screens use the same view ids, so the same helpers work; the source field loads
        // after the header and gets its own wait.
        CourseInfoActivity course = detail(CourseInfoActivity.class, 52);
        assertEquals("岗位技能提升", text(course, R.id.tv_top_title));
        assertEquals("¥39.00", text(course, R.id.tv_sale_price));
        waitUntil(() -> text(course, R.id.tv_source).equals("星火职业培训学院"));
        click(course, R.id.tv_source);
        // Tapping the source opens the organisation page, whose recommended courses open the new
        // detail screen (id 50).
        Activity organisation = follow(OrganizationActivity.class);
        assertEquals("星火职业培训学院", text(organisation, R.id.tv_organization));
        waitUntil(() -> text(decor(organisation), "机构推荐") != null && text(decor(organisation), "安全生产法规") != null);
        click(row(text(decor(organisation), "安全生产法规")));
        assertEquals(50, next(Course2InfoActivity.class).getIntExtra("courseId", 0));

        // The legacy live and package screens are only checked for loaded header values.
        LiveInfoActivity live = detail(LiveInfoActivity.class, 54);
        assertEquals("安全月直播", text(live, R.id.tv_top_title));
        PackageInfoActivity pack = detail(PackageInfoActivity.class, 40);
        assertEquals("¥299.00", text(pack, R.id.tv_sale_price));
    }
}
