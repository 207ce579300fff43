// Stand-in for the Parse Android SDK's LogOutCallback: told when a log-out ends.
package com.parse;

public interface LogOutCallback {
    void done(ParseException e);
}
