package app.core

import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow, который обрабатывает поток пронумерованных файлов, "читает" каждый WAV-файл
 * и формирует "краткий обзор" данного WAV-файла.
 *
 * @property upstream - Flow, который будет эмитить WAV-файлы вместе с их индексами
 */
internal class WavFileFlow2(
    private val upstream: Flow<IndexedValue<File>>
) : Flow<Triple<Int, File, WavDescriptor>> {

    override suspend fun collect(collector: FlowCollector<Triple<Int, File, WavDescriptor>>) {
        upstream.collect(WavFileCollector(collector))
    }

    class WavFileCollector(
        private val downstream: FlowCollector<Triple<Int, File, WavDescriptor>>,
    ) : FlowCollector<IndexedValue<File>> {

        /**
         * Each indexed file is read fully and summarised before the triple goes downstream,
         * keeping the upstream index.
         */
        override suspend fun emit(indexedValue: IndexedValue<File>) {
            val file = indexedValue.value
            val index = indexedValue.index
            // A missing file ends the whole flow with FileNotFoundException instead of emitting a
            // partial result.
            if (!file.exists()) throw FileNotFoundException("Wav file not exist")
            // use closes the reader and its stream even when readWavFile throws.
            val wavDescriptor = BinaryReader(file.inputStream()).use { reader ->
                reader.readWavFile()
            }
            downstream.emit(Triple(index, file, wavDescriptor))
        }
    }
}
