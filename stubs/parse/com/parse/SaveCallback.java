// Stand-in for the Parse Android SDK's SaveCallback: told when an object or file save ends.
package com.parse;

public interface SaveCallback {
    void done(ParseException e);
}
