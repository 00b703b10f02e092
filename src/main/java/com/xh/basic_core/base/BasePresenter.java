package com.xh.basic_core.base;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.xh.basic_core.receiver.LoginReceiver;
import com.xh.repository.net.Result;

import java.lang.ref.WeakReference;

import retrofit2.HttpException;

public class BasePresenter<M extends BaseModel> {
    /**
     * Weakly held so a pending request does not keep a closed screen alive. Results arriving after
     * the view is collected are dropped.
     */
    protected WeakReference<IBaseView> mView;

    protected M mModel;

    /**
     * P层初始化的时候应传入V和M的具体实例
     *
     * @param view v层实例
     * @param model m层实例
     */
    public BasePresenter(IBaseView view, M model) {
        mView = new WeakReference<>(view);
        mModel = model;
    }

    // 请求类型：0 成功，1 失败，2 异常
    protected <T> OnResult<T> onResult(final int requestCode) {
        return new OnResult<T>() {

            @Override
            public void onNext(Result<T> tResult) {
                IBaseView baseView = mView.get();
                if (baseView == null) {
                    return;
                }

                // Successful maps to type 0, and codes 0 and 201 (no more pages) to type 1. Code 401
                // only broadcasts not-logged-in and does not notify the view. Every other code maps
                // to type 2.
                if (tResult.isSuccessful()) {
                    baseView.onRequestResult(requestCode, 0, tResult);
                } else if (tResult.getCode() == 0 || tResult.getCode() == 201) {
                    baseView.onRequestResult(requestCode, 1, tResult);
                } else if (tResult.getCode() == 401) {
                    LoginReceiver.sendNotLogin();
                } else {
                     baseView.onRequestResult(requestCode, 2, tResult);
                }
            }

            @Override
            public void onError(Throwable t) {
                IBaseView baseView = mView.get();
                if (baseView == null) {
                    return;
                }
                if (t instanceof HttpException) {
                    HttpException httpException = (HttpException) t;
                    httpException.code();
                }
                // Every thrown error is reported as type 2, wrapped in a Result.
                baseView.onRequestResult(requestCode, 2, new Result<>(t));
            }

            @Override
            public void onCompleted() {
            }
        };
    }


    protected <T> OnResult<T> onResult(final int requestCode, final Object... extras) {
        return new OnResult<T>() {

            @Override
            public void onNext(Result<T> tResult) {
                IBaseView baseView = mView.get();
                if (baseView == null) {
                    return;
                }

                if (tResult.isSuccessful()) {
                    // Extras are forwarded only on success and on thrown errors. The type 1 and
                    // type 2 Results from onNext use the overload without extras.
                    baseView.onRequestResult(requestCode, 0, tResult, extras);
                } else if (tResult.getCode() == 0 || tResult.getCode() == 201) {
                    baseView.onRequestResult(requestCode, 1, tResult);
                } else if (tResult.getCode() == 401) {
                    LoginReceiver.sendNotLogin();
                } else {
                    baseView.onRequestResult(requestCode, 2, tResult);
                }
            }

            @Override
            public void onError(Throwable t) {
                IBaseView baseView = mView.get();
                if (baseView == null) {
                    return;
                }

                baseView.onRequestResult(requestCode, 2, new Result<>(t), extras);
            }

            @Override
            public void onCompleted() {
            }
        };
    }

    public <T> LifecycleTransformer<T> bindToLife() {
        // Call only while the view is alive. A cleared reference throws NullPointerException here.
        return mView.get().bindToLife();
    }


    public interface OnResult<T> {
        void onNext(Result<T> tResult);

        void onError(Throwable t);

        void onCompleted();
    }
}
