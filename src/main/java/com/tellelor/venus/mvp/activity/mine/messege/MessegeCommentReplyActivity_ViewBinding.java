/*
 * Binds MessegeCommentReplyActivity's six @BindView fields, and wires tv_like and tv_answer to its
 * onClick through debounced listeners. Neither clickable view has an activity field, so both are
 * kept here, letting unbind detach their listeners after nulling the fields. The ids must mirror
 * the activity's annotations, including tv_name, which comes from com.xh.venus.R rather than the
 * app's R. A second unbind throws.
 */
package com.tellelor.venus.mvp.activity.mine.messege;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessegeCommentReplyActivity_ViewBinding extends XHBaseActivity_ViewBinding {

  private MessegeCommentReplyActivity target;

  private View mTvLikeView;

  private View mTvAnswerView;

  /**
   * Searches the whole window through its decor view.
   */
  public MessegeCommentReplyActivity_ViewBinding(MessegeCommentReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessegeCommentReplyActivity_ViewBinding(final MessegeCommentReplyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or the view has another
    // type, so a layout change shows up immediately rather than at first use.
    target.mIvHead = Utils
        .findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    // tv_name is read from com.xh.venus.R, the same class the activity's annotation uses.
    target.mTvName = Utils
        .findRequiredViewAsType(source, com.xh.venus.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils
        .findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mNineGridImageView = Utils
        .findRequiredViewAsType(source, R.id.ngl_images, "field 'mNineGridImageView'",
            NineGridImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_child_comment, "field 'mRecyclerView'", RecyclerView.class);
    // Only a listener is attached here. The activity's onClick tells tv_like and tv_answer apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
    mTvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "method 'onClick'");
    mTvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessegeCommentReplyActivity target = this.target;
    // After the first unbind, target is null, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references before the listeners and the base binding are released.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mNineGridImageView = null;
    target.mRecyclerView = null;

    // The listeners capture target, so clearing them releases the activity from these views.
    mTvLikeView.setOnClickListener(null);
    mTvLikeView = null;
    mTvAnswerView.setOnClickListener(null);
    mTvAnswerView = null;

    super.unbind();
  }
}
