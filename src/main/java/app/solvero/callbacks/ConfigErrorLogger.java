/*
 * Serves as the callback for a Parse config fetch and only prints the stack trace when the fetch
 * reports an error.
 */
package app.solvero.callbacks;

import app.solvero.LauncherActivity;

import com.parse.ConfigCallback;
import com.parse.ParseConfig;
import com.parse.ParseException;

    public final class ConfigErrorLogger implements ConfigCallback {
        
        
        public void done(ParseConfig config, ParseException error) {
            int defaultValue = LauncherActivity.DEFAULT_VALUE;
            if(error != null) error.printStackTrace();
        }
    }
