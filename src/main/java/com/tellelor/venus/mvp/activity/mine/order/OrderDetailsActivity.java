/*
 * Shows one order's details and lets the user cancel it while it is still in the "INIT" state. The
 * order id is passed in by start, and initViews reads it and asks UserPresenter for the order.
 * Results come back through onRequestResult, which fills the views and moves msv between its
 * loading, content and error states. The cancel action in the toolbar menu is visible only for
 * "INIT" orders. It opens a confirmation dialog whose listener sends the cancel request. A
 * successful cancel posts an OrderUpdateEvent and queries the order again, so the menu and fields
 * reflect the new status.
 */
package com.tellelor.venus.mvp.activity.mine.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;

import com.kennyc.view.MultiStateView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.widget.SeparatedTextview;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.event.OrderUpdateEvent;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.MultiStateUtils;
import com.zrq.spanbuilder.Spans;
import com.zrq.spanbuilder.TextStyle;

import java.util.List;

public class OrderDetailsActivity extends XHBaseActivity {

    @BindView(R.id.iv_goods) RoundedImageView mIvGoods;
    @BindView(com.xh.venus.R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_des) TextView mTvDes;
    @BindView(R.id.tv_order_id) SeparatedTextview mSTvOrderId;
    @BindView(R.id.tv_order_time) SeparatedTextview mSTvOrderTime;
    @BindView(R.id.tv_pay_time) SeparatedTextview mSTvPayTime;
    @BindView(R.id.tv_price) SeparatedTextview mSTvPrice;

    @BindView(com.xh.venus.R.id.msv) MultiStateView msv;

    /**
     * The toolbar menu, used to show or hide menu group 0, which holds the cancel action.
     */
    private Menu mMenu;
    /**
     * The last order loaded. It is replaced on every successful query and can be null when the
     * response carries no order.
     */
    private MWOrder mOrder;
    /**
     * The order id read from the launching intent. It is 0 when the "order_id" extra is missing,
     * and it is reused for every query and cancel.
     */
    private int mOrderId;
    /**
     * The current user's id, read once in initViews and sent with the cancel request.
     */
    private int mUid;

    private UserPresenter mUserPresenter;

    /**
     * Puts the id under "order_id", the key initViews reads back with getIntExtra.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setToolbarAndTitle("订单详情");
        mMenu = mToolbar.getMenu();

        mUserPresenter = new UserPresenter(this, new UserModel());

        // Must run before the retry listener and the first query below, since both read mOrderId.
        mOrderId = getIntent().getIntExtra("order_id", 0);
        mUid = UserHelper.getInstance().getUserId();

        // Tapping the empty or error state re-runs the same query, so a failed load can be retried
        // without leaving the screen.
        MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
            @Override
            public void onResult() {
                mUserPresenter.queryOrderInfo(mOrderId);
            }
        });

        MultiStateUtils.toLoading(msv);

        // Hides the cancel group until a loaded order proves its status is "INIT", so the action
        // cannot be used before the order is known.
        mMenu.setGroupVisible(0, false);

        mUserPresenter.queryOrderInfo(mOrderId);
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
        switch (requestCode) {
            // 取消订单
            case 8762:
                // Closes the dialog opened by showLoadingDialog in the dialog listener's onNormal,
                // whether the cancel succeeded or not.
                dismissLoadingDialog();

                handleRequestResult(resultCode, result, new OnHandleResult<String>() {
                    @Override
                    public boolean onSuccess(Result<String> bResult) {
                        showProgressSuccess("取消订单成功");
                        // 更新订单页面
                         new OrderUpdateEvent().post();

                        // Reloads the order so the status-driven menu visibility and the fields
                        // are refreshed after the cancel.
                        mUserPresenter.queryOrderInfo(mOrderId);
                        return true;
                    }
                });
                break;
            // 查询订单详情
            case 8761:
                handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
                    @Override
                    public boolean onSuccess(Result<DataMWOrderPageEntity> bResult) {

                        // A null order falls to the else branch below and shows the error state
                        // instead of content.
                        mOrder = bResult.getData().getTrxorder();

                        if (null != mOrder) {
                            List<MWOrder.TrxorderDetailListBean> trxorderDetailList = mOrder.getTrxorderDetailList();

                            // Only the first detail entry feeds the image, name and description.
                            // With an empty list these views keep their previous content, but the
                            // other fields are still filled.
                            if (null != trxorderDetailList && trxorderDetailList.size() > 0) {
                                MWOrder.TrxorderDetailListBean trxorderDetailListBean = trxorderDetailList.get(0);

                                if (null != trxorderDetailListBean) {
                                    ImageLoader.loadFitCenter(OrderDetailsActivity.this, trxorderDetailListBean.getInfo_logo(), mIvGoods);
                                    mTvName.setText(trxorderDetailListBean.getCourseName());
                                    mTvDes.setText(trxorderDetailListBean.getCourseTitle());
                                }
                            }
                            mSTvOrderId.setSecondText(mOrder.getRequestId());
                            mSTvOrderTime.setSecondText(mOrder.getCreateTime());
                            mSTvPayTime.setSecondText(mOrder.getPayTime());
                            // Builds the price text from three pieces: the label, the currency
                            // sign and the amount, chained with sizes 12, 15 and 20 and bold style
                            // on the last two. The amount is turned into text by appending it to
                            // an empty string.
                            mSTvPrice.setSecondText(Spans.builder()
                                    .text("价格 ")
                                    .size(12)
                                    .text("¥")
                                    .size(15)
                                    .style(TextStyle.BOLD)
                                    .text(mOrder.getOrderAmount() + "")
                                    .size(20)
                                    .style(TextStyle.BOLD)
                                    .build());

                            // 根据状态码显隐取消按钮
                            String trxStatus = mOrder.getTrxStatus();

                            // A null or empty status leaves the menu as it was: still hidden on
                            // the first load, or unchanged after a later query.
                            if (!TextUtils.isEmpty(trxStatus)) {
                                // Every status other than "INIT" hides the cancel group, so after
                                // a successful cancel the action disappears once the reload
                                // returns a different status.
                                switch (trxStatus) {
                                    default:
                                        mMenu.setGroupVisible(0, false);
                                        break;

                                    case "INIT":
                                        mMenu.setGroupVisible(0, true);
                                        break;
                                }
                            }

                            MultiStateUtils.toContent(msv);
                        } else {
                            MultiStateUtils.toError(msv);
                        }

                        return true;
                    }

                    @Override
                    public boolean onError(Throwable e) {
                        // Both failure paths show the error state, which makes the retry click set
                        // in initViews available, then defer to the default handling.
                        MultiStateUtils.toError(msv);
                        return super.onError(e);
                    }

                    @Override
                    public boolean onFail(int errCode, String errMessage) {
                        MultiStateUtils.toError(msv);
                        return super.onFail(errCode, errMessage);
                    }
                });
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_order_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cancel item never cancels directly; it only opens a confirmation dialog, and the
        // request is sent from dialogClickListener.
        if (item.getItemId() == R.id.action_order) {
            DialogUtils.showMyDialog(this,
                    "温馨提示",
                    "是否确认取消此订单？",
                    "取消订单",
                    "否",
                    dialogClickListener);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final DialogUtils.OnDialogClickListener dialogClickListener = new DialogUtils.OnDialogClickListener() {
        @Override
        public void onNormal() {
            // The loading dialog stays up until the cancel response reaches onRequestResult, which
            // dismisses it.
            showLoadingDialog();
            mUserPresenter.cancelOrderWithId(mUid, mOrderId);
        }

        @Override
        public void onRed() {

        }
    };

    @Override
    public boolean needChangeStatusBarColor() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        return R.drawable.bg_status_bar_white;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_order_details;
    }

}
