/*
 * Acquires the database on creation and runs record work on the IO dispatcher. add inserts a
 * DocumentInfo, stages its content and writes that content to the record's file. save writes any
 * staged content and then updates the record. Content is staged in contentCache and contentReady
 * under the fileHolder lock, and writeContent uses it once. close closes the database that the
 * Deferreds from submit, add and save still use, so await those Deferreds before close.
 */
package app.core

import android.net.Uri
import eltatro.T2S.db.RoomDataBase
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.Callable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * A hold on the file-record database for the time of one operation: the records of the opened
 * documents and their content files.
 */
class CacheStore : Closeable {
    val database: RoomDataBase = RoomDataBase.instanceHolder.acquire()

    /** Runs [block] on the DAO in a transaction, off the main thread. */
    fun <T> submit(block: (FileRecordDao) -> T): Deferred<T> =
        GlobalScope.async(Dispatchers.IO) {
            // The DAO result becomes the Deferred's value. An exception thrown by block rolls back
            // the transaction and fails the Deferred.
            database.runInTransaction(Callable { block(database.fileRecordDao) })
        }

    /** Inserts a new record; its content (if any) is written to the record's content file. */
    fun add(
        mimeType: String,
        uri: Uri?,
        content: String?,
        name: String?,
        preview: String?,
        linkState: Long
    ): Deferred<DocumentInfo> = GlobalScope.async(Dispatchers.IO) {
        // Id 0 is only a placeholder; the id returned by insert replaces it below.
        val info = DocumentInfo(0)
        info.type = mimeType
        info.uri = uri
        info.name = name
        info.profile = preview
        info.flags = linkState
        // Length in UTF-16 chars of the content, or 0 when there is no content.
        info.length = content?.length ?: 0
        info.activeTime = System.currentTimeMillis()
        info.id = database.runInTransaction(Callable { database.fileRecordDao.insert(info) })
        if (content != null) {
            // Staged under the same lock that writeContent takes, so it sees both fields change
            // together.
            synchronized(info.fileHolder) {
                info.contentCache = content
                info.contentReady = true
            }
        }
        // Called even when content is null; writeContent returns early unless contentReady is set.
        writeContent(info)
        info
    }

    /** Writes the pending content of [info] and updates its record. */
    fun save(info: DocumentInfo): Deferred<Unit> = GlobalScope.async(Dispatchers.IO) {
        // The file is written before the record is updated, so a write failure throws and skips
        // the update.
        writeContent(info)
        database.runInTransaction(Callable { database.fileRecordDao.update(info) })
        Unit
    }

    /**
     * The old content file is kept as backup while the new one is written, and dropped once the
     * write succeeded; a failed write leaves the backup in place.
     */
    private fun writeContent(info: DocumentInfo) {
        val files = info.fileHolder
        synchronized(files) {
            // Nothing is staged, so the file is left as it is.
            if (!info.contentReady) return
            // Content marked ready but null writes an empty file.
            val text = info.contentCache ?: ""
            try {
                if (files.file.exists()) {
                    // Removes any earlier backup before the current file is renamed to the
                    // backup's name.
                    files.backup.delete()
                    if (!files.file.renameTo(files.backup)) throw IOException("backup failed")
                }
                files.file.writeText(text)
                files.backup.delete()
            } catch (e: IOException) {
                // Reaches the Deferred as WrappedIoException. contentReady is still true, so the
                // next save tries the write again.
                throw WrappedIoException(e)
            }
            info.contentReady = false
            info.contentCache = null
        }
    }

    override fun close() {
        database.close()
    }
}
