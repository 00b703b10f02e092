/*
 * Binds the introduce fragment's WebView from the layout root when constructed, and clears it on
 * unbind.
 */
package com.tellelor.venus.mvp.fragment.course;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tellelor.venus.R;

public class CourseInfoIntroduceFragment_ViewBinding implements Unbinder {
  private CourseInfoIntroduceFragment target;

  public CourseInfoIntroduceFragment_ViewBinding(CourseInfoIntroduceFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CourseInfoIntroduceFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
