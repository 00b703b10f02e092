/*
 * Abstract fragment base that caches its root view, binds views, and loads data lazily, once per
 * instance, the first time the page is visible. Loading happens either in onActivityCreated when
 * the fragment is already visible, or in setUserVisibleHint when a pager later shows it; mIsMulti
 * ensures that only one of these runs updateViews. EventBus registration and view binding are
 * paired with onDestroyView, and presenter results are dispatched through handleRequestResult with
 * default toasts.
 */
package com.xh.basic_core.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.xh.basic_ui.R;
import com.xh.repository.net.Result;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<K extends AppCompatActivity> extends RxFragment implements IBaseView {
    /**
     * Kept across onCreateView calls, so a fragment whose view is recreated reuses the same
     * inflated tree.
     */
    protected View mRootView;
    protected Context mContext;
    // 泛型K：绑定的Activity
    protected K activity;
    private Unbinder mUnbinder;

    /**
     * 是否多次加载下面方法被限制为只加载一次
     */
    private boolean mIsMulti = false;

    /**
     * 判断是否解绑初始化视图事件
     */
    protected boolean isBinded = false;

    protected boolean isRestored = false; //当前fragment是否从保存的状态恢复

    protected abstract int attachLayoutRes();

    protected abstract void initView(View rootView);

    /**
     * 更新视图
     */
    protected abstract void updateViews(boolean isRefresh);

    protected Dialog mLoadingDialog = null;

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is unchecked by the compiler, so a host of the wrong type surfaces only where
        // activity is used; it is cleared again in onDetach.
        activity = (K) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view is detached from its old parent first, since a view can have only one
        // parent.
        if (mRootView == null) {
            mRootView = inflater.inflate(attachLayoutRes(), container, false);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        isBinded = true;
        // True whenever the framework passes saved state to this call.
        isRestored = savedInstanceState != null;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Receives the cached root view, which is the same object as view.
        initView(mRootView);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers pages that are visible at creation, since setUserVisibleHint may have run before
        // the view existed and returned early.
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            updateViews(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignored until the view is created and bound, and again after onDestroyView clears
        // isBinded.
        if (mRootView == null || !isBinded) {
            return;
        }

        // Example: the first swipe to the page calls onUserVisible and sets the flag; every later
        // call, visible or not, falls through to onUserInvisible.
        if (isVisibleToUser && !mIsMulti) {  //执行懒加载
            onUserVisible();
            mIsMulti = true;
        } else {
            onUserInvisible();
        }
    }

    /***
     * 用户可见
     */
    protected void onUserVisible() {
        updateViews(false);
    }

    /**
     * 用户不可见
     */
    protected void onUserInvisible() {
    }

    @Override
    public void onDestroyView() {
        // Dialogs are closed before the view is torn down.
        dismissLoadingDialog();
        super.onDestroyView();
        // EventBus registration follows the view lifecycle, matching the register call in
        // onViewCreated.
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Stops setUserVisibleHint from acting until a new view is bound.
        isBinded = false;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result) {
    }

    @Override
    public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result, Object... extras) {
    }

    @Override
    public <R> void handleRequestResult(int resultCode, Result<R> result, OnHandleResult<R> handleResult) {
        // 0：成功，1：失败，2：异常
        switch (resultCode) {
            case 0:
                handleResult.onSuccess(result);
                break;
            case 1:
                // Same dispatch as in BaseActivity, except that only code 201 stays silent and the
                // toast prefixes the message with the fragment class.
                if (!handleResult.onFail(result.getCode(), result.getMsg())) {
                    if (result.getCode() == 201) {
                        return;
                    }
                    Toast.makeText(this.getContext(), this.getClass() + result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (!handleResult.onError(result.getThrowable())) {
                    Toast.makeText(this.getContext(), "网络异常~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void showToast(String text){
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        // Uses the activity context stored in onCreate and the library's default dialog settings.
        MProgressDialog.showProgress(mContext);
    }

    @Override
    public void showLoadingDialog(String message) {
        MProgressDialog.showProgress(mContext, message);
    }

    @Override
    public void dismissLoadingDialog() {
        MProgressDialog.dismissProgress();
        if (mStatusDialog != null) {
            mStatusDialog.dismiss();
        }
    }

    /**
     * Tracks only the newest status dialog so that dismissLoadingDialog can close it.
     */
    private MStatusDialog mStatusDialog;

    public void showProgressSuccess(String str) {
        // The one-argument overloads pass 1000 as the display delay.
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), 1000);
    }

    public void showProgressError(String str) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), 1000);
    }

    public void showProgressSuccess(String str, long delay) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), delay);
    }

    public void showProgressError(String str, long delay) {
        mStatusDialog = new MStatusDialog(mContext);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), delay);
    }
}
