/*
 * Keeps a record only when its MIME type is one of the picker contract's supported types.
 */
package app.core

/** Which file records the recent files list shows: those of the document types the app opens. */
class FileFilter {
    fun of(info: DocumentInfo): Boolean = info.type in FilePickerContract2.SUPPORTED_MIME_TYPES
}
