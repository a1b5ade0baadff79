/*
 * Converts a JSONObject by serializing it to text, parsing that text into an ActionsResponse, and
 * wrapping a JsonParseTask built from it and the source's targeting info into an AdRequest.
 */
package app.core;

import java.io.StringReader;

import org.json.JSONObject;

/*
 * Turns a JSON object into an asynchronous parse result.
 */
public final class JsonToReaderConverter implements AsyncFunction {
    public final JsonSource source;

    public JsonToReaderConverter(JsonSource jsonSource) {
        this.source = jsonSource;
    }

    @Override
    public final AdRequest convert(Object obj) throws JsonConversionException {
        JsonSource jsonSource = this.source;
        ConnectionStateHolder connectionStateHolder = new ConnectionStateHolder(jsonSource.targetingInfo);
        // The input must be a JSONObject; any other type fails the cast.
        ActionsResponse actionsResponse = ActionsResponse.fromReader(new StringReader(((JSONObject)obj).toString()));
        return AppUtils3.wrapNullableValue(new JsonParseTask(connectionStateHolder, actionsResponse));
    }
}
