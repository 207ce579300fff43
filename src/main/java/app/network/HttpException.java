/*
 * Network errors built from an integer code and an int type, with fromIOException turning an
 * IOException into one of them.
 */
package app.network;

import util.ActivityUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class HttpException extends DataSourceException {

    /**
     * SocketTimeoutException is checked before its superclass InterruptedIOException, so a timeout
     * gives 2002, not 1004. A lowercased message that wholly matches the cleartext pattern gives
     * 2007 and a CleartextNotPermittedException. Anything else, a null message included, stays
     * 2001.
     */
    public static HttpException fromIOException(IOException e, int i) {
        String message = e.getMessage();
        int r02 = 2001;
        if (e instanceof SocketTimeoutException) {
            r02 = 2002;
        } else if (e instanceof InterruptedIOException) {
            r02 = 1004;
        } else if (message != null && ActivityUtils.toLowerCase(message).matches("cleartext.*not permitted.*")) {
            r02 = 2007;
        }
        if (r02 == 2007) {
            return new CleartextNotPermittedException(
                    2007,
                    e,
                    "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted");
        }
        return new HttpException(r02, i, e);
    }

    public final int type;

    /**
     * Only the pair (2000, 1) changes, to 2001; (2000, 2) stays 2000.
     */
    public static int remapErrorCode(int i, int i2) {
        return (i == 2000 && i2 == 1) ? 2001 : i;
    }

    public HttpException() {
        super(2008);
        this.type = 1;
    }

    public HttpException(String str, int i) {
        super(str, remapErrorCode(i, 1));
        this.type = 1;
    }

    public HttpException(int i, int i2, IOException iOException) {
        super(iOException, remapErrorCode(i, i2));
        this.type = i2;
    }

    public HttpException(int i, IOException iOException, String str) {
        super(str, iOException, remapErrorCode(i, 1));
        this.type = 1;
    }
}
