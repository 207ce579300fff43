// Stand-in for the app's server-side cloud code (premium: purchases), answered from LocalBackend's store.
package com.parse;

final class CloudCodePremium {
    private CloudCodePremium() {
    }

    static void defineAll() {
    }
}
