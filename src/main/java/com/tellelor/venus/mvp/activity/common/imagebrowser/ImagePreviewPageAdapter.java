/*
 * Pager adapter that inflates one image view per page, loads the image fit-to-centre, and reports
 * taps to an optional listener as fractions of the view size. Pages are added in instantiateItem
 * and removed in destroyItem, and the view itself is the page key that isViewFromObject checks.
 */
package com.tellelor.venus.mvp.activity.common.imagebrowser;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.tellelor.venus.R;
import com.tellelor.venus.helper.ImageLoader;

import java.util.ArrayList;

/**
 * 大图浏览的页面：每页一张图，单击回调 PhotoViewClickListener
 */
public class ImagePreviewPageAdapter extends PagerAdapter {
    private final Activity mActivity;
    /**
     * Held by reference, not copied; changes to the list reach the pager only after
     * notifyDataSetChanged.
     */
    private final ArrayList<String> images;
    private PhotoViewClickListener listener;

    public ImagePreviewPageAdapter(Activity activity, ArrayList<String> images) {
        mActivity = activity;
        this.images = images;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView photoView = (ImageView) LayoutInflater.from(mActivity).inflate(R.layout.item_image_preview, container, false);
        ImageLoader.loadFitCenter(mActivity, images.get(position), photoView);
        // The tap point goes to the listener as a fraction of the page, like a photo-view tap.
        final float[] tap = new float[2];
        photoView.setOnTouchListener((v, event) -> {
            // Returning false lets the event continue, so the click listener still fires. For
            // example, a tap at (270, 480) on a 1080x1920 view gives 0.25, 0.25.
            tap[0] = event.getX() / v.getWidth();
            tap[1] = event.getY() / v.getHeight();
            return false;
        });
        photoView.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after pages exist.
            if (listener != null) {
                listener.OnPhotoTapListener(v, tap[0], tap[1]);
            }
        });
        container.addView(photoView);
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }
}
