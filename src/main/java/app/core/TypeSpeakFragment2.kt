/*
 * A fragment lets the user type text and passes it to a view model for speech, highlighting and
 * MP3 export. onCreate sets the enter transitions and opens a file picker whenever the view model
 * posts a file name. onViewCreatedWithBindings stores the view binding, and onActivityCreated uses
 * it to attach a debouncing watcher and load the text, from saved state or from the view model.
 * After that load, observeText links the view model's output to the edit field and sets
 * textRestored. From then on onSaveInstanceState can save the text, and onDestroyView clears the
 * binding.
 */
package app.core

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import eltatro.T2S.R
import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl
import eltatro.android.lifecycle.LifecycleExtensionsKt
import eltatro.android.widget.textview.MarkableEditText
import kotlinx.coroutines.launch

class TypeSpeakFragment2 : HiltFragment(R.layout.type_speak), PlaybackControls {

    // Set once the text observers have been attached.
    private var textRestored = false

    /**
     * Valid from onViewCreatedWithBindings until onDestroyView; it is null outside that span, so
     * readers use ?. or !!.
     */
    private var binding: TypeSpeakBinding? = null

    /**
     * Created as TypeSpeakViewModelImpl and scoped to this fragment, but used only through the
     * ItemActionCallback type.
     */
    val viewModel: ItemActionCallback by viewModels<TypeSpeakViewModelImpl>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The edit area and the toolbar come in together.
        val parms = TransitionSet()
        // Ordering together makes the fade and the slide run at once rather than one after the
        // other.
        parms.setOrdering(TransitionSet.ORDERING_TOGETHER)
        val param2 = Fade().apply { addTarget(R.id.talk_full_size_edit) }
        parms.addTransition(param2)
        parms.addTransition(Slide(Gravity.TOP).apply { addTarget(R.id.type_speak_tool_bar) })
        enterTransition = parms
        // The same set is used for re-entry, so returning to the screen animates like the first
        // entry.
        reenterTransition = parms

        val speakState = viewModel.errorMessages
        speakState.observe(this, object : CallbackBase<Resource<String?>>(speakState) {
            override fun onChanged(
                t: Resource<String?>
            ) {
                val state = t
                // The consumed flag makes each value act once, so a value delivered again, such as
                // after recreation, does not reopen the picker.
                if (!state.isConsumed()) {
                    val fileBase = state.getValue()
                    state.markConsumed()
                    // The value becomes the file name, for example "note" gives "note.mp3". If the
                    // launch throws, a short toast is shown instead.
                    runCatching { exportLauncher.launch(FilePickerContract.FilePickerInput("audio/mpeg", getString(R.string.tts_ea), "$fileBase.mp3")) }
                        .onFailure {
                            Toast.makeText(requireContext(), R.string.fuck_oem, Toast.LENGTH_SHORT).show()
                        }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreatedWithBindings(
        view: View,
        owner: LifecycleOwner,
        savedInstanceState: Bundle?
    ) {
        binding = TypeSpeakBinding.bind(view)
    }

    private fun observeText(owner: LifecycleOwner, textInput: MarkableEditText, watcher: TextChangeWatcher) {
        // Called only after the initial setText, so the binding and observers start from the
        // loaded text.
        viewModel.textInput.bind(owner, TextProvider(textInput))
        val speakFinished = viewModel.speakFinished
        speakFinished.observe(owner, HighlightObserver(speakFinished, speakFinished, textInput))
        val countdownText = viewModel.countdownText
        countdownText.observe(owner, TextUpdateObserver(countdownText, countdownText, watcher, textInput))
        // Until this runs, onSaveInstanceState stores nothing.
        textRestored = true
    }

    override fun play() {
        // Play is ignored unless the fragment has at least started.
        if (LifecycleExtensionsKt.isNotStarted(lifecycle)) {
            return
        }
        val editText = binding?.textEdit
        if (!editText?.text.isNullOrBlank()) { // Only when the text is not blank
            viewModel.resetSpeech()
        }
    }

    /**
     * Next and previous do nothing on this screen.
     */
    override fun next() {}

    override fun previous() {}

    override fun onSaveInstanceState(
        outState: Bundle
    ) {
        super.onSaveInstanceState(outState)
        if (!textRestored) { // No need to save the text if it hasn't been set yet
            return
        }
        val editText = binding?.textEdit
        val text = editText?.text
        // Only text shorter than 5000 characters is stored in the bundle.
        text?.takeIf { it.length < 5000 }?.let {
            outState.putString("text", it.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the file picker.
        viewModel.speakText()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = viewModel
        // Requires onViewCreatedWithBindings to have run first.
        val binding = binding!!
        val lifecycleOwner = viewLifecycleOwner
        val textInput: MarkableEditText = binding.textEdit

        binding.setLifecycleOwner(lifecycleOwner)
        binding.setHandler(ReaderAdapters.DEFAULT)
        textInput.requestFocus()
        textInput.hint = getString(R.string.type_speak_type_here)

        // Attached before any text is set, so later text changes go through the debouncing
        // watcher.
        val watcher = TextChangeWatcher(viewModel)
        textInput.addTextChangedListener(watcher)

        // Null means there is no saved text. A key stored with a null value becomes "", so the
        // saved-state branch still runs.
        val restoredText = savedInstanceState?.takeIf { it.containsKey("text") }?.let { savedInstanceState.getString("text") ?: "" }
        if (restoredText != null) {
            inhibitHighlight(watcher) {
                textInput.setText(restoredText)
            }
            observeText(lifecycleOwner, textInput, watcher)
        } else {
            // Without saved state, the text is loaded from the view model.
            lifecycleOwner.lifecycleScope.launch {
                // This branch waits for getProcessedText before it calls observeText, so
                // textRestored stays false until then.
                val currentText = viewModel.getProcessedText()
                if (currentText.isNotEmpty()) {
                    inhibitHighlight(watcher) { textInput.setText(currentText) }
                }
                observeText(lifecycleOwner, textInput, watcher)
            }
        }

        val coordinator: CoordinatorLayout = binding.coordinator

        // Messages
        val messages = viewModel.messages
        messages.observe(lifecycleOwner, SnackbarMessageObserver(messages, messages, coordinator, lifecycleOwner))

        // Messages of the activity
        val errorMessages = viewModel.completion
        errorMessages.observe(lifecycleOwner, object : CallbackBase<String?>(errorMessages) {
            override fun onChanged(
                t: String?
            ) {
                val message: String = t ?: return
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Registered when the fragment is constructed, because result launchers must be registered
     * before the fragment is created.
     */
    private val exportLauncher = registerForActivityResult(FilePickerContract(), UriResultCallback(this))

    private class TextChangeWatcher(private val viewModel: ItemActionCallback) :
        DebouncingTextWatcher() {
        override fun onDiff(
            text: CharSequence,
            change: TextDiff,
            marker: Any?
        ) {
            // The last argument is true only when the change came with no marker.
            viewModel.highlightSentence(text, change, marker == null)
        }
    }
}
