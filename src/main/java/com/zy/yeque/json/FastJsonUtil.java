/*
 * Parses JSON text into the given class through fastjson, leaving any parse error to the caller.
 */
package com.zy.yeque.json;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {
    public static <T> T getObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
