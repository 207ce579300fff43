// Stand-in for the Parse Android SDK's GetCallback: receives one fetched or queried object.
package com.parse;

public interface GetCallback<T extends ParseObject> {
    void done(T object, ParseException e);
}
