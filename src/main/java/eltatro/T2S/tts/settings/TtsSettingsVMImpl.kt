/*
 * Backs the text-to-speech settings screen. It mirrors the Player's engine list, selected engine,
 * voice catalog, speech rate and pitch into observable values that the screen reads, and it turns
 * the screen's choices back into Player calls. Listeners on the Player keep that state current
 * through engine init and destroy, voice and engine-list changes, and export jobs; those added
 * through registerListener are removed when this model's lifecycle is destroyed. Saved voice
 * profiles (Favor records) come from a repository that arrives asynchronously. Rate and pitch
 * changes are debounced and written back into a matching saved profile, and one-shot UI requests
 * are published as Event values.
 */
package eltatro.T2S.tts.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.speech.tts.Voice
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import eltatro.T2S.R
import eltatro.android.incubation.lifecycle.LifecycleKt.runWhenCreated
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.core.ContextOwner
import app.core.Event
import app.core.Favor
import app.core.FavorsRepository
import app.core.FavorsSource
import app.core.LanguageOption
import app.core.MainHandler
import app.core.PlayerListenerAdapter
import app.core.MutableLiveValue
import app.core.Observable
import app.core.PlaybackDevice
import app.core.Player
import app.core.PlayerListener
import app.core.NotificationPermissionHelper
import app.core.SpeechJob
import app.core.TtsSettingsVM
import app.core.ViewModelBase
import app.core.VoiceCatalog
import app.core.VoiceOption

/**
 * gp is used only for its notificationsEnabledState flow, which refreshState returns as the same
 * object, so the screen and the helper share one MutableStateFlow.
 */
class TtsSettingsVMImpl(
    private val application: Application,
    private val ttsManager: Player,
    private val factory: FavorsRepository.Factory,
    gp: NotificationPermissionHelper
) : ViewModelBase(), TtsSettingsVM, ContextOwner {

    /**
     * The favorites repository is null until the first init coroutine finishes. Until then
     * refreshFavorite, reloadProfiles, toggleFavorite and the timer's save all return without
     * effect.
     */
    private var engine: FavorsSource? = null
    /**
     * A single instance, so that onScreenPaused flushes the same pending timer that the rate and
     * pitch callbacks schedule.
     */
    private val settingsListener = SettingsListener()
    /**
     * Set by applyProfile and cleared when the device is missing, when init fails, or in
     * restoreProfile's finally. While it is true, further applyProfile calls are ignored, so a
     * second tap does not queue another switch.
     */
    private var applyingProfile = false
    /**
     * True while a checkVoiceData request is outstanding. Its callback clears it, and so does any
     * engine init (see the second init block), so the next request can start.
     */
    private var pendingSelection = false

    // Guards the two-way sync between the slider value and the engine's speech rate
    private var syncingRate = false

    /**
     * Whether the current engine, language and voice combination is saved. refreshFavorite
     * computes it and toggleFavorite flips it.
     */
    private val isFavorite: Observable<Boolean> = Observable(false)
    /**
     * True only when refreshVoices found a ready engine that needs no setup and lists at least one
     * language.
     */
    private val isEngineSupported: Observable<Boolean> = Observable(false)
    /**
     * Rebuilt by reloadProfiles, with one ProfileItem per saved favor whose engine is still
     * installed.
     */
    private val profiles: Observable<List<TtsSettingsVM.Title>> = Observable(emptyList())

    /**
     * The repository is fetched first, then the favorite flag and the profile list are computed
     * once. settingsListener is registered last, so rate or pitch changes before that point do not
     * start the save timer.
     */
    init {
        lifecycleScope.launch {
            engine = factory.get()
            refreshFavorite()
            reloadProfiles()
            registerListener(ttsManager, this@TtsSettingsVMImpl, settingsListener)
        }
    }

    /**
     * Carries the language group of a profile whose language or voice is missing from the catalog
     * (see restoreProfile).
     */
    @JvmField
    val noticeFlow: MutableLiveData<Event<String>> = MutableLiveData()
    /**
     * The helper's own flow, not a copy, so changes to the notification state reach the screen
     * through refreshState.
     */
    private val refreshEvent: MutableStateFlow<Boolean> = gp.notificationsEnabledState
    @JvmField
    val openSettingsRequest: MutableLiveData<Event<Unit>> = MutableLiveData()
    /**
     * Null while no export job is tracked. It becomes 0 when a job starts, follows each progress
     * speechRatio, and returns to null when the job finishes, errors or stops.
     */
    private val downloadProgress: MutableStateFlow<Float?> = MutableStateFlow(null)
    /**
     * Follows engine readiness rather than audio output. It starts from isReady, becomes true on a
     * successful init, and becomes false on destroy or when another engine is picked before it is
     * ready.
     */
    private val isSpeaking: Observable<Boolean> = Observable(false)
    /**
     * InstalledEngineItem equality compares engine identity, so the writers below check inequality
     * first to skip redundant notifications.
     */
    private val selectedEngine: MutableLiveValue<EngineItem> = MutableLiveValue()
    private val engines: Observable<List<EngineItem>> = Observable(emptyList())
    /**
     * Receives the tapped item when selectEngine declines an installed engine without force.
     */
    private val engineUnavailable: MutableLiveValue<TtsSettingsVM.MediaSource> = MutableLiveValue()
    @JvmField
    val recommendOpenRequest: MutableLiveData<Event<Any>> = MutableLiveData()
    private val isLoading: Observable<Boolean> = Observable(false)

    /**
     * Any init, successful or not, ends an outstanding voice-data check, so checkVoiceData can be
     * called again.
     */
    init {
        registerListener(ttsManager, this, object : PlayerListenerAdapter() {
            override fun onInit(engine: PlaybackDevice, success: Boolean) {
                pendingSelection = false
            }
        })
    }

    /**
     * The catalog's current language, wrapped as Engine. engineInfos holds every language of the
     * catalog in the same wrapper.
     */
    private val engineSelectedInfo: MutableLiveValue<Engine> = MutableLiveValue()
    private val engineInfos: Observable<List<Engine>> = Observable(emptyList())
    /**
     * Holds the current language's default voice as an Option. languages holds all voices of that
     * language.
     */
    private val selectedLanguage: MutableLiveValue<Option> = MutableLiveValue()
    private val languages: Observable<List<Option>> = Observable(emptyList())
    /**
     * Set by selectVoice to a chosen voice that is not installed and for which prompting is on.
     */
    private val isPreviewing: MutableLiveValue<TtsSettingsVM.PlaybackState2> = MutableLiveValue()
    private val engineInfoItems: Observable<List<EngineInfoItem>> = Observable(emptyList())
    @JvmField
    val activityRequest: MutableLiveData<Event<(Activity) -> Unit>> = MutableLiveData()

    init {
        engineInfoItems.observe(this) {
            activityRequest.value?.markHandled()
        }
    }

    private val isDefault: Observable<Boolean> = Observable(true)
    /**
     * Holds the slider position, not the raw rate. The two observers below map between the two,
     * compressing rates above 2.5.
     */
    private val speechRate: Observable<Float> = Observable(1.0f)
    /**
     * Shows the real rate, not the slider value, to one decimal in the default locale, so 2.345
     * shows as 2.3.
     */
    private val speechRateLabel: Observable<String> = Observable("")

    init {
        val rate = ttsManager.getSpeed()
        if (active) {
            rate.observe(this) { value ->
                run {
                    // The label is updated on every rate change, including changes caused by the
                    // slider itself.
                    speechRateLabel.value = String.format("%.1f", value)
                    // syncingRate is raised around the write. If the opposite observer runs during
                    // the write, it sees the flag and does not write back, which prevents a
                    // feedback loop.
                    if (!syncingRate) {
                        syncingRate = true
                        // Rates 2.5..5 are shown on the slider's 2.5..3 section
                        val sliderValue = if (value > 2.5f) {
                            (value.coerceAtMost(5.0f) - 2.5f) / 2.5f * 0.5f + 2.5f
                        } else {
                            value
                        }
                        // Example: a rate of 3.75 gives (3.75 - 2.5) / 2.5 * 0.5 + 2.5 = 2.75 on
                        // the slider. Rates above 5 are clamped and all show as 3.0, and a rate of
                        // 2.0 passes through unchanged.
                        speechRate.value = sliderValue
                        syncingRate = false
                    }
                }
            }
        }
        // Handles the slider-to-rate direction and is registered with observeForever, so it runs
        // whatever the lifecycle state.
        speechRate.observeForever { value ->
            run {
                if (!syncingRate) {
                    syncingRate = true
                    // The slider's 2.5..3 section maps back to rates 2.5..5
                    val rateValue = if (value > 2.5f) {
                        (value.coerceAtMost(3.0f) - 2.5f) / 0.5f * 2.5f + 2.5f
                    } else {
                        value
                    }
                    // Example: a slider value of 2.75 gives (0.25 / 0.5) * 2.5 + 2.5 = 3.75, the
                    // inverse of the forward mapping. Slider values above 3 are clamped to a rate
                    // of 5.
                    rate.value = rateValue
                    syncingRate = false
                }
            }
        }
    }

    private val isChecked: Observable<Boolean> = Observable(true)
    /**
     * This is the Player's own pitch observable, returned by pitchValue. The screen therefore
     * reads and writes the engine value directly, with no mapping, unlike rate.
     */
    private val pitch: Observable<Float> = ttsManager.getPitch()
    private val pitchLabel: Observable<String> = Observable("")

    init {
        pitch.observe(this) { value ->
            pitchLabel.value = String.format("%.1f", value)
        }
    }

    @JvmField
    val stopRequest: MutableLiveData<Event<Unit>> = MutableLiveData()
    @JvmField
    val resetRequest: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * Runs once the lifecycle reaches created. It seeds readiness, registers EngineListener,
     * replays any running export job, seeds the selected engine and the engine list, and only then
     * attaches the selection observer and loads voices.
     */
    init {
        runWhenCreated(lifecycle) {
            isSpeaking.value = ttsManager.isReady()
            val listener = EngineListener()
            registerListener(ttsManager, this, listener)
            val job = ttsManager.currentJob()
            // An export already under way is fed to the listener as if it had just started, so its
            // progress appears on the screen.
            if (job != null) {
                listener.onExportStarted(job)
            }
            val devices = ttsManager.taskQueue()
            val current = ttsManager.getSelection()
            if (current != null) {
                selectedEngine.value = EngineItem.InstalledEngineItem(current)
            }
            engines.value = buildEngineList(devices.all())
            // Attached after the seed value is set. SelectedEngineObserver ignores its first
            // delivery, so the starting selection does not clear the voice lists.
            selectedEngine.observe(this, SelectedEngineObserver())
            if (current != null) {
                refreshVoices(current)
            }
        }
    }

    /**
     * Does nothing when the player is not ready or has no catalog. Otherwise it fills the five
     * voice values from the catalog, or clears them and marks the engine unsupported when the
     * engine needs setup or lists no languages.
     */
    private fun refreshVoices(ttsEngine: PlaybackDevice) {
        if (ttsManager.isReady()) {
            val catalog: VoiceCatalog = ttsManager.voices() ?: return
            if (!ttsEngine.requiresSetup() && catalog.languages.list.size > 0) {
                val language: LanguageOption = catalog.currentLanguage() ?: throw AssertionError("voiceC")
                engineSelectedInfo.value = Engine(language)
                engineInfos.value = catalog.languages.list.map { Engine(it) }
                // The language's default voice at defaultIndex is shown as selected. This is not
                // necessarily the voice currently in use.
                selectedLanguage.value = Option(language.voices[language.defaultIndex])
                languages.value = language.voices.map { Option(it) }
                isEngineSupported.value = true
            } else {
                engineSelectedInfo.value = null
                engineInfos.value = emptyList()
                selectedLanguage.value = null
                languages.value = emptyList()
                isEngineSupported.value = false
            }
        }
    }

    /**
     * Keeps only enabled engines, in their given order, and may put a recommended entry first.
     */
    private fun buildEngineList(list: List<PlaybackDevice>): List<EngineItem> {
        val visible = list.filter { it.enabled }
        var items: List<EngineItem> = visible.map { EngineItem.InstalledEngineItem(it) }
        // The recommended Google entry is prepended only when the Google engine is not present in
        // the full list. The check runs before disabled engines are filtered out.
        if (list.firstOrNull { it.getEnginePackage() == GOOGLE_TTS } == null) {
            val title = getString(R.string.tts_engine_recommend_google_tts_option)
            getString(R.string.tts_recommend_google_tts)
            // Example: given [A enabled, B disabled] with no GOOGLE_TTS package, the result is
            // [Recommended, A]. If GOOGLE_TTS is installed but disabled, the result is just the
            // enabled engines, with no recommended entry.
            items = listOf(EngineItem.RecommendedEngineItem(title)) + items
        }
        return items
    }

    /**
     * Leaves isFavorite unchanged while the repository is missing. It sets false when there is no
     * current profile, meaning the player is not ready or nothing is selected.
     */
    private fun refreshFavorite() {
        val repository = engine
        if (repository != null) {
            val profile = currentProfile()
            isFavorite.value =
                if (profile == null) false
                else repository.findFavor(profile.key, profile.text, profile.group) != null
        }
    }

    override fun requestReset() {
        resetRequest.value = Event(Unit)
    }

    override fun engineList(): Observable<List<EngineItem>> = engines

    override fun speechRateText(): Observable<String> = speechRateLabel

    override fun engineInfoList(): Observable<List<Engine>> = engineInfos

    /**
     * The option is matched by identity (===), so only an object from the current languages list
     * is accepted. The voice is applied at once, and what follows only decides whether to publish
     * an install prompt through isPreviewing.
     */
    override fun selectVoice(option: TtsSettingsVM.PlaybackState2) {
        if (!ttsManager.isReady()) return
        var prompt = true
        val selected = languages.value!!.firstOrNull { it === option }
        if (selected != null) {
            ttsManager.setTimeline(selected.voiceOption.voice)
            // Prompting stays on unless the engine is GOOGLE_TTS and its "en-US-language" voice
            // exists but is not installed. In that case prompting is turned off.
            if (ttsManager.getSelection().getEnginePackage() == GOOGLE_TTS) {
                val catalog = ttsManager.voices()
                if (catalog != null) {
                    val english = catalog.languages.get(VoiceCatalog.keyOf("en")) as LanguageOption?
                    var voice: VoiceOption? = null
                    if (english != null) {
                        voice = english.voices.firstOrNull { it.id() == "en-US-language" }
                    }
                    if (voice != null) {
                        prompt = !voice.isNotInstalled()
                    }
                }
            }

            // Example: an uninstalled voice chosen on any other engine reaches isPreviewing. An
            // installed voice, or any choice when prompting is off, returns here.
            if (!prompt || !selected.isNotInstalled()) {
                return
            }

            isPreviewing.value = selected
        }
    }

    override fun checkVoiceData() {
        if (!pendingSelection && ttsManager.isReady()) {
            pendingSelection = true
            ttsManager.checkVoiceData {
                pendingSelection = false
            }
        }
    }

    /**
     * item must be a ProfileItem, or the cast throws. There are three paths: no installed device
     * clears the flag and stops; the current engine, when ready, restores at once; any other case
     * switches if needed and waits for the next init.
     */
    override fun applyProfile(item: TtsSettingsVM.Title) {
        if (applyingProfile) {
            return
        }
        applyingProfile = true
        val profileItem = item as ProfileItem
        val device = ttsManager.taskQueue().find(profileItem.enginePackage)
        if (device == null) {
            applyingProfile = false
            return
        }
        val isCurrent = ttsManager.getSelection() == device
        if (isCurrent && ttsManager.isReady()) {
            restoreProfile(profileItem.profile)
        } else {
            if (!isCurrent) {
                ttsManager.setSelection(device)
            }
            // A one-shot listener that removes itself on the first init. If the engine is current
            // but not ready, the code waits for that init without switching.
            ttsManager.addListener(object : PlayerListenerAdapter() {
                override fun onInit(engine: PlaybackDevice, success: Boolean) {
                    ttsManager.removeListener(this)
                    if (success) {
                        restoreProfile(profileItem.profile)
                    } else {
                        applyingProfile = false
                    }
                }
            })
        }
    }

    override fun selectedLanguageOption(): MutableLiveValue<Option> = selectedLanguage

    override fun languageList(): Observable<List<Option>> = languages

    override fun previewRequest(): MutableLiveValue<TtsSettingsVM.PlaybackState2> = isPreviewing

    override fun checkedState(): Observable<Boolean> = isChecked

    /**
     * The language is matched by identity among engineInfos. The voice lists are not rebuilt here;
     * they update when the player reports the voice change to EngineListener.
     */
    override fun selectLanguage(item: TtsSettingsVM.TitleProvider) {
        if (ttsManager.isReady()) {
            val language = engineInfos.value!!.firstOrNull { it === item }
            if (language != null) {
                // The language's default voice is spoken with from now on.
                val option = language.languageOption
                ttsManager.setTimeline(option.voices[option.defaultIndex].voice)
            }
        }
    }

    override fun defaultState(): Observable<Boolean> = isDefault

    /**
     * Unlike the other lookups, this one uses equals, so an item from an older list still matches
     * an item with the same engine object.
     */
    override fun selectEngine(item: TtsSettingsVM.MediaSource, force: Boolean) {
        val engineItem = engines.value!!.firstOrNull { it == item }
        if (engineItem != null) {
            if (engineItem is EngineItem.InstalledEngineItem) {
                // An installed engine whose type is 2 is switched to only when force is set;
                // otherwise the item is published on engineUnavailable and nothing changes.
                if (force || engineItem.engine.type != 2) {
                    ttsManager.setSelection(engineItem.engine)

                    // EngineListener.onEngineSelected may also set this value, and the inequality
                    // check turns the second write into a no-op.
                    if (selectedEngine.value != engineItem) {
                        selectedEngine.value = engineItem
                    }
                } else {
                    engineUnavailable.value = item
                }
            } else if (engineItem is EngineItem.RecommendedEngineItem) {
                // A recommended entry does not change the engine; it is only handed to the screen
                // as an event.
                recommendOpenRequest.value = Event(engineItem)
            }
        }
    }

    override fun speakingState(): Observable<Boolean> = isSpeaking

    override fun downloadProgressState(): MutableStateFlow<Float?> = downloadProgress

    override fun engineSupportState(): Observable<Boolean> = isEngineSupported

    override fun selectedEngineItem(): MutableLiveValue<EngineItem> = selectedEngine

    override fun openSettings() {
        openSettingsRequest.value = Event(Unit)
    }

    override fun favoriteState(): Observable<Boolean> = isFavorite

    override fun refreshState(): MutableStateFlow<Boolean> = refreshEvent

    override val context: Context
        get() = application

    override fun profileList(): Observable<List<TtsSettingsVM.Title>> = profiles

    override fun pitchValue(): Observable<Float> = pitch

    override fun engineInfoItemList(): Observable<List<EngineInfoItem>> = engineInfoItems

    /**
     * The resulting list reaches the screen through EngineListener.onEngineListChanged, not
     * through a return value.
     */
    override fun refreshEngines() {
        ttsManager.taskQueue().refresh()
    }

    /**
     * Builds a snapshot of the engine package, the voice's language and id, a title of the form
     * "title - subtitle", the raw rate and the pitch. It returns null when the player is not ready
     * or has no selection, and uses empty strings when there is no current voice.
     */
    fun currentProfile(): Favor? {
        if (!ttsManager.isReady()) {
            return null
        }
        val current = ttsManager.getSelection() ?: return null
        val voice = ttsManager.voices()?.currentVoice()
        val enginePackage = current.getEnginePackage()
        val language = voice?.locale()?.language ?: ""
        val voiceId = voice?.id() ?: ""
        val title = if (voice != null) voice.title() + " - " + voice.subtitle() else ""
        // This is the Player's raw speed, not the compressed slider value, so saved profiles hold
        // real rates such as 3.75.
        val rate = (ttsManager.getSpeed().value as Number).toFloat()
        val pitchValue = (ttsManager.getPitch().value as Number).toFloat()
        return Favor(enginePackage, language, voiceId, title, rate, pitchValue)
    }

    override fun requestStop() {
        stopRequest.value = Event(Unit)
    }

    /**
     * restoreProfile reads group as a language key, text as a voice id, level as rate and mode as
     * pitch. An empty group or an empty voice id sets only rate and pitch. An unknown language
     * posts a notice and changes nothing. An unknown voice posts a notice and falls back to the
     * language's default voice.
     */
    fun restoreProfile(profile: Favor) {
        try {
            val catalog = ttsManager.voices() ?: throw AssertionError()
            if (profile.group.isEmpty()) {
                ttsManager.getSpeed().value = profile.level
                ttsManager.getPitch().value = profile.mode
                return
            }
            val language = catalog.languages.get(VoiceCatalog.keyOf(profile.group)) as LanguageOption?
            if (language == null) {
                noticeFlow.value = Event(profile.group)
                return
            }
            if (profile.text.isEmpty()) {
                ttsManager.getSpeed().value = profile.level
                ttsManager.getPitch().value = profile.mode
                return
            }
            var voice = language.voices.firstOrNull { it.id() == profile.text }
            if (voice == null) {
                noticeFlow.value = Event(profile.group)
                voice = language.voices[language.defaultIndex]
            }
            ttsManager.setTimeline(voice.voice)
            ttsManager.getSpeed().value = profile.level
            ttsManager.getPitch().value = profile.mode
        } finally {
            // Runs on every path, including the throw when there is no catalog, so applyProfile is
            // never left blocked.
            applyingProfile = false
        }
    }

    override fun engineUnavailableEvent(): MutableLiveValue<TtsSettingsVM.MediaSource> = engineUnavailable

    /**
     * Each favor's key is looked up as an installed engine package, and favors without a matching
     * engine are deleted from the repository while the list is built.
     */
    fun reloadProfiles() {
        val repository = engine ?: return
        val devices = ttsManager.taskQueue()
        val list = ArrayList<TtsSettingsVM.Title>()
        for (profile in repository.getFavorites()) {
            val device = devices.find(profile.key)
            if (device != null) {
                list.add(ProfileItem(profile, EngineItem.InstalledEngineItem(device), device.getEnginePackage()))
                continue
            }
            // The profile's engine is no longer installed
            repository.removeFavor(profile)
        }
        profiles.value = list
    }

    /**
     * The item is matched by identity. The action is wrapped in a lambda that receives an Activity
     * later, and nothing is published when the item has no action.
     */
    override fun openEngineInfo(item: TtsSettingsVM.MetadataProvider) {
        val infoItem = engineInfoItems.value!!.firstOrNull { it === item }
        if (infoItem != null) {
            val info = infoItem.engineInfo
            if (info != null) {
                activityRequest.value = Event({ activity: Activity ->
                    info.run(ttsManager, activity)
                })
            }
        }
    }

    /**
     * Saves or deletes the current combination, sets the flag to match, then rebuilds the profile
     * list so the new or removed entry shows.
     */
    override fun toggleFavorite() {
        val repository = engine ?: return
        val profile = currentProfile() ?: return
        val existing = repository.findFavor(profile.key, profile.text, profile.group)
        if (existing == null) {
            repository.saveFavor(profile)
            isFavorite.value = true
        } else {
            repository.removeFavor(existing)
            isFavorite.value = false
        }
        reloadProfiles()
    }

    override fun speechRateValue(): Observable<Float> = speechRate

    override fun loadingState(): Observable<Boolean> = isLoading

    override fun pitchText(): Observable<String> = pitchLabel

    override fun selectedEngineInfo(): MutableLiveValue<Engine> = engineSelectedInfo

    /**
     * applyProfile uses enginePackage to find the device again. engineItem is built when the
     * profile list is reloaded.
     */
    class ProfileItem(
        val profile: Favor,
        val engineItem: TtsSettingsVM.MediaSource,
        val enginePackage: String
    ) : TtsSettingsVM.Title {
        override fun title(): String = profile.title

        override fun engine(): TtsSettingsVM.MediaSource = engineItem
    }

    /**
     * Once rate and pitch have stopped changing for delay, a kept voice that is the one in use
     * takes the new rate and pitch.
     */
    inner class Timer {
        /**
         * The quiet period in milliseconds that must pass after the last rate or pitch change.
         */
        val delay = 1000L

        /**
         * pending is cleared first, so a later flush does nothing. A favor is overwritten only
         * when one with the same key, voice and language already exists and its rate or pitch
         * differs; no new favor is ever created here.
         */
        val runnable = Runnable {
            settingsListener.pending = false
            val repository = engine
            val current = currentProfile()
            if (repository != null && current != null) {
                val kept = repository.findFavor(current.key, current.text, current.group)
                if (kept != null && (kept.level != current.level || kept.mode != current.mode)) {
                    repository.saveFavor(current)
                }
            }
        }
    }

    /**
     * The screen leaves the foreground: a rate or pitch change that waits for the timer is kept
     * now.
     */
    fun onScreenPaused() {
        settingsListener.flush()
    }

    /**
     * Rate and pitch changes restart the save timer. Init, destroy and voice changes recompute the
     * favorite flag.
     */
    inner class SettingsListener : PlayerListenerAdapter() {
        private val timer: Timer = Timer()
        var pending = false

        /**
         * Runs the save now only if one is scheduled, and cancels the queued copy first so it does
         * not run twice.
         */
        fun flush() {
            if (pending) {
                MainHandler.removeCallbacks(timer.runnable)
                timer.runnable.run()
            }
        }

        override fun onRateChanged(rate: Float) {
            pending = true
            // Cancelling before reposting keeps only one run queued. For example, changes at 0 ms
            // and 600 ms produce a single save at about 1600 ms.
            MainHandler.removeCallbacks(timer.runnable)
            MainHandler.postDelayed(timer.runnable, timer.delay)
        }

        override fun onPitchChanged(pitch: Float) {
            pending = true
            MainHandler.removeCallbacks(timer.runnable)
            MainHandler.postDelayed(timer.runnable, timer.delay)
        }

        override fun onInit(engine: PlaybackDevice, success: Boolean) {
            refreshFavorite()
        }

        override fun onDestroy() {
            refreshFavorite()
        }

        override fun onVoiceChanged(voice: Voice, byUser: Boolean) {
            refreshFavorite()
        }
    }

    /**
     * The selectable entries of the engine list: an installed engine, or a recommended one that is
     * not installed.
     */
    sealed class EngineItem : TtsSettingsVM.MediaSource {

        class InstalledEngineItem(
            val engine: PlaybackDevice
        ) : EngineItem() {
            override fun label(): String = engine.primaryInfo

            // The engine list loads each engine's icon when it reads the installed engines.
            override suspend fun icon(): Drawable? = engine.getIcon()

            /**
             * buildEngineList drops disabled engines, so only items built elsewhere, such as the
             * starting selection, can be flagged here.
             */
            override fun isExperimental(): Boolean = !engine.enabled

            /**
             * Equality uses the identity of the wrapped engine. Items made separately from the
             * same PlaybackDevice object are equal, which is what the selection comparisons rely
             * on.
             */
            override fun equals(other: Any?): Boolean {
                return other is InstalledEngineItem && other.engine === engine
            }

            override fun hashCode(): Int = engine.hashCode()
        }

        class RecommendedEngineItem(
            val title: String) : EngineItem() {

            val packageName: String = GOOGLE_TTS

            override fun label(): String = title

            override suspend fun icon(): Drawable? = null

            override fun isExperimental(): Boolean = false

            /**
             * packageName is always GOOGLE_TTS, so any two recommended items are equal.
             */
            override fun equals(other: Any?): Boolean {
                return other is RecommendedEngineItem && other.packageName == packageName
            }

            override fun hashCode(): Int = packageName.hashCode()
        }
    }

    /**
     * Equality delegates to LanguageOption. selectLanguage still matches by identity.
     */
    class Engine(val languageOption: LanguageOption) : TtsSettingsVM.TitleProvider {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Engine::class.java) return false
            other as Engine
            return languageOption == other.languageOption
        }

        override fun getName(): String {
            return languageOption.name
        }

        override fun hashCode(): Int {
            return languageOption.hashCode()
        }
    }

    class Option(val voiceOption: VoiceOption) : TtsSettingsVM.PlaybackState2 {
        override fun isNetworkRequired(): Boolean = voiceOption.isNetworkRequired()
        override fun isNotInstalled(): Boolean = voiceOption.isNotInstalled()
        override fun subtitle(): String = voiceOption.subtitle()
        override fun id(): String = voiceOption.id()
        override fun title(): String = voiceOption.title()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != Option::class.java) return false
            other as Option
            return voiceOption == other.voiceOption
        }

        override fun hashCode(): Int {
            return voiceOption.hashCode()
        }
    }

    /**
     * openEngineInfo publishes nothing for an item whose action is null.
     */
    class EngineInfoItem(val engineInfo: PlaybackDevice.PlaybackAction?) : TtsSettingsVM.MetadataProvider {
        override fun getName(): String {
            return engineInfo!!.title
        }
    }

    inner class EngineListener : PlayerListenerAdapter() {
        override fun onEngineSelected(engine: PlaybackDevice) {
            val item = EngineItem.InstalledEngineItem(engine)
            if (selectedEngine.value != item) {
                selectedEngine.value = item
            }
        }

        fun refreshVoices() {
            val engine = ttsManager.getSelection()
            if (engine != null) {
                this@TtsSettingsVMImpl.refreshVoices(engine)
            } else {
                AssertionError("engine")
            }
        }

        /**
         * Rebuilds the engine list from the full queue, so the recommended entry appears or
         * disappears as the GOOGLE_TTS package changes.
         */
        override fun onEngineListChanged() {
            engines.value = buildEngineList(ttsManager.taskQueue().all())
            if (ttsManager.getState() == 0) {
                ttsManager.refresh()
            }
        }

        /**
         * Progress starts at 0 so the bar shows before the first update. Both collectors live
         * until the model's scope ends.
         */
        override fun onExportStarted(job: SpeechJob) {
            downloadProgress.value = 0.0f
            // Progress updates are dropped once the job has ended, so a late progress value
            // cannot overwrite the null that the state collector sets at the end.
            collectWhileAlive(job.getResult(), FlowCollector { progress ->
                if (progress != null && !isEnded(job.getContentDigest().value)) {
                    downloadProgress.value = progress.speechRatio
                }
            })
            collectWhileAlive(job.getContentDigest(), FlowCollector { state ->
                if (isEnded(state)) {
                    downloadProgress.value = null
                }
            })
        }

        /**
         * A failed init leaves the previous voice values and readiness unchanged.
         */
        override fun onInit(engine: PlaybackDevice, success: Boolean) {
            if (success) {
                this@TtsSettingsVMImpl.refreshVoices(engine)
                isSpeaking.value = true
            }
        }

        override fun onDestroy() {
            isSpeaking.value = false
        }

        override fun onVoiceUpdate() {
            refreshVoices()
        }

        /**
         * Deferred through MainHandler rather than refreshed inside the callback, unlike
         * onVoiceUpdate.
         */
        override fun onVoiceChanged(voice: Voice, byUser: Boolean) {
            MainHandler.post { refreshVoices() }
        }
    }

    /**
     * A change of engine after the first value: the voices of the engine that was in use are
     * cleared until the new one is ready.
     */
    inner class SelectedEngineObserver : androidx.lifecycle.Observer<EngineItem?> {
        /**
         * True until the first value is delivered, which is the selection that already existed
         * when the observer was attached.
         */
        private var first = true

        override fun onChanged(value: EngineItem?) {
            if (first) {
                first = false
                return
            }
            // When the new engine is already ready, nothing is cleared; the init or voice
            // callbacks refresh the lists instead.
            if (!ttsManager.isReady()) {
                isSpeaking.value = false
                engineSelectedInfo.value = null
                engineInfos.value = emptyList()
                selectedLanguage.value = null
                languages.value = emptyList()
            }
        }
    }

    /** The listener hears the player while the owner lives. */
    private fun registerListener(player: Player, owner: LifecycleOwner, listener: PlayerListener) {
        player.addListener(listener)
        // Removal happens only on destroy, so the listener keeps hearing the player while the
        // owner is stopped or paused.
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                player.removeListener(listener)
            }
        })
    }

    /** Collects the flow while this model lives. */
    private fun <T> collectWhileAlive(flow: StateFlow<T>, collector: FlowCollector<T>) {
        // Collecting a StateFlow never completes on its own, so each coroutine ends only when
        // lifecycleScope is cancelled.
        lifecycleScope.launch { flow.collect(collector) }
    }

    /**
     * Finished, Errored and Stopped count as ended; null and any other state count as still
     * running.
     */
    private fun isEnded(state: SpeechJob.State?): Boolean =
        state is SpeechJob.State.Finished || state is SpeechJob.State.Errored || state is SpeechJob.State.Stopped

    companion object {
        /**
         * Used both to detect whether this engine is installed and as the identity of the
         * recommended entry.
         */
        const val GOOGLE_TTS = "com.google.android.tts"
    }
}
