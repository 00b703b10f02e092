/*
 * Connects CourseInfoActivity to its layout. The constructor looks up every view field, wires six
 * clickable views to the activity's single onClick(View), and reads five colours once from the
 * view's context. The clickable views are also kept in fields of their own, so unbind can remove
 * their listeners after it has cleared the target's view fields. unbind may run only once; a
 * second call throws.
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

public class CourseInfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {

    /**
     * Set in the constructor and set to null in unbind, where a null value marks the binding as
     * already cleared.
     */
    private CourseInfoActivity target;
    /**
     * Keeps the back view so unbind can remove its click listener; the five fields after it do the
     * same for their views.
     */
    private View backClickView;
    private View sourceClickView;
    private View freePlayClickView;
    private View favClickView;
    private View buyClickView;
    private View consultationClickView;

    public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
        // Uses the window's decor view as the root that all the ids below are searched under.
        this(target, target.getWindow().getDecorView());
    }

    public CourseInfoActivity_ViewBinding(final CourseInfoActivity target, View source) {
        // The base binding runs first, so its fields are bound before any of this class's.
        super(target, source);
        this.target = target;

        // msv and vp resolve through com.xh.venus.R, while every other id uses
        // com.tellelor.venus.R. Each id must exist in the inflated layout under the class it is
        // read from.
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);

        target.mAppBar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
        // Looked up with no type check, so a view of any type matches this id.
        target.mFakeStatusView = Utils.findRequiredView(source, com.tellelor.venus.R.id.fake_status_bar, "field 'mFakeStatusView'");


        target.mCourseToolbar = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
        // The view is looked up once and then cast, so the field and the click handler share one
        // instance; the description text names both uses for the error raised when the id is
        // missing.
        View view = Utils.findRequiredView(source, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, com.tellelor.venus.R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
        backClickView = view;
        // Each of the six click listeners passes the clicked view to target.onClick, which leaves
        // the activity to tell the sources apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        target.mTvTopTitle = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);

        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_source, "field 'mTvSource' and method 'onClick'");
        target.mTvSource = Utils.castView(view, com.tellelor.venus.R.id.tv_source, "field 'mTvSource'", TextView.class);
        sourceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mTvCollege = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_college, "field 'mTvCollege'", TextView.class);
        target.mTvSalePrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
        target.mTvCostPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_cost_price, "field 'mTvCostPrice'", TextView.class);

        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay' and method 'onClick'");
        target.mTvFreePlay = Utils.castView(view, com.tellelor.venus.R.id.tv_free_play, "field 'mTvFreePlay'", TextView.class);
        freePlayClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.mIvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        target.mTvFav = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_fav, "field 'mTvFav'", TextView.class);


        target.mMagicIndicator = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);


        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation' and method 'onClick'");
        target.mViewConsultation = Utils.castView(view, com.tellelor.venus.R.id.v_consultation, "field 'mViewConsultation'", LinearLayout.class);
        consultationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.v_fav, "field 'mViewFav' and method 'onClick'");
        target.mViewFav = Utils.castView(view, com.tellelor.venus.R.id.v_fav, "field 'mViewFav'", LinearLayout.class);
        favClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy' and method 'onClick'");
        target.mBtnBuy = Utils.castView(view, com.tellelor.venus.R.id.btn_course_buy, "field 'mBtnBuy'", SuperButton.class);
        buyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The colours are read once, at bind time, from the source view's context; this binding
        // does not read them again later.
        Context context = source.getContext();
        target.mColorBlack = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppTextContentBlack);
        target.mColorWhite = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorWhite);
        target.mColorBtnBuy = ContextCompat.getColor(context, com.tellelor.venus.R.color.color_fd5a02);
        target.mColorBtnStudy = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorAppButtonTheme);
        target.mColorBtnExam = ContextCompat.getColor(context, com.tellelor.venus.R.color.colorTextRed_fd2764);
    }

    @Override
    public void unbind() {
        CourseInfoActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view fields are set to null; the int colour fields keep their values.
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

        // Each listener is removed before its view reference is dropped; none of these fields can
        // be null here, because the required lookups in the constructor throw instead of leaving
        // one unset.
        backClickView.setOnClickListener(null);
        backClickView = null;

        sourceClickView.setOnClickListener(null);
        sourceClickView = null;

        freePlayClickView.setOnClickListener(null);
        freePlayClickView = null;

        consultationClickView.setOnClickListener(null);
        consultationClickView = null;

        favClickView.setOnClickListener(null);
        favClickView = null;

        buyClickView.setOnClickListener(null);
        buyClickView = null;

        // The base class clears its own bindings last, after this class has cleared its own.
        super.unbind();
    }
}
