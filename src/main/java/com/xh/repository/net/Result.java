package com.xh.repository.net;

/**
 * 接口返回的统一结构。code：0 失败，201 没有更多数据，401 未登录
 */
public class Result<T> {

    private boolean success;
    private int code;
    private String msg;
    private T data;

    /**
     * Local only: the error of a failed request and the raw response text. Gson skips both.
     */
    private transient Throwable throwable;
    private transient String raw;

    public Result() {
    }

    /**
     * 请求异常。code 为 -1，所以 BasePresenter 按异常（类型 2）处理
     */
    public Result(Throwable throwable) {
        this.code = -1;
        this.msg = throwable.getMessage();
        this.throwable = throwable;
    }

    public Result(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public Result(boolean success, String msg, T data) {
        this(success, msg);
        this.data = data;
    }

    public boolean isSuccessful() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public String getRaw() {
        return raw;
    }
}
