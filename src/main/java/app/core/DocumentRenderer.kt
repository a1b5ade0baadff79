/*
 * render queues a synthesis job per page, keyed by an utterance id built from the page index, and
 * opens the engine lazily on the first call. Once the engine's init callback reports success, it
 * applies player.timeline as the voice when set, copies speed and pitch, and runs the queued jobs;
 * on failure it calls every waiting done instead. Each done is removed from callbacks when called,
 * so it runs at most once, whichever of onDone, onError or a failed synthesizeToFile call happens.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import java.io.File

/**
 * The player's engine writing speech to WAV files for an export: a TextToSpeech of its own
 * on the player's engine, with the player's voice, speed and pitch, so the playback goes on.
 */
class DocumentRenderer(private val context: Context, private val player: Player) {
    private var tts: TextToSpeech? = null
    private var ready = false
    private val pending = ArrayList<Runnable>()
    private val callbacks = HashMap<String, () -> Unit>()

    /** Writes [text] to [file]; [done] runs on the main thread once the engine finished or failed. */
    fun render(file: File, text: String, index: Int, done: () -> Unit) {
        // Reusing an index before its page is finished replaces the earlier done, which is then
        // never called.
        val id = "ea$index"
        callbacks[id] = done
        val job = Runnable {
            val engine = tts ?: return@Runnable
            // A rejected request calls done at once on the calling thread, not through the main
            // handler.
            if (engine.synthesizeToFile(text, Bundle(), file, id) != TextToSpeech.SUCCESS) {
                callbacks.remove(id)?.invoke()
            }
        }
        if (ready) job.run() else pending.add(job)
        if (tts == null) open()
    }

    private fun open() {
        val engine = player.selection.createTextToSpeech(context) { status ->
            // A failed engine ends each waiting page: its missing file fails the export.
            ready = status == TextToSpeech.SUCCESS
            if (ready) {
                tts?.let { t ->
                    player.timeline?.let { t.voice = it }
                    // A missing speed or pitch value falls back to 1, the normal rate.
                    t.setSpeechRate(player.speed.value ?: 1f)
                    t.setPitch(player.pitch.value ?: 1f)
                }
                pending.forEach { it.run() }
            } else {
                callbacks.values.forEach { it() }
                callbacks.clear()
            }
            pending.clear()
        }
        engine.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String) {}

            override fun onDone(utteranceId: String) {
                MainHandler.post { callbacks.remove(utteranceId)?.invoke() }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String) {
                MainHandler.post { callbacks.remove(utteranceId)?.invoke() }
            }
        })
        tts = engine
    }

    /** Shuts the engine down; pages not written yet are not waited for. */
    fun release() {
        tts?.shutdown()
        tts = null
        ready = false
        pending.clear()
        callbacks.clear()
    }
}
