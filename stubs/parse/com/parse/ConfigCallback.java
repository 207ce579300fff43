// Stand-in for the Parse Android SDK's ConfigCallback: receives a fetched ParseConfig.
package com.parse;

public interface ConfigCallback {
    void done(ParseConfig config, ParseException e);
}
