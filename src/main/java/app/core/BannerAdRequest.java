/*
 * Request tagged "br" whose serializer is the callback it is given, passed to the base constructor
 * and also returned by getSerializer.
 */
package app.core;

import java.util.Map;

public final class BannerAdRequest extends BaseRequest {
    public final Callback22<?> request;

    public BannerAdRequest(Map<String, String> headers, Callback22<?> request) {
        super("br", request, headers, true, true);
        this.request = request;
    }

    @Override
    public final Callback22<?> getSerializer() {
        return this.request;
    }
}
