/*
 * Binds StudyRecordsActivity's fields and clicks. It fills msv, the edit, select-all and delete
 * text views, the delete bar and the list, and wires the three text views to onClick through
 * debouncing listeners. It also loads the two delete colours from resources. unbind clears every
 * bound field and listener so the activity no longer refers to these views.
 */
package com.tellelor.venus.mvp.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class StudyRecordsActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private StudyRecordsActivity target;

  private View view7f0a0537;

  private View view7f0a0516;

  private View view7f0a0527;

  public StudyRecordsActivity_ViewBinding(StudyRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyRecordsActivity_ViewBinding(final StudyRecordsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // msv is resolved with the imported com.xh.venus R class while the other ids use
    // com.tellelor.venus.R, matching the ids in the activity's annotations.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_edit, "field 'mTvEdit' and method 'onClick'");
    // The same view serves as both the field and the click source; castView checks that it is a
    // TextView and throws otherwise.
    target.mTvEdit = Utils.castView(view, com.tellelor.venus.R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    view7f0a0537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDel = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.ll_del, "field 'mLlDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_check_all, "field 'mTvCheck' and method 'onClick'");
    target.mTvCheck = Utils.castView(view, com.tellelor.venus.R.id.tv_check_all, "field 'mTvCheck'", TextView.class);
    view7f0a0516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.tellelor.venus.R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, com.tellelor.venus.R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    view7f0a0527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);

    // The two colour ints are resolved once at bind time with the root view's context and stored
    // on the activity.
    Context context = source.getContext();
    target.delete_normal = ContextCompat.getColor(context, com.tellelor.venus.R.color.delete_normal);
    target.delete_select = ContextCompat.getColor(context, com.tellelor.venus.R.color.delete_select);
  }

  @Override
  public void unbind() {
    StudyRecordsActivity target = this.target;
    // The target is copied to a local before the field is nulled so its views can still be
    // cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mTvEdit = null;
    target.mLlDel = null;
    target.mTvCheck = null;
    target.mTvDelete = null;
    target.mRefreshRecycleView = null;

    // Listeners are removed from the kept views so they stop calling back into the activity.
    view7f0a0537.setOnClickListener(null);
    view7f0a0537 = null;
    view7f0a0516.setOnClickListener(null);
    view7f0a0516 = null;
    view7f0a0527.setOnClickListener(null);
    view7f0a0527 = null;

    // The base bindings are released last.
    super.unbind();
  }
}
