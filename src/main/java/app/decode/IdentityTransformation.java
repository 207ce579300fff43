/*
 * Implements l_2 as a no-op: b hands back the given resource unchanged regardless of the requested
 * size, and a writes nothing to the digest.
 */
package app.decode;

import android.content.Context;

import java.security.MessageDigest;

import u3.l_2;

import w3.B_2;

public final class IdentityTransformation implements l_2 {

    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final B_2 b(Context context, B_2 resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
    }
}
