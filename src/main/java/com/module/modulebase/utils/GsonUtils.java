/*
 * Parses JSON into cls with a new Gson instance on each call. Any failure, such as malformed JSON,
 * yields null instead of an exception.
 */
package com.module.modulebase.utils;

import com.google.gson.Gson;

/**
 * Gson 解析，失败返回 null
 */
public class GsonUtils {

    public static <T> T parseJsonWithGson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
