/*
 * Resource loader backed by one zip archive, opened at construction. readBytes and openStream both
 * resolve a path through findEntry and throw IOException when no entry matches. findEntry first
 * tries an exact lookup of the path's URI path part, then scans every entry with pathMatches. The
 * listener is only stored and returned here.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipResourceLoader implements ResourceLoader {
    public ResourceListener listener;
    public ErrorReport uri;
    public final ZipFile zipFile;

    public ZipResourceLoader(String path) throws IOException {
        // The path is wrapped in an ErrorReport, which getUri returns.
        this.uri = new ErrorReport(path);
        this.zipFile = new ZipFile(path);
    }

    @Override
    public final ResourceListener getListener() {
        return this.listener;
    }

    @Override
    public final void setListener(ResourceListener resourceListener) {
        this.listener = resourceListener;
    }

    @Override
    public final byte[] readBytes(String path) throws IOException {
        ZipEntry entry = findEntry(path);
        if (entry == null) {
            throw new IOException("No archive entry matches " + path);
        }
        InputStream inputStream = this.zipFile.getInputStream(entry);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Copies the entry in 16384-byte chunks until read returns -1, then returns all bytes as
        // one array.
        byte[] chunk = new byte[16384];
        int read;
        while ((read = inputStream.read(chunk)) != -1) {
            stream.write(chunk, 0, read);
        }
        inputStream.close();
        return stream.toByteArray();
    }

    @Override
    public final InputStream openStream(String path) throws IOException {
        ZipEntry entry = findEntry(path);
        if (entry == null) {
            throw new IOException("No archive entry matches " + path);
        }
        // The caller owns the returned stream and must close it.
        return this.zipFile.getInputStream(entry);
    }

    @Override
    public final ErrorReport getUri() {
        return this.uri;
    }

    public final ZipEntry findEntry(String path) {
        try {
            // A string that does not parse as a URI is kept as given. A string that parses
            // contributes only its path part.
            path = new URI(path).getPath();
        } catch (Exception ignored) {
        }
        ZipEntry entry = this.zipFile.getEntry(path);
        if (entry != null) {
            return entry;
        }
        // Falls back to a linear scan, and the first matching entry in archive order wins.
        Enumeration entries = this.zipFile.entries();
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement();
            if (StringUtils.pathMatches(path, entry.getName())) {
                return entry;
            }
        }
        return null;
    }
}
