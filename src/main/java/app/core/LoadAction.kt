/*
 * A single suspending call that opens a document and returns the data source's result, whose
 * loader may be null.
 */
package app.core

/** One way of opening the file page's document: by id, by uri, or a new text. */
fun interface LoadAction {
    suspend fun run(): DataSource.Result<out LoaderBase?>
}
