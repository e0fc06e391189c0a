/*
 * Configures OkGo once and provides static request helpers that attach headers read from
 * MyPreferenceManager at call time and route each response through one of the callback classes in
 * this package. Most helpers wrap the caller's callback in a new anonymous MyStringCallback or
 * MyStringTestback. That wrapper does the status parsing and the session reset and forwards only
 * the two onTransform methods. postJson and postContentType pass the caller's callback to OkGo
 * directly. init must run before any helper, since every request goes through OkGo's shared
 * instance.
 */
package com.lanvalor.qingdaopijiu.Utils_head;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;

import java.util.HashMap;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class OkgoUtils {

    /**
     * Must be called before the first request; the client built here, with its logging
     * interceptor, serves every helper below.
     */
    public static void init(Application application) {

        // In debuggable builds, BODY level logs headers and full request and response bodies,
        // Authorization included, under the tag OkGo. Other builds log nothing.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Example: a debuggable build has the FLAG_DEBUGGABLE bit set, so the AND is non-zero and
        // BODY is chosen; otherwise the result is 0 and NONE is chosen.
        boolean debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setPrintLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);

        // certificates are checked by the platform's default trust store
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .build();
        // The client built above replaces OkGo's default one, so timeouts and other options are
        // OkHttp's builder defaults plus the interceptor.
        OkGo.getInstance().init(application).setOkHttpClient(okHttpClient);
    }

    /**
     * Sends client_id and client_secret headers instead of Authorization and deviceId. Only
     * onTransformSuccess and onTransformError of the given callback are called, because OkGo
     * receives the wrapper and not the callback itself.
     */
    public static void postHead(String url, HashMap<String, String> params, final MyStringCallback callback) {
        OkGo.<String>post(url)
                .headers("client_id", "YOUR_CLIENT_ID")
                .headers("client_secret", "YOUR_CLIENT_SECRET")
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }
    /**
     * Sends params as a JSON body. The caller's callback goes to OkGo unwrapped, so its own class
     * decides how the response is parsed, and a MyStringCallback passed here still gets status
     * routing.
     */
    public static void postJson(String url, String params, final StringCallback callback) {
        OkGo.<String>post(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .upJson(params)
                .execute(callback);
    }

    /**
     * The overload is chosen by the callback's static type: this one gives the raw body on
     * success, while the MyStringTestback overload gives an ErrorBean. Token and deviceid are read
     * on every call, so with no token stored the header sent is "Bearer " with nothing after it.
     */
    public static void post(String url, HashMap<String, String> params, final MyStringCallback callback) {
        OkGo.<String>post(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }
    /**
     * Same as post with MyStringCallback, but sends only the deviceId header and no Authorization.
     */
    public static void postId(String url, HashMap<String, String> params, final MyStringCallback callback) {
        OkGo.<String>post(url)
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

    /**
     * A DELETE request with the Authorization and deviceId headers; the MyStringTestback wrapper
     * delivers success as an ErrorBean too.
     */
    public static void del(String url, HashMap<String, String> params, final MyStringTestback callback) {
        OkGo.<String>delete(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringTestback() {
                    @Override
                    public void onTransformSuccess(ErrorBean errorBean) {
                        callback.onTransformSuccess(errorBean);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

    /**
     * Passes the caller's MyOtherCallback straight to OkGo, so every success reaches
     * onTransformSuccess whatever the body's status. The Content-Type header is set explicitly,
     * and no deviceId header is sent.
     */
    public static void postContentType(String url, HashMap<String, String>
            params, final MyOtherCallback callback) {
        OkGo.<String>post(url)
                .headers("Content-Type", "application/x-www-form-urlencoded")
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .params(params)
                .execute(callback);
    }

    /**
     * Same request as the post overload above, but wrapped in MyStringTestback so success arrives
     * as a Gson-mapped ErrorBean.
     */
    public static void post(String url, HashMap<String, String> params, final MyStringTestback callback) {
        OkGo.<String>post(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringTestback() {
                    @Override
                    public void onTransformSuccess(ErrorBean errorBean) {
                        callback.onTransformSuccess(errorBean);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

    /**
     * A PUT request with params whose success, like every MyStringTestback route, is an ErrorBean
     * rather than the raw body.
     */
    public static void put(String url, HashMap<String, String> params, final MyStringTestback callback) {
        OkGo.<String>put(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringTestback() {
                    @Override
                    public void onTransformSuccess(ErrorBean errorBean) {
                        callback.onTransformSuccess(errorBean);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

    /**
     * A GET request; OkGo places the params in the query string, with the same Authorization and
     * deviceId headers as post.
     */
    public static void get(String url, HashMap<String, String> params, final MyStringCallback callback) {
        String token= MyPreferenceManager.getString("token", "");
        OkGo.<String>get(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }
    /**
     * Same as get but without Authorization, sending only deviceId.
     */
    public static void getID(String url, HashMap<String, String> params, final MyStringCallback callback) {
        OkGo.<String>get(url)
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

    /**
     * A PUT request with headers only and no params, delivering the raw body on success.
     */
    public static void put(String url, final MyStringCallback callback) {
        OkGo.<String>put(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }
    /**
     * Same request as the MyStringTestback put above, but success arrives as the raw body string;
     * which one runs depends on the declared type of the callback.
     */
    public static void put(String url,HashMap<String, String> params, final MyStringCallback callback) {
        OkGo.<String>put(url)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String appMessage) {
                        callback.onTransformSuccess(appMessage);
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        callback.onTransformError(errorBean);
                    }
                });
    }

}
