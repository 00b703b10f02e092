/*
 * Connects PackageInfoActivity's view fields, click handling and colors to its layout, on top of
 * what XHBaseActivity_ViewBinding binds. The constructor looks up each required view in source and
 * stores it on the activity. For six of those views it also installs a DebouncingOnClickListener
 * that forwards to the activity's single onClick(View), so that method must tell the views apart
 * by id. Five colors are resolved once from the source's context. unbind reverses the view work:
 * it nulls every view field, detaches the six listeners, then lets the superclass unbind.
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

public class PackageInfoActivity_ViewBinding extends XHBaseActivity_ViewBinding
{
	/**
	 * Set in the constructor and nulled in unbind; a null value here marks the binding as already
	 * cleared.
	 */
	private PackageInfoActivity target;

	/**
	 * The six clickable views are held apart from the typed activity fields, so unbind can still
	 * remove their listeners after those fields are nulled.
	 */
	private View mIvBackView;
	private View mTvSourceView;
	private View mTvFreePlayView;
	private View mViewConsultationView;
	private View mViewFavView;
	private View mBtnBuyView;

	public PackageInfoActivity_ViewBinding(PackageInfoActivity target) {
		// Uses the activity's window decor view as the search root, so the content view must
		// already be set for the required lookups to succeed.
		this(target, target.getWindow().getDecorView());
	}

	public PackageInfoActivity_ViewBinding(final PackageInfoActivity target, View source) {
		super(target, source);
		this.target = target;

		// msv and vp are looked up through the imported com.xh.venus.R. Every other id uses
		// com.tellelor.venus.R. Changing the import changes which ids these two fields resolve.
		target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
		target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
		target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");
		target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
		// For clickable views the lookup and the cast are separate steps. The untyped view gets
		// the listener and is kept for unbind, while the cast copy goes on the activity. A missing
		// id or a wrong view type throws, and the quoted text names the field in that error.
		View backView = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
		target.mIvBack = Utils.castView(backView, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
		mIvBackView = backView;
		// Every listener forwards to the same target.onClick; the debouncing base drops a click
		// that follows another too quickly.
		backView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
		target.mTvCourseName = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
		View sourceView = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_source, "field 'mTvSource' and method 'onClick'");
		target.mTvSource = Utils.castView(sourceView, com.tellelor.venus.R.id.tv_source, "field 'mTvSource'", TextView.class);
		mTvSourceView = sourceView;
		sourceView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvCollege = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_college, "field 'mTvCollege'", TextView.class);
		target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
		target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);
		View freePlayView = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay' and method 'onClick'");
		target.mTvFreePlay = Utils.castView(freePlayView, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
		mTvFreePlayView = freePlayView;
		freePlayView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mIvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_fav, "field 'mIvFav'", ImageView.class);
		target.mTvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_fav, "field 'mTvFav'", TextView.class);
		target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
		View consultationView = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation' and method 'onClick'");
		target.mViewConsultation = Utils.castView(consultationView, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation'", LinearLayout.class);
		mViewConsultationView = consultationView;
		consultationView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View favView = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_fav, "field 'mViewFav' and method 'onClick'");
		target.mViewFav = Utils.castView(favView, com.tellelor.venus.R.id.v_fav, "field 'mViewFav'", LinearLayout.class);
		mViewFavView = favView;
		favView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		View buyView = Utils.findRequiredView(source, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy' and method 'onClick'");
		target.mBtnBuy = Utils.castView(buyView, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy'", SuperButton.class);
		mBtnBuyView = buyView;
		buyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Colors are read once at bind time from the layout's context, so the activity can use
		// them as plain ints.
		Context context = source.getContext();
		target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
		target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
		target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
		target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
		target.mColorBtnExam = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorTextRed_fd2764);
	}

	@Override
	public void unbind() {
		PackageInfoActivity target = this.target;
		// Calling unbind twice throws IllegalStateException rather than nulling the fields again.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;
		// Every field assigned in the constructor except the five color ints is nulled here.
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

		// Listeners are removed through the saved views, since the activity's own references were
		// nulled just above.
		mIvBackView.setOnClickListener(null);
		mIvBackView = null;
		mTvSourceView.setOnClickListener(null);
		mTvSourceView = null;
		mTvFreePlayView.setOnClickListener(null);
		mTvFreePlayView = null;
		mViewConsultationView.setOnClickListener(null);
		mViewConsultationView = null;
		mViewFavView.setOnClickListener(null);
		mViewFavView = null;
		mBtnBuyView.setOnClickListener(null);
		mBtnBuyView = null;
		// The superclass unbinds last, after this class's own fields are cleared.
		super.unbind();
	}
}
