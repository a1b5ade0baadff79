/*
 * Opens a PDF from a content URI and builds a PdfDocument from it. Any saved JSON state in the
 * existing info's extras is read first and supplies a password when none is passed in. Pdfium then
 * opens the file, and its bookmarks are read and flattened into an outline. When the password in
 * effect differs from the saved one, the state is rewritten and stored in the cache before the
 * result is built on the main thread.
 */
package app.core

import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import eltatro.android.pdf.pdfium.PdfDocument as PdfiumDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileNotFoundException
import java.util.concurrent.CancellationException

/**
 * load() — opens PDF, parses bookmarks, constructs document state.
 */
internal class PdfLoader(
    private val bytes: DocumentInfo?,
    private val loader: PdfDocument.DocumentLoaderImpl,
    private val passwordData: PdfDocument.PasswordData?,
    private val uri: Uri, private val block: suspend (title: String) -> DocumentInfo,
) {

    suspend fun load(): PdfDocument {
        var state: PdfDocument.DocumentState? = null
        // Unreadable or malformed state JSON is only logged, and loading continues as if no state
        // were saved.
        if (bytes != null) state = try {
            bytes.extras?.let { String(it) }?.let { Gson().fromJson(it, PdfDocument.DocumentState::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A password passed in explicitly wins over the one stored in the saved state.
        var passwordData = passwordData
        if (passwordData == null && state != null && state.password != null) passwordData =
            PdfDocument.PasswordData(state.password!!)
        val pfd: ParcelFileDescriptor = loader.source.application.contentResolver.openFileDescriptor(uri, "r")
            ?: throw FileNotFoundException(uri.toString())
        // If opening fails, the descriptor is closed first. That exact Pdfium message becomes
        // PasswordRequiredException carrying the password that was tried, or null if there was
        // none.
        val document: PdfiumDocument = try {
            PdfiumDocument(pfd, passwordData?.password)
        } catch (e: Exception) {
            try {
                pfd.close()
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            if (e.message == "Password required or incorrect password.") {
                throw PdfDocument.PasswordRequiredException(passwordData?.password)
            } else throw e
        }
        var bookmarks: List<PdfiumDocument.Bookmark>
        // The open document is closed before a bookmark error is rethrown.
        bookmarks = try {
            document.getBookmarks()
        } catch (e: Throwable) {
            document.close()
            throw e
        }
        if (document.getPageCount() == 0) {
            throw EmptyDocumentException()
        }
        var bytes = bytes
        if (bytes == null) {
            // The caller's block is asked for document info, using the PDF's metadata title, only
            // when none was supplied.
            bytes = block(document.getMetaTitle())
        }
        var updated = false
        // Example: stored password "a" with "b" supplied gives a state copy holding "b", and
        // updated is set. With no stored state and no password, nothing is saved.
        if (state != null) {
            if (state.password != passwordData?.password) {
                state = PdfDocument.DocumentState.withPassword(state, passwordData?.password)
                updated = true
            }
        } else if (passwordData?.password != null) {
            state = PdfDocument.DocumentState(false, null, passwordData.password)
            updated = true
        }
        if (state != null && updated) {
            val json = try {
                Gson().toJson(state).toByteArray()
            } catch (e: Throwable) {
                // Cancellation propagates, while any other serialization failure just skips
                // persisting the state.
                if (e is CancellationException) throw e
                null
            }
            if (json != null) {
                bytes.extras = json
                // The save is awaited inside use, so the store stays open until the write
                // finishes.
                CacheStore().use { store ->
                    val item = store.save(bytes)
                    item.await()
                }
            }
        }
        val flattened = ArrayList<TreeNode<Int>>(bookmarks.size)
        PdfDocument.DocumentLoaderImpl.buildOutline(flattened, bookmarks)
        return withContext(Dispatchers.Main) {
            PdfDocument(bytes, state, document, flattened, loader.source)
        }
    }
}
