/*
 * Ordered parameter map read directly by AsyncHttpClient.post; add and put behave the same, and a
 * repeated key replaces its value but keeps its first position.
 */
package com.torvanex.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，按加入顺序发送；有文件时以 multipart/form-data 上传
 */
public class RequestParams {

    final Map<String, Object> values = new LinkedHashMap<>();

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        values.put(key, file);
    }
}
