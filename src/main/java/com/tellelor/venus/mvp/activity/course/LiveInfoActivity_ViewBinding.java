/*
 * Binds a LiveInfoActivity to its layout. It looks up each required view by id, stores it in the
 * activity's fields, and attaches debounced listeners to five views, all of which call the
 * activity's one onClick method. It then resolves four colour resources into int fields from the
 * source view's context. The parent binding runs first in the constructor and last in unbind.
 * unbind nulls the activity fields, detaches the five listeners, and refuses a second call.
 */
package com.tellelor.venus.mvp.activity.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;
import com.kennyc.view.MultiStateView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveInfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null here marks the binding as already released.
   */
  private LiveInfoActivity target;

  /**
   * These five fields keep the clickable views apart from the activity's fields, so unbind can
   * detach their listeners after it has nulled those fields.
   */
  private View toolbarBackView;

  private View tvSourceView;

  private View vConsultationView;

  private View vFavView;

  private View btnBuyView;

  public LiveInfoActivity_ViewBinding(LiveInfoActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run already. Otherwise
    // each required lookup below throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public LiveInfoActivity_ViewBinding(final LiveInfoActivity target, View source) {
    // Lets the parent binding resolve the views it owns before this class looks up its own.
    super(target, source);

    this.target = target;

    // msv and vp come from the imported R class, while the other ids use com.tellelor.venus.R. Both
    // packages must keep these ids in sync with the layout.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // A missing id or a wrong widget type makes this throw IllegalStateException. The quoted text
    // identifies the field in the message.
    target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // Bound without a type check, so fake_status_bar can be any View subclass.
    target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");
    target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
    View view;
    // The description covers both the field and onClick, so a missing toolbar_back reports both
    // bindings together.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    toolbarBackView = view;
    // The debounce flag in ButterKnife is static and is reset by a post to the main thread. A
    // second tap on any debounced view before that post runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view ends up in the same onClick, so the activity must branch on the
        // View it is given.
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvCourseName = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
    // tv_source is a TextView that also takes clicks, so it is tracked in tvSourceView for
    // listener removal.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_source, "field 'mTvSource' and method 'onClick'");
    target.mTvSource = Utils.castView(view, com.tellelor.venus.R.id.tv_source, "field 'mTvSource'", TextView.class);
    tvSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_college and tv_course_name are plain lookups with no listener, unlike tv_source between
    // them.
    target.mTvCollege = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_college, "field 'mTvCollege'", TextView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvFreePlay = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
    target.mIvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    target.mTvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_fav, "field 'mTvFav'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    // Consultation here is the v_consultation container cast to LinearLayout. castView throws if
    // the layout gives that id another type.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation' and method 'onClick'");
    target.mViewConsultation = Utils.castView(view, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation'", LinearLayout.class);
    vConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only v_fav is clickable; iv_fav and tv_fav above are bound without listeners.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_fav, "field 'mViewFav' and method 'onClick'");
    target.mViewFav = Utils.castView(view, com.tellelor.venus.R.id.v_fav, "field 'mViewFav'", LinearLayout.class);
    vFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy'", SuperButton.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The four colours are read once at bind time from the source view's context. Later theme or
    // configuration changes are not picked up.
    Context context = source.getContext();
    target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
    target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
    target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
    target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so clearing this.target does not stop the field
    // cleanup below.
    LiveInfoActivity target = this.target;
    // A repeated unbind stops here with IllegalStateException, before it could dereference the
    // already-null listener-view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field set in the constructor, including tv_source, tv_college and
    // tv_course_name, which Live2InfoActivity's binding lacks.
    target.msv = null;
    target.mAppBar = null;
    target.mFakeStatusView = null;
    target.mCourseToolbar = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mTvCourseName = null;
    target.mTvSource = null;
    target.mTvCollege = null;
    target.mTvSalePrice = null;
    target.mTvCostPrice = null;
    target.mTvFreePlay = null;
    target.mIvFav = null;
    target.mTvFav = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mViewConsultation = null;
    target.mViewFav = null;
    target.mBtnBuy = null;

    // Detaching listeners removes each view's reference to an anonymous listener that captures the
    // activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvSourceView.setOnClickListener(null);
    tvSourceView = null;
    vConsultationView.setOnClickListener(null);
    vConsultationView = null;
    vFavView.setOnClickListener(null);
    vFavView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    // The parent binding is released after this class's own, in reverse order of construction.
    super.unbind();
  }
}
