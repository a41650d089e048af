package com.lc.baishanbenmu.utils;

import com.google.gson.Gson;

/**
 * 接口返回的json转实体
 */
public class JsonUtil {

    /**
     * One shared instance. Gson is thread-safe.
     */
    private static final Gson gson = new Gson();

    /**
     * Maps the json onto a new instance of clazz by field name; throws if the text is not valid
     * json or does not fit the class.
     */
    public static <T> T parseJsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
