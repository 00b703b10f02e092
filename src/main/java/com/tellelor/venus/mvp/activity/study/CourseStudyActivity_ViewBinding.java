/*
 * Binds CourseStudyActivity's views: ten views are stored on the activity's fields. Five clickable
 * views (download, collect, add-comment, auth and share) each get a debouncing listener that calls
 * the activity's onClick with the tapped view, so that method must tell them apart by the view it
 * receives. Each lookup is required, so a layout lacking one of these ids, or holding a view of
 * another type, fails at bind time. unbind clears the fields, detaches all five listeners and then
 * lets the base class release its own bindings.
 */
package com.tellelor.venus.mvp.activity.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.delicious.player.media.XHPlayerView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseStudyActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private CourseStudyActivity target;

  /**
   * Each clickable view is also held by the binder so unbind can remove its listener after the
   * activity's fields are nulled.
   */
  private View mIvDownloadView;

  private View mIvCollectView;

  private View mTvBottomView;

  private View mRlAuthView;

  private View mIvShareView;

  public CourseStudyActivity_ViewBinding(CourseStudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseStudyActivity_ViewBinding(CourseStudyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Looked up without a type check, so a view of any type with this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mStatusBar'");
    View view;
    // For a view that is both a field and a click target, it is found once, cast for the field,
    // kept for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    mIvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onClick'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", ImageView.class);
    mIvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is rl_bottom, but the view must be a LinearLayout or the cast check fails.
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "field 'mTvBottom' and method 'onClick'");
    target.mTvBottom = Utils.castView(view, R.id.tv_add_comment, "field 'mTvBottom'", TextView.class);
    mTvBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.pv_course, "field 'mPlayerView'", XHPlayerView.class);
    target.mLlVideoPlayView = Utils.findRequiredViewAsType(source, R.id.ll_video_play, "field 'mLlVideoPlayView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_auth, "field 'mRlAuth' and method 'onClick'");
    target.mRlAuth = Utils.castView(view, R.id.rl_auth, "field 'mRlAuth'", RelativeLayout.class);
    mRlAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // This id comes from com.xh.venus.R, not com.tellelor.venus.R, so it must exist in that
    // package's resources.
    target.mViewPager = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.vp, "field 'mViewPager'", ViewPager.class);
    // The share icon gets only a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseStudyActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.mIvDownload = null;
    target.mIvCollect = null;
    target.mLlBottom = null;
    target.mTvBottom = null;
    target.mPlayerView = null;
    target.mLlVideoPlayView = null;
    target.mRlAuth = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Each listener captures the activity, so removing them from the held views drops their last
    // path back to it.
    mIvDownloadView.setOnClickListener(null);
    mIvDownloadView = null;
    mIvCollectView.setOnClickListener(null);
    mIvCollectView = null;
    mTvBottomView.setOnClickListener(null);
    mTvBottomView = null;
    mRlAuthView.setOnClickListener(null);
    mRlAuthView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;

    super.unbind();
  }
}
