/*
 * Attaches the exam web screen's WebView and progress bar to the activity's fields, looking each
 * up by id and failing if it is missing. unbind clears the fields again. The one-argument
 * constructor roots the lookup at the window's decor view. unbind may run only once, throwing on a
 * second call, and finishes by delegating to the parent binding.
 */
package com.tellelor.venus.mvp.activity.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class ExamWebActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private ExamWebActivity target;

  public ExamWebActivity_ViewBinding(ExamWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExamWebActivity_ViewBinding(ExamWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.herbwebview, "field 'webView'", WebView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.webProgress, "field 'bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ExamWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bar = null;

    super.unbind();
  }
}
