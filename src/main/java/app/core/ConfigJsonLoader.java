/*
 * Config source that reads a JSON object from the context once, at construction, and returns a
 * ConfigLoadTask over this loader wrapped as an AdRequest.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public final class ConfigJsonLoader implements ConfigSource {
    public final JSONObject raw;

    public ConfigJsonLoader(Context ctx) {
        this.raw = ConfigReader.readJson(ctx);
    }

    @Override
    public AdRequest load() {

        ConfigLoadTask task =
                new ConfigLoadTask(1, this);

        return AppUtils3.wrapNullableValue(task);
    }

    @Override
    public int getVersion() {
        // The version is a fixed constant, not read from the JSON.
        return 46;
    }
}
