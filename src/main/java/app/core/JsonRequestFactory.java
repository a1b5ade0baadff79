/*
 * Turns a key and a JSON object into a TaggedValue3 by running the injected parser. It then pairs
 * the parsed result with a DelegatingAdListener that is newly created on every call, plus the key.
 */
package app.core;

import org.json.JSONObject;

public final class JsonRequestFactory implements RequestFactory {
    public final RequestParser parser;

    public JsonRequestFactory(RequestParser parser) {
        this.parser = parser;
    }

    @Override
    public final TaggedValue3 create(String key, JSONObject json) throws WrappedException {
        ParsedRequest parsed = this.parser.parse(key, json);
        DelegatingAdListener listener = new DelegatingAdListener();
        return new TaggedValue3(parsed, listener, key);
    }
}
