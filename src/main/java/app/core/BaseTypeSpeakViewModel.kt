/*
 * Keeps the type-speak model's settings plus a draft store over the same preferences, and reads
 * and writes the draft off the main thread.
 */
package app.core

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base of the full-size type-speak model: the page's settings and the text kept for the next visit.
 */
abstract class BaseTypeSpeakViewModel(val prefs: TypeSpeakSettings) : ViewModel() {
    val draftStore = DraftStore(prefs.preferences)

    /**
     * The kept text, under "text" in the page's preferences.
     */
    class DraftStore(private val preferences: SharedPreferences) {
        suspend fun load(): String = withContext(Dispatchers.IO) {
            // A missing draft reads as an empty string, never as null.
            preferences.getString("text", null) ?: ""
        }

        /** A null text removes the kept one. */
        suspend fun save(text: String?) = withContext(Dispatchers.IO) {
            // apply returns at once and writes to disk in the background, and a read that follows
            // already sees the new value.
            preferences.edit().putString("text", text).apply()
        }
    }
}
