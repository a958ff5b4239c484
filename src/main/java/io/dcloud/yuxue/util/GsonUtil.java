package io.dcloud.yuxue.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJsonStr(Object object) {
        return GSON.toJson(object);
    }

    /** null when the text is not JSON of that shape. */
    public static <T> T toObj(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
