/*
 * Parses JSON text into the given class with fastjson; callers cast the result.
 */
package com.common.lib.utils;

import com.alibaba.fastjson.JSON;

public class FastJson {

    public static Object pareseObject(String json, Class<?> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
