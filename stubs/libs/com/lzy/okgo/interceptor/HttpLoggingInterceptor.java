/*
 * Stand-in for OkGo 3.x's HttpLoggingInterceptor (com.lzy.net:okgo is not served): an OkHttp
 * interceptor writing each request and response to java.util.logging under the given tag, as much
 * as the print level says (BODY: lines, headers and text bodies).
 */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    /**
     * This stub caps text bodies at 64 KiB: a longer request body is logged only as its type and
     * size, and peekBody cuts a response body at that length. OkGo's own interceptor logs
     * plain-text request and response bodies whole.
     */
    private static final long MAX_BODY = 64 * 1024;

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) {
            out.append('\n').append(request.headers());
        }
        RequestBody body = request.body();
        if (printLevel == Level.BODY && body != null) {
            if (isText(body.contentType()) && body.contentLength() <= MAX_BODY) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                out.append(buffer.readUtf8()).append('\n');
            } else {
                out.append("(").append(body.contentType()).append(", ").append(body.contentLength())
                        .append(" bytes)\n");
            }
        }
        logger.log(colorLevel, out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log(colorLevel, "<-- HTTP FAILED: " + e);
            throw e;
        }
        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (")
                .append((System.nanoTime() - start) / 1_000_000).append("ms)");
        if (printLevel != Level.BASIC) {
            out.append('\n').append(response.headers());
        }
        if (printLevel == Level.BODY && response.body() != null) {
            if (isText(response.body().contentType())) {
                out.append(response.peekBody(MAX_BODY).string());
            } else {
                out.append("(").append(response.body().contentType()).append(" body)");
            }
        }
        logger.log(colorLevel, out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("html");
    }
}
