/*
 * Opens the manifest's launcher activity on a 360×640 dp xhdpi screen with native graphics, so
 * views really draw. It runs the main looper for three seconds, prints every visible non-empty
 * text and saves a PNG of the window to target/screenshots/main.png. Being an AppTest, it starts
 * logged out with its own backend. It asserts nothing, and its output is for whoever runs it.
 */
package com.tellelor.venus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Run by StartApp (not a test): opens the launcher activity as a new user sees it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppWindow extends AppTest {

    @Test
    public void open() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launch intent, so this keeps working if the manifest names
        // another launcher activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // let the first requests of the home page answer
        long end = System.currentTimeMillis() + 3000;
        // There is no condition to wait for, so it runs the main looper about every 100 ms, about
        // 30 rounds in 3 s.
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(100);
        }
        View root = decor(activity);
        System.out.println("== " + activity.getClass().getName() + " ==");
        printTexts(root);
        // The size is the decor view's laid-out size. At xhdpi (density 2), 360 dp of width is 720
        // px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with everything they hold.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
