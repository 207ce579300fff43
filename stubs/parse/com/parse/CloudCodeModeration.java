// Stand-in for the app's server-side cloud code (moderation: reports, moderator logs, deleted and recent items, bans, cleanup tasks), answered from LocalBackend's store.
package com.parse;

final class CloudCodeModeration {
    private CloudCodeModeration() {
    }

    static void defineAll() {
    }
}
