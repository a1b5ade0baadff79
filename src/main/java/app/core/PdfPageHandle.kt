/*
 * Opens one page of the repository's renderer when constructed and exposes its size, aspect ratio
 * and a bitmap state holder. close runs once under the object's monitor.
 */
package app.core

import java.io.Closeable
import kotlinx.coroutines.launch

internal class PdfPageHandle(
    val scope: CoroutineScope3,
    repository: PdfRepository,
    index: Int
) : Closeable {
    val page = PdfRepository.Page(repository.renderer.openPage(index))

    val pageWidth = page.pageWidth
    val pageHeight = page.pageHeight
    /**
     * The ratio is height divided by width.
     */
    val aspectRatio = pageHeight / pageWidth

    val bitmapState = createDefaultStateHolder(null)

    var isClosed = false
    var loadJob: ErrorReportingCallback? = null

    override fun close() {
        synchronized(this) {
            if (!isClosed) {
                // Setting the flag first makes repeated close calls do nothing.
                isClosed = true
                val job = loadJob
                if (job != null) {
                    // The page is closed only after the running load has finished.
                    Dispatchers2.cpuScope.launch {
                        job.await()
                        page.close()
                    }
                } else page.close()
            }
        }
    }
}
