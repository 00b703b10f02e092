/*
 * Butter Knife binding for MessegeCommentFragment: the constructor finds rv_data_container in the
 * given root view and stores it in mRefreshRecycleView, and unbind clears that field once.
 */
package com.tellelor.venus.mvp.fragment.mine.messege;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xh.basic_ui.widget.RefreshRecycleView;
import com.tellelor.venus.R;

public class MessegeCommentFragment_ViewBinding implements Unbinder {
  private MessegeCommentFragment target;

  @UiThread
  public MessegeCommentFragment_ViewBinding(MessegeCommentFragment target, View source) {
    this.target = target;

    target.mRefreshRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_data_container, "field 'mRefreshRecycleView'", RefreshRecycleView.class);
  }

  @Override
  public void unbind() {
    MessegeCommentFragment target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshRecycleView = null;
  }
}
