// Stand-in for the app's server-side cloud code (comics and their pages), answered from LocalBackend's store.
package com.parse;

final class CloudCodeComics {
    private CloudCodeComics() {
    }

    static void defineAll() {
    }
}
