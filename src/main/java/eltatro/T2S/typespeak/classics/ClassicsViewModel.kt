/*
 * Lists saved text entries page by page, adds typed entries to the repository and plays one entry
 * at a time through the player. The draft text survives process death through the saved state
 * handle, and a saved "init" flag keeps the first-launch event from firing again after
 * restoration. togglePlay ties selectedIndex to playback: it marks the row before speaking, and a
 * one-off player listener clears the mark once that speech has started and then ends, pauses or
 * goes idle.
 */
package eltatro.T2S.typespeak.classics

import android.speech.tts.Voice
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.core.ConsumableValue
import app.core.LogRepository
import app.core.MediaFormat2
import app.core.MutableLiveValue
import app.core.ObservableState
import app.core.PlaybackDevice
import app.core.Player
import app.core.PlayerListener
import app.core.SpeechJob
import app.core.ValueHolder4
import app.core.emitWrapped
import kotlinx.coroutines.launch

class ClassicsViewModel(
    state: SavedStateHandle,
    val store: LogRepository,
    private val speaker: Player,
) : ViewModel() {

    val inputText = state.getLiveData<CharSequence>("input", "")

    /**
     * Pages of 20 rows come from the history DAO of the repository's database. A closed handle
     * makes the factory throw instead of opening a source, and cachedIn keeps loaded pages for the
     * view model's lifetime.
     */
    val items = Pager(PagingConfig(20)) {
        val handle = store.database
        if (handle.closed) {
            throw IllegalStateException()
        }
        handle.database.talkHistoryDao.pagingSource()
    }.flow.cachedIn(viewModelScope)

    val isReady = ValueHolder4(true)
    val selectedIndex = MutableLiveValue<Int?>(null)
    val events = ObservableState<ConsumableValue<ItemState>>()

    init {
        // The key is absent only on first creation, so the scroll-to-end event is sent once. With
        // 5 logs it carries index 4, and with none it carries -1.
        if (state.get<Any>("init") == null) {
            viewModelScope.launch {
                store.countLogs().onSuccess { count ->
                    events.emitWrapped(ItemState(count - 1, false))
                }
            }
        }
        state["init"] = true
    }

    override fun onCleared() {
        // Closing is only scheduled here, and the pager factory above refuses a handle that is
        // already closed.
        store.database.scheduleClose()
    }

    fun submitInput() {
        val text = inputText.value
            ?.trim()
            ?.takeIf { it.isNotEmpty() } ?: return
        // The text is copied before the field is cleared below, so the coroutine stores exactly
        // what was submitted.
        val content = text.toString()
        viewModelScope.launch {
            store.addLog(content)
        }
        inputText.value = ""
    }

    fun togglePlay(position: Int, content: String) {
        val active = selectedIndex.value

        // A second tap on the row that is still speaking stops playback instead of restarting it.
        if (active == position && speaker.isActive()) {
            speaker.stop()
            return
        }
        speaker.addListener(object : PlayerListener {
            // Set by onSpeakStart, so end, pause or idle callbacks that arrive before this
            // utterance starts are ignored.
            private var started = false

            override fun onSpeakStart() {
                started = true
            }

            override fun onSpeakEnd() {
                finish()
            }

            override fun onPause() {
                finish()
            }

            override fun onIdle() {
                finish()
            }

            override fun onResume() {
            }

            override fun onSpeakSequence(
                start: Int,
                end: Int,
                source: MediaFormat2<*>,
                text: CharSequence,
                range: Any?
            ) {
            }

            override fun onRangeStart(start: Int, end: Int) {
            }

            override fun onNewData(source: MediaFormat2<*>) {
            }

            override fun onRateChanged(rate: Float) {
            }

            override fun onPitchChanged(pitch: Float) {
            }

            override fun onInitializing(engine: PlaybackDevice) {
            }

            override fun onInit(engine: PlaybackDevice, success: Boolean) {
            }

            override fun onEngineSelected(engine: PlaybackDevice) {
            }

            override fun onEngineReady() {
            }

            override fun onEngineListChanged() {
            }

            override fun onNoEngine() {
            }

            override fun onResponse() {
            }

            override fun onStateChanged(state: Int) {
            }

            override fun onError(errorCode: Int) {
            }

            override fun onVoiceChanged(voice: Voice, byUser: Boolean) {
            }

            override fun onVoiceUpdate() {
            }

            override fun onExportStarted(job: SpeechJob) {
            }

            override fun onDestroy() {
            }

            private fun finish() {
                if (!started) return
                speaker.removeListener(this)
                // Clear the selection only if it still points at this item
                if (selectedIndex.value == position) {
                    selectedIndex.value = null
                }
            }
        })
        // The selection is set before speak, so the listener's finish check compares against this
        // position.
        selectedIndex.value = position
        speaker.speak(content, "TypeSpeakClassics")
        events.emitWrapped(ItemState(position, true))
    }

    class ItemState(val index: Int, val selected: Boolean)

}
