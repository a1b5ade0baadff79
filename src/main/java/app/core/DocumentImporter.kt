/*
 * Turns a text into one audio document at a uri. start() splits the text into chunks no longer
 * than one utterance and passes each chunk through the token sink. The engine then renders each
 * chunk to a numbered temporary file on the main thread, while the encoder appends those files in
 * order to the output stream. State and progress are published through two state flows that the
 * getters expose. On failure or cancellation the target document is deleted; the finally step
 * deletes the temporary folder and releases the engine.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.SystemClock
import android.provider.DocumentsContract
import android.speech.tts.TextToSpeech
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.OutputStream
import java.text.BreakIterator
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Built through Factory with the text, spec and target uri, while the context, engine and sink are
 * injected.
 */
class DocumentImporter @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    private val engine: DocumentRenderer,
    private val tokenSink: TextEventSink,
    @Assisted private val text: String,
    @Assisted private val source: AudioSpec.Mp3Spec,
    @Assisted private val uri: Uri
) : SpeechJob {
    /**
     * Starts Idle, becomes Stopped once the encoder exists, Finished after the last page if still
     * Stopped, Starting on cancellation and Errored on failure.
     */
    val rawOutput = MutableStateFlow<SpeechJob.State>(SpeechJob.State.Idle.INSTANCE)
    /**
     * Stays null until the chunk count is known, then holds Progress(total, done, done).
     */
    val output = MutableStateFlow<SpeechJob.Progress?>(null)

    override fun getText() = text

    override fun getOutputUri() = uri

    override fun getContentDigest(): StateFlow<SpeechJob.State> = rawOutput

    override fun getResult(): StateFlow<SpeechJob.Progress?> = output

    override fun getCurrentSpec(): AudioSpec = source

    /**
     * Both cancel() and the finally step cancel this scope, so an importer runs its job once.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("eaTask"))
    // The silence put before each page; the program has no setting for it, so pages join as spoken.
    private val density = 0f

    private var started = false
    var size: Long? = null

    /**
     * Throws AssertionError unless start() ran first. Cancelling the scope throws
     * CancellationException into the running job, whose catch also reports Starting and deletes
     * the document.
     */
    override fun cancel() {
        if (!started) {
            throw AssertionError()
        }
        scope.cancel()
        if (rawOutput.value !is SpeechJob.State.Starting) {
            rawOutput.value = SpeechJob.State.Starting.INSTANCE
        }
    }

    override fun toByteArray(): Long? = size

    override fun start() {
        started = true
        // The start mark on the realtime clock, from which the dialog counts the elapsed seconds.
        size = SystemClock.elapsedRealtime()

        scope.launch {
            // The folder is the "temporary" entry registered in CacheManager, else
            // cacheDir/temporary, with ea_tmp beneath it. The entries map is read under its own
            // lock.
            val tmpfile = (synchronized(CacheManager.entries) {
                CacheManager.entries.getOrDefault("temporary", null)
            } ?: context.cacheDir.resolve("temporary")).resolve("ea_tmp")
            try {
                // The encoder is created before the state leaves Idle, so a failure here goes
                // straight to the catch.
                val encoder = AudioEncoder.createEncoder(context, source)
                rawOutput.value = SpeechJob.State.Stopped.INSTANCE

                val text = splitText()
                // An empty chunk list is thrown as AssertionError, which the catch wraps in
                // ExportCanceledException.
                if (text.isEmpty()) {
                    throw AssertionError("Text is empty")
                }
                output.value = SpeechJob.Progress(text.size, 0, 0)

                // use closes the stream even when copying fails.
                withContext(Dispatchers.IO) {
                    openOutput().use {
                        tmpfile.mkdirs()
                        copyPages(text, encoder, tmpfile, it)
                    }
                }
                // Checking for Stopped keeps a state set meanwhile, such as Starting from
                // cancel(), from being overwritten.
                if (rawOutput.value is SpeechJob.State.Stopped) {
                    rawOutput.value = SpeechJob.State.Finished.INSTANCE
                }
            } catch (ex: Throwable) {
                when (ex) {
                    is CancellationException -> rawOutput.value = SpeechJob.State.Starting.INSTANCE
                    is AudioExportException -> rawOutput.value = SpeechJob.State.Errored(ex)
                    else -> rawOutput.value = SpeechJob.State.Errored(AudioExportException.ExportCanceledException(ex))
                }
                // The partially written document is removed on failure
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        DocumentsContract.deleteDocument(context.contentResolver, uri)
                    } catch (ioe: Exception) {
                        ioe.printStackTrace()
                    }
                }
            } finally {
                // GlobalScope is used because this scope is cancelled on the next lines.
                GlobalScope.launch(Dispatchers.IO) {
                    tmpfile.deleteRecursively()
                }
                engine.release()
                scope.cancel()
            }
        }
    }

    private suspend fun openOutput(): OutputStream = withContext(Dispatchers.IO) {
        // !! turns a null stream into a NullPointerException, which the caller's catch reports as
        // Errored.
        context.contentResolver.openOutputStream(uri)!!
    }

    /** Splits the text into chunks and runs each chunk through the token sink. */
    private fun splitText(): List<String> = buildList {
        // A chunk holds at most what the engine takes in one utterance.
        val maxLength = TextToSpeech.getMaxSpeechInputLength()
        // A cut is only searched in the upper half of the window, so every chunk but the last is
        // at least half the limit. With a limit of 10 and start 0, indices 5 to 9 are searched,
        // and a cut at 7 gives a chunk of 0 until 8.
        val minLength = maxLength / 2
        val sentences = BreakIterator.getSentenceInstance().apply { setText(text) }
        var position = 0
        while (position < text.length) {
            val start = position
            var end = maxLength + start
            if (end >= text.length) {
                end = text.length
            } else {
                val from = minLength + start
                // Cut after a control character, then at a sentence end, then after a punctuation
                // mark, then after any whitespace
                var cut = indexOfFirstIn(text, from, end) { text[it] < ' ' }
                if (cut == -1) {
                    // preceding(end) is the last sentence start before end; cutting one before it
                    // ends the chunk exactly at that boundary.
                    val boundary = sentences.preceding(end)
                    if (boundary > from) {
                        cut = boundary - 1
                    }
                }
                if (cut == -1) {
                    cut = indexOfFirstIn(text, from, end) { isPunctuation(text[it]) }
                }
                if (cut == -1) {
                    cut = indexOfFirstIn(text, from, end) { text[it] <= ' ' }
                }
                // If no cut was found, the chunk is cut hard at the full limit.
                if (cut != -1) {
                    end = cut + 1
                }
            }
            position = end
            val chunk = TextChunk(text.substring(start, end))
            // Each chunk is normalized, expanded and cleaned in this order before it is stored as
            // a string.
            tokenSink.normalize(chunk)
            tokenSink.expand(chunk)
            tokenSink.clean(chunk)
            add(chunk.toString())
        }
    }

    /**
     * Character.getType returns an Int, so it is narrowed to compare with the Byte constants.
     */
    private fun isPunctuation(c: Char): Boolean = when (Character.getType(c).toByte()) {
        Character.OTHER_PUNCTUATION, Character.END_PUNCTUATION, Character.FINAL_QUOTE_PUNCTUATION,
        Character.DASH_PUNCTUATION -> true
        else -> false
    }

    /**
     * The end is clamped to the string length; -1 means no index in the range matched.
     */
    private inline fun indexOfFirstIn(s: String, from: Int, to: Int, predicate: (Int) -> Boolean): Int {
        if (s.isNotEmpty()) {
            for (index in from until minOf(to, s.length)) {
                if (predicate(index)) {
                    return index
                }
            }
        }
        return -1
    }

    @AssistedFactory
    interface Factory {
        fun create(
            text: String,
            source: AudioSpec.Mp3Spec,
            uri: Uri
        ): DocumentImporter
    }

    /**
     * Suspends until the engine's callback fires and resumes with the same file; cancellation
     * releases the engine.
     */
    private suspend fun renderPage(chunk: String, index: Int, file: File): File =
        suspendCancellableCoroutine { cont ->
            engine.render(file, chunk, index) { cont.resume(file) }
            cont.invokeOnCancellation { engine.release() }
        }

    private suspend fun copyPages(
        pages: List<String>,
        encoder: AudioEncoder,
        tmpfile: File,
        out: OutputStream
    ) {
        // Each index is paired with its file and zipped with its chunk, so page i renders to
        // tmpfile/i. Rendering runs on Main, with up to three finished pages buffered.
        val rendered = pages.indices.asFlow()
            .map { index -> index to File(tmpfile, index.toString()) }
            .flowOn(Dispatchers.IO)
            .zip(pages.asFlow()) { (index, file), chunk -> renderPage(chunk, index, file) }
            .buffer(3)
            .flowOn(Dispatchers.Main)

        // Up to three rendered pages wait ahead of the encoder; pages are encoded in order and
        // progress counts finished pages, spoken and encoded, so after page 0 it reports 1 of n
        // (the notification and the dialog show the encoded share).
        rendered
            .withIndex()
            .buffer(3)
            .onEach { (_, file) -> encoder.encode(file, density, out) }
            .onEach { (index, _) -> output.value = SpeechJob.Progress(pages.size, index + 1, index + 1) }
            .onCompletion { encoder.close() }
            .collect()
    }
}
