/*
 * Base for image screens that draw under the status bar. onCreate first asks the decor view for a
 * stable, full-screen layout, then colours the status bar with R.color.status_bar through the
 * inner helper, which subclasses can reach as tintManager.
 */
package com.tellelor.venus.base;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellelor.venus.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Full-screen image screens: content is laid out under a tinted status bar.
 */
public abstract class ImageBaseActivity extends RxAppCompatActivity {

    protected StatusBarTintManager tintManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are layout flags only: the status bar stays shown, and content is laid out behind
        // it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        tintManager = new StatusBarTintManager();
        tintManager.setStatusBarTintResource(R.color.status_bar);
    }

    protected class StatusBarTintManager {

        public void setStatusBarTintResource(int colorRes) {
            getWindow().setStatusBarColor(ContextCompat.getColor(ImageBaseActivity.this, colorRes));
        }
    }
}
