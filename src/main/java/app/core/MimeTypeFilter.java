/*
 * Decides whether a file matches any pattern in a list of MIME types, using a type guessed from
 * the file's extension.
 */
package app.core;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * The MIME types a picker lists: exact types, a main type with any subtype, or any type.
 */
public final class MimeTypeFilter {
    public final String[] mimeTypes;

    public MimeTypeFilter(String[] mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public MimeTypeFilter(String mimeType) {
        this(new String[]{mimeType});
    }

    public final boolean accepts(File file) {
        String type = getMimeType(file);
        for (String mimeType : this.mimeTypes) {
            if (mimeType.equals("*/*") || (type != null && (mimeType.equals(type) || (mimeType.endsWith("/*") && type.startsWith(mimeType.substring(0, mimeType.length() - 1)))))) {
                return true;
            }
        }
        return false;
    }

    /** The type of the file's extension, null when unknown. */
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name with no dot has no type; a trailing dot gives an empty extension that goes to the
        // platform lookup.
        if (dot == -1) {
            return null;
        }
        // A fixed locale makes "PDF" and "pdf" equal whatever the device language.
        String extension = name.substring(dot + 1).toLowerCase(Locale.ENGLISH);
        switch (extension) {
            case "txt":
            case "text":
                return "text/plain";
            case "epub":
                return "application/epub+zip";
            case "pdf":
                return "application/pdf";
            default:
                // Other extensions use the platform's extension table, which may return null.
                return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }
}
