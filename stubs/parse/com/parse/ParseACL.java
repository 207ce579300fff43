// Stand-in for the Parse Android SDK's ParseACL: the access list an object carries under "ACL",
// kept as the backend's JSON form {userId or "*": {"read": true, "write": true}}.
package com.parse;

import java.util.Map;

public class ParseACL {
    final Map<String, Object> permissions;

    ParseACL(Map<String, Object> permissions) {
        this.permissions = permissions;
    }

    public boolean getPublicReadAccess() {
        return permissions.get("*") instanceof Map<?, ?> access && Boolean.TRUE.equals(access.get("read"));
    }
}
