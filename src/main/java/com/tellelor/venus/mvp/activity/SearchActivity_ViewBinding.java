/*
 * Connects SearchActivity's fields and click handlers to its inflated views. The constructor looks
 * up each required view, writes it into the activity's field, and attaches debouncing listeners
 * that forward to SearchActivity.onClick. The four clickable views are kept in fields so unbind
 * can detach their listeners, null the activity's fields, and then call the base unbind.
 */
package com.tellelor.venus.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private SearchActivity target;

  private View view7f0a0517;

  private View viewTvDown;

  private View view7f0a05a1;

  private View view7f0a0543;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be in place
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The base binding runs first and binds XHBaseActivity's own views before this class binds its
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that message.
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.mRvHistoty = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistoty'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clean, "field 'tv_clean' and method 'onClick'");
    target.tv_clean = Utils.castView(view, R.id.tv_clean, "field 'tv_clean'", TextView.class);
    view7f0a0517 = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onClick'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    viewTvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mRvHot'", RecyclerView.class);
    target.mRvInSearch = Utils.findRequiredViewAsType(source, R.id.rv_in_search, "field 'mRvInSearch'", RecyclerView.class);
    target.mRlInSearch = Utils.findRequiredViewAsType(source, R.id.rl_in_search, "field 'mRlInSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'");
    target.mTvSearchOrCancel = Utils.castView(view, R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    view7f0a05a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    // Bound only for its click listener, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_food_ranking, "method 'onClick'");
    view7f0a0543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_history = null;
    target.mRvHistoty = null;
    target.tv_clean = null;
    target.tv_down = null;
    target.mRvHot = null;
    target.mRvInSearch = null;
    target.mRlInSearch = null;
    target.mTvSearchOrCancel = null;
    target.mEtSearch = null;

    // Detaching the listeners drops the views' references to the activity through the anonymous
    // listeners.
    view7f0a0517.setOnClickListener(null);
    view7f0a0517 = null;
    viewTvDown.setOnClickListener(null);
    viewTvDown = null;
    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;
    view7f0a0543.setOnClickListener(null);
    view7f0a0543 = null;

    // The base class is cleared last, in the reverse order of the constructor.
    super.unbind();
  }
}
