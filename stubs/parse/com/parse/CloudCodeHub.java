// Stand-in for the app's server-side cloud code (main hub: unread counts, notifications, news, single posts, about), answered from LocalBackend's store.
package com.parse;

final class CloudCodeHub {
    private CloudCodeHub() {
    }

    static void defineAll() {
    }
}
