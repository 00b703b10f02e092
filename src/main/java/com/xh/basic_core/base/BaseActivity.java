/*
 * Abstract activity base that inflates the layout, binds views and styles the status bar before
 * handing off to initViews, and that acts as the view side of the presenter contract. Presenters
 * report results through onRequestResult, and subclasses route them through handleRequestResult,
 * which shows default toasts unless the OnHandleResult callback claims the case. A login receiver
 * is registered only between onResume and onPause, so a not-logged-in broadcast reaches the
 * foreground activity, which forwards it to the app-wide go-login callback. Loading and status
 * dialogs are dismissed together in onDestroy.
 */
package com.xh.basic_core.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.MStatusDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.xh.basic_core.helper.CoreInit;
import com.xh.basic_core.receiver.LoginReceiver;
import com.xh.basic_ui.R;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.net.Result;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于封装一些公共方法
 */

public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {
    private Unbinder mUnbinder = null;
    protected Dialog mLoadingDialog = null;
    private MDialogConfig dialogConfig;
    private LoginReceiver mLoginReceiver;
    /**
     * Holds only the most recently shown status dialog, which is the one dismissLoadingDialog
     * closes.
     */
    private MStatusDialog mStatusDialog;
    /**
     * Set only when needChangeStatusBarColor returns true; otherwise it stays null.
     */
    protected View mStatusView;

    protected abstract int attachLayoutRes();

    protected abstract void initViews(Bundle savedInstanceState);

    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and before setStatusBarStyle, which reads the
        // first child of the content frame.
        setContentView(attachLayoutRes());
        dialogConfig = new MDialogConfig.Builder().build();
        // Makes progress dialogs shown with this config cancelable.
        dialogConfig.cancelable = true;
        mUnbinder = ButterKnife.bind(BaseActivity.this);
        setStatusBarStyle();
        // Subclass setup runs after binding, so injected views are already available.
        initViews(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume and unregistered in onPause, so each foreground period holds
        // its own receiver.
        mLoginReceiver = LoginReceiver.register(this, new SimpleCallback<Integer>() {
            @Override
            public void onResult(Integer state) {
                // 1 表示需要登录
                if (state == 1) {
                    // The callback is optional; when CoreInit has none, the login request is
                    // ignored.
                    SimpleCallback<Activity> onGoLoginCallback = CoreInit.getInstance().getOnGoLoginCallback();
                    if (onGoLoginCallback != null) {
                        onGoLoginCallback.onResult(getActivity());
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLoginReceiver != null) {
            mLoginReceiver.unregister();
        }
    }

    // 设置状态栏的颜色状态
    protected void setStatusBarStyle() {
        // From Lollipop on, the content is laid out behind a transparent status bar; older
        // versions only get the translucent status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        if (needChangeStatusBarColor()) {
            // A view of status-bar height is added to the decor view to paint the color, and
            // fitsSystemWindows on the root content child pushes the layout below it.
            mStatusView = createStatusBarView();
            ((ViewGroup) getWindow()
                    .getDecorView()).addView(mStatusView);
            ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content))
                    .getChildAt(0)).setFitsSystemWindows(true);
        }

        changesetStatusBarMode();
    }

    /**
     * 绘制activity上方的状态栏
     */
    private View createStatusBarView() {
        // 绘制一个和状态栏一样高的矩形
        View statusView = new View(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QMUIStatusBarHelper.getStatusbarHeight(this));
        statusView.setLayoutParams(params);
        // Both defaults return -1, so with no override the resource branch is skipped and the
        // background becomes -1, the ARGB int for opaque white.
        if (getStatusBarColorResId() > 0){
            statusView.setBackgroundResource(getStatusBarColorResId());
        } else {
            statusView.setBackgroundColor(getStatusBarColor());
        }

        return statusView;
    }

    /**
     * 设置 statusBar 颜色
     */
    public int getStatusBarColor() {
        return -1;
    }

    /**
     * 设置 statusBar 颜色(drawable)
     */
    public int getStatusBarColorResId() {
        return -1;
    }

    /**
     * Switches the status bar to light mode through QMUI; subclasses override this to change the
     * mode.
     */
    public void changesetStatusBarMode(){
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }
    /**
     * Decides whether setStatusBarStyle adds the colored status bar view.
     */
    public abstract boolean needChangeStatusBarColor();

    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy tears down the window.
        dismissLoadingDialog();
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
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
    public <T> void handleRequestResult(int resultCode, Result<T> result, OnHandleResult<T> handleResult) {
        // 0：成功，1：失败，2：异常
        switch (resultCode) {
            case 0:
                handleResult.onSuccess(result);
                break;
            case 1:
                // If the caller's onFail returns true, no toast is shown. Otherwise codes 201 and
                // 10009 stay silent and any other code toasts the message; for example, code 500
                // with onFail returning false shows the server message.
                if (!handleResult.onFail(result.getCode(), result.getMsg())) {
                    if (result.getCode() == 201 ||
                            result.getCode() == 10009) {
                        return;
                    }
                    Toast.makeText(this, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // An unhandled exception shows a generic network-error toast; result codes other
                // than 0, 1 and 2 do nothing.
                if (!handleResult.onError(result.getThrowable())) {
                    Toast.makeText(this, "网络异常~", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void showToast(String text){
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        MProgressDialog.showProgress(this, dialogConfig);
    }

    @Override
    public void showLoadingDialog(String message) {
        MProgressDialog.showProgress(this, message, dialogConfig);
    }

    @Override
    public void dismissLoadingDialog() {
        // Called from onDestroy as well as by subclasses; it also closes the latest status dialog.
        MProgressDialog.dismissProgress();

        if (mStatusDialog != null) {
            mStatusDialog.dismiss();
        }
    }

    public void showProgressSuccess(String str) {
        // Each call creates a new status dialog and replaces the reference, so only the newest is
        // tracked; the one-argument overloads pass 1000 as the display delay.
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), 1000);
    }

    public void showProgressError(String str) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), 1000);
    }

    public void showProgressSuccess(String str, long delay) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_success), delay);
    }

    public void showProgressError(String str, long delay) {
        mStatusDialog = new MStatusDialog(this);
        mStatusDialog.show(str, getResources().getDrawable(R.drawable.basic_ui_ic_dialog_fail), delay);
    }
}
