package com.tellelor.venus.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 一次性定时器; the action runs on the main thread. Starting a new one cancels the running one.
 * The instance part is shared with VideoTimerUtils, which keeps its own timer.
 */
public class RxTimerUtils {

    private static final RxTimerUtils TIMER = new RxTimerUtils();

    private Disposable mDisposable;

    public interface RxAction {
        void action(long number);
    }

    /**
     * @param milliseconds 延时(毫秒)
     */
    public static void timer(long milliseconds, RxAction action) {
        TIMER.start(Observable.timer(milliseconds, TimeUnit.MILLISECONDS), action);
    }

    public static void cancel() {
        TIMER.stop();
    }

    void start(Observable<Long> source, final RxAction action) {
        stop();
        mDisposable = source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) {
                        action.action(number);
                    }
                });
    }

    void stop() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
    }
}
