/*
 * IOException for a failed HTTP fetch that carries the status code and URL; toString appends both
 * to the fixed message, e.g. ". Status=404, URL=" followed by the url.
 */
package app.core;

import java.io.IOException;

public final class HttpStatusException extends IOException {

    public int statusCode;

    public String url;

    public HttpStatusException(int statusCode, String url) {
        super("HTTP error fetching URL");
        this.statusCode = statusCode;
        this.url = url;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(". Status=");
        sb.append(this.statusCode);
        sb.append(", URL=");
        sb.append(this.url);
        return sb.toString();
    }
}
