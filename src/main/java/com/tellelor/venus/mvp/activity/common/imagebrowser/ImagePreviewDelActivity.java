/*
 * Shows a swipeable gallery of image paths passed in the launching Intent, opening at a given
 * index, with a title showing the one-based position out of the total. onCreate reads the list and
 * index, builds ImagePreviewPageAdapter over the list, and uses a page-change listener to keep
 * mCurrentPosition and the title in step with the pager. A tap on an image goes to
 * onImageSingleTap, while the back button and onClick both lead to onBackPressed.
 */
package com.tellelor.venus.mvp.activity.common.imagebrowser;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tellelor.venus.R;
import com.tellelor.venus.base.ImageBaseActivity;

import java.util.ArrayList;

/**
 * 大图浏览的界面
 */
public class ImagePreviewDelActivity extends ImageBaseActivity implements View.OnClickListener {

    private TextView mTitleCount;

    /**
     * Read from the Intent extra. It must be non-null and hold an entry at the starting index,
     * because onCreate calls get and size on it straight away.
     */
    private ArrayList<String> selectedImages;//需要预览的数据
    private ImagePreviewPageAdapter adapter;
    /**
     * Zero-based index of the page on screen. It starts at the Intent value and then follows
     * onPageSelected.
     */
    private int mCurrentPosition = 0;
    private FrameLayout frameLay;
    private View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_del);

        mCurrentPosition = getIntent().getIntExtra("IntentKey_CurrentPosition", 0);
        selectedImages = getIntent().getStringArrayListExtra("IntentKey_ImageList");
        topBar = findViewById(R.id.top_bar);
        // The frame's top margin is set to the status bar height so its content starts below the
        // status bar.
        frameLay = (FrameLayout) findViewById(R.id.frameLay);
        ((FrameLayout.LayoutParams) frameLay.getLayoutParams()).topMargin = QMUIStatusBarHelper.getStatusbarHeight(this);

        findViewById(R.id.btn_back).setOnClickListener(this);
        mTitleCount = (TextView) findViewById(R.id.tv_des);

        final GFViewPager pager = (GFViewPager) findViewById(R.id.pager);
        adapter = new ImagePreviewPageAdapter(this, selectedImages);
        adapter.setPhotoViewClickListener(new ImagePreviewPageAdapter.PhotoViewClickListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                onImageSingleTap();
            }
        });

        pager.setAdapter(adapter);

        // Passing false jumps straight to the starting page without a scroll animation.
        pager.setCurrentItem(mCurrentPosition, false);
        String image = selectedImages.get(mCurrentPosition);
        // For example, index 2 in a list of 5 passes 3 and 5 to the preview_image_count format.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, selectedImages.size()));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, selectedImages.size()));

            }
        });
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    public void onImageSingleTap() {

        onBackPressed();
        // When the top bar is showing, it is hidden with fab_out, the status bar tint turns
        // transparent and the frame requests fullscreen. Otherwise the bar returns with fab_in and
        // the status_bar colour.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_out));
            topBar.setVisibility(View.GONE);

            tintManager.setStatusBarTintResource(R.color.transparent);
            // System UI flags are set only on API 16 and up, and they are set on the frame view
            // rather than the window's decor view.
            if (Build.VERSION.SDK_INT >= 16) {
                View decorView = frameLay;
                int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fab_in));
            topBar.setVisibility(View.VISIBLE);
            tintManager.setStatusBarTintResource(R.color.status_bar);

            if (Build.VERSION.SDK_INT >= 16) {
                View decorView = frameLay;
                // LAYOUT_FULLSCREEN replaces FULLSCREEN, which shows the status bar again while
                // the layout may still extend under it.
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(uiOptions);
            }
        }
    }
}
