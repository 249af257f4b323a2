/*
 * Turns the outcome of an RxJava request into calls to two abstract hooks that a subclass
 * supplies: doNext for an accepted result, and onErr with an integer code and a message for every
 * failure. onNext accepts an item only when it is non-null and its code is 0, and sends anything
 * else to onErr. onError unwraps the throwable, then maps HTTP status codes, socket timeouts,
 * unresolved hosts, ApiException and four parse exception types to the code constants declared
 * here, with a catch-all code for the rest.
 */
package com.pririria.hysc.base;

import android.net.ParseException;

import com.pririria.hysc.utils.gson.ApiException;
import com.pririria.hysc.utils.text.Logger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

/**
 * Base class for request callbacks; the HTTP constants match standard status codes and are also
 * the codes handed to onErr.
 */
public abstract class ObserverImp<T> implements Observer<T> {
    private static final String TAG = "ObserverImp";

    /**
     * 自定义的错误码
     */
    public static final int ERR_CODE_NET = 272;
    public static final int ERR_CODE_UNKNOWN = 273;
    public static final int ERR_CODE_LOGIC = 274;

    /**
     * HTTP 请求响应码
     * 4XX：用户端请求错误
     * */
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;

    /**
     * HTTP 请求响应码
     * 5XX：服务器端错误
     * */
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;

    /**
     * 当出现网络连接上的错误，或者服务返回的数据状态码不是0的情况时，在这里将返回错误提示码与提示信息
     * @param code
     * @param msg
     */
    protected abstract void onErr(int code, String msg);

    /**
     * 当出现需要将接收到的数据做的任务（例如将接收到的数据toast出来等）
     * 需要在子类中实现
     * @param result 接收到的数据，只有在数据不为空且状态码为0时才会调用
     */
    protected abstract void doNext(T result);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // err walks down the cause chain. It ends as the innermost throwable, or stops at the
        // first HttpException reached. For example, if A wraps B, err is B. With no cause at all,
        // err is e itself.
        Throwable err = e;
        while (err.getCause() != null && !(err instanceof HttpException)) {
            err = err.getCause();
        }
        // For an HTTP failure, 401, 403 and 500 get fixed messages, the other five listed statuses
        // pass the exception's own message on, and any unlisted status becomes ERR_CODE_NET; for
        // example a 400 response reaches onErr as 272 with the exception message.
        if (err instanceof HttpException) {
            HttpException httperr = (HttpException) err;
            switch (httperr.code()) {
                case UNAUTHORIZED:
                    onErr(UNAUTHORIZED, "未登录，或者登录信息已过期");
                    break;
                case FORBIDDEN:
                    onErr(FORBIDDEN, "权限错误");
                    break;
                case NOT_FOUND:
                    onErr(NOT_FOUND, err.getMessage());
                    break;
                case REQUEST_TIMEOUT:
                    onErr(REQUEST_TIMEOUT, err.getMessage());
                    break;
                case GATEWAY_TIMEOUT:
                    onErr(GATEWAY_TIMEOUT, err.getMessage());
                    break;
                case INTERNAL_SERVER_ERROR:
                    onErr(INTERNAL_SERVER_ERROR, "服务器错误");
                    break;
                case BAD_GATEWAY:
                    onErr(BAD_GATEWAY, err.getMessage());
                    break;
                case SERVICE_UNAVAILABLE:
                    onErr(SERVICE_UNAVAILABLE, err.getMessage());
                    break;
                default: {
                    //其他HTTP错误
                    onErr(ERR_CODE_NET, err.getMessage());
                }
                break;
            }
        } else if (err instanceof SocketTimeoutException) {
            //网络连接超时
            onErr(GATEWAY_TIMEOUT, "请求超时");
        } else if (err instanceof UnknownHostException) {
            //无法解析主机，网络连接失败
            onErr(ERR_CODE_NET,"网络连接失败");
        } else if (err instanceof ApiException) {
            // The exception's own code and message are forwarded unchanged, so onErr can receive
            // codes outside the constants of this class.
            Logger.d(TAG, "onError: -------------------程序走到这，这是自定义的ApiException异常类，已经捕获到后台-1情况时的错误提示码与错误提示信息");
            Logger.d(TAG,"错误码："+((ApiException) err).code()+"错误提示信息："+((ApiException) err).message());
            onErr(((ApiException) err).code(), ((ApiException) err).message());
        } else if (err instanceof ParseException
                || err instanceof java.text.ParseException
                || err instanceof JSONException
                || err instanceof com.alibaba.fastjson.JSONException) {
            //数据解析错误
            onErr(DEFAULT_DATA_PARSE_ERR_CODE, DEFAULT_DATA_PARSE_ERR_MSG);
        } else {
            //未知错误
            Logger.d(TAG, "else Exception: 在解析器内部解析服务器返回的数据出现的错误原因，错误提示为："+err.getMessage());
            Logger.d(TAG, "else Exception: 在解析器内部解析服务器返回的数据出现的错误原因，错误码为："+err.getMessage());
            // Any other throwable, such as a ConnectException or a NullPointerException, reports
            // DEFAULT_ERR_CODE, and its own message appears only in the log.
            onErr(DEFAULT_ERR_CODE, DEFAULT_ERR_MSG);
        }
        // Runs after every branch and logs the unwrapped cause, not the original e.
        Logger.d(TAG, "ObserverImp——onError: 在解析器内部解析服务器返回的数据出现的错误原因，错误提示为："+err.getMessage());
    }

    @Override
    public void onNext(T t) {
        // The cast requires every emitted item to be a Base; a code of exactly 0 is the only
        // success, and doNext gets the whole item.
        Base result = (Base) t;
        if (result != null && result.getCode() == 0) {
            doNext(t);
        } else if (result == null) {
            // A null item is a failure too, reported as DEFAULT_SERVER_DATA_ERROR_CODE instead of
            // reaching doNext.
            onErr(DEFAULT_SERVER_DATA_ERROR_CODE, DEFAULT_SERVER_DATA_ERROR_MSG);
        } else {
            // Any non-zero code is forwarded as it is; for example an item with code -1 reaches
            // onErr as -1 with its own message.
            onErr(result.getCode(), result.getMsg());
        }
    }

    /**
     * 未知错误
     */
    public static final String DEFAULT_ERR_MSG = "未知错误";
    public static final int DEFAULT_ERR_CODE = -9022;
    /**
     * 服务器返回的数据对象为空的情况
     */
    public static final String DEFAULT_SERVER_DATA_ERROR_MSG = "网络出错了";
    public static final int DEFAULT_SERVER_DATA_ERROR_CODE = -5000;

    /**
     * 数据异常情况
     */
    public static final String DEFAULT_DATA_ERROR_MSG = "数据异常";
    public static final int DEFAULT_DATA_ERROR_CODE = -9010;
    /**
     * 数据解析错误
     */
    public static final String DEFAULT_DATA_PARSE_ERR_MSG = "数据解析错误";
    /**
     * onError uses this code and message for the four parse exception types; onNext never uses
     * them.
     */
    public static final int DEFAULT_DATA_PARSE_ERR_CODE = -9000;
}
