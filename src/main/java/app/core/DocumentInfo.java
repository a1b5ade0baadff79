package app.core;

import android.net.Uri;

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
}
