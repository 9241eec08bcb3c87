// Stand-in for the nextjoy library (the maker's own, not served): JSON to objects, through Gson.
package com.nextjoy.library.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class JsonUtil {
    public static <T> List<T> parseList(String json, Class<T> cls) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }
}
