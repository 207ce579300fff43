// Stand-in for the Parse Android SDK's ParseInstallation: this device's record in "_Installation".
package com.parse;

public class ParseInstallation extends ParseObject {
    ParseInstallation() {
        super("_Installation");
    }

    public static ParseInstallation getCurrentInstallation() {
        return LocalBackend.installation();
    }

    public void setDeviceToken(String deviceToken) {
        put("deviceToken", deviceToken);
    }
}
