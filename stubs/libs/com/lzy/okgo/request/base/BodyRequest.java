/*
 * Stand-in for OkGo 3.x's requests with a body (com.lzy.net:okgo is not served): a JSON body
 * (upJson), a multipart form when a file is among the parameters, else a url-encoded form.
 */
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Chooses the body when the call is built: JSON set by upJson wins and the parameters are then
 * left out; with any file, the text parameters go into the multipart form too, each file typed by
 * its name or else as application/octet-stream.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    private final String method;
    private String json;

    protected BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** Sends the text as the JSON body. */
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected okhttp3.Request buildRequest() {
        HttpUrl httpUrl = HttpUrl.get(url);
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(
                            MediaType.parse(type != null ? type : "application/octet-stream"), file));
                }
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        }
        return builder(httpUrl).method(method, body).build();
    }
}
