package com.tellelor.venus.home;

import static com.tellelor.venus.home.Screens.beside;
import static com.tellelor.venus.home.Screens.click;
import static com.tellelor.venus.home.Screens.dialogText;
import static com.tellelor.venus.home.Screens.next;
import static com.tellelor.venus.home.Screens.open;
import static com.tellelor.venus.home.Screens.scrollToEnd;
import static com.tellelor.venus.home.Screens.shows;
import static com.tellelor.venus.home.Screens.starter;
import static com.tellelor.venus.home.Screens.tap;
import static com.tellelor.venus.home.Screens.tapRow;
import static com.tellelor.venus.home.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.activity.SearchResultActivity;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.course.Live2InfoActivity;
import com.tellelor.venus.mvp.activity.course.Package2InfoActivity;
import com.tellelor.venus.mvp.activity.home.HomeClassifyListActivity;
import com.tellelor.venus.mvp.activity.home.HomeMultipleListActivity;
import com.tellelor.venus.mvp.activity.live.LiveHomeActivity;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

public class HomeJobsTest extends AppTest {

    private static XHMain3Activty launcher() {
        agreePolicies();
        return Robolectric.buildActivity(XHMain3Activty.class).setup().get();
    }

    /** The launcher's home tab once every section has loaded. */
    private static XHMain3Activty home() throws Exception {
        XHMain3Activty activity = launcher();
        waitUntil(() -> shows(activity, "中级会计财务管理") && shows(activity, "Java直播答疑"));
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return ((RefreshRecycleView) activity.findViewById(R.id.rcl_container)).getRecyclerView();
    }

    /** The home row whose title is this. */
    private static View section(Activity activity, String title) {
        RecyclerView list = list(activity);
        View view = text(list, title);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean noMoreData(Activity activity) throws Exception {
        Field field = SmartRefreshLayout.class.getDeclaredField("mNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(activity.findViewById(R.id.rcl_container));
    }

    private static int count(Activity activity) {
        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void homeShowsBannerAndSectionsWithPrices() throws Exception {
        XHMain3Activty activity = home();
        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(4, banner.getRealCount());
        for (String title : new String[]{"直播课堂", "精品推荐", "最新上线", "职业技能", "学历提升", "考证培训"}) {
            assertNotNull(title, text(list(activity), title));
        }
        assertEquals("免费", beside(list(activity), "Java零基础入门", R.id.tv_price));
        assertEquals("¥199.00", beside(list(activity), "Java Web项目实战", R.id.tv_price));

        // 换一批 shows the section's next page; a section of one page has no other
        View skills = section(activity, "职业技能");
        click(skills, R.id.rl_module_refresh);
        waitUntil(() -> text(section(activity, "职业技能"), "Excel高效办公") != null);
        assertNull(text(section(activity, "职业技能"), "Java零基础入门"));
        click(section(activity, "学历提升").findViewById(R.id.rl_module_refresh));
        assertTrue(dialogText().contains("没有更多了"));
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void organisationUserSeesTheHomeOfTheirCollege() throws Exception {
        signIn("13800000003", "123456");
        XHMain3Activty activity = launcher();
        waitUntil(() -> shows(activity, "新员工入职培训") && shows(activity, "机构推荐") && shows(activity, "机构新课")
                && activity.findViewById(R.id.banner) != null);
        assertEquals(2, ((Banner) activity.findViewById(R.id.banner)).getRealCount());
        assertEquals("¥39.00", beside(activity.getWindow().getDecorView(), "岗位技能提升", R.id.tv_price));
        assertFalse(shows(activity, "直播课堂"));
        assertFalse(shows(activity, "Java零基础入门"));
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void bannersAndCardsOpenThePageOfTheirSellType() throws Exception {
        XHMain3Activty activity = home();
        Banner banner = activity.findViewById(R.id.banner);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Class<?>[] screens = {Course2InfoActivity.class, Live2InfoActivity.class, Package2InfoActivity.class};
        int[] ids = {1, 33, 40};
        for (int i = 0; i < 4; i++) {
            int position = i + 1;
            banner.setCurrentItem(position, false);
            waitUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
            click(pages.findViewHolderForAdapterPosition(position).itemView);
            if (i < 3) {
                Intent intent = next(activity, screens[i].asSubclass(Activity.class));
                assertEquals(ids[i], intent.getIntExtra("courseId", 0));
            } else {
                Intent intent = next(activity, WebActivity.class);
                assertEquals(com.xh.basic.Config.BASE_URL + "h5/activity/summer", intent.getStringExtra("url"));
            }
        }
        tap(section(activity, "精品推荐"), "Python数据分析");
        assertEquals(3, next(activity, Course2InfoActivity.class).getIntExtra("courseId", 0));
        tap(section(activity, "直播课堂"), "Java直播答疑");
        assertEquals(30, next(activity, Live2InfoActivity.class).getIntExtra("courseId", 0));

        // 更多 opens the section's list, or the live home for the live section
        click(section(activity, "职业技能").findViewById(R.id.ll_more));
        Intent more = next(activity, HomeMultipleListActivity.class);
        assertEquals("职业技能", more.getStringExtra("className"));
        assertEquals(94, more.getIntExtra("classId", 0));
        click(section(activity, "直播课堂").findViewById(R.id.ll_more));
        next(activity, LiveHomeActivity.class);
    }

    @Test
    public void moreListPagesAndRefreshStartsOver() throws Exception {
        Activity starter = starter();
        HomeMultipleListActivity.launch(starter, "职业技能", 94, HomeMultipleListActivity.CLASS_ADAPTER_MAIN);
        HomeMultipleListActivity activity = open(HomeMultipleListActivity.class, next(starter, HomeMultipleListActivity.class));
        assertTrue(shows(activity, "职业技能"));
        waitUntil(() -> count(activity) == 10);
        assertEquals("免费", beside(list(activity), "Java零基础入门", R.id.tv_price));
        assertFalse(noMoreData(activity));

        scrollToEnd(list(activity));
        waitUntil(() -> count(activity) == 13);
        assertTrue(noMoreData(activity));

        ((RefreshRecycleView) activity.findViewById(R.id.rcl_container)).autoRefresh();
        waitUntil(() -> count(activity) == 10);
        assertFalse(noMoreData(activity));

        tapRow(list(activity), 1);
        assertEquals(2, next(activity, Course2InfoActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void liveHomeShowsComingLivesAndReplaysUntilTheEnd() throws Exception {
        Activity starter = starter();
        LiveHomeActivity.start(starter);
        LiveHomeActivity activity = open(LiveHomeActivity.class, next(starter, LiveHomeActivity.class));
        waitUntil(() -> shows(activity, "英语口语直播") && count(activity) == 9);
        // the live banner is the next live; the others are notices
        RecyclerView notices = activity.findViewById(R.id.rv_live);
        assertEquals(2, notices.getAdapter().getItemCount());
        assertFalse(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        click(activity, R.id.iv_banner);
        assertEquals(33, next(activity, Live2InfoActivity.class).getIntExtra("courseId", 0));

        // the eight replays fill one page: the next page answers 201 and the list ends quietly
        scrollToEnd(list(activity));
        waitUntil(() -> noMoreData(activity));
        assertEquals(9, count(activity));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void categoriesOpenASubjectsCoursesAndItsFilters() throws Exception {
        XHMain3Activty main = launcher();
        click((View) text(main.getWindow().getDecorView(), "课程").getParent());
        waitUntil(() -> shows(main, "编程开发"));
        // subjects with their own page or marked as food open nothing here
        tap(main.getWindow().getDecorView(), "美食烹饪");
        tap(main.getWindow().getDecorView(), "职业规划");
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(main.getWindow().getDecorView(), "编程开发");
        Activity activity = open(HomeClassifyListActivity.class, next(main, HomeClassifyListActivity.class));
        assertTrue(shows(activity, "职业技能"));
        // the subject's courses with those of Java, Python and 前端: 11 in two pages
        waitUntil(() -> count(activity) == 10 && shows(activity, "Python"));

        tap(activity.findViewById(R.id.rv_type), "Python");
        waitUntil(() -> count(activity) == 2);
        assertTrue(shows(activity, "Python数据分析"));

        // 全部 drops the subject filter: the whole category, page by page
        tap(activity.findViewById(R.id.rv_classify), "全部");
        waitUntil(() -> count(activity) == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_type).getVisibility());
        scrollToEnd(list(activity));
        waitUntil(() -> count(activity) == 17);
    }

    @Test
    public void searchSuggestsShowsResultsAndKeepsHistory() throws Exception {
        XHMain3Activty main = launcher();
        click(main, R.id.ll_srearch);
        SearchActivity search = open(SearchActivity.class, next(main, SearchActivity.class));
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        EditText box = search.findViewById(R.id.et_search);
        box.setText("Python");
        RecyclerView suggestions = search.findViewById(R.id.rv_in_search);
        waitUntil(() -> suggestions.getAdapter().getItemCount() == 3);
        assertTrue(shows(search, "搜索"));
        assertTrue(shows(search, "Python数据分析"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next(search, SearchResultActivity.class);
        assertEquals("Python", results.getStringExtra("content"));

        box.setText("");
        assertTrue(shows(search, "取消"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(dialogText().contains("请输入搜索课程!"));

        Activity found = open(SearchResultActivity.class, results);
        waitUntil(() -> shows(found, "Python自动化办公"));
        tap(found.getWindow().getDecorView(), "Python数据分析");
        assertEquals(3, next(found, Course2InfoActivity.class).getIntExtra("courseId", 0));

        // the next search screen offers the keyword again; a tap puts it in the box
        SearchActivity again = open(SearchActivity.class, new Intent(main, SearchActivity.class));
        EditText box2 = again.findViewById(R.id.et_search);
        tap(again.findViewById(R.id.rv_history), "Python");
        assertEquals("Python", box2.getText().toString());
        click(again, R.id.tv_clean);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void storageHintAsksUntilTheUserSaysNo() throws Exception {
        XHMain3Activty main = launcher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shows(main, RuntimeEnvironment.getApplication().getString(R.string.permission_file)));
        click(main, R.id.dialog_tv_yes);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        XHMain3Activty second = launcher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(second, R.id.dialog_tv_no);
        XHMain3Activty third = launcher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(third.findViewById(R.id.dialog_tv_no));
    }
}
