/*
 * Attaches the search result screen's views to the activity's fields and routes taps on the
 * search-or-cancel text to the activity's onClick, then undoes all of it in unbind. The
 * constructor looks up each view by id under the source view and fails if one is absent. It keeps
 * the tapped view so unbind can detach its listener later. unbind may run only once per binding.
 */
package com.tellelor.venus.mvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class SearchResultActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private SearchResultActivity target;

  /**
   * Held only so unbind can remove the click listener from the same view it was set on.
   */
  private View view7f0a05a1;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Roots every lookup at the window's decor view, so the activity's content must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click listener, so the view is fetched untyped
    // first and cast on the next step.
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel' and method 'onClick'");
    target.mTvSearchOrCancel = Utils.castView(view, com.tellelor.venus.R.id.tv_search_or_cancel, "field 'mTvSearchOrCancel'", TextView.class);
    view7f0a05a1 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.et_search, "field 'mEtSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mRecyclerView = null;
    target.mTvSearchOrCancel = null;
    target.mEtSearch = null;

    view7f0a05a1.setOnClickListener(null);
    view7f0a05a1 = null;

    super.unbind();
  }
}
