// Stand-in for the maker's analytics SDK (com.ixmebex.analytics): the parameters of one event.
package com.ixmebex.analytics.event;

import java.util.LinkedHashMap;
import java.util.Map;

public class TheoneEvent {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public TheoneEvent put(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public TheoneEvent put(String key, boolean value) {
        mParams.put(key, value);
        return this;
    }

    public TheoneEvent putEnum(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public TheoneEvent putAll(TheoneEvent event) {
        if (event != null) {
            mParams.putAll(event.mParams);
        }
        return this;
    }

    @Override
    public String toString() {
        return mParams.toString();
    }
}
