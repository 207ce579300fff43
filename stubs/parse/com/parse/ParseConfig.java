// Stand-in for the Parse Android SDK's ParseConfig: the app's config values as last fetched from
// LocalBackend.
package com.parse;

import java.util.Map;

public class ParseConfig {
    private final Map<String, Object> params;

    ParseConfig(Map<String, Object> params) {
        this.params = params;
    }

    /** The config of the last fetch; empty before any fetch. */
    public static ParseConfig getCurrentConfig() {
        return LocalBackend.currentConfig();
    }

    public static void getInBackground(ConfigCallback callback) {
        // Unlike the SDK, the fetch runs on the calling thread, not in the background.
        LocalBackend.async(LocalBackend::fetchConfig, callback == null ? null : callback::done);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return params.get(key) instanceof String s ? s : defaultValue;
    }
}
