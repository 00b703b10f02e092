/*
 * Launches the full-screen image viewer, passing the image list and the start position as extras.
 */
package com.tellelor.venus.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.tellelor.venus.mvp.activity.common.imagebrowser.ImagePreviewDelActivity;

import java.util.ArrayList;

/**
 * 大图浏览
 */
public class ImageBrowserHelper {

    /**
     * Opens ImagePreviewDelActivity at position, scaling up from the tapped view.
     */
    public static void showImageBrowser(Context context, View relatedView, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, ImagePreviewDelActivity.class);
        // The receiving activity has to read these same key strings.
        intent.putStringArrayListExtra("IntentKey_ImageList", images);
        intent.putExtra("IntentKey_CurrentPosition", position);
        // The animation grows from the tapped view's own bounds: offset 0,0 and its full width and
        // height. relatedView must be non-null, and if it is not laid out yet the start size is
        // zero.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(relatedView,
                0, 0, relatedView.getWidth(), relatedView.getHeight());
        ContextCompat.startActivity(context, intent, options.toBundle());
    }
}
