/*
 * Produces a token result for one of two sources, chosen by kind when the loader runs as a
 * Callable. A nonzero kind wraps the data of a TokenResponse source as a result of type 2. Zero
 * reads a JSON array config from a shared store and builds a bundle from it with the request's
 * context, returning a type 1 result.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdTokenLoader implements Callable {

    public final int kind;

    public final LoaderSource source;

    public AdTokenLoader(LoaderSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object call() {
        // The source must match kind: nonzero expects a TokenResponse and zero a TokenRequest, or
        // the cast throws.
        if (kind != 0) {
            TokenResponse tokenResponse = (TokenResponse) source;
            return new TokenResult(2, tokenResponse.data);
        } else {
            TokenRequest tokenRequest = (TokenRequest) source;
            String configJson = (String) SharedServices.DEFAULT.tertiaryStore.get(FlagKeys.TOKEN_CONFIG);
            // A null or empty config string yields null, as does config that does not parse as a
            // JSON array.
            if (!TextUtils.isEmpty(configJson)) {
                JSONArray tokenArray;
                try {
                    tokenArray = new JSONArray(configJson);
                } catch (JSONException e) {
                    Logger3.logAtLevel(3);
                    return null;
                }

                Bundle tokenBundle = TokenRequest.buildBundle(tokenRequest.context, tokenArray);
                return new TokenResult(1, tokenBundle);
            }

            return null;
        }
    }
}
