// Stand-in for the Parse Android SDK's ParseFile: bytes saved to LocalBackend under a unique name,
// reachable through a local file URL.
package com.parse;

import java.io.File;

public class ParseFile {
    String name;
    String url;
    byte[] data;
    File file;

    public ParseFile(File file) {
        this.file = file;
        this.name = file.getName();
    }

    public ParseFile(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }

    public ParseFile(byte[] data, String contentType) {
        // The contentType argument is ignored, where the SDK keeps it for the upload, and every
        // such file is named file.
        this("file", data);
    }

    /** A file the backend already holds. */
    static ParseFile saved(String name, String url) {
        ParseFile f = new ParseFile(name, (byte[]) null);
        f.url = url;
        return f;
    }

    /** The name given before saving; after saving, the unique name the backend stored it under. */
    public String getName() {
        return name;
    }

    /** Null until the file is saved. */
    public String getUrl() {
        return url;
    }

    public void save() throws ParseException {
        LocalBackend.saveFile(this);
    }

    public void saveInBackground(SaveCallback callback) {
        LocalBackend.async(() -> LocalBackend.saveFile(this), callback == null ? null : (r, e) -> callback.done(e));
    }
}
