/*
 * A plain record of one document, with its persistent columns as public fields. The fields are
 * filled either all at once or with only the id, in which case every other field keeps its Java
 * default (null or 0). Transient fields hold unsaved content and the lazily made file pair, and
 * are left out of Java serialization.
 */
package app.core;

import android.net.Uri;

import java.io.File;

/**
 * One row of the file_records table: a document the user opened, with its read position.
 */
public class DocumentInfo {
    public long id;
    public String name;
    public Uri uri;
    public int position;
    public int position2;
    public int length;
    public Float progress;
    public long activeTime;
    public String profile;
    public String type;
    public long flags;
    public byte[] extras;

    /** Text waiting to be written to the content file; set with contentReady under the file lock. */
    public transient String contentCache;
    public transient boolean contentReady;
    private transient Files fileHolder;

    public DocumentInfo(long id, String name, Uri uri, int position, int position2, int length, Float progress,
                        long activeTime, String profile, String type, long flags, byte[] extras) {
        this.id = id;
        this.name = name;
        this.uri = uri;
        this.position = position;
        this.position2 = position2;
        this.length = length;
        this.progress = progress;
        this.activeTime = activeTime;
        this.profile = profile;
        this.type = type;
        this.flags = flags;
        this.extras = extras;
    }

    public DocumentInfo(long id) {
        this.id = id;
    }

    /** The private files that keep this record's content. */
    public final synchronized Files getFileHolder() {
        // The Files pair is made once per record under this object's lock, so concurrent callers
        // share a single Files. A record with id 42 gets documents/42 and documents/42.bak inside
        // the app's files directory.
        if (fileHolder == null) {
            File dir = new File(AppContext.requireApplication().getFilesDir(), "documents");
            // mkdirs does nothing when the directory already exists, so only the first use creates
            // it.
            dir.mkdirs();
            fileHolder = new Files(new File(dir, String.valueOf(id)), new File(dir, id + ".bak"));
        }
        return fileHolder;
    }

    /** The content file of a record and the backup kept while it is rewritten. */
    public static final class Files {
        public final File file;
        public final File backup;

        public Files(File file, File backup) {
            this.file = file;
            this.backup = backup;
        }
    }
}
