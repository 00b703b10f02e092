/*
 * Shows a paged list of the user's orders for the state passed in the fragment arguments, and
 * handles payment of unpaid orders. initView sets up the list manager, whose refresh and load-more
 * callbacks call the user presenter. Results come back through the onRequestResult overrides,
 * matched by request code. Tapping a child view of a row maps the order's trxStatus to an action.
 * Unpaid orders open a pay dialog, and the signed result under code 8763 starts WeChat Pay or
 * Alipay. The pay callback then queries the order again using mCurrentPayOrderId, which these
 * steps share.
 */
package com.tellelor.venus.mvp.fragment.mine.order;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kennyc.view.MultiStateView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.socks.library.KLog;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.linear.LinearLayoutSpaceItemDecoration_;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.IntentUtils;
import com.xh.basic_utils.ResUtils;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWOrder;
import com.xh.repository.entity.data.DataMWOrderPageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.event.OrderUpdateEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.mine.order.OrderDetailsActivity;
import com.tellelor.venus.mvp.adapter.OrderListAdapter;
import com.tellelor.venus.mvp.model.PayModel;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.PayPresenter;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.DialogUtils;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.utils.PermissionUtils;
import com.tellelor.venus.widget.dialog.PayDialog;
import com.xinhua.easypay.EasyOwnPay;
import com.xinhua.easypay.alipay.AliPayNewOwn;
import com.xinhua.easypay.alipay.AlipayOwnInfoImpli;
import com.xinhua.easypay.base.OrderSign;
import com.xinhua.easypay.base.WXSign;
import com.xinhua.easypay.callback.IPayCallback;
import com.xinhua.easypay.wxpay.WXPay;
import com.xinhua.easypay.wxpay.WXPayInfoImpli;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderListFragment extends BaseFragment {
  private static final String KEY_STATE = "state";
  @BindView(com.xh.venus.R.id.msv) MultiStateView msv;
  @BindView(com.tellelor.venus.R.id.rcl_container) RefreshRecycleView mRefreshRecycleView;

  private RefreshRecycleViewManager<MWOrder, BaseViewHolder, OrderListAdapter> mRecycleManager;

  private String mState;
  private UserPresenter mPresenter;
  private int mUid;
  private PayPresenter mPayPresenter;

  /**
   * Stores the state in the arguments under KEY_STATE, where initView reads it back. A fragment
   * built without this factory has no arguments, so initView would fail on getArguments().
   */
  public static OrderListFragment create(String state) {
    OrderListFragment fragment = new OrderListFragment();
    Bundle args = new Bundle();
    args.putString(KEY_STATE, state);
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int attachLayoutRes() {
    return com.tellelor.venus.R.layout.fragment_order_list;
  }

  @Override protected void initView(View view) {

    // "ALL" becomes null, so the all-orders list sends a null state to the presenter. Any other
    // value, including empty or missing, is passed on unchanged.
    mState = getArguments().getString(KEY_STATE);
    if (!TextUtils.isEmpty(mState)) {
      if (mState.equals("ALL")) {
        mState = null;
      }
    }
    // The user id is read once here and reused by every list query. Only the integral action after
    // a successful payment reads it again.
    mUid = UserHelper.getInstance().getUserId();
    mPresenter = new UserPresenter(this, new UserModel());
    mPayPresenter = new PayPresenter(this, new PayModel());

    mRecycleManager = new RefreshRecycleViewManager<>(mRefreshRecycleView,new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
    mRecycleManager.setItemAnimator(new DefaultItemAnimator());
    mRecycleManager.addItemDecoration(new LinearLayoutSpaceItemDecoration_.Builder().setSpaceSize(10).build());

    // The manager calls this factory with a list of orders whenever it needs an OrderListAdapter.
    mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWOrder, BaseViewHolder, OrderListAdapter>() {
      @Override public OrderListAdapter create(List<MWOrder> list) {
        return new OrderListAdapter(list);
      }
    });

    mRecycleManager.addRefreshLoadmoreListener(new OnRefreshLoadMoreListener() {
      @Override public void onLoadMore(RefreshLayout refreshlayout) {
        // 2: loading more
        mRecycleManager.setCurrentStatus(2);
        // Load-more asks the manager to advance its page counter and requests that page.
        mPresenter.queryOrderList(mUid, mState, mRecycleManager.increasePages());
      }

      @Override public void onRefresh(RefreshLayout refreshlayout) {
        // 3: refreshing
        mRecycleManager.setCurrentStatus(3);
        // Refresh always requests page 1. The result arrives in onRequestResult under code 8760.
        mPresenter.queryOrderList(mUid, mState, 1);
      }
    });

    mRecycleManager.addOnItemClickListener(new OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item lookup can return null for a stale position, so the tap is ignored then.
        MWOrder item = (MWOrder) adapter.getItem(position);
        if (item == null) return;
        //跳转到订单详情
        OrderDetailsActivity.start(mContext, item.getId());
      }
    });

    mRecycleManager.addOnItemChildClickListener(new OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MWOrder item = (MWOrder) adapter.getItem(position);
        if (item == null) return;
        // Any child-view click in a row is routed to skipOrder, which decides the action from the
        // order's status.
        skipOrder(item);
      }
    });

    // Tapping the empty or error view retries through refresh().
    MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
      @Override public void onResult() {
        refresh();
      }
    });
    MultiStateUtils.toLoading(msv);
    // The first load shows the loading state and requests the page returned by increasePages(). A
    // refresh, by contrast, always asks for page 1.
    mPresenter.queryOrderList(mUid, mState, mRecycleManager.increasePages());
  }

  /**
   * Used by retry taps and after a successful payment. Unlike onOrderUpdateEvent it also shows a
   * loading dialog, which the 8760 result handling dismisses.
   */
  private void refresh() {
    showLoadingDialog();
    mRecycleManager.setCurrentStatus(3);
    mPresenter.queryOrderList(mUid, mState, 1);
  }

  /**
   * 订单跳转
   */
  private void skipOrder(final MWOrder order) {
    String trxStatus = order.getTrxStatus();
    if (TextUtils.isEmpty(trxStatus)) return;

    // The mapping has two steps: the status string picks a code, and the code picks the action.
    // For example, "INIT" gives 1 and opens the pay dialog, and "SUCCESS" gives 2 and opens the
    // first detail item. An unknown string leaves -1, which matches no case, so the tap does
    // nothing.
    int status = -1;
    switch (trxStatus) {
      case "SUCCESS": //完成
        status = 2;
        break;
      case "APPROVE": //初审单
        status = 0;
        break;
      case "INIT": //支付单
        status = 1;
        break;
      case "CANCEL": //取消
        status = 3;
        break;
      case "REFUND": //退款单
        status = 4;
        break;
      case "LOSED": //丢标
        status = 5;
        break;
    }

    switch (status) {
      case 1://调起支付
        // The dialog cannot be dismissed by cancel. On a choice, the order id is saved in
        // mCurrentPayOrderId before the request, so that the pay callback can query that order
        // later. The chosen text is sent as msg.
        PayDialog.with(mContext).cancelable(false).setPayMoney(order.getOrderAmount()).listener(new PayDialog.OnItemSelectedListener() {
          @Override public void onSelect(String msg, int pos) {
            showLoadingDialog("核对订单中，请稍后");
            mCurrentPayOrderId = order.getId();
            mPayPresenter.requestUnifiedOrder(mUid, order.getId(), msg);
          }
        }).show();
        break;
      case 0: //审核
      case 3: //取消
      case 4: //退款
      case 5: //丢标
        break;
      case 2://跳转到课程详情
        List<MWOrder.TrxorderDetailListBean> trxorderDetailList = order.getTrxorderDetailList();
        // A successful order with a null or empty detail list does nothing on tap.
        if (trxorderDetailList == null) return;
        if (trxorderDetailList.size() <= 0) return;

        MWOrder.TrxorderDetailListBean courseItem = trxorderDetailList.get(0);
        IntentInsideUtils.skipWithOrderGoods(mContext, courseItem,order.getSaler_college_id());
        break;
    }
  }

  /**
   * Delivered because isRegisterEventBus returns true. It reloads page 1 in refreshing status
   * without showing a loading dialog.
   */
  @Subscribe public void onOrderUpdateEvent(OrderUpdateEvent event){
    mRecycleManager.setCurrentStatus(3);
    mPresenter.queryOrderList(mUid, mState, 1);
  }

  @Override protected void updateViews(boolean isRefresh) {

  }

  @Override protected boolean isRegisterEventBus() {
    return true;
  }

  /**
   * Code 8760 carries a page of orders, and code 8761 carries a single order whose status is
   * checked after payment.
   */
  @Override public void onRequestResult(int requestCode, int resultCode, final Result result) {
    switch (requestCode) {
      case 8760: //查询订单列表
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
          @Override public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
            //成功
            DataMWOrderPageEntity data = result.getData();
            // The data object is used without a null check on success. Only the list inside it may
            // be null or empty.
            List<MWOrder> orderlist = data.getOrderlist();
            if (orderlist != null && orderlist.size() > 0) {
              MultiStateUtils.toContent(msv);
              // A non-empty page is handed to the manager with status 0.
              mRecycleManager.onDataLoadFinish(orderlist, 0);
            } else {
              // An empty page is reported with status 2. The empty view is shown only during a
              // refresh, so an empty load-more page leaves the earlier rows and the state view as
              // they are.
              mRecycleManager.onDataLoadFinish(null, 2);
              if (mRecycleManager.isRefreshStatus()) {
                MultiStateUtils.toEmpty(msv);
              }
            }
            return true;
          }

          @Override public boolean onError(Throwable throwable) {
            // The error view replaces the content only on a refresh. A failed load-more just ends
            // with status 1.
            if (mRecycleManager.isRefreshStatus()) {
              MultiStateUtils.toError(msv);
            }
            mRecycleManager.onDataLoadFinish(null, 1);
            return super.onError(throwable);
          }

          @Override public boolean onFail(int errorCode, String message) {
            //失败
            if (mRecycleManager.isRefreshStatus()) {
              MultiStateUtils.toError(msv);
            }
            //这里给出的异常code为201，交给页面处理
            if (errorCode == 201){
              // Code 201 ends loading with status 2, like an empty page, and returns true. Other
              // codes end with status 1 and return false.
              mRecycleManager.onDataLoadFinish(null,2);
              return true;
            }
            mRecycleManager.onDataLoadFinish(null, 1);
            return false;
          }
        });
        break;
      case 8761:
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<DataMWOrderPageEntity>() {
          @Override public boolean onSuccess(Result<DataMWOrderPageEntity> result) {
            // A missing order is treated the same as an unfinished payment.
            MWOrder trxorder = result.getData() != null ? result.getData().getTrxorder() : null;
            if (trxorder != null) {
              String trxStatus = trxorder.getTrxStatus();
              if (TextUtils.isEmpty(trxStatus)) return true;
              switch (trxStatus) {
                // Only "SUCCESS" records the purchase: it adds the "buy" integral action and
                // action record, then reloads page 1. The other listed statuses warn and offer the
                // contact dialog. A status not listed here shows nothing.
                case "SUCCESS":
                  showProgressSuccess("订单支付成功!");
                  mPresenter.addUserIntegralAction(UserHelper.getInstance().getUserId(), "buy");
                  mPresenter.addUserActionRecord("buy",trxorder.getId()+"");
                  refresh();
                  break;
                case "INIT":
                case "APPROVE":
                case "LOSED":
                case "CANCEL":
                case "REFUND":
                  showProgressError("订单未完成支付!");
                  showPayContactDialog();
                  break;
              }
            } else {
              showProgressError("订单未完成支付!");
              showPayContactDialog();
            }
            return true;
          }

          // A failed or erroring status query is treated as an unfinished payment as well.
          @Override public boolean onFail(int errorCode, String message) {
            showProgressError("订单未完成支付!");
            showPayContactDialog();
            return true;
          }

          @Override public boolean onError(Throwable throwable) {
            showProgressError("订单未完成支付!");
            showPayContactDialog();
            return true;
          }
        });
        break;
    }
  }

  /**
   * 弹窗提醒联系客服
   */
  private void showPayContactDialog() {
    // Only the red button asks for the CALL_PHONE permission and dials once it is granted. A
    // refusal, or the other button, does nothing.
    DialogUtils.showMyDialog(mContext, "温馨提示", "如订单支付结果有误，请点击下方联系客服010-00000000", "取消", "联系客服", new DialogUtils.OnDialogClickListener() {
      @Override public void onRed() {
        PermissionUtils.requestPermissionWithHintDialog(mContext, ResUtils.getString(com.tellelor.venus.R.string.permission_phone), new PermissionUtils.RequestPermissionListener() {
          @Override public void onSuccess() {
            IntentUtils.dialPhone(mContext, "01000000000");
          }

          @Override public void onFailed() {

          }
        }, Manifest.permission.CALL_PHONE);
      }

      @Override public void onNormal() {

      }
    });
  }

  @Override public void onRequestResult(int requestCode, int resultCode, final Result result, Object... extras) {
    switch (requestCode) {
      case 8763: //订单签名
        // extras[0] is cast to the pay type string before any check, so a result under 8763 must
        // carry it as its first extra.
        final String orderPayType = (String) extras[0];
        dismissLoadingDialog();
        handleRequestResult(resultCode, result, new OnHandleResult<OrderSign>() {
          @Override public boolean onSuccess(Result<OrderSign> result) {
            OrderSign data = result.getData();
            if (data == null) return true;
            // "WEIXIN" starts WeChat Pay and "ALIPAY" starts Alipay. Any other type returns
            // without paying.
            switch (orderPayType) {
              case "WEIXIN":
                //拉取微信接口
                WXSign orderSign = data.getWxParamInfo();
                KLog.e(result.getRaw());
                if (orderSign != null) {
                  // When the WeChat sign carries a non-empty order id, it is parsed as an int and
                  // replaces the id saved at dialog selection.
                  if (!TextUtils.isEmpty(orderSign.getTrxorderId())) {
                    mCurrentPayOrderId = Integer.parseInt(orderSign.getTrxorderId());
                  }
                  WXPay wxPayOwn = WXPay.getInstance(activity, orderSign.getAppid());
                  WXPayInfoImpli wxOwnInfoImpli = new WXPayInfoImpli();
                  wxOwnInfoImpli.setWXSign(orderSign);
                  EasyOwnPay.pay(wxPayOwn, activity, wxOwnInfoImpli, mPayCallback);
                }
                break;
              case "ALIPAY"://拉取支付宝接口
                String alipayParamInfo = data.getAlipayParamInfo();
                // An empty Alipay parameter string returns without starting the payment.
                if (TextUtils.isEmpty(alipayParamInfo)) return true;
                AliPayNewOwn aliPayNewOwn = new AliPayNewOwn();
                AlipayOwnInfoImpli alipayOwnInfoImpli = new AlipayOwnInfoImpli();
                alipayOwnInfoImpli.setSign(alipayParamInfo);
                EasyOwnPay.pay(aliPayNewOwn, activity, alipayOwnInfoImpli, mPayCallback);
                break;
            }
            return true;
          }
        });
        break;
    }
  }

  /**
   * Both pay channels share this callback. Success does not end the flow: it queries the order by
   * mCurrentPayOrderId, and the status shown depends on that answer.
   */
  final IPayCallback mPayCallback = new IPayCallback() {
    @Override public void success(String msg) {
      showLoadingDialog("查询订单状态,请稍后!");
      mPresenter.queryOrderInfo(mCurrentPayOrderId);
    }

    @Override public void failed() {
      showProgressError("订单支付失败，如购买成功请联系客服!");
    }

    @Override public void cancel() {
      showProgressError("订单支付取消!");
    }
  };

  /**
   * 当前正在支付的订单oid
   */
  private int mCurrentPayOrderId;

}
