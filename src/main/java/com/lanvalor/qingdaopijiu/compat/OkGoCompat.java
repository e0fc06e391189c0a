/*
 * Builds OkGo requests with headers already set, and supplies RxJava functions that check the
 * parsed HttpResponse envelope. Each builder reads the token and device id from
 * MyPreferenceManager at call time, so values cleared after a token failure apply to the next
 * request built. The two check functions are meant as flatMap steps after a response is parsed.
 * Status 0 passes on, 21332 asks OkGoCompatExceptionHandler to start re-login and then errors, and
 * any other status errors with the server's status and message.
 */
package com.lanvalor.qingdaopijiu.compat;

import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

public class OkGoCompat {
    /**
     * The file is sent as a multipart "file" param, with the same Authorization and deviceId
     * headers as the other builders.
     */
    public static <T> PostRequest<T> upload(String url, File file) {
        return OkGo.<T>post(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params("file", file);
    }

    public static <T> PutRequest<T> put(String url, HashMap<String, String> map) {
        return OkGo.<T>put(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params(map);
    }

    public static <T> PostRequest<T> post(String url, HttpParams params) {
        return OkGo.<T>post(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params(params);
    }


    public static <T> PostRequest<T> post(String url, HashMap<String, String> map) {
        return OkGo.<T>post(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params(map);
    }

    public static <T> GetRequest<T> get(String url, HashMap<String, String> map) {
        return OkGo.<T>get(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params(map);
    }

    /**
     * Unlike the other builders, this one sends no Authorization header, only deviceId.
     */
    public static <T> GetRequest<T> getId(String url, HashMap<String, String> map) {
        return OkGo.<T>get(url)
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .params(map);
    }

    /**
     * The body is the given JSON string sent as-is through upJson, not form params.
     */
    public static <T> PostRequest<T> postJson(String url, String json) {
        return OkGo.<T>post(url).headers("Authorization", "Bearer " + MyPreferenceManager.getString("token"))
                .headers("deviceId", MyPreferenceManager.getString("deviceid"))
                .upJson(json);
    }

    /**
     * Emits the whole envelope unchanged on status 0, so data may be null here. For example,
     * status 21332 with msg "x" schedules re-login and then emits TokenFailedException(21332,
     * "x"). Status 500 emits UnknownException(500, msg).
     */
    public static <R> Function<HttpResponse<R>, ObservableSource<HttpResponse<R>>> observerCodeCheck() {
        return new Function<HttpResponse<R>, ObservableSource<HttpResponse<R>>>() {
            @Override
            public ObservableSource<HttpResponse<R>> apply(HttpResponse<R> response) throws Exception {
                if (response.status == StatusOrCode.Succeeded.getCode()) {   //请求OK
                    return Observable.just(response);
                } else {                                           //请求失败
                    return toCheckResponseStatus(response);
                }
            }

            private ObservableSource<HttpResponse<R>> toCheckResponseStatus(HttpResponse<R> response) {
                if (response.status == StatusOrCode.TokenFailed.getCode()) {
                    // The re-login is scheduled before the error is emitted, so it happens however
                    // the subscriber handles the error.
                    OkGoCompatExceptionHandler.INSTANCE.handleStatusOrCode(StatusOrCode.TokenFailed);///Token失效
                    return Observable.error(new TokenFailedException(response.status, response.msg));
                }


                return Observable.error(new UnknownException(response.status, response.msg));
            }
        };
    }

    /**
     * Like observerCodeCheck, but on success it emits only the data payload. A status 0 reply
     * whose data is null still fails, with UnknownException carrying status 0 and a fixed message.
     * The HttpResponse<Void> made by SimpleResponse.toResponse always has null data, so it always
     * fails here, while observerCodeCheck passes it.
     */
    public static <R> Function<HttpResponse<R>, ObservableSource<R>> observerCodeCheckAndMapping() {
        return new Function<HttpResponse<R>, ObservableSource<R>>() {
            @Override
            public ObservableSource<R> apply(HttpResponse<R> response) throws Exception {
                if (response.status == StatusOrCode.Succeeded.getCode()) {    //请求OK
                    if (response.data != null) {
                        return Observable.just(response.data);  //解析数据
                    } else {
                        return Observable.error(new UnknownException(response.status, "Json解析失败，data isEmpty！"));  //解析异常
                    }
                } else {                                       //请求失败
                    return toCheckResponseStatus(response);
                }
            }

            private ObservableSource<R> toCheckResponseStatus(HttpResponse<R> response) {
                if (response.status == StatusOrCode.TokenFailed.getCode()) {
                    OkGoCompatExceptionHandler.INSTANCE.handleStatusOrCode(StatusOrCode.TokenFailed);///Token失效
                    return Observable.error(new TokenFailedException(response.status, response.msg));
                }


                return Observable.error(new UnknownException(response.status, response.msg));
            }
        };
    }

    /**
     * Holds the known server status codes that the check functions compare against the envelope's
     * status field.
     */
    public enum StatusOrCode {
        Succeeded(0, "操作成功"),
        TokenFailed(21332, "Token失效"),

        ;
        private final int code;
        private final String message;

        StatusOrCode(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        /**
         * TokenFailed maps to TokenFailedException. Every other constant, Succeeded included, maps
         * to UnknownException.
         */
        public Throwable throwable() {
            if (this == StatusOrCode.TokenFailed) {
                return TokenFailedException.valueOf(this);
            }

            return UnknownException.valueOf(this);
        }
    }
}
