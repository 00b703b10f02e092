/*
 * Binds the view field of DownFullscreenPlayActivity and releases it again. The constructor looks
 * up video_player in the given root view (the window decor view when only the activity is passed)
 * and stores it in mPlayerView. unbind clears that field and the stored target, then calls the
 * base unbind.
 */
package com.tellelor.venus.mvp.activity.course.download.play;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class DownFullscreenPlayActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private DownFullscreenPlayActivity target;

  @UiThread
  public DownFullscreenPlayActivity_ViewBinding(DownFullscreenPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownFullscreenPlayActivity_ViewBinding(DownFullscreenPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerView'", XHPlayerView.class);
  }

  @Override
  public void unbind() {
    DownFullscreenPlayActivity target = this.target;
    // unbind can only succeed once, because the first call nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;

    super.unbind();
  }
}
