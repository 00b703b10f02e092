/*
 * Binds Mine2Fragment's views from a source view: it fills nine view fields, resolves the
 * transparent colour into transparenc, and sets a debouncing click listener on twelve views that
 * all call the fragment's onClick. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind clears the fields and listeners once and throws if called again.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.ObservableScrollView;
import com.tellelor.venus.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class Mine2Fragment_ViewBinding implements Unbinder {
  private Mine2Fragment target;

  private View view7f0a02c0;

  private View view7f0a02c3;

  private View view7f0a02b9;

  private View view7f0a0257;

  private View view7f0a0221;

  private View view7f0a05c8;

  private View view7f0a02ad;

  private View view7f0a02a7;

  private View view7f0a0532;

  private View view7f0a054d;

  private View view7f0a055c;

  private View view7f0a0568;

  /**
   * A lookup throws when its id is missing from source, and the error message names the field or
   * method, so the layout must hold every id used here.
   */
  public Mine2Fragment_ViewBinding(final Mine2Fragment target, View source) {
    this.target = target;

    View view;
    target.mStatusView1 = Utils.findRequiredView(source, R.id.view_status_bar1, "field 'mStatusView1'");
    target.mStatusView2 = Utils.findRequiredView(source, R.id.view_status_bar2, "field 'mStatusView2'");
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.osv, "field 'mScrollView'", ObservableScrollView.class);
    // mLlTop and mLlUser are both a field and a click source. The view is found once and cast to
    // LinearLayout for the field, while the untyped reference is kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop' and method 'onClick'");
    target.mLlTop = Utils.castView(view, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    view7f0a02c0 = view;
    // Rapid repeat taps are dropped before they reach target.onClick, and the fragment tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'mLlUser' and method 'onClick'");
    target.mLlUser = Utils.castView(view, R.id.ll_user, "field 'mLlUser'", LinearLayout.class);
    view7f0a02c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_srearch, "method 'onClick'");
    view7f0a02b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    view7f0a0257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fav, "method 'onClick'");
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_center, "method 'onClick'");
    view7f0a05c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onClick'");
    view7f0a02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
    view7f0a02a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onClick'");
    view7f0a0532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_histroy, "method 'onClick'");
    view7f0a054d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live, "method 'onClick'");
    view7f0a055c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onClick'");
    view7f0a0568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The colour field receives its int value once, at bind time, from the source view's context.
    // unbind leaves it as is because it holds no view.
    Context context = source.getContext();
    target.transparenc = ContextCompat.getColor(context, R.color.transparent);
  }

  @Override
  public void unbind() {
    Mine2Fragment target = this.target;
    // Nulling target first makes a second unbind throw here rather than on the already nulled
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView1 = null;
    target.mStatusView2 = null;
    target.mScrollView = null;
    target.mLlTop = null;
    target.mLlUser = null;
    target.mIvHead = null;
    target.mTvUserName = null;
    target.mTvDes = null;
    target.mRvMine = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the fragment.
    view7f0a02c0.setOnClickListener(null);
    view7f0a02c0 = null;
    view7f0a02c3.setOnClickListener(null);
    view7f0a02c3 = null;
    view7f0a02b9.setOnClickListener(null);
    view7f0a02b9 = null;
    view7f0a0257.setOnClickListener(null);
    view7f0a0257 = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    view7f0a05c8.setOnClickListener(null);
    view7f0a05c8 = null;
    view7f0a02ad.setOnClickListener(null);
    view7f0a02ad = null;
    view7f0a02a7.setOnClickListener(null);
    view7f0a02a7 = null;
    view7f0a0532.setOnClickListener(null);
    view7f0a0532 = null;
    view7f0a054d.setOnClickListener(null);
    view7f0a054d = null;
    view7f0a055c.setOnClickListener(null);
    view7f0a055c = null;
    view7f0a0568.setOnClickListener(null);
    view7f0a0568 = null;
  }
}
