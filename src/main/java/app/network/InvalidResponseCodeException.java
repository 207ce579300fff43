/*
 * HTTP error with the fixed code 2004 that keeps the raw response code and the given header map
 * alongside its cause.
 */
package app.network;

import base.ErrorLogger;

import java.util.Map;

public final class InvalidResponseCodeException extends HttpException {

    public final int responseCode;
    public final Map headers;

    public InvalidResponseCodeException(int i, DataSourceException dataSourceException, Map map) {
        super(2004, dataSourceException, ErrorLogger.concat(i, "Response code: "));
        this.responseCode = i;
        this.headers = map;
    }
}
