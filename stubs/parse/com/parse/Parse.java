// Stand-in for the Parse Android SDK's Parse entry point: takes the app's configuration. The
// backend is in-process, so the keys and server address are kept but not contacted.
package com.parse;

import android.content.Context;

import java.io.File;

public class Parse {
    private Parse() {
    }

    public static void initialize(Configuration configuration) {
        // Only the context's cache directory is used; applicationId, clientKey and server are kept
        // but never read, unlike the SDK, which sends its requests to that server with those keys.
        LocalBackend.setFilesDir(new File(configuration.context.getCacheDir(), "parse-files"));
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String clientKey;
        final String server;

        private Configuration(Builder b) {
            context = b.context;
            applicationId = b.applicationId;
            clientKey = b.clientKey;
            server = b.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String clientKey;
            private String server;

            public Builder(Context context) {
                this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder clientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
