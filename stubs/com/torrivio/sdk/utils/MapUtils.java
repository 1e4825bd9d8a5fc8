// Stand-in for the maker's aggregated ad SDK (com.torrivio.sdk): a map as a JSON string ("" for none).
package com.torrivio.sdk.utils;

import com.google.gson.Gson;

import java.util.Map;

public class MapUtils {
    public static String mapToString(Map<String, Object> map) {
        return map == null ? "" : new Gson().toJson(map);
    }
}
