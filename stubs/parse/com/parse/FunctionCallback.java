// Stand-in for the Parse Android SDK's FunctionCallback: receives a cloud function's result.
package com.parse;

public interface FunctionCallback<T> {
    void done(T object, ParseException e);
}
