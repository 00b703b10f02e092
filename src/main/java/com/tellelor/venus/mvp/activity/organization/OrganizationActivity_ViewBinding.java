/*
 * Connects OrganizationActivity's annotated fields to views in a given view tree, resolves its two
 * colors, and later undoes all of this. The one-argument constructor uses the activity window's
 * decor view as that tree. Each lookup is required, so a missing id or a wrong view type stops
 * construction with an exception that names the field. unbind may run only once: it clears the
 * target's fields, removes the back button's listener and then lets the base class unbind its own
 * bindings.
 */
package com.tellelor.venus.mvp.activity.organization;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.link.foldtextviewlibrary.FoldTextView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrganizationActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * This is null after unbind, so a second unbind call sees null and throws.
   */
  private OrganizationActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View toolbarBackView;

  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    // The base binding runs first, so base-class fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mIvOrganization = Utils.findRequiredViewAsType(source, R.id.iv_organization, "field 'mIvOrganization'", ImageView.class);
    target.mTvOrganization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'mTvOrganization'", TextView.class);
    target.mTvOrganizationIntrouce = Utils.findRequiredViewAsType(source, R.id.tv_organization_introduce, "field 'mTvOrganizationIntrouce'", FoldTextView.class);
    target.mFakeStatusView = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'mFakeStatusView'");
    target.mCourseToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mCourseToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.toolbar_back, "field 'mIvBack'", ImageView.class);
    toolbarBackView = view;
    // Clicks on the back view go to the activity's onClick through a debouncing listener, which
    // ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvCourseTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvCourseTopTitle'", TextView.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.xh.venus.R.id.vp, "field 'mViewPager'", ViewPager.class);

    Context context = source.getContext();
    // Both colors are resolved once, at bind time, from the source view's context.
    target.mColorBlack = ContextCompat.getColor(context, R.color.colorAppTextContentBlack);
    target.mColorWhite = ContextCompat.getColor(context, R.color.colorWhite);
  }

  @Override
  public void unbind() {
    OrganizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBar = null;
    target.mIvOrganization = null;
    target.mTvOrganization = null;
    target.mTvOrganizationIntrouce = null;
    target.mFakeStatusView = null;
    target.mCourseToolbar = null;
    target.mIvBack = null;
    target.mTvCourseTopTitle = null;
    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;

    super.unbind();
  }
}
