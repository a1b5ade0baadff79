/*
 * Wraps the application's ContentResolver: streams for reading and writing, a provider query for
 * name and size, and a MIME type guessed from the name when the provider has none. Query and type
 * lookups turn failures into null, readText returns them as a failed Result, and writeText lets
 * them propagate.
 */
package app.core

import android.app.Application
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Reads and writes the documents behind content and file uris.
 */
class DocumentResolver(val application: Application) {
    /** What the provider tells about a uri: its display name and size (-1 when unknown). */
    class Metadata(val label: String?, val size: Long)

    /**
     * A provider that yields no stream becomes a FileNotFoundException carrying the uri.
     */
    fun openInputStream(uri: Uri): InputStream =
        application.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())

    /** The whole text behind [uri], read as UTF-8; a missing or unreadable document fails. */
    fun readText(uri: Uri): Result<String> = runCatching {
        try {
            openInputStream(uri).bufferedReader().use { it.readText() }
        } catch (e: SecurityException) {
            throw FileAccessException(e)
        } catch (e: FileNotFoundException) {
            throw FileAccessException(e)
        }
    }

    fun writeText(uri: Uri, text: String) {
        // Mode wt truncates the target before writing, and use closes the stream even when writing
        // fails.
        val out = application.contentResolver.openOutputStream(uri, "wt") ?: throw FileNotFoundException(uri.toString())
        out.bufferedWriter().use { it.write(text) }
    }

    fun queryMetadata(uri: Uri): Metadata? {
        if (uri.scheme == "file") {
            val file = java.io.File(uri.path ?: return null)
            // A file uri is answered from the file system; a missing file keeps its name and
            // reports size -1.
            return Metadata(file.name, if (file.exists()) file.length() else -1L)
        }
        return try {
            application.contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (!c.moveToFirst()) return null
                val nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = c.getColumnIndex(OpenableColumns.SIZE)
                Metadata(
                    if (nameIndex >= 0 && !c.isNull(nameIndex)) c.getString(nameIndex) else uri.lastPathSegment,
                    if (sizeIndex >= 0 && !c.isNull(sizeIndex)) c.getLong(sizeIndex) else -1L
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The MIME type the provider gives, else the one of the file extension. */
    fun resolveMimeType(uri: Uri): String? {
        val type = try {
            application.contentResolver.getType(uri)
        } catch (e: Exception) {
            null
        }
        if (type != null && type != "application/octet-stream") return type
        // Example: a name Notes.TXT gives ext txt and so text/plain. With no name at all, the
        // provider's own answer, possibly null or octet-stream, is returned.
        val name = queryMetadata(uri)?.label ?: uri.lastPathSegment ?: return type
        val ext = name.substringAfterLast('.', "").lowercase()
        return when (ext) {
            "txt" -> "text/plain"
            "epub" -> "application/epub+zip"
            "pdf" -> "application/pdf"
            else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: type
        }
    }

    companion object {
        /** Plain file uris are read only with the storage permission. */
        @JvmStatic
        fun canReadFiles(context: android.content.Context): Boolean =
            context.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }
}
