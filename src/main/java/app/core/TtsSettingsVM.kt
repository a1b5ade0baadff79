/*
 * The contract between the TTS settings screen and its model. Read methods hand out observable
 * values that the screen watches, and command methods such as selectEngine, selectVoice or
 * applyProfile carry the user's choices back. Nested interfaces describe the items shown in each
 * list. Event wraps a one-shot value with a handled flag that the consumer sets itself.
 */
package app.core

import android.graphics.drawable.Drawable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The TTS settings screen's model: the engines, the languages and voices of the engine in use,
 * rate and pitch, the kept voices (favourites) and the screen's requests.
 */
interface TtsSettingsVM {
    fun engineList(): Observable<out List<MediaSource>>

    fun selectedEngineItem(): MutableLiveValue<out MediaSource>

    fun selectEngine(item: MediaSource, force: Boolean)

    fun engineUnavailableEvent(): MutableLiveValue<MediaSource>

    fun refreshEngines()

    fun engineInfoList(): Observable<out List<TitleProvider>>

    fun selectedEngineInfo(): MutableLiveValue<out TitleProvider>

    fun selectLanguage(item: TitleProvider)

    fun languageList(): Observable<out List<PlaybackState2>>

    fun selectedLanguageOption(): MutableLiveValue<out PlaybackState2>

    fun selectVoice(option: PlaybackState2)

    fun previewRequest(): MutableLiveValue<PlaybackState2>

    fun checkVoiceData()

    fun engineInfoItemList(): Observable<out List<MetadataProvider>>

    fun openEngineInfo(item: MetadataProvider)

    fun speechRateValue(): Observable<Float>

    fun speechRateText(): Observable<String>

    fun pitchValue(): Observable<Float>

    fun pitchText(): Observable<String>

    fun checkedState(): Observable<Boolean>

    fun defaultState(): Observable<Boolean>

    fun speakingState(): Observable<Boolean>

    fun engineSupportState(): Observable<Boolean>

    fun loadingState(): Observable<Boolean>

    /**
     * The value is nullable, so the screen must handle a state with no progress value.
     */
    fun downloadProgressState(): MutableStateFlow<Float?>

    fun refreshState(): MutableStateFlow<Boolean>

    fun favoriteState(): Observable<Boolean>

    fun toggleFavorite()

    fun profileList(): Observable<List<Title>>

    fun applyProfile(item: Title)

    fun openSettings()

    fun requestReset()

    fun requestStop()

    /** An engine to choose. */
    interface MediaSource {
        fun label(): String

        // This suspends, so loading an icon can take time. A null result leaves the caller with no
        // drawable to show.
        suspend fun icon(): Drawable?

        fun isExperimental(): Boolean
    }

    /** A kept voice, with its engine. */
    interface Title {
        fun title(): String

        fun engine(): MediaSource
    }

    /** A language of the engine. */
    interface TitleProvider {
        fun getName(): String
    }

    /** A voice of the chosen language. */
    interface PlaybackState2 {
        fun isNetworkRequired(): Boolean

        fun isNotInstalled(): Boolean

        fun subtitle(): String

        fun id(): String

        fun title(): String
    }

    /** An entry of the engine's own menu. */
    interface MetadataProvider {
        fun getName(): String
    }
}

/**
 * A value handed to one observer once: whoever acts on it marks it handled.
 */
class Event<T>(private val content: T) {
    /**
     * Starts false and nothing resets it, so once any observer calls markHandled, every later
     * check sees it handled.
     */
    private var handled = false

    fun isHandled(): Boolean = handled

    /**
     * Returns the value whether or not it was handled. Callers check isHandled first to keep the
     * once-only rule.
     */
    fun getContent(): T = content

    fun markHandled() {
        handled = true
    }
}
