package eltatro.T2S.tts.settings

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.coroutineScope
import eltatro.T2S.R
import eltatro.android.incubation.lifecycle.runWhenCreated
import eltatro.android.lifecycle.addObserverWrapper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import app.core.ContextOwner
import app.core.DownloadTask
import app.core.EngineIconLoader
import app.core.EngineIcons
import app.core.Event
import app.core.FeatureFlags
import app.core.GoogleTtsEngine
import app.core.LanguageOption
import app.core.LiveValue
import app.core.MainHandler
import app.core.MutableLiveValue
import app.core.Observable
import app.core.OwnedObserver
import app.core.PlaybackDevice
import app.core.Player
import app.core.PlayerHolder
import app.core.PlayerListener
import app.core.Profile
import app.core.ProfileRepository
import app.core.SelectedEngineObserver
import app.core.NotificationPermissionHelper
import app.core.SettingsActivityObserver
import app.core.SourceObserver
import app.core.Timer
import app.core.TtsSettingsVM
import app.core.ViewModelBase
import app.core.VoiceCatalog
import app.core.VoiceOption
import app.core.collectWhileAlive
import app.core.isCleared
import app.core.postEvent
import app.core.registerListener

class TtsSettingsVMImpl(
    private val application: Application,
    private val ttsManager: Player,
    private val factory: ProfileRepository.Factory,
    gp: NotificationPermissionHelper
) : ViewModelBase(), TtsSettingsVM, ContextOwner {

    private var engine: ProfileRepository? = null
    private var applyingProfile = false
    private var pendingSelection = false

    // Guards the two-way sync between the slider value and the engine's speech rate
    private var syncingRate = false

    private val isFavorite: Observable<Boolean> = Observable(false)
    private val isEngineSupported: Observable<Boolean> = Observable(false)
    private val profiles: Observable<List<TtsSettingsVM.Title>> = Observable(emptyList())

    init {
        hostLifecycle.coroutineScope.launchWhenCreated {
            engine = factory.create()
            refreshFavorite()
            reloadProfiles()
            registerListener(ttsManager, this@TtsSettingsVMImpl, SettingsListener())
        }
    }

    val noticeFlow: LiveValue<Event<String>> = LiveValue()
    private val refreshEvent: MutableStateFlow<*> = gp.notificationsEnabledState
    val openSettingsRequest: LiveValue<Event<Unit>> = LiveValue()
    private val downloadProgress: MutableStateFlow<Float?> = MutableStateFlow(null)
    private val isSpeaking: Observable<Boolean> = Observable(false)
    private val selectedEngine: MutableLiveValue<EngineItem> = MutableLiveValue()
    private val engines: Observable<List<EngineItem>> = Observable(emptyList())
    private val engineUnavailable: MutableLiveValue<TtsSettingsVM.MediaSource> = MutableLiveValue()
    val recommendOpenRequest: LiveValue<Event<Any>> = LiveValue()
    private val isLoading: Observable<Boolean> = Observable(false)

    init {
        registerListener(ttsManager, this, object : PlayerListener {
            override fun onEngineInit(engine: PlaybackDevice, success: Boolean) {
                pendingSelection = false
            }
        })
    }

    private val engineSelectedInfo: MutableLiveValue<Engine> = MutableLiveValue()
    private val engineInfos: Observable<List<Engine>> = Observable(emptyList())
    private val selectedLanguage: MutableLiveValue<Option> = MutableLiveValue()
    private val languages: Observable<List<Option>> = Observable(emptyList())
    private val isPreviewing: MutableLiveValue<TtsSettingsVM.PlaybackState2> = MutableLiveValue()
    private val engineInfoItems: Observable<List<EngineInfoItem>> = Observable(emptyList())
    val activityRequest: LiveValue<Event<(Activity) -> Unit>> = LiveValue()

    init {
        engineInfoItems.observe(this, object : SourceObserver<List<EngineInfoItem>>(engineInfoItems) {
            override fun onValue(value: List<EngineInfoItem>) {
                activityRequest.value?.markHandled()
            }
        })
    }

    private val isDefault: Observable<Boolean> = Observable(true)
    private val speechRate: Observable<Float> = Observable(1.0f)
    private val speechRateLabel: Observable<String> = Observable("")

    init {
        val rate = ttsManager.speechRate()
        if (!isCleared(this)) {
            val observer = object : OwnedObserver<Float>(this, rate) {
                override fun onValue(value: Float) {
                    // The label always shows the real engine rate, such as "4.0". It is updated
                    // even while syncing, because the slider position is compressed above 2.5 and
                    // no longer matches the rate.
                    speechRateLabel.update(String.format("%.1f", value))
                    // Writing to speechRate fires the slider observer, which would write back into
                    // the rate. The flag stops that echo from looping. It is cleared only after
                    // the update returns.
                    if (!syncingRate) {
                        syncingRate = true
                        // Rates 2.5..5 are shown on the slider's 2.5..3 section
                        val sliderValue = if (value > 2.5f) {
                            (value.coerceAtMost(5.0f) - 2.5f) / 2.5f * 0.5f + 2.5f
                        } else {
                            value
                        }
                        speechRate.update(sliderValue)
                        syncingRate = false
                    }
                }
            }
            rate.observeForever(observer)
            lifecycle.add(observer.binding)
        }
        speechRate.observeForever(object : SourceObserver<Float>(speechRate) {
            override fun onValue(value: Float) {
                // Same guard as in the rate observer. A rate change caused by a slider move must
                // not re-enter this observer and rewrite the slider.
                if (!syncingRate) {
                    syncingRate = true
                    // The slider's 2.5..3 section maps back to rates 2.5..5
                    val rateValue = if (value > 2.5f) {
                        (value.coerceAtMost(3.0f) - 2.5f) / 0.5f * 2.5f + 2.5f
                    } else {
                        value
                    }
                    rate.update(rateValue)
                    syncingRate = false
                }
            }
        })
    }

    private val isChecked: Observable<Boolean> = Observable(true)
    private val pitch: Observable<Float> = ttsManager.pitch()
    private val pitchLabel: Observable<String> = Observable("")

    init {
        pitch.observe(this, object : SourceObserver<Float>(pitch) {
            override fun onValue(value: Float) {
                pitchLabel.update(String.format("%.1f", value))
            }
        })
    }

    val stopRequest: LiveValue<Event<Unit>> = LiveValue()
    val resetRequest: LiveValue<Event<Unit>> = LiveValue()

    init {
        lifecycle.runWhenCreated {
            isSpeaking.update(ttsManager.isReady())
            val listener = EngineListener()
            registerListener(ttsManager, this, listener)
            // A download may already be running when the view model is created. Replaying it
            // through the listener makes the progress show up immediately.
            val job = ttsManager.currentJob()
            if (job != null) {
                listener.onDownloadStarted(job)
            }
            val devices = ttsManager.taskQueue()
            val current = devices.current()
            if (current != null) {
                selectedEngine.update(EngineItem.InstalledEngineItem(current))
            }
            engines.update(buildEngineList(devices.all()))
            // This observer is attached only after the initial selection has been set, so that
            // first value is not treated as a user change.
            selectedEngine.observe(this, SelectedEngineObserver(selectedEngine, selectedEngine, this))
            if (current != null) {
                refreshVoices(current)
            }
        }
        lifecycle.addObserverWrapper(SettingsActivityObserver(application, lifecycle))
        // The observers above are registered first, so the create and start dispatches reach them,
        // including the runWhenCreated block.
        dispatchCreate()
        dispatchStart()
    }

    private fun refreshVoices(ttsEngine: PlaybackDevice) {
        if (ttsManager.isReady()) {
            val catalog: VoiceCatalog = ttsManager.voices() ?: throw AssertionError("voices")
            // Voice state is filled only when the engine has voices and at least one language.
            // Otherwise every voice field is cleared, so the UI does not show stale entries from a
            // previous engine.
            if (ttsEngine.hasVoices() && catalog.languages.list.size > 0) {
                val oh: LanguageOption = catalog.currentLanguage() ?: throw AssertionError("voiceC")
                engineSelectedInfo.update(Engine(oh))
                engineInfos.update(catalog.languages.list.map { Engine(it) })
                // This assumes defaultIndex is a valid index into voices.
                selectedLanguage.update(Option(oh.voices[oh.defaultIndex]))
                languages.update(oh.voices.map { Option(it) })
            } else {
                engineSelectedInfo.update(null)
                engineInfos.update(emptyList())
                selectedLanguage.update(null)
                languages.update(emptyList())
            }
        }
    }

    private fun buildEngineList(list: List<PlaybackDevice>): List<EngineItem> {
        val showExperimental = FeatureFlags.current.showExperimentalEngines.value
        val visible = if (!showExperimental) list.filter { !it.isExperimental() } else list
        var items: List<EngineItem> = visible.map { EngineItem.InstalledEngineItem(it) }
        // The recommended Google entry is prepended only when no GoogleTtsEngine is present in the
        // full list. The check runs before experimental engines are filtered out.
        if (list.firstOrNull { it is GoogleTtsEngine } == null) {
            val title = getString(R.string.tts_engine_recommend_google_tts_option)
            getString(R.string.tts_recommend_google_tts)
            items = listOf(EngineItem.RecommendedEngineItem(title)) + items
        }
        return items
    }

    private fun refreshFavorite() {
        val repository = engine
        if (repository != null) {
            // currentProfile returns null until the engine is ready, and in that case the favorite
            // state is false.
            val profile = currentProfile()
            isFavorite.update(
                if (profile == null) false
                else repository.find(profile.enginePackage, profile.language, profile.voice) != null
            )
        }
    }

    override fun requestReset() {
        postEvent(resetRequest, Unit)
    }

    override fun engineList(): Observable<List<EngineItem>> = engines

    override fun speechRateText(): Observable<String> = speechRateLabel

    override fun engineInfoList(): Observable<List<Engine>> = engineInfos

    override fun selectVoice(option: TtsSettingsVM.PlaybackState2) {
        if (!ttsManager.isReady()) return
        // The preview request is sent only for a voice that is not installed. On the Google engine
        // it is also skipped unless the en-US-language voice is installed.
        var prompt = true
        // The lookup uses identity, so only the exact Option instances held in the languages list
        // match. An equal but distinct object is ignored.
        val obj = languages.value.firstOrNull { it === option }
        if (obj != null) {
            ttsManager.setVoice(obj.voiceOption)
            if (ttsManager.currentEngine() is GoogleTtsEngine) {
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

            if (!prompt || !obj.isNotInstalled()) {
                return
            }

            isPreviewing.update(obj)
        }
    }

    override fun checkVoiceData() {
        // pendingSelection stops a second voice-data check from starting before the first one
        // calls back. The engine-init listener registered in init also clears it.
        if (!pendingSelection && ttsManager.isReady()) {
            pendingSelection = true
            ttsManager.checkVoiceData {
                pendingSelection = false
            }
        }
    }

    override fun applyProfile(item: TtsSettingsVM.Title) {
        if (applyingProfile) {
            return
        }
        // This flag blocks re-entry while an engine switch is pending. Every exit path must clear
        // it: no matching device, a failed init, or restoreProfile's finally block. Otherwise
        // later profile taps are ignored.
        applyingProfile = true
        val profileItem = item as ProfileItem
        val device = ttsManager.taskQueue().find(profileItem.enginePackage)
        if (device == null) {
            applyingProfile = false
            return
        }
        val isCurrent = ttsManager.currentEngine() == device
        // If the engine is both current and ready, the profile can be applied right away without
        // waiting for an init callback.
        if (isCurrent && ttsManager.isReady()) {
            restoreProfile(profileItem.profile)
        } else {
            if (!isCurrent) {
                ttsManager.setEngine(device)
            }
            // The engine is not ready yet, so the profile is applied on the next init callback.
            // The listener removes itself first, so it runs exactly once, even if init fails.
            ttsManager.addListener(object : PlayerListener {
                override fun onEngineInit(engine: PlaybackDevice, success: Boolean) {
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

    override fun selectLanguage(item: TtsSettingsVM.TitleProvider) {
        if (ttsManager.isReady()) {
            val language = engineInfos.value.firstOrNull { it === item }
            if (language != null) {
                ttsManager.setLanguage(language.languageOption.locale)
            }
        }
    }

    override fun defaultState(): Observable<Boolean> = isDefault

    override fun selectEngine(item: TtsSettingsVM.MediaSource, force: Boolean) {
        val engineItem = engines.value.firstOrNull { it == item }
        if (engineItem != null) {
            if (engineItem is EngineItem.InstalledEngineItem) {
                // State 2 blocks selection unless force is set. In that case engineUnavailable is
                // posted so the UI can react instead.
                if (force || engineItem.engine.state() != 2) {
                    ttsManager.setEngine(engineItem.engine)

                    // This comparison uses InstalledEngineItem.equals, which matches on engine
                    // identity. It avoids re-emitting the same selection, which would re-trigger
                    // the selectedEngine observer.
                    if (selectedEngine.value != engineItem) {
                        selectedEngine.update(engineItem)
                    }
                } else {
                    engineUnavailable.update(item)
                }
            } else if (engineItem is EngineItem.RecommendedEngineItem) {
                postEvent(recommendOpenRequest, engineItem)
            }
        }
    }

    override fun speakingState(): Observable<Boolean> = isSpeaking

    override fun downloadProgressState(): MutableStateFlow<Float?> = downloadProgress

    override fun engineSupportState(): Observable<Boolean> = isEngineSupported

    override fun selectedEngineItem(): MutableLiveValue<EngineItem> = selectedEngine

    override fun openSettings() {
        postEvent(openSettingsRequest, Unit)
    }

    override fun favoriteState(): Observable<Boolean> = isFavorite

    override fun refreshState(): MutableStateFlow<*> = refreshEvent

    override val context: Context
        get() = application

    override fun profileList(): Observable<List<TtsSettingsVM.Title>> = profiles

    override fun pitchValue(): Observable<Float> = pitch

    override fun engineInfoItemList(): Observable<List<EngineInfoItem>> = engineInfoItems

    override fun refreshEngines() {
        ttsManager.taskQueue().refresh()
    }

    fun currentProfile(): Profile? {
        if (!ttsManager.isReady()) {
            return null
        }
        val current = ttsManager.currentEngine() ?: return null
        val voice = ttsManager.currentVoice()
        val enginePackage = current.packageName()
        // Without a current voice, the language, voice id and title are empty strings.
        // restoreProfile treats an empty language as "restore rate and pitch only".
        val language = voice?.locale()?.language ?: ""
        val voiceId = voice?.id() ?: ""
        val title = if (voice != null) voice.title() + " - " + voice.subtitle() else ""
        val rate = (PlayerHolder.player.speechRate().value as Number).toFloat()
        val pitchValue = (PlayerHolder.player.pitch().value as Number).toFloat()
        return Profile(enginePackage, language, voiceId, title, rate, pitchValue)
    }

    override fun requestStop() {
        postEvent(stopRequest, Unit)
    }

    /**
     * Rate and pitch are applied whenever the language is found. The voice is also set when the
     * profile names one. An unknown language posts a notice and changes nothing. An unknown voice
     * posts a notice and falls back to the language's default voice. In every case the finally
     * block clears applyingProfile.
     */
    fun restoreProfile(profile: Profile) {
        try {
            val catalog = ttsManager.voices() ?: throw AssertionError()
            // An empty language means the profile was saved with no current voice. Only rate and
            // pitch are restored in that case.
            if (profile.language.isEmpty()) {
                ttsManager.speechRate().update(profile.speechRate)
                ttsManager.pitch().update(profile.pitch)
                return
            }
            val language = catalog.languages.get(VoiceCatalog.keyOf(profile.language)) as LanguageOption?
            if (language == null) {
                postEvent(noticeFlow, profile.language)
                return
            }
            if (profile.voice.isEmpty()) {
                ttsManager.speechRate().update(profile.speechRate)
                ttsManager.pitch().update(profile.pitch)
                return
            }
            var voice = language.voices.firstOrNull { it.id() == profile.voice }
            if (voice == null) {
                postEvent(noticeFlow, profile.language)
                voice = language.voices[language.defaultIndex]
            }
            ttsManager.setVoice(voice)
            ttsManager.speechRate().update(profile.speechRate)
            ttsManager.pitch().update(profile.pitch)
        } finally {
            applyingProfile = false
        }
    }

    override fun engineUnavailableEvent(): MutableLiveValue<TtsSettingsVM.MediaSource> = engineUnavailable

    fun reloadProfiles() {
        val repository = engine ?: return
        val devices = ttsManager.taskQueue()
        val list = ArrayList<TtsSettingsVM.Title>()
        // Profiles whose engine package is no longer installed are removed from the repository
        // while the list is rebuilt. The removal is permanent.
        for (profile in repository.all()) {
            val device = devices.find(profile.enginePackage)
            if (device != null) {
                list.add(ProfileItem(profile, EngineItem.InstalledEngineItem(device), device.packageName()))
                continue
            }
            // The profile's engine is no longer installed
            repository.remove(profile)
        }
        profiles.update(list)
    }

    override fun openEngineInfo(item: TtsSettingsVM.MetadataProvider) {
        val infoItem = engineInfoItems.value.firstOrNull { it === item }
        if (infoItem != null) {
            val info = infoItem.engineInfo
            if (info != null) {
                postEvent(activityRequest, { activity: Activity ->
                    info.open(ttsManager, activity)
                })
            }
        }
    }

    override fun toggleFavorite() {
        val repository = engine ?: return
        val profile = currentProfile() ?: return
        // Profiles are matched on engine package, language and voice only. Rate and pitch are
        // ignored, so at most one favorite exists per voice.
        val existing = repository.find(profile.enginePackage, profile.language, profile.voice)
        if (existing == null) {
            repository.add(profile)
            isFavorite.update(true)
        } else {
            repository.remove(existing)
            isFavorite.update(false)
        }
        reloadProfiles()
    }

    override fun speechRateValue(): Observable<Float> = speechRate

    override fun loadingState(): Observable<Boolean> = isLoading

    override fun pitchText(): Observable<String> = pitchLabel

    override fun selectedEngineInfo(): MutableLiveValue<Engine> = engineSelectedInfo

    class ProfileItem(
        val profile: Profile,
        val engineItem: TtsSettingsVM.MediaSource,
        val enginePackage: String
    ) : TtsSettingsVM.Title {
        override fun title(): String = profile.title

        override fun engine(): TtsSettingsVM.MediaSource = engineItem
    }

    inner class SettingsListener : PlayerListener {
        private val timer: Timer = object : Timer() {}

        override fun onSpeechRateChanged(rate: Float) {
            // Repeated rate and pitch changes restart the timer, so the timer's runnable fires
            // only once, after changes stop for timer.delay.
            MainHandler.removeCallbacks(timer.runnable)
            MainHandler.postDelayed(timer.runnable, timer.delay)
        }

        override fun onPitchChanged(pitch: Float) {
            MainHandler.removeCallbacks(timer.runnable)
            MainHandler.postDelayed(timer.runnable, timer.delay)
        }

        override fun onEngineInit(engine: PlaybackDevice, success: Boolean) {
            refreshFavorite()
        }

        override fun onEngineShutdown() {
            refreshFavorite()
        }

        override fun onVoiceChanged(voice: VoiceOption, byUser: Boolean) {
            refreshFavorite()
        }
    }

    sealed class EngineItem : TtsSettingsVM.MediaSource {

        class InstalledEngineItem(
            val engine: PlaybackDevice
        ) : EngineItem() {
            override fun label(): String = engine.label

            override suspend fun icon(): Drawable? {
                val cache = EngineIcons.cache
                val key = engine.packageName()
                val loader = EngineIconLoader(engine)
                // The icon comes from the memory cache when present. Otherwise it is loaded
                // through the shared cache, keyed by package name.
                return cache.memory.get(key) as Drawable? ?: coroutineScope {
                    cache.load(key, loader)
                }
            }

            override fun isExperimental(): Boolean = engine.isExperimental()

            override fun equals(other: Any?): Boolean {
                // Equality is engine identity, so wrappers made at different times for the same
                // engine compare equal. hashCode follows the engine's own hash.
                return other is InstalledEngineItem && other.engine === engine
            }

            override fun hashCode(): Int = engine.hashCode()
        }

        class RecommendedEngineItem(
            val title: String) : EngineItem() {

            val packageName: String = "com.google.android.tts"

            override fun label(): String = title

            override suspend fun icon(): Drawable? = null

            override fun isExperimental(): Boolean = false

            /**
             * Every recommended item carries the same fixed package name, so any two of them are
             * equal whatever their titles.
             */
            override fun equals(other: Any?): Boolean {
                return other is RecommendedEngineItem && other.packageName == packageName
            }

            override fun hashCode(): Int = packageName.hashCode()
        }
    }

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

    class EngineInfoItem(val engineInfo: PlaybackDevice.Info?) : TtsSettingsVM.MetadataProvider {
        override fun getName(): String {
            // This throws when engineInfo is null. Only items with info can be named.
            return engineInfo!!.title
        }
    }

    inner class EngineListener : PlayerListener {
        override fun onEngineChanged(engine: PlaybackDevice) {
            val item = EngineItem.InstalledEngineItem(engine)
            if (selectedEngine.value != item) {
                selectedEngine.update(item)
            }
        }

        fun refreshVoices() {
            val engine = ttsManager.currentEngine()
            if (engine != null) {
                this@TtsSettingsVMImpl.refreshVoices(engine)
            } else {
                AssertionError("engine")
            }
        }

        override fun onEnginesChanged() {
            engines.update(buildEngineList(ttsManager.taskQueue().all()))
            // State 0 triggers a start after the engine list changes.
            if (ttsManager.getState() == 0) {
                ttsManager.start()
            }
        }

        override fun onDownloadStarted(job: DownloadTask) {
            downloadProgress.value = 0.0f
            // Progress updates are dropped once the job has finished, so a late progress value
            // cannot overwrite the null that the state collector sets on finish.
            collectWhileAlive(job.progress(), this@TtsSettingsVMImpl, FlowCollector { progress ->
                if (progress != null && job.state().value !is DownloadTask.Finished) {
                    downloadProgress.value = progress.fraction
                }
            })
            collectWhileAlive(job.state(), this@TtsSettingsVMImpl, FlowCollector { state ->
                if (state is DownloadTask.Finished) {
                    downloadProgress.value = null
                }
            })
        }

        override fun onEngineInit(engine: PlaybackDevice, success: Boolean) {
            if (success) {
                this@TtsSettingsVMImpl.refreshVoices(engine)
                isSpeaking.update(true)
            }
        }

        override fun onEngineShutdown() {
            isSpeaking.update(false)
        }

        override fun onVoicesUpdated() {
            refreshVoices()
        }

        override fun onVoiceChanged(voice: VoiceOption, byUser: Boolean) {
            // This is posted to the main handler, so the voice lists are refreshed after the
            // change has been applied, not during the callback.
            MainHandler.post { refreshVoices() }
        }
    }
}
