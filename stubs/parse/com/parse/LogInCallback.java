// Stand-in for the Parse Android SDK's LogInCallback: receives the user of a log-in or become.
package com.parse;

public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
