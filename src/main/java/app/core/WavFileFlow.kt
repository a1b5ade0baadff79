/*
 * Maps each index from the source flow to "<index>.wav" under the given directory and deletes any
 * existing file there before emitting; for example, 3 becomes 3.wav.
 */
package app.core

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WavFileFlow(private val source: Flow<Int>, private val file: File) : Flow<File> {
  override suspend fun collect(collector: FlowCollector<File>) {
    source.collect { index ->
      val f = file.resolve("$index.wav")
      if (f.exists()) {
        f.delete()
      }

      collector.emit(f)
    }
  }
}
