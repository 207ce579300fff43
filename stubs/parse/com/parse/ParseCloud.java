// Stand-in for the Parse Android SDK's ParseCloud: calls a cloud function defined in LocalBackend.
package com.parse;

import java.util.Map;

public final class ParseCloud {
    private ParseCloud() {
    }

    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        // Unlike the SDK, the function runs on the calling thread.
        LocalBackend.async(() -> (T) LocalBackend.call(name, params), callback == null ? null : callback::done);
    }
}
