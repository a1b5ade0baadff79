/*
 * Receives media samples: it takes a format, reads sample bytes from a data source or appends them
 * from a buffer, and records each sample's time, action, length and encryption data.
 */
package app.core;

import app.core.v17;
import app.core.wh9;

public interface SampleOutput {
    int readFromInput(DataSource3 dataReader, int maxReadSize, boolean allowKnownBytes);

    int readFromInputOrEnd(DataSource3 dataReader, int maxReadSize, boolean allowKnownBytes);

    void setFormat(v17 format);

    void writeSampleData(int sampleAction, wh9 sampleData);

    void writeSampleMetadata(long sampleTime, int sampleAction, int length, int drmKeyId, SampleEncryption drmKey);

    void appendSampleData(wh9 sampleBuffer, int size);
}
