/*
 * Network exception carrying an HTTP status code and the response headers.
 */
package app.core;

import java.util.Map;

public final class ResponseCodeException extends NetworkException {
    /**
     * The HTTP status code.
     */
    public final int responseCode;

    /**
     * The response headers.
     */
    public final Map headers;

    public ResponseCodeException(int responseCode, RequestSpec requestSpec, Map headers) {
        // For code 404 the message is "Response code: 404"; 2004 and 1 are passed unchanged to
        // NetworkException.
        super(
                Strings.concat("Response code: ", responseCode),
                requestSpec,
                2004,
                1);

        this.responseCode = responseCode;
        this.headers = headers;
    }
}
