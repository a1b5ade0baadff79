/*
 * Builds, from the voices a TextToSpeech engine reports, a list of languages, each holding its
 * voices in a fixed order and a default voice index. The constructor sorts and groups the voices
 * once. currentLanguage and currentVoice then find the group of the voice in use by its language
 * key. of reads the engine and returns null while it reports no voice set.
 */
package app.core

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import java.util.Locale

/**
 * The voices of the engine in use, grouped by language: read from the engine's TextToSpeech,
 * with the voice the engine speaks with now.
 */
class VoiceCatalog(voices: Collection<Voice>, val current: Voice?) {
    val languages: Languages

    init {
        // The LinkedHashMap keeps languages in the order their first voice appears after sorting.
        val groups = LinkedHashMap<String, MutableList<VoiceOption>>()
        // Sorting by locale display name, then by voice name, gives the same order on every
        // reading, whatever order the engine returns.
        for (voice in voices.sortedWith(compareBy({ it.locale.displayName }, { it.name }))) {
            groups.getOrPut(keyOf(voice.locale.language)) { ArrayList() }.add(VoiceOption(voice))
        }
        languages = Languages(groups.map { (key, list) ->
            // The language's default voice is the one in use, else the first installed one.
            var index = list.indexOfFirst { it.voice == current }
            // When no voice of this language is in use, the first installed voice wins. If none is
            // installed, indexOfFirst gives -1 and coerceAtLeast turns it into 0. For example, [A
            // not installed, B installed] gives 1, and [A, B] with neither installed gives 0.
            if (index < 0) index = list.indexOfFirst { !it.isNotInstalled() }.coerceAtLeast(0)
            LanguageOption(key, Locale(key).displayName, list, index)
        })
    }

    /** The language of the voice in use; with none told, the device's language or the first. */
    fun currentLanguage(): LanguageOption? {
        // With no current voice, the device's default language is looked up. If that group is
        // missing, the first language is used; the result is null only when there are no voices.
        val language = current?.locale?.language ?: Locale.getDefault().language
        return languages.get(keyOf(language)) ?: languages.list.firstOrNull()
    }

    /**
     * This is null when no voice is in use, or when the fallback language was taken and the voice
     * in use is not in it.
     */
    fun currentVoice(): VoiceOption? = currentLanguage()?.voices?.firstOrNull { it.voice == current }

    class Languages(val list: List<LanguageOption>) {
        fun get(key: String): LanguageOption? = list.firstOrNull { it.key == key }
    }

    companion object {
        @JvmStatic
        fun keyOf(language: String): String = Locale(language).language

        /** The engine's voices, or null while it has none to tell. */
        @JvmStatic
        fun of(tts: TextToSpeech, chosen: Voice?): VoiceCatalog? {
            val voices = tts.voices ?: return null
            // The chosen voice takes precedence over the engine's own current voice.
            return VoiceCatalog(voices, chosen ?: tts.voice)
        }
    }
}

data class LanguageOption(val key: String, val name: String, val voices: List<VoiceOption>, val defaultIndex: Int)

/**
 * A voice as a catalogue lists it. Each reading of the voices makes new ones (no equality by
 * value), so the settings page, which shows a list only when it is not equal to the one shown,
 * always holds the entries that the view model looks up by identity.
 */
class VoiceOption(val voice: Voice) {
    fun id(): String = voice.name

    fun locale(): Locale = voice.locale

    fun title(): String = voice.locale.displayName

    fun subtitle(): String = voice.name

    fun isNetworkRequired(): Boolean = voice.isNetworkConnectionRequired

    fun isNotInstalled(): Boolean =
        voice.features?.contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED) == true
}
