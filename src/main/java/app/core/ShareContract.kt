/*
 * Contract between the export dialog and its source: three state flows the dialog collects and
 * three actions it can send back.
 */
package app.core

import android.content.Intent
import kotlinx.coroutines.flow.StateFlow

/**
 * What the export dialog shows of a running export and what it can ask of it.
 */
interface ShareContract {
    val state: StateFlow<State>

    /**
     * Null while there is no progress to show.
     */
    val recordingState: StateFlow<SpeechJob.Progress?>

    /** Seconds since the export began and the estimated seconds left. */
    val pendingIntent: StateFlow<Elapsed?>

    fun dismiss()

    fun viewRecording()

    fun shareRecording()

    sealed class State {
        object Polling : State()

        /** The export was cancelled. */
        object Starting : State()

        /** The file is written; an intent is null when no app handles it. */
        class Ready(val shareIntent: Intent?, val viewIntent: Intent?) : State()

        // Carries the failure, so the dialog can show what went wrong.
        class Error(val error: AudioExportException) : State()
    }

    /**
     * remaining is null when no estimate can be given.
     */
    class Elapsed(val seconds: Int, val remaining: Int?)
}
