/*
 * JSON helpers over one shared Gson: parse to one object or to a list, never throwing to the
 * caller.
 */
package com.video.lizhi.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Null when the text is not JSON of that type.
     */
    public static <T> T json2Bean(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The items of a JSON array; empty when the text is not one.
     */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        try {
            // If an item fails to convert, the items before it stay in the list; a non-array or
            // unparsable text leaves it empty.
            for (JsonElement item : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(GSON.fromJson(item, cls));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
