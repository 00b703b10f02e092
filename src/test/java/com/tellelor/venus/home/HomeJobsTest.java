/*
 * Exercises the launcher home tab, the section list screens, the live home, the category browser,
 * search with its history, and the storage permission hint. home() waits until sections of both
 * kinds have arrived. section() climbs from a title up to its direct row in the home list, so
 * lookups and clicks stay inside one section. Tests that look at many home sections use a 5000dp
 * tall screen, so the RecyclerView lays out every section without scrolling. noMoreData() reads
 * SmartRefreshLayout's private end-of-paging flag by reflection, which is how the paging tests
 * tell whether the last page has been reached.
 */
package com.tellelor.venus.home;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

public class HomeJobsTest extends AppTest {

    /** The launcher's home tab once every section has loaded. */
    private static XHMain3Activty home() throws Exception {
        // One ordinary course title and one live title mark that both kinds of section have been
        // filled, not just the first to arrive.
        XHMain3Activty activity = launcher();
        waitUntil(() -> text(decor(activity), "中级会计财务管理") != null && text(decor(activity), "Java直播答疑") != null);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return list(activity, R.id.rcl_container);
    }

    /** The home row whose title is this. */
    private static View section(Activity activity, String title) {
        // The loop ends at the child whose parent is the list itself. If the title is not on
        // screen, text() gives null and the loop throws NullPointerException.
        RecyclerView list = list(activity);
        View view = text(list, title);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean noMoreData(Activity activity) throws Exception {
        // getDeclaredField finds only fields declared on SmartRefreshLayout itself, and getBoolean
        // throws unless the view with this id is a SmartRefreshLayout instance.
        Field field = SmartRefreshLayout.class.getDeclaredField("mNoMoreData");
        field.setAccessible(true);
        return field.getBoolean(activity.findViewById(R.id.rcl_container));
    }

    private static int count(Activity activity) {
        return count(list(activity));
    }

    /** The text of the view with this id next to the TextView showing text (a card's price...). */
    private static String beside(View root, String text, int id) {
        // The climb stops at the first ancestor whose parent contains the id. In a list of cards
        // that is the card holding the title, so the price read belongs to that card and not to
        // its neighbour.
        View card = text(root, text);
        assertNotNull(text, card);
        while (card.getParent() instanceof View && ((View) card.getParent()).findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return ((TextView) ((View) card.getParent()).findViewById(id)).getText().toString();
    }

    /** Taps the list row at this position (laid out first). */
    private static void tapRow(RecyclerView list, int position) {
        // scrollToPosition only requests a layout; measuring and laying out at the current size
        // runs it at once, so the view holder for the position exists when it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Scrolls the list to its end, as a user looking for more does. */
    private static void scrollToEnd(RecyclerView list) {
        // 100000 px is far past the end of any list here, which brings the last rows into view
        // and, on paged lists, asks for the next page.
        list.scrollBy(0, 100000);
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void homeShowsBannerAndSectionsWithPrices() throws Exception {
        XHMain3Activty activity = home();
        Banner banner = activity.findViewById(R.id.banner);
        // getRealCount counts the four configured banners, not the extra pages the looping banner
        // adds.
        assertEquals(4, banner.getRealCount());
        for (String title : new String[]{"直播课堂", "精品推荐", "最新上线", "职业技能", "学历提升", "考证培训"}) {
            assertNotNull(title, text(list(activity), title));
        }
        assertEquals("免费", beside(list(activity), "Java零基础入门", R.id.tv_price));
        assertEquals("¥199.00", beside(list(activity), "Java Web项目实战", R.id.tv_price));

        // 换一批 shows the section's next page; a section of one page has no other
        View skills = section(activity, "职业技能");
        // "换一批" (change batch) on a multi-page section replaces its cards with the next page:
        // "Excel高效办公" appears and "Java零基础入门" leaves.
        click(skills.findViewById(R.id.rl_module_refresh));
        waitUntil(() -> text(section(activity, "职业技能"), "Excel高效办公") != null);
        assertNull(text(section(activity, "职业技能"), "Java零基础入门"));
        click(section(activity, "学历提升").findViewById(R.id.rl_module_refresh));
        assertTrue(dialogText().contains("没有更多了"));
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void organisationUserSeesTheHomeOfTheirCollege() throws Exception {
        // Account 13800000003 belongs to an organisation: its home shows the college's two banners
        // and its own sections instead of the public ones.
        signIn("13800000003", "123456");
        XHMain3Activty activity = launcher();
        View decor = decor(activity);
        waitUntil(() -> text(decor, "新员工入职培训") != null && text(decor, "机构推荐") != null && text(decor, "机构新课") != null
                && activity.findViewById(R.id.banner) != null);
        assertEquals(2, ((Banner) activity.findViewById(R.id.banner)).getRealCount());
        assertEquals("¥39.00", beside(decor, "岗位技能提升", R.id.tv_price));
        assertNull(text(decor, "直播课堂"));
        assertNull(text(decor, "Java零基础入门"));
    }

    @Test
    @Config(qualifiers = "w360dp-h5000dp")
    public void bannersAndCardsOpenThePageOfTheirSellType() throws Exception {
        XHMain3Activty activity = home();
        Banner banner = activity.findViewById(R.id.banner);
        // Child 0 of a ViewPager2 is its internal RecyclerView, whose view holders are the banner
        // pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        Class<?>[] screens = {Course2InfoActivity.class, Live2InfoActivity.class, Package2InfoActivity.class};
        int[] ids = {1, 33, 40};
        // Real banner i sits at pager position i + 1. The first three open the detail screen of
        // their sell type with ids 1, 33 and 40; the fourth opens a web page.
        for (int i = 0; i < 4; i++) {
            int position = i + 1;
            banner.setCurrentItem(position, false);
            // setCurrentItem with no smooth scroll jumps directly, but the page's holder is bound
            // later, so the test waits before clicking it.
            waitUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
            click(pages.findViewHolderForAdapterPosition(position).itemView);
            if (i < 3) {
                Intent intent = next(screens[i]);
                assertEquals(ids[i], intent.getIntExtra("courseId", 0));
            } else {
                Intent intent = next(WebActivity.class);
                assertEquals(com.xh.basic.Config.BASE_URL + "h5/activity/summer", intent.getStringExtra("url"));
            }
        }
        click(row(text(section(activity, "精品推荐"), "Python数据分析")));
        assertEquals(3, next(Course2InfoActivity.class).getIntExtra("courseId", 0));
        click(row(text(section(activity, "直播课堂"), "Java直播答疑")));
        assertEquals(30, next(Live2InfoActivity.class).getIntExtra("courseId", 0));

        // 更多 opens the section's list, or the live home for the live section
        click(section(activity, "职业技能").findViewById(R.id.ll_more));
        Intent more = next(HomeMultipleListActivity.class);
        assertEquals("职业技能", more.getStringExtra("className"));
        assertEquals(94, more.getIntExtra("classId", 0));
        click(section(activity, "直播课堂").findViewById(R.id.ll_more));
        next(LiveHomeActivity.class);
    }

    @Test
    public void moreListPagesAndRefreshStartsOver() throws Exception {
        // The adapter constant chooses the row layout; 94 is the class id the home section passes
        // to the list screen.
        HomeMultipleListActivity.launch(open(Activity.class), "职业技能", 94, HomeMultipleListActivity.CLASS_ADAPTER_MAIN);
        HomeMultipleListActivity activity = follow(HomeMultipleListActivity.class);
        assertNotNull(text(decor(activity), "职业技能"));
        // The first page is 10 rows and the second adds 3, making 13. The end flag is set only
        // after that short page, and a refresh goes back to the first 10 rows and clears the flag.
        waitUntil(() -> count(activity) == 10);
        assertEquals("免费", beside(list(activity), "Java零基础入门", R.id.tv_price));
        assertFalse(noMoreData(activity));

        scrollToEnd(list(activity));
        waitUntil(() -> count(activity) == 13);
        assertTrue(noMoreData(activity));

        ((RefreshRecycleView) activity.findViewById(R.id.rcl_container)).autoRefresh();
        waitUntil(() -> count(activity) == 10);
        assertFalse(noMoreData(activity));

        // Row 1 of the first page is course 2.
        tapRow(list(activity), 1);
        assertEquals(2, next(Course2InfoActivity.class).getIntExtra("courseId", 0));
    }

    @Test
    public void liveHomeShowsComingLivesAndReplaysUntilTheEnd() throws Exception {
        LiveHomeActivity.start(open(Activity.class));
        LiveHomeActivity activity = follow(LiveHomeActivity.class);
        waitUntil(() -> text(decor(activity), "英语口语直播") != null && count(activity) == 9);
        // the live banner is the next live; the others are notices
        RecyclerView notices = activity.findViewById(R.id.rv_live);
        // The notice list holds the lives that are not in the banner.
        assertEquals(2, notices.getAdapter().getItemCount());
        // The banner's start time must be filled, whatever its value.
        assertFalse(((TextView) activity.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        click(activity, R.id.iv_banner);
        assertEquals(33, next(Live2InfoActivity.class).getIntExtra("courseId", 0));

        // the eight replays fill one page: the next page answers 201 and the list ends quietly
        scrollToEnd(list(activity));
        waitUntil(() -> noMoreData(activity));
        assertEquals(9, count(activity));
        // The end of the list is reached without any toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void categoriesOpenASubjectsCoursesAndItsFilters() throws Exception {
        XHMain3Activty main = launcher();
        // The "课程" (course) tab shows the category list.
        tab(main, "课程");
        waitUntil(() -> text(decor(main), "编程开发") != null);
        // subjects with their own page or marked as food open nothing here
        click(row(text(decor(main), "美食烹饪")));
        click(row(text(decor(main), "职业规划")));
        assertNull(shadowOf(main).getNextStartedActivity());
        click(row(text(decor(main), "编程开发")));
        Activity activity = follow(HomeClassifyListActivity.class);
        assertNotNull(text(decor(activity), "职业技能"));
        // the subject's courses with those of Java, Python and 前端: 11 in two pages
        waitUntil(() -> count(activity) == 10 && text(decor(activity), "Python") != null);

        // Picking the Python subject narrows the list from 10 rows to that subject's 2.
        click(row(text(activity.findViewById(R.id.rv_type), "Python")));
        waitUntil(() -> count(activity) == 2);
        assertNotNull(text(decor(activity), "Python数据分析"));

        // 全部 drops the subject filter: the whole category, page by page
        click(row(text(activity.findViewById(R.id.rv_classify), "全部")));
        waitUntil(() -> count(activity) == 10);
        // Choosing "全部" (all) hides the subject row; the whole category has 17 courses, so a
        // second page adds 7 after the first 10.
        assertEquals(View.GONE, activity.findViewById(R.id.rv_type).getVisibility());
        scrollToEnd(list(activity));
        waitUntil(() -> count(activity) == 17);
    }

    @Test
    public void searchSuggestsShowsResultsAndKeepsHistory() throws Exception {
        XHMain3Activty main = launcher();
        click(main, R.id.ll_srearch);
        SearchActivity search = follow(SearchActivity.class);
        // The history block is hidden while nothing has been searched.
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        EditText box = search.findViewById(R.id.et_search);
        // The partial "Py" is typed first and answered before "Python", so history can later be
        // shown to keep only the submitted word.
        box.setText("Py");
        answered();
        box.setText("Python");
        RecyclerView suggestions = search.findViewById(R.id.rv_in_search);
        waitUntil(() -> suggestions.getAdapter().getItemCount() == 3);
        assertNotNull(text(decor(search), "搜索"));
        assertNotNull(text(decor(search), "Python数据分析"));
        // The search key on the keyboard opens the results screen with the typed word as
        // "content".
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = next(SearchResultActivity.class);
        assertEquals("Python", results.getStringExtra("content"));

        // With the box empty, the right-hand button reads "取消" (cancel), and searching anyway
        // shows a prompt instead of opening results.
        box.setText("");
        assertNotNull(text(decor(search), "取消"));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(dialogText().contains("请输入搜索课程!"));

        // The saved results intent is opened so the result list actually runs and can be tapped.
        Activity found = open(SearchResultActivity.class, results);
        waitUntil(() -> text(decor(found), "Python自动化办公") != null);
        click(row(text(decor(found), "Python数据分析")));
        assertEquals(3, next(Course2InfoActivity.class).getIntExtra("courseId", 0));

        // the next search screen offers the keyword again; a tap puts it in the box
        SearchActivity again = open(SearchActivity.class, new Intent(main, SearchActivity.class));
        EditText box2 = again.findViewById(R.id.et_search);
        // only the searched word, not the text on the way to it
        assertEquals(1, count(again.findViewById(R.id.rv_history)));
        click(row(text(again.findViewById(R.id.rv_history), "Python")));
        assertEquals("Python", box2.getText().toString());
        // a long press enters remove mode, 完成 leaves it
        row(text(again.findViewById(R.id.rv_history), "Python")).performLongClick();
        click(again, R.id.tv_down);
        // After leaving remove mode the clear-all button is visible; confirming its dialog empties
        // the history and hides the block again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_clean).getVisibility());
        click(again, R.id.tv_clean);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void storageHintAsksUntilTheUserSaysNo() throws Exception {
        XHMain3Activty main = launcher();
        // The hint appears only after a delay, so the main looper is advanced one second before
        // the hint is looked for. "Yes" leads to a request that includes the storage write
        // permission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(text(decor(main), RuntimeEnvironment.getApplication().getString(R.string.permission_file)));
        click(main, R.id.dialog_tv_yes);
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

        // After one "no", a later launch no longer shows the hint, so the answer outlives the
        // activity that received it.
        XHMain3Activty second = launcher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(second, R.id.dialog_tv_no);
        XHMain3Activty third = launcher();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(third.findViewById(R.id.dialog_tv_no));
    }
}
