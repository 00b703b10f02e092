/*
 * Binds views and colours from a layout onto the fields of a Course2InfoActivity and wires five
 * clickable views to its onClick. The constructor finds each view by id under the source view and
 * casts it to the field's type. It keeps the five clickable views in this object so their
 * listeners can be removed later, then resolves five colours from the source view's context.
 * unbind nulls each bound view field, detaches the five listeners and finally runs the base
 * binding's unbind; calling it a second time throws.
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

/**
 * The super constructor runs before any field here is bound, and super.unbind runs after these
 * fields are cleared.
 */
public class Course2InfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private Course2InfoActivity target;

  /**
   * Each of the *View fields keeps the raw clickable view, so unbind can clear its listener after
   * the typed target field has already been nulled.
   */
  private View mIvBackView;

  private View mTvFreePlayView;

  private View mViewConsultationView;

  private View mViewFavView;

  private View mBtnBuyView;

  public Course2InfoActivity_ViewBinding(Course2InfoActivity target) {
    // Uses the window's decor view as the root under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public Course2InfoActivity_ViewBinding(final Course2InfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id throws, and the message names the field. msv and vp come from com.xh.venus.R,
    // while the other ids come from com.tellelor.venus.R.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");
    target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
    // Clickable views are looked up once as a plain View and then cast. The description names both
    // the field and the onClick method, so a failed lookup or cast says which binding broke.
    View view = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread. doClick passes the clicked view to the activity's single
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
    // The local view is reused for each clickable view, and each value is saved into its *View
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay' and method 'onClick'");
    target.mTvFreePlay = Utils.castView(view, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
    mTvFreePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    target.mTvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_fav, "field 'mTvFav'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation' and method 'onClick'");
    target.mViewConsultation = Utils.castView(view, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation'", ImageView.class);
    mViewConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_fav, "field 'mViewFav' and method 'onClick'");
    target.mViewFav = Utils.castView(view, com.tellelor.venus.R.id.v_fav, "field 'mViewFav'", LinearLayout.class);
    mViewFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy'", SuperButton.class);
    mBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Colours are resolved from the source view's context rather than the activity. They are
    // stored as ints, so unbind has nothing to clear for them.
    Context context = source.getContext();
    target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
    target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
    target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
    target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
    target.mColorBtnExam = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorTextRed_fd2764);
  }

  @Override
  public void unbind() {
    Course2InfoActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind hits the check above, even if this call throws
    // partway through.
    this.target = null;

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

    // Listeners are removed through the saved views, because the target's fields no longer point
    // to those views after the nulling above.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvFreePlayView.setOnClickListener(null);
    mTvFreePlayView = null;
    mViewConsultationView.setOnClickListener(null);
    mViewConsultationView = null;
    mViewFavView.setOnClickListener(null);
    mViewFavView = null;
    mBtnBuyView.setOnClickListener(null);
    mBtnBuyView = null;

    // The base binding is cleared last, after this subclass's own fields.
    super.unbind();
  }
}
