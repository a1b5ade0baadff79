/*
 * Links closed-caption formats to track outputs. createTracks opens one caption track per format
 * and fills outputs in list order. parseCaptionData then passes matching SEI payloads to those
 * outputs, so it depends on createTracks having run first.
 */
package app.core;

import java.util.List;

public final class CaptionTrackSet {
    public final List formats;
    public final SampleOutput[] outputs;

    public CaptionTrackSet(List<Format> list) {
        this.formats = list;
        // Slots start null and are filled by createTracks; index i always pairs with
        // formats.get(i).
        this.outputs = new SampleOutput[list.size()];
    }

    public final void parseCaptionData(long j, ParsableByteArray data) {
        // The header needs 9 bytes, two ints and one unsigned byte; anything shorter is ignored
        // without reading.
        if (data.limit - data.position < 9) {
            return;
        }
        int readInt = data.readInt();
        int readInt2 = data.readInt();
        int readUnsignedByte = data.readUnsignedByte();
        // Unless all three header fields equal the expected constants, the payload is skipped.
        if (readInt != 434 || readInt2 != 1195456820 || readUnsignedByte != 3) {
            return;
        }
        AppUtils3.parseSeiPayload(j, data, this.outputs);
    }

    public final void createTracks(TrackOutputs extractorOutput, SectionReader reader) {
        for (int i = 0; i < this.outputs.length; i++) {
            reader.startCaption();
            reader.advance();
            SampleOutput output = extractorOutput.track(reader.trackId, 3);
            Format format = (Format) this.formats.get(i);
            String str = format.sampleMimeType;
            // Only CEA-608 and CEA-708 mime types pass; any other type, including null, throws
            // before a track format is set.
            boolean z = "application/cea-608".equals(str) || "application/cea-708".equals(str);
            String message = "Invalid closed caption mime type provided: ".concat(String.valueOf(str));
            if (!z) {
                throw new IllegalArgumentException(message);
            }
            FormatBuilder builder = new FormatBuilder();
            reader.advance();
            builder.id = reader.formatId;
            builder.sampleMimeType = str;
            builder.selectionFlags = format.selectionFlags;
            builder.roleFlags = format.roleFlags;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.language = format.language;
            // The new format copies only the mime type, selection and role flags, accessibility
            // channel and language, and takes its id from the reader.
            output.setFormat(new Format(builder));
            this.outputs[i] = output;
        }
    }
}
