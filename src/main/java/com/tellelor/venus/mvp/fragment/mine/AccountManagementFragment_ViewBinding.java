/*
 * Connects AccountManagementFragment's fields to views in the inflated layout and sends taps on
 * four rows to its onClick. The constructor looks up each view by id, casts it to
 * SeparatedTextview and assigns the matching field. For the phone, WeChat, Sina and QQ rows it
 * also keeps the view and attaches a debouncing click listener, while the Douban and Evernote rows
 * are only assigned. unbind reverses all of this and may be called only once.
 */
package com.tellelor.venus.mvp.fragment.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.SeparatedTextview;
import com.tellelor.venus.R;

public class AccountManagementFragment_ViewBinding implements Unbinder {
  private AccountManagementFragment target;

  /**
   * These four fields keep each clickable view so unbind can detach its listener after the
   * fragment's fields are cleared.
   */
  private View view2131363197;
  private View view2131363291;
  private View view2131363245;
  private View view2131363218;

  public AccountManagementFragment_ViewBinding(final AccountManagementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mSTvPhone' and method 'onClick'");
    target.mSTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mSTvPhone'", SeparatedTextview.class);
    view2131363197 = view;
    // The debouncing listener drops rapid repeat taps before forwarding one to the fragment's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'mSTvWechat' and method 'onClick'");
    target.mSTvWechat = Utils.castView(view, R.id.tv_wechat, "field 'mSTvWechat'", SeparatedTextview.class);
    view2131363291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sina, "field 'mSTvSina' and method 'onClick'");
    target.mSTvSina = Utils.castView(view, R.id.tv_sina, "field 'mSTvSina'", SeparatedTextview.class);
    view2131363245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'mSTvQQ' and method 'onClick'");
    target.mSTvQQ = Utils.castView(view, R.id.tv_qq, "field 'mSTvQQ'", SeparatedTextview.class);
    view2131363218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only assigned to fields; no listener is attached to them.
    target.mSTvDouban = Utils.findRequiredViewAsType(source, R.id.tv_douban, "field 'mSTvDouban'", SeparatedTextview.class);
    target.mSTvEvernote = Utils.findRequiredViewAsType(source, R.id.tv_evernote, "field 'mSTvEvernote'", SeparatedTextview.class);
  }

  @Override
  public void unbind() {
    AccountManagementFragment target = this.target;
    // Clearing target before the fields makes a second unbind call fail here rather than touching
    // freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSTvPhone = null;
    target.mSTvWechat = null;
    target.mSTvSina = null;
    target.mSTvQQ = null;
    target.mSTvDouban = null;
    target.mSTvEvernote = null;

    // Listeners are removed so the views no longer hold references back to the fragment.
    view2131363197.setOnClickListener(null);
    view2131363197 = null;
    view2131363291.setOnClickListener(null);
    view2131363291 = null;
    view2131363245.setOnClickListener(null);
    view2131363245 = null;
    view2131363218.setOnClickListener(null);
    view2131363218 = null;
  }
}
