package app.core;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectParser {
  TextMetrics parse(ComposeHelpers context, JSONObject json) throws JSONException;
}
