/*
 * Stand-in for OkGo 3.x's HttpParams (com.lzy.net:okgo is not served): text and file parameters
 * of a request, in the order they were put.
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpParams {

    public final Map<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final Map<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, File file) {
        if (file != null) {
            List<File> files = new ArrayList<>();
            files.add(file);
            fileParamsMap.put(key, files);
        }
    }

    /** A text value; replace drops the values the key had. A null value is not sent. */
    public void put(String key, String value, boolean replace) {
        if (value == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
    }

    public void put(HttpParams other) {
        for (Map.Entry<String, List<String>> e : other.urlParamsMap.entrySet()) {
            urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        for (Map.Entry<String, List<File>> e : other.fileParamsMap.entrySet()) {
            fileParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }
}
