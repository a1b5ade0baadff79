/*
 * Inserts a new document record. d() fills a DocumentInfo from the captured fields plus the
 * current time, stores it through the DAO, and deletes both of its files. When content is given,
 * it then sets that content and saves the record.
 */
package app.core;

import android.net.Uri;

public final class RecordInserter extends ev2 implements o52 {
    public final Uri uri;
    public final String title;
    public final String mimeType;
    public final String documentId;
    public final int flags;
    public final long size;
    public final DocumentDatabase store;
    public final String content;

    public RecordInserter(Uri uri, String str, String str2, String str3, int i, long j, DocumentDatabase documentDatabase, String str4) {
        super(0);
        this.uri = uri;
        this.title = str;
        this.mimeType = str2;
        this.documentId = str3;
        this.flags = i;
        this.size = j;
        this.store = documentDatabase;
        this.content = str4;
    }

    @Override
    public final Object d() {
        DocumentInfo documentInfo = new DocumentInfo(0);
        documentInfo.uri = this.uri;
        documentInfo.title = this.title;
        documentInfo.mimeType = this.mimeType;
        documentInfo.documentId = this.documentId;
        documentInfo.createdAt = System.currentTimeMillis();
        documentInfo.flags = this.flags;
        documentInfo.size = this.size;
        // The id returned by insert is assigned before files() is used below, so the file handling
        // always runs on a record that already carries its stored id.
        documentInfo.id = this.store.documentDao().insert(documentInfo);
        synchronized (documentInfo.files()) {
            DocumentFiles files = documentInfo.files();
            files.secondaryFile.delete();
            files.primaryFile.delete();
            he6 unitValue = he6.a;
        }
        String str = this.content;
        // With null content, save() is skipped and the record is returned as inserted, with its
        // files already deleted.
        if (str != null) {
            synchronized (documentInfo.files()) {
                documentInfo.content = str;
                documentInfo.contentChanged = true;
            }
            documentInfo.save();
        }
        return documentInfo;
    }
}
