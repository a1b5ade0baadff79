/*
 * Passes reads, copies, writes and descriptor opens through to a wrapped page source, while
 * answering file metadata and MIME types itself from the application context. URIs whose host is
 * the cache-manager authority are handled differently: their file info loses its name and keeps
 * only the timestamp, and failures opening their descriptors are rethrown as WrappedIoException.
 */
package app.core;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public final class CacheFileResolver implements UriResolver, PageSource {
    public final PageSource delegate;
    public final Application context;

    public CacheFileResolver(Application context, PageSource pageSource) {
        this.context = context;
        this.delegate = pageSource;
    }

    @Override
    public final Object read(Uri uri) {
        return this.delegate.read(uri);
    }

    @Override
    public final Object copyTo(Uri uri, File file) {
        return this.delegate.copyTo(uri, file);
    }

    @Override
    public final NameValuePair getFileInfo(Uri uri) {
        NameValuePair info = AppUtils4.readUriMetadata(this.context, uri);
        // For the cache-manager host a new pair is built with a null label, so callers see the
        // timestamp but no file name; other hosts get the metadata unchanged.
        return ErrorUtils.equalsNullSafe(uri.getHost(), "eltatro.T2S.cache_manager") ? new NameValuePair(null, info.timestamp) : info;
    }

    @Override
    public final Object write(Uri uri, String str) {
        return this.delegate.write(uri, str);
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor(Uri uri, String str) throws WrappedIoException, FileAccessException {
        // Both branches call the same delegate; they differ only in that this one converts any
        // exception into WrappedIoException.
        if (ErrorUtils.equalsNullSafe(uri.getHost(), "eltatro.T2S.cache_manager")) {
            try {
                return delegate.openFileDescriptor(uri, str);
            } catch (Exception e) {
                throw new WrappedIoException(e);
            }
        }
        return this.delegate.openFileDescriptor(uri, str);
    }

    @Override
    public final String getMimeType(Uri uri) {
        String str;
        String extension;
        // A content URI's type comes from the ContentResolver first; a null answer, or any other
        // scheme, falls through to guessing from the file name.
        if (StringUtils.isEqual("content", uri.getScheme()) && (str = this.context.getContentResolver().getType(uri)) != null) {
            return str;
        }
        String path = AppUtils4.readUriMetadata(this.context, uri).label;
        if (path == null) {
            return null;
        }
        // position of the last '.' in the name
        int dotIndex = StringSearch.lastIndexOf(path, '.', 0, 6);
        // No dot, or a dot as the final character, means no extension: "notes." gives null, while
        // "Book.EPUB" gives "epub".
        if (dotIndex == -1 || dotIndex == StringSearch.lastIndex(path)) {
            extension = null;
        } else {
            String substring = path.substring(dotIndex + 1);
            extension = substring.toLowerCase(Locale.ENGLISH);
        }
        if (extension == null) {
            return null;
        }
        String lowerCase = extension.toLowerCase(Locale.ENGLISH);
        String type;
        switch (lowerCase) {
            case "epub": {
                type = "application/epub+zip";
                break;
            }
            case "pdf": {
                type = "application/pdf";
                break;
            }
            case "text": {
                type = "text/plain";
                break;
            }
            case "txt": {
                type = "text/plain";
                break;
            }
            default: {
                // Other extensions go to the platform MimeTypeMap, which returns null when it has
                // no mapping.
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                break;
            }
        }
        return type;
    }
}
