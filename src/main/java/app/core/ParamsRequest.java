/*
 * Request whose parameters come from the given string map; getSource returns the callback it was
 * built with.
 */
package app.core;

import java.util.Map;

public final class ParamsRequest extends BaseRequest {

    public final Callback22<?> source;

    public ParamsRequest(Map<String, String> map, Callback22<?> source) {
        super("", source, map, true, false);
        this.source = source;
    }

    @Override
    public final Callback22<?> getSource() {
        return this.source;
    }
}
