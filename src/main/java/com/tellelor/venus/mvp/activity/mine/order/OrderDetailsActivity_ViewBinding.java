/*
 * Looks up each view of the order details layout by id and stores it in the matching field of
 * OrderDetailsActivity, checking that it exists and has the expected type. unbind clears those
 * fields again and then lets the superclass release its own bindings.
 */
package com.tellelor.venus.mvp.activity.mine.order;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xh.basic_ui.widget.SeparatedTextview;
import com.xh.venus.R;
import com.tellelor.venus.base.XHBaseActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends XHBaseActivity_ViewBinding {
  private OrderDetailsActivity target;

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root that every view is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mIvGoods = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.iv_goods, "field 'mIvGoods'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_des, "field 'mTvDes'", TextView.class);
    target.mSTvOrderId = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_order_id, "field 'mSTvOrderId'", SeparatedTextview.class);
    target.mSTvOrderTime = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_order_time, "field 'mSTvOrderTime'", SeparatedTextview.class);
    target.mSTvPayTime = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_pay_time, "field 'mSTvPayTime'", SeparatedTextview.class);
    target.mSTvPrice = Utils.findRequiredViewAsType(source, com.tellelor.venus.R.id.tv_price, "field 'mSTvPrice'", SeparatedTextview.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.mIvGoods = null;
    target.mTvName = null;
    target.mTvDes = null;
    target.mSTvOrderId = null;
    target.mSTvOrderTime = null;
    target.mSTvPayTime = null;
    target.mSTvPrice = null;

    // The superclass is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
