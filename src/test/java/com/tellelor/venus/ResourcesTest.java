/*
 * Robolectric checks that resources, bindings and screens fit together. Every layout under
 * src/main/res/layout must inflate under AppTheme. Every ButterKnife _ViewBinding source under
 * src/main/java must bind against the layout its screen returns from attachLayoutRes. A list row
 * and a permission dialog must bind and respond. The first two scans use paths relative to the
 * working directory, collect each failure and compare the joined list to "", so one run reports
 * them all. Their minimum counts fail the test if a scan finds too little.
 */
package com.tellelor.venus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelor.venus.mvp.adapter.MyCourseAdapter;
import com.tellelor.venus.widget.dialog.PermissionAuthHintDialog;
import com.xh.repository.entity.MWCourse;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ResourcesTest extends AppTest {

    /**
     * The activity is only built, never created, but setTheme gives its context AppTheme so theme
     * attributes in layouts resolve.
     */
    private static Activity themedActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void everyLayoutInflatesUnderTheAppTheme() throws Exception {
        Activity activity = themedActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            // A file name such as "a_b.xml" becomes "a_b", the name of its field in R.layout.
            String name = file.replace(".xml", "");
            try {
                // The parent provides layout params, and attachToRoot false leaves the view
                // unattached.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false);
            } catch (Exception e) {
                failed.add(name + ": " + e);
            }
        }
        // Fewer than 171 files means the scan is reading the wrong directory.
        assertTrue(layouts.length > 170);
        assertEquals("", String.join("\n", failed));
    }

    /** Every hand-written ButterKnife binding (activities and fragments) finds its views, of the types it casts to, in its screen's layout. */
    @Test
    public void everyScreenBindingFindsItsViews() throws Exception {
        Activity activity = themedActivity();
        List<String> failed = new ArrayList<>();
        List<File> bindings = new ArrayList<>();
        collect(new File("src/main/java"), bindings);
        // Sorting keeps the order of failures the same on every filesystem.
        Collections.sort(bindings);
        for (File file : bindings) {
            String path = file.getPath();
            // "src/main/java/a/b/C_ViewBinding.java" becomes "a.b.C_ViewBinding", and dropping the
            // suffix gives the screen class a.b.C.
            String name = path.substring("src/main/java/".length(), path.length() - ".java".length()).replace('/', '.');
            Class<?> target = Class.forName(name.replace("_ViewBinding", ""));
            if (target.getSimpleName().equals("XHBaseActivity")) {
                continue;
            }
            try {
                // The screen needs a no-argument constructor of any access and is made outside any
                // lifecycle.
                Constructor<?> create = target.getDeclaredConstructor();
                create.setAccessible(true);
                Object screen = create.newInstance();
                Method layout = findMethod(target, "attachLayoutRes");
                layout.setAccessible(true);
                View root = LayoutInflater.from(activity).inflate((Integer) layout.invoke(screen), new FrameLayout(activity), false);
                // The binding's (target, View) constructor finds and casts each view, so a missing
                // view or wrong type throws from inside it.
                Class.forName(name).getConstructor(target, View.class).newInstance(screen, root);
            } catch (Exception e) {
                // Reflection wraps that error in InvocationTargetException, and its cause is the
                // real message.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failed.add(target.getSimpleName() + ": " + cause);
            }
        }
        assertTrue(bindings.size() > 60);
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void listItemBindsItsViews() throws Exception {
        // Opened through AppTest, so the activity is created, resumed and recorded in OPENED.
        Activity activity = open(AppCompatActivity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // Gson sets only the fields in this JSON on the course.
        MWCourse course = new com.google.gson.Gson().fromJson(
                "{\"id\":3,\"name\":\"会计基础\",\"title\":\"第一讲\",\"sellType\":\"COURSE\",\"study_process\":\"0\"}", MWCourse.class);
        // The ArrayList copy makes the list mutable, because singletonList is not.
        list.setAdapter(new MyCourseAdapter(new ArrayList<>(Collections.singletonList(course))));
        // The RecyclerView lays out its row only when the main looper runs.
        waitUntil(() -> list.getChildCount() == 1);
        assertNotNull(text(list, "会计基础"));
    }

    @Test
    public void dialogBindsItsViewsAndCloses() throws Exception {
        Activity activity = open(AppCompatActivity.class);
        final boolean[] answered = new boolean[1];
        PermissionAuthHintDialog.show(activity, "需要存储权限", new PermissionAuthHintDialog.CompleteCallback() {
            @Override
            public void onComplete() {
                answered[0] = true;
            }

            @Override
            public void onExit() {
            }
        });
        // The dialog's views are found through the activity, so they must be in the activity's
        // window.
        waitUntil(() -> activity.findViewById(R.id.dialog_tv_yes) != null);
        // tv_hint comes from the com.xh.venus R class, not this package's.
        assertEquals("需要存储权限", ((TextView) activity.findViewById(com.xh.venus.R.id.tv_hint)).getText().toString());
        // A direct performClick, without AppTest.click's shown and enabled checks.
        activity.findViewById(R.id.dialog_tv_yes).performClick();
        // Once the button is gone, the callback's onComplete must already have run.
        waitUntil(() -> activity.findViewById(R.id.dialog_tv_yes) == null);
        assertTrue(answered[0]);
    }

    /**
     * Recursively adds every file ending in _ViewBinding.java. Directories are searched at any
     * depth.
     */
    private static void collect(File dir, List<File> out) {
        for (File f : dir.listFiles()) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (f.getName().endsWith("_ViewBinding.java")) {
                out.add(f);
            }
        }
    }

    /**
     * Returns the first no-argument method with this name, searching the class and then each
     * superclass. getDeclaredMethods also finds non-public methods, which getMethod would miss.
     * When none is found, the NoSuchMethodException is caught by the caller and recorded as that
     * screen's failure.
     */
    private static Method findMethod(Class<?> type, String name) throws NoSuchMethodException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 0) {
                    return m;
                }
            }
        }
        throw new NoSuchMethodException(name);
    }
}
