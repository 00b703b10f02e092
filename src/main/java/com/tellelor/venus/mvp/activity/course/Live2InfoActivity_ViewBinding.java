/*
 * Binds a Live2InfoActivity to its inflated layout. The constructor finds each required view by
 * id, casts it into an activity field, and gives four views debounced click listeners that all
 * forward to the activity's single onClick. It also reads four colour resources into int fields.
 * The parent binding handles its views first and is released last. unbind clears the activity
 * fields and detaches the listeners, and can succeed only once per binding.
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

public class Live2InfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind, so a null value means this binding has
   * already been released.
   */
  private Live2InfoActivity target;

  /**
   * Each clickable view is kept in its own field, separate from the activity's fields, so unbind
   * can still reach it to remove its listener after the activity fields are nulled.
   */
  private View toolbarBackView;

  private View ivConsultationView;

  private View vFavView;

  private View btnBuyView;

  public Live2InfoActivity_ViewBinding(Live2InfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails and throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public Live2InfoActivity_ViewBinding(final Live2InfoActivity target, View source) {
    // The parent binding resolves its own views before any lookup in this class runs.
    super(target, source);

    this.target = target;

    // msv and vp resolve through the imported R class. Every other id uses com.tellelor.venus.R, so
    // renaming a resource means checking which package owns it.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type. The quoted description names the field in that error.
    target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // Bound as a plain View with no cast, so any widget type under fake_status_bar is accepted.
    target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");
    target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
    View view;
    // The description names both the field and the click method, so a missing toolbar_back reports
    // both bindings at once.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife's debouncing uses one static flag that is re-enabled by a post to the main
    // thread. A second tap on this or any other debounced view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, so the activity must tell them apart by
        // the View it receives.
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
    target.mTvFreePlay = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
    target.mIvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    target.mTvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_fav, "field 'mTvFav'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation' and method 'onClick'");
    // castView throws if the layout declares iv_consultation as something other than an ImageView.
    target.mViewConsultation = Utils.castView(view, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation'", ImageView.class);
    ivConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_fav, "field 'mViewFav' and method 'onClick'");
    // Only the v_fav container gets a listener. The iv_fav and tv_fav views bound above are plain
    // lookups without click handling.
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

    // Colours are resolved once from the source view's context when binding. Later theme or
    // configuration changes do not refresh these int fields.
    Context context = source.getContext();
    target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
    target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
    target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
    target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
  }

  @Override
  public void unbind() {
    // Kept in a local before this.target is cleared, so the activity's fields can still be nulled
    // below.
    Live2InfoActivity target = this.target;
    // A second call throws here instead of reaching the null listener-view fields and failing with
    // a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are not held once the binding is
    // released.
    target.msv = null;
    target.mAppBar = null;
    target.mFakeStatusView = null;
    target.mCourseToolbar = null;
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mIvTop = null;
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

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    ivConsultationView.setOnClickListener(null);
    ivConsultationView = null;
    vFavView.setOnClickListener(null);
    vFavView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    // The parent's bindings are released last, the reverse of the constructor, where super ran
    // first.
    super.unbind();
  }
}
