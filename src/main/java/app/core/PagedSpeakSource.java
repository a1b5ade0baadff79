/*
 * A paged speak source that also exposes a LoaderBase through getLogger.
 */
package app.core;

public interface PagedSpeakSource<TAG> extends MediaFormat2<TAG> {
    LoaderBase getLogger();
}
