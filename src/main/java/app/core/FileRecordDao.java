/*
 * Lookups by uri and by id, a full listing, and insert, update and delete of DocumentInfo records,
 * with bodies generated by Room; insert returns the new row id.
 */
package app.core;

import android.net.Uri;

import java.util.List;

/**
 * Room DAO of the file_records table.
 */
public abstract class FileRecordDao {
    public abstract void delete(DocumentInfo item);

    public abstract DocumentInfo findByUri(Uri uri);

    /** All records, the most recently active first. */
    public abstract List<DocumentInfo> getAll();

    public abstract DocumentInfo findById(long id);

    public abstract long insert(DocumentInfo item);

    public abstract void update(DocumentInfo item);
}
