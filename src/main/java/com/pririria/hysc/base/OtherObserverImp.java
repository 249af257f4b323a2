/*
 * Maps a failed RxJava request to a single onFail call with an integer code and a message, while
 * every emitted item, including null, goes straight to onSuccess. onError unwraps the throwable
 * and translates HTTP status codes, socket timeouts, unresolved hosts, ApiException and parse
 * exceptions into the code constants declared here, with a catch-all code for anything else.
 * onNext checks nothing, so all failure classification lives in onError, and a response whose body
 * carries an error code is left for the subclass to detect.
 */
package com.pririria.hysc.base;

import android.net.ParseException;

import androidx.annotation.Nullable;

import com.pririria.hysc.utils.LogUtil;
import com.pririria.hysc.utils.gson.ApiException;
import com.pririria.hysc.utils.text.Logger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;

/**
 * Base for request callbacks whose items need no status check; its constant values are identical
 * to those in ObserverImp.
 */
public abstract class OtherObserverImp<T> implements Observer<T> {
    private static final String TAG ="OtherObserverImp" ;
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
     * 当接收到的数据过程中出现了任何错误，都使用这个方法进行处理
     * @param errCode
     * @param errMsg
     */
    protected abstract void onFail(int errCode, String errMsg);

    /**
     * 接收到的数据不做任何检查，直接交给这个方法处理
     * @param data
     */
    protected abstract void onSuccess(@Nullable T data);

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
     * 数据解析错误
     */
    public static final String DEFAULT_DATA_PARSE_ERR_MSG = "数据解析错误";
    public static final int DEFAULT_DATA_PARSE_ERR_CODE = -9000;

    /**
     * Empty, so completion triggers no subclass hook.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // err walks down the cause chain. It ends as the innermost throwable, or the first
        // HttpException reached. For example, if A wraps B, err is B. Without a cause, err is e.
        Throwable err = e;
        while (err.getCause() != null && !(err instanceof HttpException)) {
            err = err.getCause();
        }
        // For an HTTP failure, 401, 403 and 500 get fixed messages, the other five listed statuses
        // forward the exception message, and an unlisted one such as 429 becomes ERR_CODE_NET,
        // that is 272.
        if (err instanceof HttpException) {
            HttpException httperr = (HttpException) err;
            switch (httperr.code()) {
                case UNAUTHORIZED:
                    onFail(UNAUTHORIZED, "未登录，或者登录信息已过期");
                    break;
                case FORBIDDEN:
                    onFail(FORBIDDEN, "权限错误");
                    break;
                case NOT_FOUND:
                    onFail(NOT_FOUND, err.getMessage());
                    break;
                case REQUEST_TIMEOUT:
                    onFail(REQUEST_TIMEOUT, err.getMessage());
                    break;
                case GATEWAY_TIMEOUT:
                    onFail(GATEWAY_TIMEOUT, err.getMessage());
                    break;
                case INTERNAL_SERVER_ERROR:
                    onFail(INTERNAL_SERVER_ERROR, "服务器错误");
                    break;
                case BAD_GATEWAY:
                    onFail(BAD_GATEWAY, err.getMessage());
                    break;
                case SERVICE_UNAVAILABLE:
                    onFail(SERVICE_UNAVAILABLE, err.getMessage());
                    break;
                default: {
                    //其他HTTP错误
                    onFail(ERR_CODE_NET, err.getMessage());
                }
                break;
            }
        } else if (err instanceof SocketTimeoutException) {
            //网络连接超时
            onFail(GATEWAY_TIMEOUT, "请求超时");
        } else if (err instanceof UnknownHostException) {
            //无法解析主机，网络连接失败
            onFail(ERR_CODE_NET,"网络连接失败");
        } else if (err instanceof ApiException) {
            LogUtil.d(TAG, "onError: -------------------程序走到这，这是自定义的ApiException异常类，已经捕获到后台-1情况时的错误提示码与错误提示信息");
            LogUtil.d(TAG,"错误码："+((ApiException) err).code()+"错误提示信息："+((ApiException) err).message());
            // The code and message from the exception are passed through unchanged, so onFail may
            // see codes not declared in this class.
            onFail(((ApiException) err).code(), ((ApiException) err).message());
        } else if (err instanceof ParseException
                || err instanceof java.text.ParseException
                || err instanceof JSONException
                || err instanceof com.alibaba.fastjson.JSONException) {
            //数据解析错误
            onFail(DEFAULT_DATA_PARSE_ERR_CODE, DEFAULT_DATA_PARSE_ERR_MSG);
        } else {
            //未知错误
            Logger.d(TAG, "else Exception: 在解析器内部解析服务器返回的数据出现的错误原因，错误提示为："+err.getMessage());
            Logger.d(TAG, "else Exception: 在解析器内部解析服务器返回的数据出现的错误原因，错误码为："+err.getMessage());
            // Every throwable not matched above, for example an IOException other than the two
            // handled types, ends here with DEFAULT_ERR_CODE and the generic message.
            onFail(DEFAULT_ERR_CODE, DEFAULT_ERR_MSG);
        }
        // Logs the unwrapped cause after whichever branch ran, through LogUtil, while the
        // catch-all lines above use Logger.
        LogUtil.d(TAG, "ObserverImp——onError: 在解析器内部解析服务器返回的数据出现的错误原因，错误提示为："+err.getMessage());
    }
    @Override
    public void onNext(T t) {
        // No cast and no code check: a null item or one whose body reports an error still reaches
        // onSuccess, matching its Nullable parameter.
        onSuccess(t);
    }
}
