/*
 * Contract that wraps a publication resource's input stream in a decoding stream, given the
 * manifest, the entry and a key.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public interface StreamDecoder {
   InputStream decode(InputStream input, PublicationManifest manifest, ResourceEntry entry, String key) throws IOException;
}
