/*
 * Binds LoginActivtiy's layout views to its fields and sends clicks on five views to onViewClick,
 * then undoes all of it in unbind. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind may run only once, after construction.
 */
package com.tellelor.venus.mvp.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class LoginActivtiy_ViewBinding extends XHBaseActivity_ViewBinding {
  private LoginActivtiy target;

  /**
   * One field per clickable view, holding the reference needed to clear its listener in unbind.
   */
  private View view2131363141;

  private View view2131362005;

  private View view2131363273;

  private View view2131362480;

  private View view2131362506;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public LoginActivtiy_ViewBinding(LoginActivtiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivtiy_ViewBinding(final LoginActivtiy target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView* fails with an exception if the layout lacks the id or the view has the
    // wrong type, so a layout change that drops a view breaks binding here.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClick'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view2131363141 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so double taps on these views reach
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131362005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLoginProgress = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'mLoginProgress'", ProgressBar.class);
    target.mLl = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mTvHint'", TextView.class);
    target.mTvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'mTvPolicy'", TextView.class);
    target.mCkbAgree = Utils.findRequiredViewAsType(source, R.id.ckb_agree, "field 'mCkbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pwd, "method 'onViewClick'");
    view2131363273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClick'");
    view2131362480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClick'");
    view2131362506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivtiy target = this.target;
    // A null target means unbind already ran, and a second call throws instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mLoginBtn = null;
    target.mLoginProgress = null;
    target.mLl = null;
    target.mTvHint = null;
    target.mTvPolicy = null;
    target.mCkbAgree = null;

    // Listeners are removed so the views no longer hold the handlers that point back to the
    // activity.
    view2131363141.setOnClickListener(null);
    view2131363141 = null;
    view2131362005.setOnClickListener(null);
    view2131362005 = null;
    view2131363273.setOnClickListener(null);
    view2131363273 = null;
    view2131362480.setOnClickListener(null);
    view2131362480 = null;
    view2131362506.setOnClickListener(null);
    view2131362506 = null;

    // The base class clears its own bindings after this class has cleared its fields.
    super.unbind();
  }
}
