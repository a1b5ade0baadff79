/*
 * Returns an array of extractors for a URI and its header map; FLAGS_NONE is 0.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public interface MediaExtractorFactory {
   int FLAGS_NONE = 0;

   Extractor[] createExtractors(Uri uri, Map headers);
}
