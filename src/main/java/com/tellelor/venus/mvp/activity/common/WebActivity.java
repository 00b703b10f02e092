/*
 * In-app browser. launch puts the address and title into the intent; initViews shows the title in
 * the toolbar, enables JavaScript and DOM storage, and loads the address while a progress bar
 * tracks it. Back steps through the page history before leaving the screen. Subclasses reuse this
 * page through the package-private launch.
 */
package com.tellelor.venus.mvp.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;

/**
 * 网页：加载传入的地址，标题栏显示传入的标题
 */
public class WebActivity extends XHBaseActivity {
    WebView webView;
    ProgressBar bar;

    public static void launch(Context context, String url, String title) {
        launch(context, WebActivity.class, url, title);
    }

    /**
     * Shared by the H5 screens below, which are this page under their own names.
     */
    static void launch(Context context, Class<? extends WebActivity> cls, String url, String title) {
        Intent intent = new Intent(context, cls);
        // initViews reads these keys back; a missing title shows as empty text.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must contain the toolbar, because setToolbarAndTitle uses mToolbar without a
        // null check.
        setToolbarAndTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.herbwebview);
        bar = findViewById(R.id.webProgress);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside the page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                bar.setProgress(newProgress);
                // For example, 40 shows the bar at 40%, and 100 hides it.
                bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // Loaded last, after both clients are set, so progress from the first load reaches the
        // bar.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initViews has set webView.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }
}
