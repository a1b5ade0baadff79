/*
 * Contract for media extractors, with operations to attach an ExtractorOutput, seek, sniff an
 * ExtractorInput and read from it.
 */
package app.core;

import java.io.EOFException;

public interface MediaExtractor {
    void init(ExtractorOutput extractorOutput);
    void seek(long j, long backupSketch);
    boolean sniff(ExtractorInput extractorInput) throws EOFException, InterruptedException;
    int read(ExtractorInput input, PositionHolder seekMap) throws EOFException, InterruptedException, ParserException;
}
