/*
 * Loads a book for a given URI, id or name and wraps every outcome in a DataSource.Result. For a
 * URI it first looks up an existing book, and imports the file by its MIME type only when that
 * lookup succeeds without a book. Each method rethrows cancellation so coroutine cancellation
 * still propagates. Failures from lookups are marked recoverable, while failures from imports are
 * not.
 */
package app.core

import android.net.Uri
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DocumentLoader(val fetcher: BookSource, val mimeResolver: DocumentResolver) : DataSource {
    override suspend fun fetchFromUri(uri: Uri, options: Any?): DataSource.Result<LoaderBase> {
        // A lookup error is returned as it stands, without trying an import, and its recoverable
        // flag is kept.
        when (val b1 = loadDocument(uri, options)) {
            is DataSource.Result.Success -> {
                // A successful lookup that found no book falls through to the import below.
                if (b1.value != null) {
                    return DataSource.Result.Success(b1.value)
                }
            }
            is DataSource.Result.Error -> {
                return DataSource.Result.Error(b1.cause, b1.recoverable)
            }
        }
        // The MIME lookup and the import run on the IO dispatcher. Any throwable other than
        // cancellation becomes a non-recoverable Error.
        return withContext(Dispatchers.IO) {
            try {
                val s = mimeResolver.resolveMimeType(uri)
                // Text files are imported by URI with a null name. Only PDF imports receive the
                // options, and EPUB imports ignore them.
                val lp1 = when (s) {
                    "text/plain" -> {
                        fetcher.importTextBook(uri, null)
                    }
                    "application/pdf" -> {
                        fetcher.importPdfBook(uri, options)
                    }
                    "application/epub+zip" -> {
                        fetcher.importEpubBook(uri)
                    }
                    // An unknown or unsupported type throws here so that the catch below turns it
                    // into a non-recoverable Error result.
                    null -> {
                        throw AssertionError("Unexpected error: unable get mime-type of this file")
                    }
                    else -> {
                        throw AssertionError("Unsupported file type: $s")
                    }
                }
                DataSource.Result.Success(lp1)
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                DataSource.Result.Error(t, false)
            }
        }
    }

    /**
     * Returns a Success holding null when the fetcher finds no book for the URI. fetchFromUri
     * relies on that to choose an import.
     */
    suspend fun loadDocument(uri: Uri, options: Any?): DataSource.Result<LoaderBase?> {
        return try {
            val lp1 = fetcher.getBookByUri(uri, options)
            DataSource.Result.Success(lp1)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DataSource.Result.Error(t, true)
        }
    }

    override suspend fun fetchById(id: Long, options: Any?): DataSource.Result<LoaderBase> {
        return try {
            val lp1 = fetcher.getBookById(id, options)
            DataSource.Result.Success(lp1)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DataSource.Result.Error(t, true)
        }
    }

    /**
     * Imports a text book by name with no URI. A failure is reported as not recoverable, like the
     * other imports.
     */
    override suspend fun fetchByName(name: String): DataSource.Result<TextDocument> {
        return try {
            val content = fetcher.importTextBook(null, name)
            DataSource.Result.Success(content)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            DataSource.Result.Error(t, false)
        }
    }
}
