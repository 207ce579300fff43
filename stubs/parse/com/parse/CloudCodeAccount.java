// Stand-in for the app's server-side cloud code (account: email codes, password reset, account deletion, change of email), answered from LocalBackend's store.
package com.parse;

final class CloudCodeAccount {
    private CloudCodeAccount() {
    }

    static void defineAll() {
    }
}
