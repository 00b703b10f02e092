/*
 * Binds UserInfoActivity's views for ButterKnife. The constructor finds each required view under
 * source, casts it into the activity's fields, and gives five views debounced click listeners that
 * all forward to the activity's single onClick, which must tell them apart by view id. Those five
 * views are also kept in this object's fields so unbind can detach their listeners. unbind clears
 * the activity fields and listeners before letting the base binding clear its own, and throws if
 * called again.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends XHBaseActivity_ViewBinding {

  /**
   * Held until unbind; a null value is the sign that the bindings were already cleared.
   */
  private UserInfoActivity target;

  private View mTvEditVieww;

  private View mTvSexView;

  private View mTvBirthdayView;

  private View mTvHeightView;

  private View mRlUserView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole activity window.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time when the id is absent, and the description text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    mTvEditVieww = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvHead'", CircleImageView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    target.mEtSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'mEtSign'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onClick'");
    target.mTvSex = Utils.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    mTvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onClick'");
    target.mTvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    mTvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_height, "field 'mTvHeight' and method 'onClick'");
    target.mTvHeight = Utils.castView(view, R.id.tv_height, "field 'mTvHeight'", TextView.class);
    mTvHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_user is bound for clicks only: no activity field is assigned, but its listener is still
    // kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.rl_user, "method 'onClick'");
    mRlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // The first unbind nulls target, so a second call stops here with an exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
    target.mTvEdit = null;
    target.mIvHead = null;
    target.mEtNickName = null;
    target.mEtSign = null;
    target.mEtRealName = null;
    target.mEtIdcard = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
    target.mTvHeight = null;

    // Each anonymous listener captures target, so detaching it before dropping the view reference
    // keeps the views from holding on to the activity.
    mTvEditVieww.setOnClickListener(null);
    mTvEditVieww = null;
    mTvSexView.setOnClickListener(null);
    mTvSexView = null;
    mTvBirthdayView.setOnClickListener(null);
    mTvBirthdayView = null;
    mTvHeightView.setOnClickListener(null);
    mTvHeightView = null;
    mRlUserView.setOnClickListener(null);
    mRlUserView = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
