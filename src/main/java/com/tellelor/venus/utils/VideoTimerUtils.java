package com.tellelor.venus.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * 循环定时器 (观看时长上报), separate from RxTimerUtils' timer so both can run at once.
 */
public class VideoTimerUtils {

    private static final RxTimerUtils TIMER = new RxTimerUtils();

    public interface RxAction extends RxTimerUtils.RxAction {
    }

    /**
     * @param initialDelay 首次延时(毫秒)
     * @param period       间隔(毫秒)
     */
    public static void interval(long initialDelay, long period, RxAction action) {
        TIMER.start(Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS), action);
    }

    public static void cancel() {
        TIMER.stop();
    }
}
