/*
 * Groups several unrelated callbacks: a JSON reader that builds a FileRecord, a mapper that turns
 * any throwable into a database-open timeout, an empty subscription hook, and two static helpers,
 * one for layout measurement and one for picker titles. The JSON reader is the only part that
 * keeps state, a FileRecord.Builder filled one key at a time.
 */
package app.core;

import android.util.Base64;
import android.util.JsonReader;

import eltatro.T2S.R;

import java.io.IOException;

public final class FileRecordJsonAdapter implements JsonCodec.Adapter, TransformSupport.Mapper, SubscriptionSupport.Resolver {

    public static Frame decodeRegion(Source3 source3, Measurer measurer, MeasureNode measurable,
                                     long j) {
        // The source is closed right after this read and before measuring, so measure only sees
        // the returned value, combined with j through AppUtils3.constrain.
        long read = source3.read(measurable, j);
        source3.close();
        final PlacedNode placed = measurable.measure(AppUtils3.constrain(j, read));
        return measurer.createRegion(
                placed.width,
                placed.height,
                EmptyMap.DEFAULT,
                new OffsetCallback(placed));
    }

    public static int getPickerTitle(int i) {
        if (i == 1) {
            return R.string.theme_color_picker_palette;
        } else if (i != 2) {
            // throw null raises a NullPointerException, so any argument other than 1 or 2 fails
            // here.
            throw null;
        } else {
            return R.string.theme_color_picker_rgb;
        }
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public Object apply(Object obj) {
        // Always throws, keeping the incoming throwable as the cause. It never returns a value.
        throw new OpenTimeoutException("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        FileRecord.Builder builder = new FileRecord.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = reader.nextLong();
                    break;
                case "uuid":
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become text using
                    // SessionEventModel.UTF8 as the charset.
                    builder.uuid = new String(Base64.decode(reader.nextString(), 2), SessionEventModel.UTF8);
                    break;
                case "name": {
                    String name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = name;
                    break;
                }
                case "size":
                    builder.size = reader.nextLong();
                    break;
                default:
                    // Unknown keys are skipped, so extra fields in the JSON don't stop the parse.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // Keys may arrive in any order. A key that never appears leaves the builder's own default
        // for that field.
        return builder.build();
    }
}
