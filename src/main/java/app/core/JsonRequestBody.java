package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * One object with four untyped slots, read two ways. writeTo treats them as URI, verb, header map
 * and body bytes. execute treats them as dispatcher, context, parameters and tagged value, and
 * passes the last three to the dispatcher's listener.
 */
public final class JsonRequestBody implements JsonWritable, Action {

    public Object body;
    public Object headers;
    public Object uri;
    public Object verb;

    public JsonRequestBody(Object uri, Object verb, Object headers, Object body) {
        this.uri = uri;
        this.verb = verb;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void writeTo(JsonWriter writer) throws IOException {
        String uri = (String) this.uri;
        String verb = (String) this.verb;
        Map headers = (Map) this.headers;
        byte[] body = (byte[]) this.body;
        Object marker = JsonHelpers.marker;
        // This writes a name first, so the caller must already have opened an enclosing JSON
        // object. The output is params containing firstline (uri, verb), then the headers, then an
        // optional body.
        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("uri").value(uri);
        writer.name("verb").value(verb);
        writer.endObject();
        JsonHelpers.writeHeaders(writer, headers);
        if (body != null) {
            // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output. When body is
            // null, the key is left out entirely.
            writer.name("body").value(Base64.encodeToString(body, 0));
        }

        writer.endObject();
    }

    @Override
    public final void execute() throws ActionException {
        RequestDispatcher dispatcher = (RequestDispatcher) this.uri;
        RequestContext context = (RequestContext) this.verb;
        AdParameters parameters = (AdParameters) this.headers;
        TaggedValue3 tagged = (TaggedValue3) this.body;
        dispatcher.listener.onRequest(context, parameters, tagged);
    }
}
