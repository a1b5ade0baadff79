/*
 * Reads one JSON object into a ThreadRecord, taking name, importance and a frame list and skipping
 * any other keys.
 */
package app.core;

import android.util.JsonReader;

import java.io.IOException;

public final class ThreadInfoReader implements ReportJsonParser.ObjectParser {
    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        ThreadRecord.Builder builder = new ThreadRecord.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // Keys may come in any order, and a repeated key overwrites the earlier value.
            switch (jsonReader.nextName()) {
                case "name":
                    String name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    break;
                case "importance":
                    builder.importance = jsonReader.nextInt();
                    break;
                case "frames":
                    // Each array element is read by a new FrameReader.
                    builder.frames = ReportJsonParser.parseArray(jsonReader, new FrameReader());
                    break;
                default:
                    // Unknown values are skipped whole, nested objects included, so the loop stays
                    // at the right depth.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }
}
