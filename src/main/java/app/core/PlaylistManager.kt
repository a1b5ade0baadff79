/*
 * Keeps an in-memory list of playback devices loaded from PlaylistSource, plus a selected index,
 * and keeps both in step as EventSource reports devices added or removed or as refresh reloads the
 * list. Each change to the list ends in notifyListeners, which calls onDone on every registered
 * callback. Selection is tracked by position, so edits that shift entries also adjust
 * selectedIndex to keep it on the same device where possible.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the device list, the currently-selected device, and the change listeners.
 * [refresh] reloads the list from [PlaylistSource] in the background and applies the result.
 */
internal class PlaylistManager(
    private val items: PlaylistSource,
    events: EventSource,
) : Playlist {

    private val listeners = LinkedQueue<TaskQueue.Callback>()
    /**
     * Filled synchronously from the source at construction, then only replaced by refresh or
     * edited by the event listener.
     */
    private var playlist: ArrayList<PlaybackDevice> = items.playlist()
    /**
     * Not range-checked here; current returns null when it falls outside the list.
     */
    var selectedIndex = 0

    init {
        events.observe(object : EventSource.Listener {
            override fun onRemoved(name: String) {
                val d = playlist.find { ErrorUtils.equalsNullSafe(it.name,name) } ?: return
                val removedIndex = playlist.indexOf(d)
                if (removedIndex == -1) throw AssertionError()
                playlist.remove(d)
                // Removing the selected device resets selection to the first entry; removing one
                // before it shifts the index down, e.g. selected 3, remove 1, selected becomes 2,
                // still the same device.
                if (removedIndex == selectedIndex) {
                    selectedIndex = 0
                } else if (removedIndex < selectedIndex) {
                    selectedIndex -= 1
                }
                notifyListeners()
            }

            override fun onAdded(name: String) {
                val d = items.find(name) ?: return
                val existing = playlist.find { ErrorUtils.equalsNullSafe(it.name, name) }
                // A device with the same name is replaced in place, so indices and the selection
                // are kept; an equal entry causes no notification.
                if (existing != null) {
                    if (ErrorUtils.equalsNullSafe(existing, d)) return
                    val index = playlist.indexOf(existing)
                    playlist.removeAt(index)
                    playlist.add(index, d)
                } else {
                    playlist.add(d)
                }
                notifyListeners()
            }
        })
    }

    override val count: Int get() = playlist.size
    override fun isAllowed(name: String) = ErrorUtils.equalsNullSafe(name, "com.android.tts") || items.isAllowed(name)
    override val current: PlaybackDevice? get() =
        when {
            playlist.isEmpty() -> null
            selectedIndex in playlist.indices -> playlist[selectedIndex]
            else -> null
        }

    // Returns a copy of the list.
    override fun snapshot(): ArrayList<PlaybackDevice> {
        val copy = ArrayList<PlaybackDevice>(playlist.size)
        copy.addAll(playlist)
        return copy
    }

    override val hasPlayable: Boolean get() = playlist.any { it !is LocalDevice && !it.isStreaming && it.state() != 2 }

    override fun removeListener(listener: PlaylistObserver) { listeners.remove(listener) }

    override fun pickDefault(): PlaybackDevice? {
        // Preference order: a non-local device that is not streaming, then any non-local device,
        // then the last entry.
        if (playlist.isEmpty()) return null
        return playlist.find { it !is LocalDevice && !it.isStreaming }
            ?: playlist.find { it !is LocalDevice }
            ?: playlist.last()
    }

    override fun select(engine: String?) {
        // A null or unknown engine falls back to pickDefault().
        val name = engine
        if (name != null) {
            val idx = playlist.indexOfFirst { ErrorUtils.equalsNullSafe(it.name, name) }
            if (idx != -1) {
                selectedIndex = idx
                return
            }
        }
        val default = pickDefault()
        // Selection falls to the default's position, or 0 when the list is empty.
        selectedIndex = if (default != null) playlist.indexOf(default) else 0
    }
    override fun addListener(listener: TaskQueue.Callback) { listeners.add(listener) }
    override operator fun contains(name: String) = playlist.any { ErrorUtils.equalsNullSafe(it.name, name) }
    override fun find(name: String): PlaybackDevice? = playlist.find { ErrorUtils.equalsNullSafe(it.name, name) }

    /** Reloads the list in the background; if it changed, keeps the current device selected when it is still present. */
    fun refresh() {
        CoroutineScope(Dispatchers2.main).launch {
            // The source is read off the main thread; the comparison and assignment below run back
            // on Dispatchers2.main.
            val result = withContext(Dispatchers.IO) { items.playlist() }
            // An unchanged list leaves the selection alone and notifies no one.
            if (ErrorUtils.equalsNullSafe(result, playlist)) return@launch
            val currentName = current?.name
            playlist = result
            // The selected device is found again by name in the new list; if it is gone, selection
            // resets to 0.
            selectedIndex = currentName?.let { target ->
                playlist.indexOfFirst { ErrorUtils.equalsNullSafe(it.name, target) }.takeIf { it >= 0 }
            } ?: 0
            notifyListeners()
        }
    }

    private fun notifyListeners() {
        for (i in listeners) i.onDone()
    }
}
