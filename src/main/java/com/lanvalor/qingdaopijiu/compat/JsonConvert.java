package com.lanvalor.qingdaopijiu.compat;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads a JSON response into T with Gson. T is taken from the type argument of an anonymous
 * subclass, so it is created as {@code new JsonConvert<HttpResponse<X>>() {}}.
 */
public class JsonConvert<T> implements Converter<T>, com.lzy.okgo.convert.Converter<T> {

    private static final Gson GSON = new Gson();
    private final Type type;

    public JsonConvert() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return GSON.fromJson(body.charStream(), type);
    }
}
