/*
 * Forwards each OkHttp logging-interceptor message to AppUtils.log under tag "shujulog", prefixed
 * with equals signs.
 */
package app.api;

import app.util.AppUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * <p>
 * 请求网络日志拦截
 * </p>
 */
public final class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        AppUtils.log("shujulog", "========= " + message);
    }
}
