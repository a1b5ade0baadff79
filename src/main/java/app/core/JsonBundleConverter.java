/*
 * Turns an input stream into a completed result that holds a JSON reader over the stream, tagged
 * with the source bundle's extras rendered as a JSON string.
 */
package app.core;

import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;

public final class JsonBundleConverter implements Converter {
	public final BundleSource source;

	public JsonBundleConverter(BundleSource bundleSource) {
		this.source = bundleSource;
	}

	@Override
	public final AdRequest convert(Object obj) throws IOException {
		BundleSource bundleSource = this.source;
		InputStream inputStream = (InputStream) obj;
		AdResponseReader responseReader = new AdResponseReader(new JsonReader(new InputStreamReader(inputStream)));
		Bundle bundle = bundleSource.extras;
		try {
			responseReader.extrasJson = ClientApi.INSTANCE.jsonUtils.bundleToJson(bundle).toString();
		} catch (JSONException e) {
			// If the extras cannot be turned into JSON, the reader gets an empty JSON object, so
			// the conversion still completes.
			responseReader.extrasJson = "{}";
		}
		return AppUtils3.completedResult(responseReader);
	}
}
