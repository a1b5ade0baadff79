/*
 * Holds the fields that describe a document: URI, label, MIME type, source id, flags, size and
 * checksum. When invoked with a Transaction, it builds a RecordInserter from those fields and runs
 * it inside that transaction. The result is returned as DocumentInfo.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.net.Uri;

public final class UriRequestHandler extends Lambda implements Function1 {

    public final String checksum;

    public final String sourceId;

    public final long size;

    public final String label;

    public final int flags;

    public final String mimeType;

    public final Uri uri;

    public UriRequestHandler(
            int flags,
            long size,
            Uri uri,
            String label,
            String mimeType,
            String sourceId,
            String checksum) {
        super(1);
        this.uri = uri;
        this.label = label;
        this.mimeType = mimeType;
        this.sourceId = sourceId;
        this.flags = flags;
        this.size = size;
        this.checksum = checksum;
    }

    @Override
    public final Object invoke(Object inserter) {
        return map(inserter);
    }

    public final Object map(Object inserter) {
        Transaction transaction = (Transaction) inserter;
        // The argument order differs from this class's constructor: flags and size come after
        // sourceId, and checksum comes last, after the transaction.
        RecordInserter recordCreator = new RecordInserter(
                uri,
                label,
                mimeType,
                sourceId,
                flags,
                size,
                transaction,
                checksum);
        // transaction.run must return a DocumentInfo, or the cast throws ClassCastException.
        return (DocumentInfo) transaction.run(recordCreator);
    }
}
