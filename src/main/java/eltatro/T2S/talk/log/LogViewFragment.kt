/*
 * Shows the stored talk log as a list. Tapping an entry speaks it, tapping it again while it
 * speaks stops it, and a long press copies its text into the InputFragment model. selectedPosition
 * links speech to the list: speakEntry sets it, the speech listener resets it, and
 * onBindViewHolder marks the matching row. A clear item in the options menu tracks the log's
 * hasEntries flag. The parent layout's height switches the ToolbarController's collapsed state.
 */
package eltatro.T2S.talk.log

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import eltatro.T2S.X2S.R
import eltatro.T2S.talk.input.InputFragment

import common.BaseFragment
import common.BindingUtils
import common.Engine
import common.EntryStyle
import common.ListEntryBinding
import common.LogItemAnimator
import common.ObservableBindings
import common.ObservableFlag
import common.ObservableIntValue
import common.ObservableValue
import common.Speech
import common.SpeechListener
import common.TalkLog
import common.ThemeActivity
import common.ThemeColor
import common.ToolbarController
import common.Units
import common.Utterance
import common.Voice
import common.showAlert

class LogViewFragment : BaseFragment() {
    private lateinit var db: TalkLog
    private var adapter: LogAdapter? = null
    /**
     * Index of the entry last asked to speak; -1 means none, and onBindViewHolder marks only the
     * matching row as selected.
     */
    private var selectedPosition = -1

    override val layoutResId
    get() = R.layout.fragment_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes creation fail if no TalkLog can be found.
        db = find(TalkLog::class.java)!!
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posted so the parent CoordinatorLayout is read when the runnable runs rather than during
        // onViewCreated.
        view.post(ParentLayoutRunnable(view))
        adapter = LogAdapter()
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = LogItemAnimator()
            this.adapter = this@LogViewFragment.adapter
            // Runs only on a fresh start, not after a restore; the argument is the last index,
            // e.g. 9 for ten entries, or -1 for an empty log.
            if (savedInstanceState == null) {
                i(this.adapter.itemCount - 1)
            }
        }
    }

    private inner class ParentLayoutRunnable(private val view: View) : Runnable {
        override fun run() {
            with(view.parent as CoordinatorLayout) {
                addOnLayoutChangeListener(LayoutChangeListener(this))
            }
        }

        // Switches the controller's mode when the parent gets shorter than 240dp
        private inner class LayoutChangeListener(private val target: View) : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                with(target as CoordinatorLayout) {
                    val shrinkBehavior = find(ToolbarController::class.java)
                    // Compares the parent's pixel height with 240dp converted for this fragment:
                    // if 240dp comes to 720px, a 700px-tall parent collapses and an 800px one does
                    // not.
                    shrinkBehavior?.setCollapsed(height < Units.dp(this@LogViewFragment, 240))
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Speech callbacks and the clear action call the adapter through ?., so after this they no
        // longer touch the list.
        adapter = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_log, menu)
        menu.findItem(R.id.menu_log_clear).apply {
            setOnMenuItemClickListener(ClearMenuClickListener())
            val databaseReady = db.hasEntries
            // The menu item is bound to the fragment's view, so the view must already exist when
            // the menu is created.
            val currentView = view!!
            // The current value is applied here because MenuVisibilityListener only updates the
            // item in onChanged.
            isVisible = databaseReady.get()
            ObservableBindings.bindToView(databaseReady, currentView, MenuVisibilityListener(databaseReady, this))
        }
    }

    private inner class ClearMenuClickListener : MenuItem.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // The log is cleared only from the positive button; cancel does nothing.
            activity!!.showAlert {
                message(R.string.log_clear_confirm)
                positiveButton(R.string.com_clear) { clearLog() }
                negativeButton(android.R.string.cancel) {}
            }
            return true
        }
    }

    private inner class MenuVisibilityListener(private val observable: ObservableFlag,
                                               private val item: MenuItem) : ObservableValue.Callback() {
        override fun onChanged(holder: ObservableValue, key: Int) {
            item.isVisible = observable.get()
        }
    }

    private fun resetSelection() {
        selectedPosition = -1
    }

    private fun clearLog() {
        // The size is read before clearing, so the adapter receives the number of entries that
        // were removed.
        val count = db.size()
        db.db.clear()
        adapter?.l1(count)
    }

    private fun speakEntry(position: Int) {
        // Tapping the entry that is being spoken stops the speech
        if (selectedPosition == position) {
            // A tap on the selected entry while nothing is speaking falls through and speaks it
            // again.
            if (Speech.isSpeaking()) {
                Speech.stop()
                return
            }
        }
        // A null entry for the position does nothing; otherwise a new listener is registered for
        // each utterance started here.
        db.get(position)?.let {
            val content = it.text
            Speech.addListener(object : SpeechListener {
                // Stays false until onStart, so finish ignores stop, done or error events that
                // arrive earlier and leaves the listener registered.
                private var started = false
                override fun onProgress(result: Int) {}
                override fun onPosition(result: Int) {}
                override fun onStart() {
                    adapter?.I(position)
                    started = true
                }

                override fun onDone() {
                    finish()
                }

                override fun onStop() {
                    finish()
                }

                override fun onPause() {}
                override fun onPitchChanged(ratio: Float) {}
                override fun onRateChanged(ratio: Float) {}
                override fun onIdle() {}
                override fun onText(sender: CharSequence) {}
                override fun onVoiceChanged(sender: Voice, proxied: Boolean) {}
                override fun onEngineChanged(sender: Engine) {}
                override fun onUtteranceQueued(sender: Utterance, immediate: Boolean) {}
                override fun onUtteranceStart(sender: Utterance) {}
                override fun onUtteranceEnd(sender: Utterance) {}
                override fun onError() {
                    finish()
                }

                override fun onResume() {}

                // Selection is reset only if it still points here: tap entry 2, then entry 5 while
                // 2 speaks, and selectedPosition is 5 when 2's listener finishes, so it stays 5.
                private fun finish() {
                    if (!started) {
                        return
                    }
                    Speech.removeListener(this)
                    if (selectedPosition == position) {
                        resetSelection()
                    }
                    adapter?.I(position)
                }
            })
            selectedPosition = position
            Speech.speak(content, "Talk")
        }
    }

    private inner class LogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val clickListener = object : View.OnClickListener {
            override fun onClick(target: View) {
                speakEntry(target.tag as Int)
            }
        }

        // A long press puts the entry's text into the input field
        private val longClickListener = object : View.OnLongClickListener {
            override fun onLongClick(target: View): Boolean {
                db.get(target.tag as Int)?.let {
                    val content = it.text
                    // Requires an InputFragment to be found; a null result makes this cast throw.
                    val fragment = find(InputFragment::class.java) as InputFragment
                    // Returning true consumes the long press; a missing entry returns false so the
                    // press is not consumed.
                    fragment.lifecycleHelper.text.set(content)
                    return true
                }
                return false
            }
        }

        /**
         * Listeners are attached once per holder and read the position from the view's tag at
         * click time, so rebinding needs no new listeners.
         */
        private inner class EntryViewHolder(val binding: ListEntryBinding) : RecyclerView.ViewHolder(binding.root) {
            init {
                with(binding.entryText) {
                    setOnClickListener(clickListener)
                    setOnLongClickListener(longClickListener)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = BindingUtils.inflate<ListEntryBinding>(activity!!.layoutInflater,
                    R.layout.list_entry, parent, false)
            with(binding.entryText) {
                val entryBackground = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    val radius = Units.dp(this@LogViewFragment, 24).toFloat()
                    // Pairs of x and y radii for top-left, top-right, bottom-right and
                    // bottom-left, so every corner except bottom-right is rounded by 24dp.
                    cornerRadii = floatArrayOf(radius, radius,
                            radius, radius,
                            0f, 0f,
                            radius, radius)
                }
                val selectedStroke = StrokeFunction(entryBackground,
                        Units.dp(this@LogViewFragment, 1))
                (activity as ThemeActivity).themeSettings.apply {
                    primaryColor.apply {
                        val listener = ColorListener(entryBackground)
                        entryBackground.setColor(get())
                        // The colour is applied once now; the callback is registered at once only
                        // if the view is already attached, since otherwise the attach listener
                        // adds it later.
                        if (isAttachedToWindow) addCallback(listener)
                        addOnAttachStateChangeListener(ColorAttachListener(this, listener))
                    }
                    accentColor.apply {
                        val listener = StrokeListener(selectedStroke)
                        selectedStroke(get())
                        if (isAttachedToWindow) addCallback(listener)
                        addOnAttachStateChangeListener(StrokeAttachListener(this, listener))
                    }
                }
                background = entryBackground
                // The style is taken once when the holder is created, not on each bind.
                binding.setStyle(EntryStyle.current())
            }
            return EntryViewHolder(binding)
        }

        private inner class StrokeFunction(val entryBackground: GradientDrawable,
                                           val strokeWidth: Int) : (Int) -> Unit {
            override fun invoke(value: Int) = entryBackground.setStroke(strokeWidth, value)
        }

        private inner class StrokeListener(val strokeFunction: StrokeFunction) : ObservableValue.Callback() {
            override fun onChanged(holder: ObservableValue, key: Int) = strokeFunction(
                    (holder as ObservableIntValue).get())
        }

        private inner class ColorListener(private val entryBackground: GradientDrawable)
            : ObservableValue.Callback() {
            override fun onChanged(holder: ObservableValue, key: Int) = entryBackground.setColor(
                    (holder as ObservableIntValue).get())
        }

        /**
         * Keeps the ThemeColor callback registered only while the entry view is attached, so
         * colour changes reach on-screen entries and detached views drop their registration.
         */
        private inner class StrokeAttachListener(val target: ThemeColor,
                                                 val listener: StrokeListener)
            : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                target.addCallback(listener)
            }

            override fun onViewDetachedFromWindow(view: View) {
                target.removeCallback(listener)
            }
        }

        /**
         * Same attach-bound registration as StrokeAttachListener, for the background fill colour.
         */
        private inner class ColorAttachListener(val target: ThemeColor,
                                                val listener: ColorListener)
            : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                target.addCallback(listener)
            }

            override fun onViewDetachedFromWindow(view: View) {
                target.removeCallback(listener)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as EntryViewHolder).binding
            // A null entry leaves the holder showing whatever it was last bound to.
            db.get(position)?.let {
                with(binding.entryText) {
                    text = it.text
                    tag = position
                    // Only the row matching selectedPosition is selected; with -1 none are.
                    isSelected = selectedPosition == position
                }
            }
        }

        override fun getItemCount() = db.size()
    }
}
