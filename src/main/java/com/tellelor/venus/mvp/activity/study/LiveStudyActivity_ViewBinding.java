/*
 * Connects LiveStudyActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and gives five views a debounced click listener that forwards to the
 * activity's onClick. unbind reverses this by nulling the fields and removing the listeners, and
 * it refuses a second call. After unbind the activity's bound fields are null.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveStudyActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private LiveStudyActivity target;

  private View ivCollectView;
  private View llVideoPlayView;
  private View ivShareView;
  private View ivDownloadView;
  private View tvVideoPlayView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  public LiveStudyActivity_ViewBinding(LiveStudyActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public LiveStudyActivity_ViewBinding(final LiveStudyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView fails, naming the quoted field, when the id is missing from the layout, so
    // every id here must exist.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    // castView checks that the found view is an ImageView; the view is also kept in ivCollectView
    // so unbind can clear its listener.
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    ivCollectView = view;
    // The debouncing listener drops taps that follow another too quickly; it then hands the view
    // to onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.pv_course, "field 'mPlayerView'", XHPlayerView.class);
    view = Utils.findRequiredView(source, R.id.ll_video_play, "field 'mLlVideoPlayView' and method 'onClick'");
    target.mLlVideoPlayView = Utils.castView(view, R.id.ll_video_play, "field 'mLlVideoPlayView'", LinearLayout.class);
    llVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The share, download and play-text views are held only here, so unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_play, "method 'onClick'");
    tvVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveStudyActivity target = this.target;
    // target doubles as the bound flag: it is cleared first, so a second unbind throws instead of
    // running on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIvCollect = null;
    target.mPlayerView = null;
    target.mLlVideoPlayView = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Listeners are removed so the views no longer reach the activity through onClick.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    llVideoPlayView.setOnClickListener(null);
    llVideoPlayView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    tvVideoPlayView.setOnClickListener(null);
    tvVideoPlayView = null;

    super.unbind();
  }
}
