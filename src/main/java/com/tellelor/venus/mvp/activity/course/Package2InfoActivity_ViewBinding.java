/*
 * Binds a Package2InfoActivity to its layout. The constructor finds each required view by id,
 * assigns it to an activity field, and gives five views debounced click listeners that all call
 * the activity's shared onClick. It also resolves five colour resources into int fields. The
 * parent binding is set up first and torn down last. unbind clears every field it set, removes the
 * listeners, and throws if called twice.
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

public class Package2InfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Non-null only between construction and the first unbind, which uses the null to detect a
   * repeat call.
   */
  private Package2InfoActivity target;

  /**
   * The five clickable views are stored here, separate from the activity's fields, so unbind can
   * still remove their listeners once those fields are nulled.
   */
  private View toolbarBackView;

  private View tvFreePlayView;

  private View ivConsultationView;

  private View vFavView;

  private View btnBuyView;

  public Package2InfoActivity_ViewBinding(Package2InfoActivity target) {
    // Looks up views under the window's decor view, so the content view must be set before this
    // binding is created. Otherwise the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public Package2InfoActivity_ViewBinding(final Package2InfoActivity target, View source) {
    // The parent binding resolves its own views before this class's lookups.
    super(target, source);

    this.target = target;

    // msv and vp use the imported R class, and the rest use com.tellelor.venus.R. A resource moved
    // between packages must be updated in the matching reference.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // Throws IllegalStateException, naming the quoted field, if appbar is missing or is not an
    // AppBarLayout.
    target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    // Looked up without a cast, so fake_status_bar may be any View type.
    target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");
    target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
    View view;
    // The description names the field and the click method, so a missing toolbar_back reports both
    // bindings in one error.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    toolbarBackView = view;
    // ButterKnife keeps one static debounce flag and re-enables it with a post to the main thread.
    // Until that post runs, further taps on any debounced view are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each clickable view reaches the same onClick, so the activity must tell them apart by
        // the View passed in.
        target.onClick(p0);
      }
    });
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mIvTop = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
    // In this binding tv_free_play is clickable, so it is tracked in tvFreePlayView and gets a
    // listener, in addition to being bound as a TextView.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay' and method 'onClick'");
    target.mTvFreePlay = Utils.castView(view, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
    tvFreePlayView = view;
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
    // castView throws if iv_consultation is not an ImageView in the layout.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation' and method 'onClick'");
    target.mViewConsultation = Utils.castView(view, com.tellelor.venus.R.id.iv_consultation, "field 'mViewConsultation'", ImageView.class);
    ivConsultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v_fav is the only favourite view with a listener; iv_fav and tv_fav are plain lookups.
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

    // Colours are resolved once from the source view's context. A theme or configuration change
    // after binding leaves these ints unchanged.
    Context context = source.getContext();
    target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
    target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
    target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
    target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
    // An extra colour field that is not set in the other course bindings. Package2InfoActivity
    // must declare mColorBtnExam as an int.
    target.mColorBtnExam = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorTextRed_fd2764);
  }

  @Override
  public void unbind() {
    // Held in a local so the fields can still be cleared after this.target is nulled.
    Package2InfoActivity target = this.target;
    // A second unbind throws here rather than reaching the null listener-view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to each bound view, so they are not held once the binding is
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

    // Detaching each listener releases the view's reference to an anonymous listener that captures
    // the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvFreePlayView.setOnClickListener(null);
    tvFreePlayView = null;
    ivConsultationView.setOnClickListener(null);
    ivConsultationView = null;
    vFavView.setOnClickListener(null);
    vFavView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;

    // Releases the parent's bindings last, in reverse order of the constructor.
    super.unbind();
  }
}
